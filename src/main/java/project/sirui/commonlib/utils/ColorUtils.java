/*
 * Resolves color and color-state-list resources against the application context from Utils, so
 * callers need no Context and the application's theme applies, not an activity's.
 */
package project.sirui.commonlib.utils;

import android.content.res.ColorStateList;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public final class ColorUtils {

    private ColorUtils() {
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(Utils.getApp(), id);
    }

    public static ColorStateList getColorStateList(@ColorRes int id) {
        return ContextCompat.getColorStateList(Utils.getApp(), id);
    }
}
