// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.utils;

import android.os.Environment;

import com.telnero.vin.VINAPI;

/** Settings of the VIN scan screen: where images go, the scan box's place, and error texts. */
public class VinConfig {
    /** Folder for the VIN thumbnail and area images of a successful scan. */
    public static String saveImgPath = Environment.getExternalStorageDirectory() + "/telnero/vin/";
    /** Folder for the frames saved in collection (debug) mode. */
    public static String saveDebugImgPath = Environment.getExternalStorageDirectory() + "/telnero/vin_debug/";
    /** Whether results must pass the VIN check digit rule. */
    public static boolean isVinRuleCode = true;
    /** Collection mode: save recognised frames and keep scanning instead of returning. */
    public static boolean isDebugGet = false;
    /** Whether the licence expiry tip is shown. */
    public static boolean isLicTip = true;

    /** Portrait scan box: its top and bottom as parts of the screen height. */
    public static final double TOP_V_SCALE = 0.25;
    public static final double BUTTOM_V_SCALE = 0.4;
    /** Landscape scan box: its left and right as parts of the frame width, its top as part of the frame height. */
    public static final double LEFT_H_SCALE = 0.2;
    public static final double RIGHT_H_SCALE = 0.8;
    public static final double TOP_H_SCALE = 0.4;

    public static String getErrorInfo(int code) {
        switch (code) {
            case 0:
                return "成功";
            case VINAPI.NOT_INITIALIZED:
                return "识别核心未初始化";
            case VINAPI.LICENSE_FILE_MISSING:
                return "授权文件不存在";
            case VINAPI.LICENSE_NOT_VERIFIED:
                return "授权验证失败：识别核心不可用";
            default:
                return "未知错误";
        }
    }
}
