/*
 * Static conversion helpers used across the app. The number parsers return 0 rather than throwing
 * on empty or unparseable text. The percentage helpers shift the decimal point with BigDecimal, so
 * no rounding happens. The image helpers move between Bitmap, PNG bytes and Base64 strings, and
 * can render a View into a Bitmap. string2DateTime turns formatted text into epoch milliseconds,
 * with 0 meaning empty or unparseable.
 */
package project.sirui.newsrapp.utils.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 转换工具类
 */
public class ConvertUtils {

    public ConvertUtils() {
    }

    public static float string2Float(String value) {
        // Null, empty and unparseable text all give 0, so a caller cannot tell them apart from a
        // real "0".
        if (TextUtils.isEmpty(value)) return 0;
        float fValue;
        try {
            fValue = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
        return fValue;
    }

    public static double string2Double(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        double fValue;
        try {
            fValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
        return fValue;
    }

    /**
     * String 转整数
     */
    public static int string2Int(String value) {
        // Out-of-range text such as "2147483648" and decimals such as "12.5" make parseInt throw,
        // so both yield 0.
        if (TextUtils.isEmpty(value)) return 0;
        int iValue;
        try {
            iValue = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
        return iValue;
    }

    /**
     * Same rules as string2Int, over the long range.
     */
    public static long string2Long(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        long iValue;
        try {
            iValue = Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
        return iValue;
    }

    /**
     * 通过反射将对象转换为map
     *
     * @param obj 反射对象
     * @return map key为字段名称，value为字段值
     */
    public static Map<String, Object> object2Map(Object obj) {
        Map<String, Object> map = new HashMap<>();
        // A null obj throws NullPointerException here.
        Class clazz = obj.getClass();
        List<Field> fields = new ArrayList<>();
        // Walks from the runtime class up to, but not including, Object. It collects every
        // declared field of each class, private and static ones included.
        while (clazz != null && !clazz.getName().toLowerCase().equals("java.lang.object")) {
            fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
            clazz = clazz.getSuperclass();
        }
        String fieldName;
        Object fieldValue;
        for (Field f : fields) {
            f.setAccessible(true);
            fieldName = f.getName();
            fieldValue = null;
            try {
                // If reading the field fails, its name still appears in the map, with a null
                // value.
                fieldValue = f.get(obj);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Subclass fields come first in the list, so when a superclass declares a field with
            // the same name, the superclass value is put later and replaces it.
            map.put(fieldName, fieldValue);
        }
        return map;
    }

    /**
     * 小数转化百分比，带%
     *
     * @param value 传入字符串
     * @return 返回格式化完成的字符串
     */
    public static String fractional2Percent(String value) {
        return fractional2Percent(value,true);
    }

    /**
     * 小数转化百分比
     *
     * @param value 传入字符串
     * @param isKeepPercent 是否保留百分号
     * @return 返回格式化完成的字符串
     */
    public static String fractional2Percent(String value,boolean isKeepPercent) {
        if (TextUtils.isEmpty(value)) return "";
        BigDecimal decimal;
        try {
            decimal = new BigDecimal(value);
        } catch (NumberFormatException e) {
            // Text that is not a number comes back unchanged, not empty.
            return value;
        }
        if(isKeepPercent) {
            // For example, "0.125" gives "12.5%", "0.5" gives "50%" and "1" gives "100%".
            return decimal.movePointRight(2).toString() + "%";
        }else{
            return decimal.movePointRight(2).toString();
        }
    }

    /**
     * 百分比转化小数
     */
    public static String percent2Fractional(String value) {
        if (TextUtils.isEmpty(value)) return "";
        // Strips every % sign, wherever it appears.
        String number = value.replace("%", "");
        BigDecimal decimal;
        try {
            decimal = new BigDecimal(number);
        } catch (NumberFormatException e) {
            return value;
        }
        // Without this check, "0%" would come out as "0.00" from movePointLeft.
        if(decimal.doubleValue() == 0)
            return "0";
        // For example, "12.5%" gives "0.125" and "50" gives "0.50".
        return decimal.movePointLeft(2).toString();
    }

    /**
     * 把图片变成Byte[]，使用原始图片 png格式 100%压缩比
     * @param bitmap  原始图片源
     * @return  byte[]
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        return bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * 把图片变成Byte[];
     *
     * @param bitmap 原始图片
     * @param format CompressFormat 格式
     * @param size   压缩比 0-100
     * @return byte[]
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format, int size) {
        // A null bitmap gives null, not an empty array.
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(format, size, bos);
        return bos.toByteArray();
    }

    /**
     * 把字节数组保存为图片
     *
     * @param data 字节数组
     * @return 生成的android.graphics.Bitmap
     */
    public static Bitmap bytes2Bitmap(byte[] data) {
        // Null or empty data gives null, and BitmapFactory also returns null for bytes it cannot
        // decode.
        if (data != null && data.length != 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return null;
    }

    /**
     * 把View变成Bitmap
     *
     * @param view 原始View
     * @return android.graphics.Bitmap
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) return null;
        // Both cache flags are saved so that they can be restored after the capture.
        boolean wasDrawingCacheEnabled = view.isDrawingCacheEnabled();
        boolean willNotCacheDrawing = view.willNotCacheDrawing();
        //开启View绘图缓存
        view.setDrawingCacheEnabled(true);
        //取消view绘图缓存默认的跳过
        view.setWillNotCacheDrawing(false);

        Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap;

        if (drawingCache != null && !drawingCache.isRecycled()) {
            // createBitmap copies the cache, so the result stays valid after the cache is cleared
            // when the flags are restored.
            bitmap = Bitmap.createBitmap(drawingCache);
        } else {
            //当View的绘图缓存为空时
            //测量View大小
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            //指定View的显示位置
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            //开启View的绘图缓存
            view.buildDrawingCache();
            // The view has just been measured with UNSPECIFIED specs, so it takes its preferred
            // size, laid out at the origin, and then the cache is rebuilt from that.
            Bitmap bitmapCopy = view.getDrawingCache();
            if (bitmapCopy != null && !bitmapCopy.isRecycled()) {
                bitmap = Bitmap.createBitmap(bitmapCopy);
            } else {
                //按测量的View大小创建图片并绘制
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                        Bitmap.Config.RGB_565);
                // Last resort: the view draws itself directly into an RGB_565 bitmap of its
                // measured size. That format has no alpha channel, so transparent areas are not
                // kept.
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
            }

        }

        //恢复View的绘图缓存原有值
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        // Restored in the reverse order to how the flags were set above.
        view.setDrawingCacheEnabled(wasDrawingCacheEnabled);
        return bitmap;
    }

    /**
     * 将Bitmap转换为base64
     *
     * @param bitmap 原始bitmap
     */
    public static String bitmap2Base64(Bitmap bitmap) {
        ByteArrayOutputStream stream = null;
        byte[] byteArray = null;
        String encode = null;
        try {
            // A null bitmap leaves encode as null.
            if (bitmap != null) {
                stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                stream.close();
                byteArray = stream.toByteArray();
                // With Base64.DEFAULT the output contains line breaks. base642Bitmap decodes it
                // with the same flag.
                encode = Base64.encodeToString(byteArray, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return encode;
    }

    /**
     * 将base64转换为bitmap
     */
    public static Bitmap base642Bitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        // Malformed Base64 makes decode throw IllegalArgumentException. That exception is not
        // caught here.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    public static long string2DateTime(String str){
        // With only a date, the result is local midnight of that day in the default time zone.
        return string2DateTime("yyyy-MM-dd",str);  //设置时间格式
    }
    /**
     * 将时间转为毫秒
     * @param format  时间格式
     * @param str     时间
     * @return        毫秒
     */
    public static long string2DateTime(String format, String str) {
        // Empty and unparseable input both give 0, the same value as the epoch itself.
        if (TextUtils.isEmpty(str)) return 0;
        long dateTimeVal = 0;
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        try {
            Date date = sdf.parse(str);
            if (date != null) {
                dateTimeVal = date.getTime();
            }
        } catch (ParseException ignored) {
        }
        return dateTimeVal;
    }
}
