// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies engine files from the assets, and saves scan images as JPEG files. */
public class StreamUtil {

    /**
     * Copies the asset {@code fileName} into the cache directory when it is not there yet. An asset
     * the app does not ship (such as the licence) is simply not copied.
     */
    public static void initLicenseFile(Context context, String fileName) {
        File target = new File(context.getCacheDir(), fileName);
        if (target.exists()) {
            return;
        }
        try (InputStream in = context.getAssets().open(fileName);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            target.delete();
        }
    }

    /** Saves the bitmap as {@code <folder><subName>_<time>.jpg} and returns that path ("" on failure). */
    public String saveBitmapFile(Bitmap bitmap, String folder, String subName) {
        File file = new File(folder, subName + "_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    /** Like saveBitmapFile, for a crop of a portrait scan: the image is turned upright (90°) first. */
    public String saveBitmapFile2(Bitmap bitmap, String folder, String subName) {
        Matrix matrix = new Matrix();
        matrix.setRotate(90);
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return saveBitmapFile(upright, folder, subName);
    }
}
