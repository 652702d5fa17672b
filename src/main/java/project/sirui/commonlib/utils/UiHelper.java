/*
 * Joins strings with a separator and skips null and blank entries. The varargs form wraps its
 * array in a list and delegates, and a null array or list gives an empty string.
 */
package project.sirui.commonlib.utils;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public final class UiHelper {

    private UiHelper() {
    }

    public static String setSpace(String replace, String... obj) {
        if (obj == null) {
            return "";
        }
        return setSpace(replace, Arrays.asList(obj));
    }

    /**
     * Joins the non-blank entries with replace: ["a", null, " ", "b"] with ">" gives "a>b".
     */
    public static String setSpace(String replace, List<String> obj) {
        if (obj == null) {
            return "";
        }
        StringBuilder str = new StringBuilder();
        for (String s : obj) {
            // Blankness is judged on the trimmed text, but kept entries are appended untrimmed: "
            // a " stays " a ".
            if (s == null || TextUtils.isEmpty(s.trim())) {
                continue;
            }
            if (str.length() > 0) {
                str.append(replace);
            }
            str.append(s);
        }
        return str.toString();
    }
}
