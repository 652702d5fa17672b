// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.utils;

/** Judges the light of a camera frame from its brightness. */
public class DetectStateUtil {

    /**
     * The exposure step the camera should take for this NV21 frame: 1 when it is dark, -1 when it is
     * over-bright, 0 when it is right.
     */
    public int detectExposureLight(byte[] data, int width, int height) {
        int mean = FrameLight.meanLuma(data, width, height);
        if (mean < 60) {
            return 1;
        }
        if (mean > 200) {
            return -1;
        }
        return 0;
    }
}
