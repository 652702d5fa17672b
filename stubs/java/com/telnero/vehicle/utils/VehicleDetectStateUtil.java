// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.vehicle.utils;

import com.telnero.utils.FrameLight;

/** Judges a camera frame's light and how near the licence is from its detected corners. */
public class VehicleDetectStateUtil {

    /** True when the NV21 frame is too dark to read. */
    public boolean detectLight(byte[] data, int width, int height) {
        return FrameLight.meanLuma(data, width, height) < 50;
    }

    /**
     * 0 when the licence's detected corners span at least 60% of the frame's short side, 1 when the
     * licence is smaller (too far), -1 when no corners were detected.
     */
    public int detectCardState(int width, int height, int[] lineX, int[] lineY) {
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        boolean any = false;
        for (int i = 0; i < lineX.length; i++) {
            if (lineX[i] != 0 || lineY[i] != 0) {
                any = true;
            }
            minX = Math.min(minX, lineX[i]);
            maxX = Math.max(maxX, lineX[i]);
        }
        if (!any) {
            return -1;
        }
        return maxX - minX >= Math.min(width, height) * 0.6 ? 0 : 1;
    }
}
