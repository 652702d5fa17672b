// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.plate.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.telnero.utils.NV21ToARGBUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PlateStreamUtil {
    /** Saves an NV21 frame as a JPEG at {@code path}, turned upright (90°) for a portrait scan. */
    public static void saveYUV2Bitmap(byte[] data, int width, int height, String path, boolean horizontal) {
        int[] pixels = new NV21ToARGBUtil().convertYUV420_NV21toARGB8888(data, width, height);
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (!horizontal) {
            Matrix matrix = new Matrix();
            matrix.setRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // the image is not kept; the scan result does not depend on it
        }
    }
}
