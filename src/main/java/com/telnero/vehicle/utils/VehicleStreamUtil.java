/*
 * Saves camera images as JPEG files and loads them back scaled down. The save methods build a file
 * name with pictureName, which adds a day stamp and a four-digit random suffix from getFourRandom.
 * They either rotate a Bitmap, crop a decoded frame or write raw bytes. Most errors are caught and
 * printed; the String-returning savers then return an empty string where they can. getSmallBitmap
 * relies on calculateInSampleSize to read the image bounds first and only then decode at a reduced
 * size.
 */
package com.telnero.vehicle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.format.Time;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class VehicleStreamUtil {

    /*
     * JPEG画像を90度回転して保存
     */
    public String saveBitmapFile90(Bitmap bitmap, String FilePath, String SubName) {

        // The file name is chosen before anything is written, so a failed save can still leave an
        // empty file behind.
        File file = new File(FilePath, pictureName(SubName));

        BufferedOutputStream bos = null;

        try {

            file.createNewFile();

            bos = new BufferedOutputStream(new FileOutputStream(file));

            //回転用のMatrixを定義してsetRotateで画像回転を設定
            Matrix matrix = new Matrix();
            // A positive angle turns the image clockwise, so the result's width and height swap.
            matrix.setRotate(90);

            //createBitmapに新しく作成したmatrixを設定
            Bitmap convertBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            //BitmapのcompressメソッドでJPEG形式に圧縮・変換
            convertBmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here still runs the finally block, so the stream is closed before the
            // caller gets "".
            return "";
        } finally {
            // bos stays null when the file cannot be created or opened; an empty string is then
            // returned.
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when no IOException was thrown, so this is the full path of the written
        // JPEG.
        return file.toString();


    }

    /**
     * Rotates by any angle without filtering. A null input returns null, so callers can chain it
     * after a decode that failed.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float rotateDegree) {

        if (bitmap == null) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.setRotate(rotateDegree);

        Bitmap rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);

        if (rotaBitmap.equals(bitmap)) {


        }
        return rotaBitmap;
    }

    /**
     * Crops a band from the decoded frame and overwrites FullName with it as a quality-100 JPEG.
     * For a 1920x1080 frame the band starts 86 px down and is 907 px high and 1315 px wide (8%,
     * 84% and 121.8% of the height). aa is the left offset as a fraction of the width: aa=0.3
     * starts at x=576, while aa=0.5 would run past the right edge, so the band is pushed back to
     * x=1920-1315=605. Every exception is caught and printed, and nothing is returned.
     */
    public void saveCropBitmapFile2(byte[] data, String FullName, double aa) {


        Bitmap bitmap = null;
        int w = 0;
        int h = 0;

        try {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            w = bitmap.getWidth();
            h = bitmap.getHeight();
           int marginTop  = (int) (h * 0.08);    // 距顶部
           int hightView = (int) (h * 0.84);      // 識別枠の高さ
           int widthView = (int) (h * 1.218);
            int marginLeft = (int) (w * aa);      // 距左边
            int mShowRecognition = 0;
            if ((marginLeft + widthView) > w) {
                // When the band is wider than the frame, it is clamped to the frame width and the
                // x offset becomes 0.
                widthView = Math.min(widthView, w);
                mShowRecognition = w - widthView;
            } else {
                mShowRecognition = marginLeft;
            }

            bitmap = Bitmap.createBitmap(bitmap, mShowRecognition, marginTop, widthView, hightView, new Matrix(), false);

            File file = new File(FullName);

            if (!file.exists()) {
                file.createNewFile();
            } else {
                // Deleting first means the old file is never partly overwritten by a shorter
                // image.
                file.delete();
                file.createNewFile();
            }

            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            // The cropped copy is recycled only after the compress, because its pixels are not
            // needed once the file is written.
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String saveBitmapFile(Bitmap bitmap, String FilePath, String SubName) {
        String FullName = "";

        try {
            File file = new File(FilePath, pictureName(SubName));
            file.createNewFile();
            // FullName is set only after the image is written; a failure returns "".
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
            FullName = file.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return FullName;
    }

    public String saveBitmapFile(byte[] data, String FilePath, String SubName) {
        String FullName = "";
        try {
            File file = new File(FilePath, pictureName(SubName));
            file.createNewFile();
            // The path is set before the write, so a failed write still returns a non-empty path.
            FullName = file.toString();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(FullName));
            try {
                bos.write(data);
            } finally {
                bos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FullName;
    }

    /**
     * 获得时间戳作为文件名
     * @param SubName 主文件名
     * @return 主文件名　＋　 系统时间
     */

    public static String pictureName(String SubName) {
        // Gives names like "car_" + year + "0305_0042.jpg". Time.month counts from 0, so month
        // index 2 becomes "03", and days and months below 10 get a leading zero.
        StringBuilder timename = new StringBuilder(SubName + "_");
        Time t = new Time();
        t.setToNow();
        timename.append(t.year);
        int tmonth = t.month + 1;
        int tmonthday = t.monthDay;
        if (tmonth < 10){
            timename.append("0" + tmonth);
        } else{
            timename.append(tmonth);
        }
        if (tmonthday < 10){
            timename.append("0" + tmonthday + "_" + getFourRandom());
        } else{
            timename.append(tmonthday + "_" + getFourRandom());
        }

        timename.append(".jpg");
        return timename.toString();
    }

    public static String getFourRandom() {
        Random rd = new Random();
        // The value is left-padded with zeros to four characters, for example 42 becomes "0042".
        String FourNum = "" + rd.nextInt(10000);//随机生成0--9999的整数
        int l = FourNum.length();
        if (l < 4) {
            for (int i = 1; i <= 4 - l; i++) {
                FourNum = "0" + FourNum;
            }
        }
        return FourNum;
    }
    /**
     * 将文件拷贝到APP中cache目录
     * @param fileName
     */
    public static void initLicenseFile(Context ctx, String fileName) {
        // Copies an asset into the app cache directory under the same name, deleting any earlier
        // copy first so the asset's contents always replace it.
        File file = new File(ctx.getCacheDir(), fileName);
        if (file.exists()){
            file.delete();
        }
        try {
            InputStream is = ctx.getAssets().open(fileName);
            OutputStream os = new FileOutputStream(file);
            byte[] bytes = new byte[1024];
            int byteCount;
            // The buffer is copied 1024 bytes at a time until read reports no more bytes (-1 at
            // end of stream).
            while ((byteCount = is.read(bytes)) > 0) {
                os.write(bytes, 0, byteCount);
            }
            os.flush();
            os.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据出入的路径压缩图片
     * @param pathName
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap getSmallBitmap(String pathName, int reqWidth, int reqHeight) {

        // 首先不加载图片,仅获取图片尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // 当inJustDecodeBounds设为true时,不会加载图片仅获取图片尺寸信息
        options.inJustDecodeBounds = true;
        // 此时仅会将图片信息会保存至options对象内,decode方法不会返回bitmap对象
        BitmapFactory.decodeFile(pathName, options);

        // 计算压缩比例
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // 当inJustDecodeBounds设为false时表示不计算图片尺寸,进行图片对象的真正建立
        options.inJustDecodeBounds = false;
        // The second decode uses the sample size computed from the bounds-only pass. Null is
        // returned if the path cannot be decoded.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = true;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);

        return bitmap;
    }

    /**
     * 计算压缩比
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // 获取图片原始尺寸
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize;

        // Worked case: a 4000x3000 image with a 1000x1000 request gives width ratio 4 and height
        // ratio 3, and the smaller value, 3, is used. BitmapFactory itself rounds the sample size
        // down to a power of two, so the decode uses 2.
        if (height <= reqHeight && width <= reqWidth) {
            inSampleSize = 1;
        } else {
            int heightRatio = Math.round((float) height / reqHeight);
            int widthRatio = Math.round((float) width / reqWidth);

            // 取宽高比例中较小的值
            inSampleSize = widthRatio;
            if (heightRatio < inSampleSize) {
                inSampleSize = heightRatio;
            }
        }

        return inSampleSize;
    }


}
