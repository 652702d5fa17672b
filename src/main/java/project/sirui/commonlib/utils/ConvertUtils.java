/*
 * Converts between strings, numbers, maps, bitmaps, Base64 text and streams with static methods
 * that share no state beyond the copy buffer size. The string-to-number parsers and the percent
 * converters swallow bad input, returning zero or the input string. The image and stream helpers
 * return null for null or empty input.
 */
package project.sirui.commonlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类型转换工具类
 */

public class ConvertUtils {

    /**
     * Null or empty gives 0.0f, and text that fails to parse, such as "abc", also gives 0.0f, so a
     * caller cannot tell a real zero from bad input.
     */
    public static float string2Float(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0.0f;
        }
        float r = 0.0f;
        try {
            r = Float.parseFloat(str);
        } catch (NumberFormatException e) {

        }
        return r;
    }

    public static double string2Double(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0.0;
        }
        double r = 0.0;
        try {
            r = Double.parseDouble(str);
        } catch (NumberFormatException e) {

        }
        return r;
    }

    /**
     * Integer.parseInt rejects decimals and out-of-range values, so "12.5" and "3000000000" both
     * come back as 0.
     */
    public static int string2Int(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int r = 0;
        try {
            r = Integer.parseInt(str);
        } catch (NumberFormatException e) {

        }
        return r;
    }

    public static long string2Long(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        long r = 0;
        try {
            r = Long.parseLong(str);

        } catch (NumberFormatException e) {

        }
        return r;
    }

    /**
     * Collects the declared fields of the class and of each superclass, stopping before Object,
     * including static and private ones. Subclass fields are listed first, so a superclass field
     * with the same name is put later and replaces the subclass entry. A field that cannot be read
     * maps to null, and a null obj throws NullPointerException at getClass.
     */
    public static Map<String, Object> object2Map(Object obj) {
        Map<String, Object> map = new HashMap<String, Object>();
        Class               c   = obj.getClass();
        List<Field>         all = new ArrayList<>();
        while (c != null && !c.getName()
                              .toLowerCase()
                              .equals("java.lang.object")) {
            all.addAll(Arrays.asList(c.getDeclaredFields()));
            c = c.getSuperclass();
        }
        for (Field f : all) {
            f.setAccessible(true);
            String name = f.getName();
            Object o    = null;
            try {
                o = f.get(obj);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            map.put(name, o);

        }
        return map;
    }


    /**
     * 成数转百分比
     *
     * @param times    成数
     * @param havePerc 带% 号
     */
    public static String fractional2Percent(String times, boolean havePerc) {
        if (TextUtils.isEmpty(times)) {
            return "";
        }
        // Shifts the decimal point two places right: "0.125" gives "12.5%" and "0.5" gives "50%",
        // since movePointRight never leaves a negative scale. Text that BigDecimal cannot parse is
        // returned unchanged.
        BigDecimal bign;
        try {
            bign = new BigDecimal(times);
        } catch (NumberFormatException exception) {
            return times;
        }
        if (havePerc) {
            return bign.movePointRight(2)
                       .toString() + "%";
        } else {
            return bign.movePointRight(2)
                       .toString();
        }

    }

    public static String fractional2Percent(String times) {
        return fractional2Percent(times, true);
    }

    /**
     * 百分比转成数
     */
    public static String percent2Fractional(String percent) {
        if (TextUtils.isEmpty(percent)) {
            return "";
        }
        // Every % is removed, not just a trailing one, so "12.5%" becomes "12.5" and then "0.125".
        String s = percent.replace("%", "");
        BigDecimal bigDecimal ;
        try {
            bigDecimal = new BigDecimal(s);
        } catch (NumberFormatException e) {
            return percent;
        }
        // Without this check "0%" would become "0.00" after movePointLeft; the check returns a
        // plain "0" instead. Unparseable input comes back as originally given, % sign included.
        if (bigDecimal.doubleValue() == 0.0) {
            return "0";
        }
        return bigDecimal.movePointLeft(2)
                         .toString();

    }

    // <editor-fold defaultstate="collapsed" desc="图片转换">
    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Bitmap转成byte[]
     *
     * @param bitmap bitmap
     * @return bytes
     */
    public static byte[] bitmap2Bytes(final Bitmap bitmap) {
        // Quality 100 is passed, though the PNG format is lossless and ignores it.
        return bitmap2Bytes(bitmap, android.graphics.Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * Bitmap转成byte[]
     *
     * @param bitmap  bitmap
     * @param format  format
     * @param quality quality
     * @return bytes
     */
    public static byte[] bitmap2Bytes(final Bitmap bitmap, final android.graphics.Bitmap.CompressFormat format, final int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, quality, baos);
        return baos.toByteArray();
    }

    /**
     * byte[]转Bitmap
     *
     * @param bytes bytes
     * @return Bitmap
     */
    public static Bitmap bytes2Bitmap(final byte[] bytes) {
        return (bytes == null || bytes.length == 0) ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * View转Bitmap
     *
     * @param view 控件
     * @return bitmap
     */
    public static Bitmap view2Bitmap(final View view) {
        if (view == null) {
            return null;
        }
        Bitmap  ret;
        // Tries three sources in order: the existing drawing cache, then a cache rebuilt after
        // measuring with UNSPECIFIED specs and laying out at 0,0, and finally a direct draw onto a
        // new RGB_565 bitmap with no alpha. The original cache flags are read first and restored
        // at the end, so the view's caching state is unchanged. The fallback throws
        // IllegalArgumentException if the measured width or height is 0.
        boolean drawingCacheEnabled = view.isDrawingCacheEnabled();
        boolean willNotCache        = view.willNotCacheDrawing();
        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);
        Bitmap drawingCache = view.getDrawingCache();
        if (drawingCache != null && !drawingCache.isRecycled()) {
            ret = Bitmap.createBitmap(drawingCache);
        } else {
            // Measuring and laying out here overwrite the view's current size and position with
            // its unconstrained desired size.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            Bitmap drawingCache1 = view.getDrawingCache();
            if (drawingCache1 != null && !drawingCache1.isRecycled()) {
                ret = Bitmap.createBitmap(drawingCache1);
            } else {
                ret = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(ret);
                view.draw(canvas);
            }
        }
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheEnabled(drawingCacheEnabled);
        return ret;
    }

    /**
     * bitmap转base64
     *
     * @param bitmap bitmap
     * @return base64
     */
    public static String bitmap2Base64(Bitmap bitmap) {
        // Returns null for a null bitmap. Base64.DEFAULT inserts line breaks, unlike
        // base64Encode2String, which uses NO_WRAP and gives a single line. Closing a
        // ByteArrayOutputStream has no effect, so the repeated close in finally changes nothing.
        String                 result = null;
        ByteArrayOutputStream  bos    = null;

        try {

            if (bitmap != null) {
                bos = new ByteArrayOutputStream();
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
                bos.close();
                result = android.util.Base64.encodeToString(bos.toByteArray(), android.util.Base64.DEFAULT);
            }


        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 字符串base64转图片
     *
     * @param base64String base64
     */
    public static Bitmap base642Bitmap(String base64String) {
        if (base64String == null) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException on malformed text; decodable bytes that
        // are not an image make decodeByteArray return null.
        byte[] b = Base64.decode(base64String, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /**
     * Base64编码为字符串
     *
     * @param input 需要编码的数组
     * @return 编码后的字符串
     */
    public static String base64Encode2String(final byte[] input) {
        // Null or empty input gives an empty string rather than null.
        return (input == null || input.length == 0) ? "" : Base64.encodeToString(input, Base64.NO_WRAP);
    }

    /**
     * inputStream转byte[]
     *
     * @param is 输入流
     * @return 字节数组
     */
    public static byte[] inputStream2Bytes(final InputStream is) {
        if (is == null) {
            return null;
        }
        ByteArrayOutputStream os = input2OutputStream(is);
        return (os == null) ? null : os.toByteArray();
    }

    /**
     * Copies the whole stream in 8192-byte chunks until read returns -1 and always closes the
     * input in finally, so the caller cannot reuse it. An IOException mid-read returns null, and
     * the bytes read so far are dropped.
     */
    public static ByteArrayOutputStream input2OutputStream(final InputStream is) {
        if (is == null) {
            return null;
        }
        try {
            ByteArrayOutputStream os     = new ByteArrayOutputStream();
            byte[]                b      = new byte[BUFFER_SIZE];
            int                   len;
            while ((len = is.read(b, 0, BUFFER_SIZE)) != -1) {
                os.write(b, 0, len);
            }
            return os;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // </editor-fold>
}
