package project.sirui.newsrapp.partsdetail.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before it is uploaded: the image at the given path is decoded at a reduced
 * size, re-encoded as JPEG (quality lowered until it is at most about 100 KB, as PrintUtils does)
 * and written to a new file in the temporary directory, whose path is returned.
 */
public class BitmapUtil {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_KB = 100;

    /**
     * @param filePath path of the original picture
     * @return path of the compressed copy, or the original path when it can't be decoded or written
     */
    public static String compressImage(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > MAX_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        bitmap.recycle();
        File outFile = new File(System.getProperty("java.io.tmpdir"),
                "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(outFile)) {
            baos.writeTo(fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        }
        return outFile.getAbsolutePath();
    }
}
