// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.plate.utils;

import android.content.Context;
import android.util.Log;

import com.telnero.plate.PlateAPI;
import com.telnero.utils.LicenseDates;

public class PlateOcrUtils {
    /** Logs the engine's licence state. */
    public static void getOcrInfo(Context context, PlateAPI api) {
        int code = api.getPlateInitCode();
        Log.i("PlateOcr", "init code " + code + " " + PlateInfoConfig.getErrorInfo(code) + ", licence end " + api.GetEndTime());
    }

    /** The tip "授权将于N天后到期" when the licence ends within {@code days} days, else "". */
    public static String getLicStopDate(String endTime, int days) {
        return LicenseDates.stopTip(endTime, days);
    }
}
