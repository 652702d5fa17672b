// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.utils;

import android.content.Context;
import android.util.Log;

import com.telnero.vin.VINAPI;

/** Helpers of the VIN scan screen: the licence state, the expiry tip and a double-tap guard. */
public class VinOcrUtils {
    private static long lastClickTime;

    /** Logs the engine's licence state. */
    public static void getOcrInfo(Context context, VINAPI api) {
        int code = api.getInitCode();
        Log.i("VinOcr", "init code " + code + " " + VinConfig.getErrorInfo(code) + ", licence end " + api.VinGetEndTime());
    }

    /** The tip "授权将于N天后到期" when the licence ends within {@code days} days, else "". */
    public static String getLicStopDate(String endTime, int days) {
        return LicenseDates.stopTip(endTime, days);
    }

    /** True for a second tap within half a second of the last one. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
