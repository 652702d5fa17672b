// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.vehicle.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class VehicleFullScreenUtil {
    /** The screen's full height in pixels, system bars included. */
    public static int getHeightDpi(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /** True when the screen shows a navigation bar (its usable height is less than its full height). */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return getHeightDpi(context) > metrics.heightPixels;
    }
}
