/*
 * Builds a mnemonic code with pinyin4j, appending exactly one character for each input character,
 * so the result is as long as the input; null gives an empty string.
 */
package project.sirui.newsrapp.utils.tool;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * The mnemonic code (助记符) of a name: the upper-case first letter of each Chinese character's
 * pinyin, other characters kept as they are (letters upper-cased), e.g. "刹车片" gives "SCP".
 */
public class ChineseToFirstCharUtil {

    public static String getSpells(String chines) {
        if (chines == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder spells = new StringBuilder();
        for (char c : chines.toCharArray()) {
            // Characters above 128 are looked up as Chinese, while ASCII characters are only
            // upper-cased, so "abc1" gives "ABC1".
            if (c > 128) {
                try {
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                    // A character with several readings takes the first letter of its first
                    // reading; a character with no pinyin, or a failed lookup, is kept as it is.
                    if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
                        spells.append(pinyins[0].charAt(0));
                    } else {
                        spells.append(c);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    spells.append(c);
                }
            } else {
                spells.append(Character.toUpperCase(c));
            }
        }
        return spells.toString();
    }
}
