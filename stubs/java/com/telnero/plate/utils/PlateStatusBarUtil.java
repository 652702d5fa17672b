// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.plate.utils;

import android.app.Activity;
import android.content.Context;

import com.telnero.utils.StatusBarUtil;

public class PlateStatusBarUtil {
    public static void setTranslucent(Activity activity) {
        StatusBarUtil.setTranslucent(activity);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }
}
