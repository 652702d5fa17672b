// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls. No engine reads an image; the licence check stays: no licence file is made, so init reports the licence failure.
package com.telnero.plate;

import android.content.Context;

import java.io.File;

/**
 * The licence plate recognition engine. Its native part is not present, so it never reads a
 * plate: init checks for the named licence file in the cache directory and reports
 * {@link #LICENSE_FILE_MISSING} when there is none, or {@link #LICENSE_NOT_VERIFIED} when there is
 * one (nothing here can verify it); every recognition then fails with that code.
 */
public class PlateAPI {
    public static final int NOT_INITIALIZED = -10;
    public static final int LICENSE_FILE_MISSING = 1001;
    public static final int LICENSE_NOT_VERIFIED = 1002;

    private static PlateAPI instance;

    private int initCode = NOT_INITIALIZED;

    public static synchronized PlateAPI getPlateInstance() {
        if (instance == null) {
            instance = new PlateAPI();
        }
        return instance;
    }

    public int initPlateKernal(Context context, String licenseName, int timeOut) {
        File license = new File(context.getCacheDir(), licenseName);
        initCode = license.isFile() ? LICENSE_NOT_VERIFIED : LICENSE_FILE_MISSING;
        return initCode;
    }

    public int getPlateInitCode() {
        return initCode;
    }

    public void SetFramePlateRecog(int frames) {
    }

    public void SetMotorPlateRecog(int motor) {
    }

    /** The licence's end date; empty, as no licence was accepted. */
    public String GetEndTime() {
        return "";
    }

    public int ETSetPlateROI(int[] borders, int width, int height) {
        return initCode;
    }

    /** Reads no image: returns the init failure code. */
    public int RecognizePlateNV21Deep(byte[] data, int vertical, int width, int height, char[] result, int resultSize, int[] lineWarp) {
        return initCode == 0 ? -1 : initCode;
    }

    public String GetRecogResult(int index) {
        return "";
    }

    /** Writes no image, as nothing was recognised. */
    public int SavePlateImg(String path, int type) {
        return initCode == 0 ? -1 : initCode;
    }

    public void releaseKernal() {
        initCode = NOT_INITIALIZED;
        synchronized (PlateAPI.class) {
            instance = null;
        }
    }
}
