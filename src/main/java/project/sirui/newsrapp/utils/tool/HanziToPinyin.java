/*
 * Splits text into tokens through one shared instance, whose pinyin format is set once in the
 * private constructor. get walks the input one char at a time. A char above 128 is looked up in
 * pinyin4j, and a hit becomes its own token. Any other char is added to a pending run that addRun
 * emits and clears when the run's type changes, before each pinyin token, and at the end.
 */
package project.sirui.newsrapp.utils.tool;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * Splits a text into tokens: each Chinese character becomes a PINYIN token whose target is its
 * pinyin (upper case, no tone); runs of other characters become LATIN (ASCII) or UNKNOWN tokens
 * holding the original text.
 */
public class HanziToPinyin {

    /**
     * Created on first use; getInstance is synchronized so concurrent first calls still share a
     * single instance.
     */
    private static HanziToPinyin sInstance;
    /**
     * Reused by every get call, so the settings from the constructor apply to all lookups.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        /** LATIN, PINYIN or UNKNOWN. */
        public int type;
        /** The original text. */
        public String source;
        /** The pinyin of a PINYIN token, else the original text. */
        public String target;

        public Token() {
        }

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private HanziToPinyin() {
        // Upper case without tone marks, with ü written as v, so each reading comes back as plain
        // ASCII letters.
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized HanziToPinyin getInstance() {
        if (sInstance == null) {
            sInstance = new HanziToPinyin();
        }
        return sInstance;
    }

    /**
     * Example: "ab中c" gives LATIN "ab", then PINYIN "中" with its reading, then LATIN "c"; null or
     * empty input gives an empty list.
     */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null || input.isEmpty()) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        int runType = Token.LATIN;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String[] pinyins = null;
            // Only chars above 128 are looked up; char 128 itself, and any char with no reading,
            // falls into an UNKNOWN run.
            if (c > 128) {
                try {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    pinyins = null;
                }
            }
            if (pinyins != null && pinyins.length > 0) {
                // The pending run is flushed first so the tokens keep the input's order.
                addRun(tokens, run, runType);
                // For a char with several readings, only the first one returned is kept.
                tokens.add(new Token(Token.PINYIN, String.valueOf(c), pinyins[0]));
            } else {
                int type = c < 128 ? Token.LATIN : Token.UNKNOWN;
                // A change between LATIN and UNKNOWN closes the current run, so each run holds one
                // type.
                if (run.length() > 0 && type != runType) {
                    addRun(tokens, run, runType);
                }
                runType = type;
                run.append(c);
            }
        }
        // Emits the trailing run, which no pinyin token has flushed yet.
        addRun(tokens, run, runType);
        return tokens;
    }

    /**
     * An empty run adds nothing, and clearing the builder lets the caller reuse it for the next
     * run.
     */
    private static void addRun(ArrayList<Token> tokens, StringBuilder run, int type) {
        if (run.length() > 0) {
            String text = run.toString();
            tokens.add(new Token(type, text, text));
            run.setLength(0);
        }
    }
}
