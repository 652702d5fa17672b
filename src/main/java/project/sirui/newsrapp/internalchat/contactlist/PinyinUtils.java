/*
 * Turns Chinese text into pinyin. getPingYin builds the full lowercase, toneless pinyin, while
 * getFirstSpell keeps only the first letter of each character's pinyin. Both walk the input one
 * char at a time, take the first reading pinyin4j returns for a character with several readings,
 * and copy other characters through unchanged.
 */
package project.sirui.newsrapp.internalchat.contactlist;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
    /**
     * 汉字转成拼音
     */
    public static String getPingYin(String str) {
        String pinyin = "";
        HanyuPinyinOutputFormat format=new HanyuPinyinOutputFormat();
        //设置汉语拼音的大小写形式
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        //设置输出的拼音中 音调类型
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        //特殊设置v中 ü用v代替
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        // Only leading and trailing whitespace is trimmed, so inner spaces are copied into the
        // result; a null str throws NullPointerException.
        char[] input=str.trim().toCharArray();
        try {
            for (char curchar:input) {
                // curchar是汉字
                if ( Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] pingyins = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    pinyin += pingyins[0];
                } else { // curchar不是汉字
                    // 非汉字字符，如数字/特殊字符
                    pinyin += Character.toString(curchar);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            // On a format error, the pinyin built so far is returned and the rest of the input is
            // skipped.
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }
        return pinyin;
    }

    /**
     * 获取拼音首字母，如 hello aaa 097啊 -> helloaaa097a
     */
    public static String getFirstSpell(String chinese) {
        StringBuffer pybf = new StringBuffer();
        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char curchar : arr) {
            // 大于128表示非ASCII字符
            if (curchar > 128) {
                try {
                    // 获取当前字符的拼音数组，有的汉字拼音存在多音字，故这里是个数组
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(
                            curchar, defaultFormat);
                    if (pinyins != null) {
                        //   获取拼音数组中第一个拼音的首字母
                        pybf.append(pinyins[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pybf.append(curchar);
            }
        }
        //  去除所有非单词字符，如空格和标点
        return pybf.toString().replaceAll("\\W", "").trim();
    }
}
