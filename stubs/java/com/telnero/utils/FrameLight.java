// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.utils;

/** The mean brightness of a camera frame. */
public final class FrameLight {
    private FrameLight() {
    }

    /** The mean of the luminance plane of an NV21 frame (0-255), from every 8th pixel of every 8th row. */
    public static int meanLuma(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return 128;
        }
        long sum = 0;
        int count = 0;
        for (int y = 0; y < height; y += 8) {
            for (int x = 0; x < width; x += 8) {
                sum += data[y * width + x] & 0xFF;
                count++;
            }
        }
        return count == 0 ? 128 : (int) (sum / count);
    }
}
