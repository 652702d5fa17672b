// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.vehicle.utils;

import android.content.Context;

import java.io.File;

/** Settings of the driving-licence scan: where images go, the licence tip, and error texts. */
public class VehicleConfig {
    /** Init was never run. */
    public static final int NOT_INITIALIZED = -10;
    /** The licence file is not in the cache directory. */
    public static final int LICENSE_FILE_MISSING = 1001;
    /** The licence file is there, but no engine is present to verify it. */
    public static final int LICENSE_NOT_VERIFIED = 1002;

    /** Folder for scan images (ends with "/"); set by saveImagePath. */
    public static String saveImgPath = "";
    public static boolean isLicTip = true;

    /** Points saveImgPath at the app's own image folder and makes it. */
    public static void saveImagePath(Context context) {
        File base = context.getExternalFilesDir(null);
        File folder = new File(base != null ? base : context.getFilesDir(), "telnero/vehicle");
        folder.mkdirs();
        saveImgPath = folder.getAbsolutePath() + "/";
    }

    public static String getErrorInfo(int code) {
        switch (code) {
            case 0:
                return "成功";
            case NOT_INITIALIZED:
                return "识别核心未初始化";
            case LICENSE_FILE_MISSING:
                return "授权文件不存在";
            case LICENSE_NOT_VERIFIED:
                return "授权验证失败：识别核心不可用";
            default:
                return "识别失败";
        }
    }
}
