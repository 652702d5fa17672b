package project.sirui.newsrapp.utils.tool;

import android.text.TextUtils;

/**
 * Value checks for forms.
 */
public class ValidUtils {

    /**
     * Whether two texts are the same, a missing text (null) counting as empty: a field the
     * server left out equals an empty form field.
     */
    public static boolean equals(String a, String b) {
        return TextUtils.equals(a == null ? "" : a, b == null ? "" : b);
    }
}
