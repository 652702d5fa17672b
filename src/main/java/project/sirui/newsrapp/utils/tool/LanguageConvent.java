/*
 * Converts a name to an upper-case string using HanziToPinyin tokens. Tokens of type 2 contribute
 * their converted target text, while other tokens contribute their original source text. When no
 * tokens come back, the result is "%".
 */
package project.sirui.newsrapp.utils.tool;

import java.util.ArrayList;

public class LanguageConvent {

    /**
     * 通过 HanziToPinyin 获取
     * 所有汉字并分组保存
     */
    public static String getPinYin(String name) {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                // 类型 2 取转换结果，其余取原文
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        } else {
            // A null or empty token list gives "%" rather than an empty string.
            sb.append("%");
        }
        // The whole result, source text included, is upper-cased.
        return sb.toString().toUpperCase();
    }

}
