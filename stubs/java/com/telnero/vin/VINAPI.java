// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls. No engine reads an image; the licence check stays: no licence file is made, so init reports the licence failure.
package com.telnero.vin;

import android.content.Context;

import java.io.File;

/**
 * The VIN recognition engine. Its native part is not present, so it never reads a VIN: init checks
 * for the licence file in the cache directory and reports {@link #LICENSE_FILE_MISSING} when there
 * is none, or {@link #LICENSE_NOT_VERIFIED} when there is one (nothing here can verify it); every
 * recognition then fails with that code.
 */
public class VINAPI {
    /** Init was never run. */
    public static final int NOT_INITIALIZED = -10;
    /** The licence file is not in the cache directory. */
    public static final int LICENSE_FILE_MISSING = 1001;
    /** The licence file is there, but no engine is present to verify it. */
    public static final int LICENSE_NOT_VERIFIED = 1002;

    private static final String LICENSE_NAME = "0C6345EA61175BD272EE.lic";
    private static VINAPI instance;

    private int initCode = NOT_INITIALIZED;
    private boolean vinRuleCode;

    public static synchronized VINAPI getVinInstance() {
        if (instance == null) {
            instance = new VINAPI();
        }
        return instance;
    }

    public int initVinKernal(Context context) {
        File license = new File(context.getCacheDir(), LICENSE_NAME);
        initCode = license.isFile() ? LICENSE_NOT_VERIFIED : LICENSE_FILE_MISSING;
        return initCode;
    }

    public int getInitCode() {
        return initCode;
    }

    /** Whether the VIN check digit rule is applied to results. */
    public void VinSetRecogParam(boolean vinRuleCode) {
        this.vinRuleCode = vinRuleCode;
    }

    /** The licence's end date; empty, as no licence was accepted. */
    public String VinGetEndTime() {
        return "";
    }

    public int VinSetROI(int[] borders, int width, int height) {
        return initCode;
    }

    /** Reads no image: returns the init failure code. */
    public int VinRecognizeNV21Android(byte[] data, int width, int height, char[] result, int resultSize, int[] lineWarp, int orientation) {
        return initCode == 0 ? -1 : initCode;
    }

    public String VinGetResult() {
        return "";
    }

    public void releaseKernal() {
        initCode = NOT_INITIALIZED;
        synchronized (VINAPI.class) {
            instance = null;
        }
    }
}
