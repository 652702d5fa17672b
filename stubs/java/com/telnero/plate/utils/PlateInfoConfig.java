// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.plate.utils;

import android.os.Environment;

import com.telnero.plate.PlateAPI;

/** Settings of the plate scan screen: images kept, the scan band's place, and error texts. */
public class PlateInfoConfig {
    /** Folder for the images of a successful scan (ends with "/"). */
    public static String saveImagePath = Environment.getExternalStorageDirectory() + "/telnero/plate/";
    /** Landscape scanning (false: portrait). */
    public static boolean isHorizontal = false;
    public static boolean isLicTip = true;
    public static boolean isMotorRecog = false;
    public static boolean isSaveImage = true;
    public static boolean isSaveAreaImage = true;
    public static boolean isSaveBaseImage = false;
    public static boolean isDebugImg = false;
    /** Licence held on a TF card (then no expiry tip is shown). */
    public static boolean isTFCardAult = false;

    /** Portrait band: its left and right as parts of the frame width. */
    public static final double LEFT_V_SCALE = 0.2;
    public static final double RIGHT_V_SCALE = 0.8;
    /** Landscape band: left and right as parts of the frame width, top as part of the frame height. */
    public static final double LEFT_H_SCALE = 0.2;
    public static final double RIGHT_H_SCALE = 0.8;
    public static final double TOP_H_SCALE = 0.25;

    public static String getErrorInfo(int code) {
        switch (code) {
            case 0:
                return "成功";
            case PlateAPI.NOT_INITIALIZED:
                return "识别核心未初始化";
            case PlateAPI.LICENSE_FILE_MISSING:
                return "授权文件不存在";
            case PlateAPI.LICENSE_NOT_VERIFIED:
                return "授权验证失败：识别核心不可用";
            default:
                return "未知错误";
        }
    }
}
