/*
 * Converts dp and sp to pixels with the system display metrics, rounding to the nearest pixel, and
 * reads the screen size from the application's metrics.
 */
package project.sirui.commonlib.utils;

import android.content.res.Resources;

/**
 * Screen size and unit conversions from the system display metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds instead of truncating: 10dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, cast to 26.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }
}
