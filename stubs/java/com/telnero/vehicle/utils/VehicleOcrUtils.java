// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.vehicle.utils;

import android.content.Context;
import android.util.Log;

import com.telnero.VL.VLCardAPI;
import com.telnero.utils.LicenseDates;
import com.telnero.vehicle.model.VehicleOcrKeyDatas;

import java.util.HashMap;

/** Helpers of the driving-licence screens: the result map, the licence state and tip, a double-tap guard. */
public class VehicleOcrUtils {
    /** Field names of the front page, in the engine's result order. */
    private static final String[] FRONT_FIELDS = {"carNum", "carType", "owner", "address", "useCharacter",
            "model", "vin", "engineNo", "registerDate", "issueDate"};
    /** Field names of the second page, in the engine's result order. */
    private static final String[] DEPUTY_FIELDS = {"carNum", "fileNo", "approvedPassengers", "totalMass",
            "curbWeight", "approvedLoad", "dimensions", "tractionMass", "remark", "inspectionRecord"};

    private static long lastClickTime;

    /**
     * The fields read (front page for recogType 1, second page for 2) when code is 0; otherwise a
     * map holding only the error text under {@link VehicleOcrKeyDatas#OCR_ERROR}.
     */
    public static HashMap<String, String> getHashResult(int code, int type, int recogType, String imagePath, VLCardAPI api) {
        HashMap<String, String> result = new HashMap<>();
        if (code != 0) {
            result.put(VehicleOcrKeyDatas.OCR_ERROR, "识别失败 " + code + "：" + VehicleConfig.getErrorInfo(code));
            return result;
        }
        String[] fields = recogType == 2 ? DEPUTY_FIELDS : FRONT_FIELDS;
        for (int i = 0; i < fields.length; i++) {
            String value = recogType == 2 ? api.VLGetDPResult(i) : api.VLGetResult(i);
            result.put(fields[i], value == null ? "" : value.trim());
        }
        return result;
    }

    /** Logs the engine's licence state. */
    public static void getOcrInfo(Context context, VLCardAPI api) {
        int code = api.getVLCode();
        Log.i("VehicleOcr", "init code " + code + " " + VehicleConfig.getErrorInfo(code));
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
