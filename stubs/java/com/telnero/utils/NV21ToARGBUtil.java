// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.utils;

/** Turns an NV21 camera frame into ARGB pixels. */
public class NV21ToARGBUtil {

    public int[] convertYUV420_NV21toARGB8888(byte[] data, int width, int height) {
        int size = width * height;
        int[] pixels = new int[size];
        for (int y = 0; y < height; y++) {
            int uvRow = size + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                int luma = data[y * width + x] & 0xFF;
                int uvIndex = uvRow + (x & ~1);
                int v = (data[uvIndex] & 0xFF) - 128;
                int u = (data[uvIndex + 1] & 0xFF) - 128;
                int r = clamp(luma + (int) (1.402f * v));
                int g = clamp(luma - (int) (0.344f * u + 0.714f * v));
                int b = clamp(luma + (int) (1.772f * u));
                pixels[y * width + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return pixels;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(255, value);
    }
}
