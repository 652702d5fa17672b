/*
 * Static helpers for an Android app. They cover date text formatting and period bounds,
 * two-decimal rounding of numbers and text, gzip and Base64 conversions, barcode and bitmap
 * handling, toasts, keyboard and input-limit helpers, and permission requests. Many methods read
 * or write SharedPreferencesUtil keys, often built as an account ID plus a fixed suffix. Depot and
 * company-ID lists are stored as comma-wrapped strings like ",A,B," so that lookups can match
 * ",name,", while full company lists are kept as JSON and parsed with Gson into CorpJsonBean
 * lists. GetPlatFormDictsBrand and GetPlatFormDictsorigin store encrypted dictionary responses
 * that getBrandList and getOriginList later decrypt and parse, so those reads have content only
 * after the requests have succeeded.
 */
package project.sirui.newsrapp.utils.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.home.bean.LogReturnBean;
import project.sirui.newsrapp.home.bean.TLBrandBean;
import project.sirui.newsrapp.home.bean.TLOriginBean;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.inventorykeeper.dayinventory.DayInventoryActivity;
import project.sirui.newsrapp.inventorykeeper.inventory.InventoryActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MoveWareHouseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesDepotBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.StorageOutActivity;
import project.sirui.newsrapp.inventorykeeper.picking.PickingActivity;
import project.sirui.newsrapp.inventorykeeper.storagein.StorageInActivity;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.statistics.bean.CorpJsonBean;
import project.sirui.newsrapp.utils.permission.PermissionUtils;
import project.sirui.newsrapp.utils.permission.UtilsTransActivity;

/**
 * Every member is static; state lives in the static fields below and in preferences reached
 * through SharedPreferencesUtil.
 */
public class CommonUtils {

    /**
     * Suffix appended to an account ID to form the single preferences key that saveHistoryData and
     * getHistoryData use for every search type.
     */
    public static final String SEARCH_SIGN = "search"; //搜索历史记录
    /**
     * Written only by the getParameter callback in libraryTubePermissions and read there to decide
     * whether the picking screen can open; starts false and keeps its last value between calls.
     */
    private static boolean pickingType; //A067
    /**
     * Last parsed parameter value from that callback; only 0 and 1 change pickingType.
     */
    private static int paraValueProvider; //A067的参数
    /**
     * Holds the last list parsed by getBrandList; reassigned on each call, and null whenever the
     * decrypted text is null or empty, since Gson returns null for such input.
     */
    private static List<TLBrandBean> bradList = new ArrayList<>();//品牌Bean
    /**
     * Handled the same way by getOriginList.
     */
    private static List<TLOriginBean> originList = new ArrayList<>();//产地Bean
    /**
     * Shared Gson instance used by getBrandList and getOriginList; the other methods create their
     * own.
     */
    private static Gson gson = new Gson();

    /**
     * Most recent toast from either showToast overload, kept so the next call can cancel it and
     * show new text at once instead of queueing behind it.
     */
    private static Toast toast;

    /**
     * 显示软键盘
     *
     * @param activity
     * @param editText
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Focusability must be restored before requestFocus, because requestFocus does nothing on
        // a field made unfocusable, for example by setEnabledFalse; the window flag then asks the
        // system to show the keyboard.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getCurrentDate() {
        // The month is padded to two digits but the day is not, so day five gives "yyyy-MM-5"
        // rather than "-05"; getCurrentTime pads both.
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH) + 1;
        String monthStr = month + "";
        monthStr = (month < 10 ? "0" + month : monthStr);
        return c.get(Calendar.YEAR) + "-" + monthStr + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * First day of the current month as yyyy-MM-01, built from the same padded month as
     * getCurrentDate.
     */
    public static String getCurrentDateFirstDay() {
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH) + 1;
        String monthStr = month + "";
        monthStr = (month < 10 ? "0" + month : monthStr);
        return c.get(Calendar.YEAR) + "-" + monthStr + "-01";
    }

    /**
     * s 获取当前时间
     *
     * @return
     */
    public static String getCurrentTime() {

        // A new formatter is made per call rather than shared, since SimpleDateFormat is not
        // thread-safe.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        return sDateFormat.format(new java.util.Date());
    }

    /**
     * s 获取当前时间
     *
     * @return
     */
    public static String getCurrentTime2() {
        // Same as getCurrentTime with 24-hour time added; this is the exact pattern formatCalendar
        // parses, which formatDifferMinute relies on.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        return sDateFormat.format(new java.util.Date());
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    public static int getCurrentYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    /**
     * 计算当前日期与大多少的差值
     *
     * @param unit
     * @param value
     * @return
     */
    public static String formatDiffer(int unit, int value) {
        // 获取当前系统时间
        Calendar calendar = Calendar.getInstance();
        // 分别相加减
        calendar.add(unit, value);
        // 获得时间Date
        Date date = calendar.getTime();
        // 转变为String
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        // unit is a Calendar field constant and value may be negative: unit Calendar.DAY_OF_MONTH
        // with value -7 gives the date a week back, with month and year rollover done by
        // Calendar.add.
        return sDateFormat.format(date);
    }

    /**
     * 计算差的分钟
     *
     * @param time
     * @return
     */
    public static int formatDifferMinute(String time) {
        // Result is whole minutes from time until now: positive when time lies in the past and
        // truncated toward zero, so 90 seconds ago gives 1 and 30 seconds ahead gives 0. A time
        // that does not parse also yields 0.
        Calendar Nowtime = formatCalendar(time);
        if (Nowtime == null) return 0;
        // Now is taken through getCurrentTime2 and reparsed, which drops milliseconds so both
        // values are on whole seconds.
        Calendar differTime = formatCalendar(CommonUtils.getCurrentTime2());
        if (differTime == null) return 0;

        return (int) ((differTime.getTimeInMillis() - Nowtime.getTimeInMillis()) / (1000 * 60));
    }

    /**
     * 转换为Calendar类
     *
     * @param value
     * @return
     */
    public static Calendar formatCalendar(String value) {
        // 转变为String
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        Date date = null;
        try {
            // Needs the full yyyy-MM-dd HH:mm:ss pattern; a date-only string fails to parse, the
            // exception is printed, and null is returned.
            date = sDateFormat.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 将yyyy-MM-dd HH:mm:ss的时间转换成yyyy-MM-dd
     *
     * @param strDate 转换的日期
     * @return
     */
    public static String formatToDate(String strDate) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(strDate))
            return strDate;
        String str;
        // The pattern has no time part; parse reads the date from the start of the text and
        // ignores the rest, so the time of a yyyy-MM-dd HH:mm:ss input is dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = sdf.parse(strDate);
            if (date != null) {
                str = sdf.format(date);
                // The year-one date compared here becomes an empty string; any other date is
                // returned in yyyy-MM-dd form.
                if ("0001-01-01".equals(str))
                    str = "";
                return str;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached when parsing fails: the input comes back unchanged.
        return strDate;
    }

    /**
     * 比较大小日期       d1 > d2  直接返回 1      d1 < d2  直接返回 -1
     *
     * @param d1
     * @param d2
     * @return
     */
    public static int compareToDate(String d1, String d2) {
        // Only the date part is compared, because parse ignores trailing time text, so two times
        // on the same day give 0.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date1 = df.parse(d1);
            Date date2 = df.parse(d2);
            // Long.compare yields exactly -1, 0 or 1.
            return Long.compare(date1.getTime(), date2.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a null or unparseable argument, returns -1, the same value as d1
        // earlier than d2.
        return -1;
    }

    /**
     * 将yyyy/MM/dd的时间转换为   MM/dd/yyyy
     *
     * @param date
     * @return
     */
    public static String getDate3(String date) {
        if (date == null || date.length() == 0) {
            return "";
        } else {
            //MM/dd/yyyy来显示时间
            String[] dis = date.split(" ")[0].split("/");
            // The part before the first space is split on slashes; fewer than three parts makes
            // the index lookup throw ArrayIndexOutOfBoundsException.
            String dateTime = dis[1] + "/" + dis[2] + "/" + dis[0];
            return dateTime;
        }
    }

    /**
     * 将yyyy-MM-dd HH:mm:ss 的时间转换为   MM/dd/yyyy HH:mm:ss
     *
     * @param date
     * @return
     */
    public static String getDate4(String date, String key) {
        if (date == null || date.length() == 0) {
            return "";
        } else {
            //MM/dd/yyyy
            StringBuilder dateTime = new StringBuilder();
            // key separates date from time, for example a space or "T"; the time part must have at
            // least eight characters, and only those first eight (HH:mm:ss) are kept, dropping any
            // fraction.
            String[] mDate = date.split(key);
            String[] dis = mDate[0].split("-");
            dateTime.append(dis[1]).append("/").append(dis[2]).append("/").append(dis[0]).append(" ").append(mDate[1], 0, 8);
            return dateTime.toString();
        }
    }


    /**
     * 将yyyy/mm/dd的时间转换为      yyyy-MM-dd
     *
     * @param date
     * @return
     */
    public static String getDateG(String date) {
        if (date == null || date.length() == 0) {
            return "";
        } else {
            // Requires a space in the input: without one indexOf returns -1 and substring throws.
            // Only the date before the space is kept, reordered with hyphens.
            String[] dis = date.substring(0, date.indexOf(" ")).split("/");
            String dateTime = dis[0] + "-" + dis[1] + "-" + dis[2];
            return dateTime;
        }
    }

    /**
     * 将yyyy-MM-dd的时间转换为      MM/dd/yyyy
     *
     * @param date
     * @return
     */
    public static String getDate2(String date) {
        if (date == null || date.length() == 0) {
            return "";
        } else {
            //MM/dd/yyyy来显示时间
            String[] dis = date.split("-");
            // Parts 1, 2 and 0 give month/day/year; a time suffix after the day would stay
            // attached to the day part, since only hyphens are split on.
            String dateTime = dis[1] + "/" + dis[2] + "/" + dis[0];
            return dateTime;
        }
    }

    /**
     * 将yyyy-MM-ddTHH:mm:ss的时间转换为      MM/dd/yyyy
     *
     * @param date
     * @return
     */
    public static String getDate(String date) {
        if (date == null || date.length() == 0) {
            return "";
        } else {
            // Text without a T is passed through untouched, so values already in another form are
            // not converted.
            if (!date.contains("T"))
                return date;
            StringBuilder dateTime = new StringBuilder();
            date = date.substring(0, date.indexOf("T"));
            // Fixed offsets after cutting at the T: characters 5-7 are the month, 8 onward the day
            // and 0-4 the year, so a zero-padded yyyy-MM-dd prefix is required.
            dateTime.append(date, 5, 7).append("/").append(date.substring(8)).append("/").append(date, 0, 4);
            return dateTime.toString();
        }
    }

    /**
     * 将yyyy-MM-ddTHH:mm:ss的时间转换为      HH:mm:ss
     *
     * @param date
     * @return
     */
    public static String getTime(String date) {
        if (date == null || date.length() == 0) {
            return "";
        } else {
            if (!date.contains("T"))
                return date;
            // Skips the T and keeps the next eight characters; at least eight must follow the T or
            // substring throws.
            return date.substring(date.indexOf("T")).substring(1, 9) + "";
        }
    }


    /**
     * 四舍五入保留小数点后两位
     */
    @Deprecated
    public static String keepTwoDecimal(double value) {
        // %.2f always prints two decimals with half-up rounding, but uses the default locale's
        // decimal separator, which can be a comma; keepTwoDecimal2 pins the locale to US.
        return String.format(Locale.getDefault(), "%.2f", value);
    }
    /**
     * 改进的   四舍五入保留小数点后两位
     */
    public static String keepTwoDecimal2(double value) {
        //获取格式化对象
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        //设置精确到小数点后2位
        nf.setMaximumFractionDigits(2);
        //设置向上取值(四舍五入)
        nf.setRoundingMode(RoundingMode.HALF_UP);
        //设置不使用千分位分组
        nf.setGroupingUsed(false);
        // Trailing zeros are dropped because only a maximum is set: 12.3456 gives "12.35", 2.50
        // gives "2.5", 7.0 gives "7". With grouping off, 12345.678 gives "12345.68".
        String retValue = nf.format(value);
        return retValue;
    }

    /**
     * 字符串四舍五入保留小数点后两位,无法解析时按0处理
     */
    public static String keepStringTwoDecimal(String value) {
        // Null, empty and unparseable text all fall back to 0, so the result is "0".
        double dValue = 0;
        try {
            if (value != null && !"".equals(value)) {
                dValue = Double.parseDouble(value);
            }
        } catch (NumberFormatException ignored) {
        }
        return keepTwoDecimal2(dValue);
    }

    /**
     * 字符串四舍五入保留小数点后两位后转为int,无法转换时返回0
     */
    public static int keepStringTwoInt(String value) {
        // Succeeds only when the rounded text has no fraction: "12.004" rounds to "12" and gives
        // 12, while "12.5" stays "12.5", parseInt fails and 0 is returned.
        value = keepStringTwoDecimal(value);
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException ignored) {
        }
        return result;
    }

    /**
     * 字符串四舍五入保留小数点后两位后转为double,无法解析时返回0
     */
    public static double stringTwoDouble(String value) {
        // Round-trips through the text form, so "3.14159" yields 3.14 and unparseable text yields
        // 0.0.
        value = keepStringTwoDecimal(value);
        double dValue = 0;
        try {
            dValue = Double.parseDouble(value);
        } catch (NumberFormatException ignored) {
        }
        return dValue;
    }

    /**
     * 四舍五入保留小数点后两位
     */
    public static double keepDoubleTwo(double value) {
        // DecimalFormat rounds half-even by default and uses the default locale's separator: 0.125
        // formats as ".12" and parses to 0.12. When the separator is a comma the text does not
        // parse and 0 is returned.
        DecimalFormat df = new DecimalFormat("#.00");
        try {
            return Double.parseDouble(df.format(value));
        } catch (NumberFormatException ignored) {
        }
        return 0;
    }

    /**
     * 改进的   四舍五入保留小数点后两位
     */
    public static double keepDoubleTwo2(double value) {
        // Building the BigDecimal from the double's decimal string rather than from the double
        // itself rounds the shortest printed value: 1.005 becomes "1.005" and rounds half-up to
        // 1.01, although its binary value lies just below 1.005.
        BigDecimal b = new BigDecimal(value + "");
        b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
        try {
            return b.doubleValue();
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * 获取有权限的库房
     *
     * @param object
     */
    public static void getSelfMgeDepots(String object, Callback callback) {
        // Whenever requestDepotInfo invokes this lambda, callback is called once, with an empty
        // list if no depot data arrived.
        RequestDictionaries.getInstance().requestDepotInfo(object, depotListBeans -> {
            final List<String> selectList = new ArrayList<>();
            if (depotListBeans != null && depotListBeans.size() > 0) {
                String mgeDepotStr = SharedPreferencesUtil.getData(Utils.getContext(), "MgeDepotStr", "");
                // Only the first element is read.
                List<DictionariesDepotBean.DataBean> dataBeans = depotListBeans.get(0).getData();
                for (int i = 0; i < dataBeans.size(); i++) {
                    // MgeDepotStr is stored wrapped in commas, so matching ",name," finds whole
                    // names: with ",A,AB," depot "A" matches and "B" does not.
                    if (mgeDepotStr.contains("," + dataBeans.get(i).getDepotX() + ",")) {
                        selectList.add(dataBeans.get(i).getDepotX());
                    }
                }
            }
            callback.callback(selectList);
        });
    }

    /**
     * Receives the depot names filtered by getSelfMgeDepots, in the order the response listed
     * them.
     */
    public interface Callback {
        void callback(List<String> selectList);
    }

    /**
     * 得到全部库房数组
     *
     * @param context
     * @return
     */
    public static String[] getMgeDepotStr(Context context) {
        String mgeDepotStr = null;
        String str = SharedPreferencesUtil.getData(context, "MgeDepotStr", "");
        if (!TextUtils.isEmpty(str)) {
            // substring(1) drops the leading comma and split discards the trailing empty entry, so
            // ",A,B," yields [A, B]; an empty stored value gives an empty array.
            mgeDepotStr = str.substring(1);
        }
        if (mgeDepotStr != null) {
            return mgeDepotStr.split(",");
        }
        return new String[]{};
    }

    /**
     * 获取已分配库房
     *
     * @return
     */
    public static String[] getSelectMgeDepot() {
        // With the IsWareTree flag set, the separately stored SelectMgeDepot list is used;
        // otherwise the full MgeDepotStr list. Both use the comma-wrapped format.
        if (SharedPreferencesUtil.getData(Utils.getContext(), "IsWareTree", false)) {
            String mgeDepotStr = null;
            String str = SharedPreferencesUtil.getData(Utils.getContext(), "SelectMgeDepot", "");
            if (!TextUtils.isEmpty(str)) {
                mgeDepotStr = str.substring(1);
            }
            if (mgeDepotStr != null) {
                return mgeDepotStr.split(",");
            }
            return new String[]{};
        }
        return CommonUtils.getMgeDepotStr(Utils.getContext());
    }

    /**
     * 得到默认库房数组
     *
     * @param context
     * @return
     */
    public static String[] getDepotStr(Context context) {
        String depotStr = null;
        String str = SharedPreferencesUtil.getData(context, "DepotStr", "");
        if (!TextUtils.isEmpty(str)) {
            // Same comma-wrapped parsing as getMgeDepotStr, applied to the DepotStr key.
            depotStr = str.substring(1);
        }
        if (depotStr != null) {
            return depotStr.split(",");
        }
        return new String[]{};
    }

    /**
     * 得到默认(入库管理)库房数组
     *
     * @param context
     * @return
     */
    public static String[] getReceiptDepotStr(Context context) {
        String depotStr = null;
        String str = SharedPreferencesUtil.getData(context, "ReceiptDepotStr", "");
        if (!TextUtils.isEmpty(str)) {
            // Same parsing again, applied to the ReceiptDepotStr key.
            depotStr = str.substring(1);
        }
        if (depotStr != null) {
            return depotStr.split(",");
        }
        return new String[]{};
    }

    /**
     * 设置光标移到最后一行
     *
     * @param editText
     */
    public static void setSelectionEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /**
     * 根据手机的分辨率从dp的单位转成px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 15 dp at
        // density 1.5 is 22.5, plus 0.5 gives 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设置图片的缩放
     * 方法名 ： zoomImage
     *
     * @param bitmap
     * @param pxW
     * @param pxH
     * @return 返回类型： Bitmap
     */
    public static Bitmap zoomImage(Bitmap bitmap, double pxW, double pxH) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Scale factors are target size over source size, so the output is about pxW by pxH
        // whatever the aspect ratio: a 200x100 bitmap with pxW 100 and pxH 100 gets factors 0.5
        // and 1.0. The final true turns on filtering.
        matrix.postScale((float) pxW / (width), (float) pxH / (height));
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * 获取Base64编码的Json字符串
     *
     * @param i
     * @param p
     * @param t
     * @param c
     * @return
     */
    public static String getAllianceJson(int i, String p, String t, int c) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("i", i);
            jsonObject.put("p", p);
            jsonObject.put("t", t);
            jsonObject.put("c",c);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT wraps long output into lines and ends with a newline, so the result can
        // contain line breaks; getBytes uses the platform default charset.
        return Base64.encodeToString(jsonObject.toString().getBytes(), Base64.DEFAULT);
    }

    /**
     * Toast
     *
     * @param context
     * @param res     显示内容
     */
    public static void showToast(Context context, int res) {
        // A null context is skipped; any failure from the toast framework is caught and printed.
        if (context != null) {
            try {
                if (toast != null) {
                    toast.cancel();
                }
                // The previous toast is cancelled and a new one made, so the new text appears at
                // once instead of waiting for the old toast to finish.
                toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
                toast.setText(res);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Toast
     *
     * @param context
     * @param res     显示内容
     */
    public static void showToast(Context context, String res) {
        try {
            // Unlike the resource overload, empty text is also ignored.
            if (context != null && !TextUtils.isEmpty(res)) {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
                toast.setText(res);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GZIP压缩的stream解压转换成byte[]
     *
     * @param inStream
     * @return
     * @throws IOException
     */
    public static byte[] streamToByte(InputStream inStream) throws IOException {
        // The input must be gzip data: GZIPInputStream reads the header in its constructor and
        // throws IOException if it is missing. Neither stream is closed here, so the caller still
        // owns inStream.
        ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
        GZIPInputStream gzipout = new GZIPInputStream(inStream);
        byte[] buff = new byte[1024];
        int rc = 0;
        while ((rc = gzipout.read(buff)) != -1) {
            swapStream.write(buff, 0, rc);
        }
        // Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns
        // everything written.
        swapStream.close();//关流
        return swapStream.toByteArray(); // 返回字节数组
    }

    /**
     * <p>解压缩字符串</p>
     *
     * @param compressedStr 需要解压缩的字符串
     * @return 解压缩后的字符串
     */
    public static String unCompress(String compressedStr) {
        // Expects Base64 text of gzip bytes; null or empty input is returned as is.
        if (compressedStr == null || compressedStr.length() <= 0) {
            return compressedStr;
        }
        //存放开压缩的数据
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] compressed = org.apache.commons.codec.binary.Base64.decodeBase64(compressedStr.getBytes());
        ByteArrayInputStream in = new ByteArrayInputStream(compressed);
        try {
            GZIPInputStream gis = new GZIPInputStream(in);
            byte[] lszBuf = new byte[1024];
            for (int len = 0; (len = gis.read(lszBuf)) >= 0; ) {
                os.write(lszBuf, 0, len);
            }
            // The decompressed bytes are read as UTF-8, the same charset compress encodes with.
            return os.toString("utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            // On a gzip error the result becomes an empty string rather than the input.
            compressedStr = "";
        }
        return compressedStr;

    }

    /**
     * 压缩字符串
     *
     * @param str 需要压缩的字符串
     * @return 压缩后的字符串
     * @throws IOException
     */
    public static String compress(String str) throws IOException {
        // Null or empty input is returned as is.
        if (str == null || str.length() <= 0) {
            return str;
        }
        //创建一个新的 byte 数组输出流,它使用默认大小的缓冲区来存储字符
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        //使用默认缓冲区大小创建新的输出流
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(str.getBytes("utf-8"));
        //关闭此输出流并释放与此流有关的所有系统资源
        gzip.close();
        // gzip.close above must run first because it writes the gzip trailer. ISO-8859-1 maps each
        // byte to one character, so the raw bytes come back through getBytes with that charset;
        // the text is not Base64, so it is not the form unCompress decodes.
        return out.toString("ISO-8859-1");
    }

    /**
     * 返回Type
     *
     * @param type
     * @return
     */
    public static int getPurchaseType(String type) {
        // Null or an unlisted type returns -1; DayCheckOrder and CheckOrder both map to 13.
        if ("PurchaseOrder".equals(type)) {///采购退货
            return 5;
        } else if ("SaleOrder".equals(type)) {///销售订单
            return 7;
        } else if ("StockInOrder".equals(type)) {///入库单
            return 0;
        } else if ("StockOutOrder".equals(type)) {///出库单
            return 6;
        } else if ("PickingOrder".equals(type)) {///领料单
            return 10;
        } else if ("DayCheckOrder".equals(type)) {///日点检
            return 13;
        } else if ("CheckOrder".equals(type)) {///盘点单
            return 13;
        } else if ("MovingOrder".equals(type)) {///移库单
            return 12;
        } else if ("Repertory".equals(type)) {//商品列表
            return 4;
        } else if ("part_code".equals(type)) {//target仓库分配
            return 23;
        } else if ("put_pack".equals(type)) {
            return 33;
        }
        return -1;
    }

    /**
     * 保存当前【主界面】的默认库房
     *
     * @param type      单据类型
     * @param accountID
     * @param s         值
     */
    public static void saveDefaultData(Context context, String type, String accountID, String s) {
        // The key is accountID followed by a suffix per order type: account "7" with StockInOrder
        // writes "7StockIn". Unlisted types, including put_pack, store nothing.
        if ("PurchaseOrder".equals(type)) {///采购退货
            SharedPreferencesUtil.saveData(context, accountID + "Purchase", s);
        } else if ("SaleOrder".equals(type)) {///销售订单
            SharedPreferencesUtil.saveData(context, accountID + "Sale", s);
        } else if ("StockInOrder".equals(type)) {///入库单
            SharedPreferencesUtil.saveData(context, accountID + "StockIn", s);
        } else if ("StockOutOrder".equals(type)) {///出库单
            SharedPreferencesUtil.saveData(context, accountID + "StockOut", s);
        } else if ("PickingOrder".equals(type)) {///领料单
            SharedPreferencesUtil.saveData(context, accountID + "Picking", s);
        } else if ("DayCheckOrder".equals(type)) {///日点检
            SharedPreferencesUtil.saveData(context, accountID + "DayCheck", s);
        } else if ("CheckOrder".equals(type)) {///盘点单
            SharedPreferencesUtil.saveData(context, accountID + "Check", s);
        } else if ("MovingOrder".equals(type)) {///移库单
            SharedPreferencesUtil.saveData(context, accountID + "Moving", s);
        } else if ("Repertory".equals(type)) {//商品列表
            SharedPreferencesUtil.saveData(context, accountID + "Repertory", s);
        } else if ("part_code".equals(type)) {//target仓库分配
            SharedPreferencesUtil.saveData(context, accountID + "PartCode", s);
        }
    }

    /**
     * 获取当前【主界面】的默认库房
     *
     * @param type      单据类型
     * @param accountID
     * @return 默认的库房
     */
    public static String getDefaultData(Context context, String type, String accountID, String s) {
        // s is the default when the key is missing, but an unlisted type returns "" rather than s.
        // The ten keys match saveDefaultData one for one.
        if ("PurchaseOrder".equals(type)) {///采购退货
            return SharedPreferencesUtil.getData(context, accountID + "Purchase", s);
        } else if ("SaleOrder".equals(type)) {///销售订单
            return SharedPreferencesUtil.getData(context, accountID + "Sale", s);
        } else if ("StockInOrder".equals(type)) {///入库单
            return SharedPreferencesUtil.getData(context, accountID + "StockIn", s);
        } else if ("StockOutOrder".equals(type)) {///出库单
            return SharedPreferencesUtil.getData(context, accountID + "StockOut", s);
        } else if ("PickingOrder".equals(type)) {///领料单
            return SharedPreferencesUtil.getData(context, accountID + "Picking", s);
        } else if ("DayCheckOrder".equals(type)) {///日点检
            return SharedPreferencesUtil.getData(context, accountID + "DayCheck", s);
        } else if ("CheckOrder".equals(type)) {///盘点单
            return SharedPreferencesUtil.getData(context, accountID + "Check", s);
        } else if ("MovingOrder".equals(type)) {///移库单
            return SharedPreferencesUtil.getData(context, accountID + "Moving", s);
        } else if ("Repertory".equals(type)) {//商品列表
            return SharedPreferencesUtil.getData(context, accountID + "Repertory", s);
        } else if ("part_code".equals(type)) {//target仓库分配
            return SharedPreferencesUtil.getData(context, accountID + "PartCode", s);
        }
        return "";
    }

    /**
     * 获取昨天时间
     *
     * @return
     */
    public static String getYesterday() {
        // Calendar.add rolls back across month and year boundaries; as in getCurrentDate only the
        // month is padded.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        int month = c.get(Calendar.MONTH) + 1;
        String monthStr = month + "";
        monthStr = (month < 10 ? "0" + month : monthStr);
        return c.get(Calendar.YEAR) + "-" + monthStr + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取本周第一天
     *
     * @return
     */
    public static String getThisWeekStart() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day, setting DAY_OF_WEEK to it moves the calendar to Monday of
        // this week; the time of day is kept but not printed.
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        DateFormat d1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return d1.format(c.getTime()); //getFirstDayOfWeek() 每周第一天日期
    }

    /**
     * 获取本周最后一天
     *
     * @return
     */
    public static String getThisWeekEnd() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        DateFormat d1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Adding six days to that Monday gives Sunday; add carries into the next month or year
        // when needed.
        c.add(Calendar.DAY_OF_WEEK, 6);
        return d1.format(c.getTime()); //每周第一天加6天即最后一天
    }

    /**
     * 获取这月第一天
     *
     * @return
     */
    public static String getThisMonthStart() {
        Calendar calendar = Calendar.getInstance();
        // Adding zero months leaves the calendar unchanged; setting day 1 does the work.
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        return sDateFormat.format(calendar.getTime());
    }

    /**
     * 获取这月最后一天
     *
     * @return
     */
    public static String getThisMonthEnd() {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum gives 28 to 31 depending on month and year, so February in a leap year
        // ends on 29.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));//设置为本月最大天数,即本月最后一天
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        return sDateFormat.format(calendar.getTime());
    }

    /**
     * 获取这季的第一天
     *
     * @return
     */
    public static String getThisQuarterStart() {
        Calendar cal = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1 before the 1-12 range the helper expects.
        int month = cal.get(Calendar.MONTH) + 1;
        return getThisSeasonFirstTime(month);
    }

    /**
     * 得到本季度开始时间
     *
     * @param month
     * @return
     */
    private static String getThisSeasonFirstTime(int month) {
        int array[][] = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}, {10, 11, 12}};
        int season = 1;
        // Each range sets the season; a month outside 1 to 12 keeps the default season 1.
        if (month >= 1 && month <= 3) {
            season = 1;
        }
        if (month >= 4 && month <= 6) {
            season = 2;
        }
        if (month >= 7 && month <= 9) {
            season = 3;
        }
        if (month >= 10 && month <= 12) {
            season = 4;
        }
        // Column 0 of the row is the quarter's first month: month 5 gives season 2 and start month
        // 4. It is not zero-padded, so the result reads like year-4-01, unlike the padded
        // getThisMonthStart.
        int start_month = array[season - 1][0];

        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        // The year comes from a fresh Date rather than from the caller's Calendar; both read the
        // current time.
        int years_value = Integer.parseInt(dateFormat.format(date));
        return years_value + "-" + start_month + "-01";
    }

    /**
     * 获取某年某月的最后一天
     *
     * @param year
     * @param month
     * @return
     */
    private static int getLastDayOfMonth(int year, int month) {
        // The month is 1-based and any value outside 1 to 12 returns 0. In this class it is only
        // called with a quarter's last month, so the February branch is not reached from here.
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            return 31;
        }
        if (month == 4 || month == 6 || month == 9 || month == 11) {
            return 30;
        }
        if (month == 2) {
            if (isLeapYear(year)) {
                return 29;
            } else {
                return 28;
            }
        }
        return 0;
    }

    /**
     * 是否是闰年
     *
     * @param year
     * @return
     */
    private static boolean isLeapYear(int year) {
        // Gregorian rule: divisible by 4 and not by 100, or divisible by 400, so a century year is
        // leap only when divisible by 400.
        return (year % 4 == 0 && year % 100 != 0)
                || (year % 400 == 0);
    }

    /**
     * 获取这季的最后一天
     *
     * @return
     */
    public static String getThisQuarterEnd() {
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH) + 1;
        return getThisSeasonFinallyTime(month);
    }

    /**
     * 得到本季度结束的时间
     *
     * @param month
     * @return
     */
    private static String getThisSeasonFinallyTime(int month) {
        int array[][] = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}, {10, 11, 12}};
        int season = 1;
        if (month >= 1 && month <= 3) {
            season = 1;
        }
        if (month >= 4 && month <= 6) {
            season = 2;
        }
        if (month >= 7 && month <= 9) {
            season = 3;
        }
        if (month >= 10 && month <= 12) {
            season = 4;
        }
        // Column 2 is the quarter's last month: month 8 gives season 3, end month 9 and 30 days,
        // so the result ends in -9-30.
        int end_month = array[season - 1][2];

        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        int years_value = Integer.parseInt(dateFormat.format(date));

        int end_days = getLastDayOfMonth(years_value, end_month);
        return years_value + "-" + end_month + "-" + end_days;
    }

    /**
     * 获取本年第一天
     *
     * @return
     */
    public static String getThisYearStart() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR) + "-01-01";
    }

    /**
     * 获取本年最后一天
     *
     * @return
     */
    public static String getThisYearEnd() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR) + "-12-31";
    }

    /**
     * @param context
     * @param sp_key
     * @param type    是否为带有【全部】标志
     * @return
     */
    public static List<CorpJsonBean> getBranchData(Context context, String sp_key, boolean type) {
        String str = SharedPreferencesUtil.getData(context, sp_key, "");
        Gson gson = new Gson();
        List<CorpJsonBean> list =
                gson.fromJson(str, new TypeToken<List<CorpJsonBean>>() {
                }.getType());
        // Gson returns null for an empty stored value, so a missing key leads to null here and
        // callers must handle it.
        if (list == null) return null;
        if (type) {
            // The ID 0 "all" entry is added only when there is more than one company; a single
            // company is returned alone.
            if (list.size() > 1)
                list.add(0, new CorpJsonBean(0, "全部"));
        }
        return list;
    }

    /**
     * 返回当前公司及sp_key记录中包含的公司
     *
     * @param context
     * @param sp_key
     * @param type    是否为带有【全部】标志
     * @return
     */
    public static List<CorpJsonBean> getCorpBranchData(Context context, String sp_key, boolean type) {
        List<CorpJsonBean> list = new ArrayList<>();
        String str = SharedPreferencesUtil.getData(context, sp_key, "");
        String AllCorpJson = SharedPreferencesUtil.getData(context, "AllCorpJson", "");
        Gson gson = new Gson();
        List<CorpJsonBean> corpJsonBeanList =
                gson.fromJson(AllCorpJson, new TypeToken<List<CorpJsonBean>>() {
                }.getType());
        // Without AllCorpJson the result is an empty list, not null.
        if (corpJsonBeanList == null) {
            return list;
        }
        String corpID = SharedPreferencesUtil.getData(Utils.getContext(), "CorpID", "");
        for (CorpJsonBean corpJsonBean : corpJsonBeanList) {
            int Data = corpJsonBean.getCorpID();
            // A company is kept when it is the current CorpID or its ID appears comma-wrapped in
            // the sp_key value: with ",3,5," and CorpID "1", IDs 1, 3 and 5 are kept and 35 is
            // not.
            if (corpID.equals(String.valueOf(Data)) || str.contains("," + Data + ",")) {
                list.add(corpJsonBean);
            }
        }
        if (type) {// 是否为带有【全部】标志
            // Here one company is enough to add the ID 0 entry, unlike getBranchData, which needs
            // two.
            if (list.size() > 0) {
                list.add(0, new CorpJsonBean(0, "全部"));
            }
        }
        return list;
    }

    /**
     * Returns the CorpJson list copied with the ID 0 "all" entry always first, or null when
     * nothing is stored.
     */
    public static List<CorpJsonBean> getPermissionsBranchData() {
        String corpJsonStr = SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "CorpJson", "");
        Gson gson = new Gson();
        List<CorpJsonBean> actions = gson.fromJson(corpJsonStr, new TypeToken<List<CorpJsonBean>>() {
        }.getType());
        if (actions == null) {
            return null;
        }
        List<CorpJsonBean> stringList = new ArrayList<>();
        for (int i = 0; i < actions.size(); i++) {
            stringList.add(actions.get(i));
        }
        stringList.add(0, new CorpJsonBean(0, "全部"));
        return stringList;
    }

    /**
     * 返回HSCorp与HSCorpID相同的公司
     *
     * @return
     */
    public static List<CorpJsonBean> getBranchData2() {
        String AllCorpJson = SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "AllCorpJson", "");
        int HSCorpID = (int) SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "HSCorpID", 0);
        String corpID = SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "CorpID", "0");
        Gson gson = new Gson();
        List<CorpJsonBean> corpJsonBeanList = gson.fromJson(AllCorpJson, new TypeToken<List<CorpJsonBean>>() {
        }.getType());
        if (corpJsonBeanList == null) {
            return null;
        }
        List<CorpJsonBean> list = new ArrayList<>();
        for (int i = 0; i < corpJsonBeanList.size(); i++) {
            CorpJsonBean corpJsonBean = corpJsonBeanList.get(i);
            // Keeps companies whose HSCorp field equals the stored HSCorpID, in stored order.
            if (HSCorpID == corpJsonBean.getHSCorp()) {
                list.add(corpJsonBean);
            }
        }
        // The ID 0 entry is prepended only when the current CorpID, compared as text, is the
        // HSCorpID itself.
        if (corpID.equals(HSCorpID + ""))
            list.add(0, new CorpJsonBean(0, "全部"));
        return list;
    }

    /**
     * CorpBeanList 转换为数组
     *
     * @param data
     * @return
     */
    public static String[] listToArray(List<CorpJsonBean> data) {
        // Null and empty lists both give null, not an empty array.
        if (data == null || data.size() == 0) {
            return null;
        }
        String[] corp = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            corp[i] = data.get(i).getCorpName();
        }
        return corp;
    }

    /**
     * CorpBeanList 转换为ID号 字符串
     *
     * @param data
     * @return
     */
    public static String listToArrayAll(List<CorpJsonBean> data) {
        if (data == null || data.size() == 0) {
            return null;
        }
        StringBuilder corp = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            corp.append(data.get(i).getCorpID()).append(",");
        }
        // Drops the final comma: IDs 0, 3, 5 give "0,3,5", with an ID 0 "all" entry included when
        // the list holds one.
        return corp.substring(0, corp.length() - 1);
    }

    /**
     * 保存统计分析的默认数据
     */
    public static void saveStatisticsDefaultData(Context context, String type, String accountID, String s) {
        // Keys are accountID plus a suffix; Purchase and Sale are the same suffixes
        // saveDefaultData uses for PurchaseOrder and SaleOrder, so under one accountID those pairs
        // share a stored value.
        if ("statistics-purchase".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + "Purchase", s);
        } else if ("statistics-sale".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + "Sale", s);
        } else if ("statistics-goods".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + "Goods", s);
        } else if ("Finance_Proceed".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + "Proceed", s);
        } else if ("Finance_Payment".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + "Payment", s);
        } else if ("Finance_Stage_Gain_Loss_goods".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + "GainAndLoss", s);
        }
    }

    /**
     * 获取统计分析的默认数据
     */
    public static String getStatisticsDefaultData(Context context, String type, String accountID, String s) {
        // Reads the keys written by saveStatisticsDefaultData; an unlisted type returns "" instead
        // of s.
        if ("statistics-purchase".equals(type)) {
            return SharedPreferencesUtil.getData(context, accountID + "Purchase", s);
        } else if ("statistics-sale".equals(type)) {
            return SharedPreferencesUtil.getData(context, accountID + "Sale", s);
        } else if ("statistics-goods".equals(type)) {
            return SharedPreferencesUtil.getData(context, accountID + "Goods", s);
        } else if ("Finance_Proceed".equals(type)) {
            return SharedPreferencesUtil.getData(context, accountID + "Proceed", s);
        } else if ("Finance_Payment".equals(type)) {
            return SharedPreferencesUtil.getData(context, accountID + "Payment", s);
        } else if ("Finance_Stage_Gain_Loss_goods".equals(type)) {
            return SharedPreferencesUtil.getData(context, accountID + "GainAndLoss", s);
        }
        return "";
    }

    /**
     * 保存统计分析的布尔数据
     */
    public static void setStatisticsBooleanData(Context context, String type, String accountID, boolean s) {
        // Writes booleans under the same keys that saveStatisticsDefaultData fills with strings,
        // so for a given type and account the key holds whichever kind was written last.
        if ("statistics-purchase".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + "Purchase", s);
        } else if ("statistics-sale".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + "Sale", s);
        } else if ("statistics-goods".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + "Goods", s);
        } else if ("Finance_Proceed".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + "Proceed", s);
        } else if ("Finance_Payment".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + "Payment", s);
        } else if ("Finance_Stage_Gain_Loss_goods".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + "GainAndLoss", s);
        }
    }

    public static String getJsonParserField(String json, String str) {
        try {
            // Any failure returns "": invalid JSON, a root that is not an object, a missing field
            // (get yields null), or a value with no string form such as a nested object.
            JsonObject asJsonObject = new JsonParser().parse(json).getAsJsonObject();
            return asJsonObject.get(str).getAsString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设置TextView的字体：根据View控件的宽度，调整TextView的文字大小，让字体铺满整个View控件。
     *
     * @param context  上下文对象
     * @param view     被设置的View控件
     * @param viewSize View控件的宽度（像素）
     * @param text     要在View控件里显示的文字
     * @param maxSize  字号的最大值（dp）
     */
    public static void adjustTextSize(Context context, TextView view, int viewSize,
                                      String text, int maxSize) {
        //取出padding值,另留10像素余量
        int padding = view.getPaddingLeft() + view.getPaddingRight() + 10;
        //View控件内所剩宽度
        int allowShowSize = viewSize - padding;

        //若View控件内所剩宽度不足
        if (allowShowSize <= 0) {
            // Nothing is changed when padding plus the 10-pixel margin uses up the whole width.
            return;
        }
        TextPaint textPaint = new TextPaint();
        //把dp单位的字号转为px
        float textSize = dip2px(context, maxSize);

        textPaint.setTextSize(textSize);
        // 根据View控件的宽度，动态调整TextView的字号
        if (text == null) text = " ";
        // Shrinks one pixel at a time, starting from maxSize converted to pixels, until the text
        // fits: maxSize 20 at density 2 starts at 40 px. The paint uses its default typeface, not
        // the view's.
        while (textPaint.measureText(text) > allowShowSize) {
            textSize -= 1;
            textPaint.setTextSize(textSize);
        }
        // 调整字号
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 设置文字
        view.setText(text);
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager manager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        int screenWidth = 0;
        // Returns 0 when no WindowManager is available.
        if (manager != null) {
            // 获取手机屏幕属性信息
            DisplayMetrics metrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(metrics);
            // 获取屏幕宽度
            screenWidth = metrics.widthPixels;
        }
        return screenWidth;
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        WindowManager manager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        int screenHeight = 0;
        // Same as getScreenWidth, reading heightPixels, and also 0 without a WindowManager.
        if (manager != null) {
            // 获取手机屏幕属性信息
            DisplayMetrics metrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(metrics);
            // 获取屏幕高度
            screenHeight = metrics.heightPixels;
        }
        return screenHeight;
    }


    /**
     * 设置EditText无编辑
     *
     * @param editText
     */
    public static void setEnabledFalse(EditText editText) {
        // Only focus is removed; the view stays enabled, so click listeners still fire.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * 设置EditText可编辑
     *
     * @param editText
     */
    public static void setEnabledTrue(EditText editText) {
        // Restores both focus flags before requesting focus, undoing setEnabledFalse.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * 设置TextView无编辑
     *
     * @param textView
     */
    @Deprecated
    public static void setTextViewFalse(TextView textView, Context context) {
        //灰色
        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_content));
    }

    /**
     * 设置TextView可编辑
     *
     * @param textView
     */
    @Deprecated
    public static void setTextViewTrue(TextView textView, Context context) {
        //白色
        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * 库管权限判断，带权限的可用
     */
    public static void libraryTubePermissions(Activity activity) {
        // The activity's simple class name is passed along with the parameter request.
        String className = activity.getClass().getSimpleName();
        RequestOutPutStorage.getInstance().getParameter(className, "A067", "0", bean -> {
            // Integer.parseInt throws inside this callback if the parameter value is not a whole
            // number; values other than 0 and 1 leave pickingType as it was.
            paraValueProvider = Integer.parseInt(bean.getParaValue());
            if (paraValueProvider == 0) { //换货单
                pickingType = false;
            } else if (paraValueProvider == 1) { //领料单
                pickingType = RequestDictionaries.getInstance().getMenuRight("434");
            }
        });

        // pickingType is read right after getParameter is called, so it reflects that callback
        // only if the callback has already run; otherwise it holds the value from an earlier call,
        // false at first.
        if (RequestDictionaries.getInstance().getMenuRight("403")
                || RequestDictionaries.getInstance().getMenuRight("404") || RequestDictionaries.getInstance().getMenuRight("418")
                || RequestDictionaries.getInstance().getMenuRight("412") || RequestDictionaries.getInstance().getMenuRight("411")
                || pickingType) {

            // The first granted right in the order 403, picking, 404, 418, 412, 411 chooses the
            // single screen to open; each branch logs the same analytics event before starting it.
            if (RequestDictionaries.getInstance().getMenuRight("403")) {
                MobclickAgent.onEvent(activity,"Event_Home_View_Middle_Keeper"); //库管
                Intent intent1 = new Intent();
                intent1.setClass(activity, StorageInActivity.class);
                activity.startActivity(intent1);
            } else if (!RequestDictionaries.getInstance().getMenuRight("403") && pickingType) {
                MobclickAgent.onEvent(activity,"Event_Home_View_Middle_Keeper"); //库管
                Intent intent1 = new Intent();
                intent1.setClass(activity, PickingActivity.class);
                activity.startActivity(intent1);
            } else if (!RequestDictionaries.getInstance().getMenuRight("403") && !pickingType
                    && RequestDictionaries.getInstance().getMenuRight("404")) {
                MobclickAgent.onEvent(activity,"Event_Home_View_Middle_Keeper"); //库管
                Intent intent1 = new Intent();
                intent1.setClass(activity, StorageOutActivity.class);
                activity.startActivity(intent1);
            } else if (!RequestDictionaries.getInstance().getMenuRight("403") && !pickingType
                    && !RequestDictionaries.getInstance().getMenuRight("404") &&
                    RequestDictionaries.getInstance().getMenuRight("418")) {
                MobclickAgent.onEvent(activity,"Event_Home_View_Middle_Keeper"); //库管
                Intent intent1 = new Intent();
                intent1.setClass(activity, DayInventoryActivity.class);
                activity.startActivity(intent1);
            } else if (!RequestDictionaries.getInstance().getMenuRight("403") && !pickingType
                    && !RequestDictionaries.getInstance().getMenuRight("404") &&
                    !RequestDictionaries.getInstance().getMenuRight("418")
                    && RequestDictionaries.getInstance().getMenuRight("412")) {
                MobclickAgent.onEvent(activity,"Event_Home_View_Middle_Keeper"); //库管
                Intent intent1 = new Intent();
                intent1.setClass(activity, InventoryActivity.class);
                activity.startActivity(intent1);
            } else if (!RequestDictionaries.getInstance().getMenuRight("403") && !pickingType
                    && !RequestDictionaries.getInstance().getMenuRight("404")
                    && !RequestDictionaries.getInstance().getMenuRight("418") && !RequestDictionaries.getInstance().getMenuRight("412")
                    && RequestDictionaries.getInstance().getMenuRight("411")) {
                MobclickAgent.onEvent(activity,"Event_Home_View_Middle_Keeper"); //库管
                Intent intent1 = new Intent();
                intent1.setClass(activity, MoveWareHouseActivity.class);
                activity.startActivity(intent1);
            }
        } else {
            // Reached when none of the five rights is granted and pickingType is false.
            showToast(activity, "您没有库管权限");
        }
    }

    /**
     * 删除文件；为目录时删除其中第一个非目录文件
     *
     * @param dir 文件路径
     * @return
     */
    public static boolean deleteFile(File dir) {
        // For a directory only the first plain file in listFiles order is deleted and that result
        // returned; listFiles order is not defined. A directory holding only subdirectories, or
        // nothing, falls through to deleting the directory itself, which succeeds only when it is
        // empty.
        if (dir.isDirectory()) {
            File[] listFiles = dir.listFiles();
            for (File file : listFiles) {
                if (!file.isDirectory()) {
                    return file.delete();
                }
            }
        }
        return dir.delete();
    }

    /**
     * 根据当前系统时间生成图片的名称
     *
     * @return
     */
    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        // Builds a full path under the external DCIM/Camera folder with no extension; names have
        // one-second resolution, so two calls within the same second give the same path.
        return Environment.getExternalStorageDirectory().toString()
                + File.separator
                + Environment.DIRECTORY_DCIM
                + "/Camera/"
                + "IMG_"
                + dateFormat.format(date);
    }

    /**
     * 删除照片
     */
    public static void deletePic(Context context, String path) {
        if (!TextUtils.isEmpty(path)) {
            final Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Deletes MediaStore image rows whose DATA column equals path exactly; an empty path
            // does nothing.
            String where = MediaStore.Images.Media.DATA + "=?";
            //删除图片
            context.getContentResolver().delete(uri, where, new String[]{path});
        }
    }

    /**
     * 是否是独立录入
     *
     * @return SystemManageModel为"0"时返回true
     */
    public static boolean getSystemManageModel() {
        // A missing key defaults to "0", so the answer is true until another value is stored.
        return "0".equals(SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "SystemManageModel", "0"));
    }

    /**
     * 获取设备id
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        // The context argument is not used.
        return DeviceUtils.getUniqueDeviceId();
    }

    /**
     * 生成随机id
     *
     * @return
     */
    public static String getRandomID() {
        // random1 lies in [100000, 1000000) and random2 in [100000, 200000), so each truncates to
        // six digits and the ID has twelve, the seventh always 1. For randoms 0.5 and 0.25: 550000
        // and 125000 give "550000125000".
        Double random1 = (Math.random() * 9 + 1) * 100000;
        Double random2 = (Math.random() + 1) * 100000;
        return random1.intValue() + "" + random2.intValue();
    }

    public static ColorStateList createColorStateList(String normal, String checked) {
        // ColorStateList picks the first state set that matches, and the empty set matches
        // everything, so it must stay last. The first argument's color shows when checked, the
        // second in all other states; parseColor throws IllegalArgumentException on text it cannot
        // read.
        int[] colors = new int[]{Color.parseColor(normal), Color.parseColor(checked)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{};
        return new ColorStateList(states, colors);
    }

    /**
     * 保存搜索历史记录
     *
     * @param type      判断系统
     * @param text      搜索字
     * @param accountID ID
     */
    public static void saveHistoryData(Context context, String type, String accountID, String text) {
        // Entries are appended after a comma, so a single entry is stored as ",text". Splitting
        // gives a leading empty element, so an empty text always counts as present and is never
        // saved.
        String searchData = SharedPreferencesUtil.getData(context, accountID + CommonUtils.SEARCH_SIGN, "");
        boolean b = false;
        if (searchData != null) {
            String[] split = searchData.split(",");
            if (split.length > 0) {
                for (String s : split) {
                    if (text.equals(s)) {
                        b = true;
                    }
                }
            }
        }
        if (b) return;//如果有该条数据，则不执行以下语句
        //保存方式为    ","隔开
        searchData = searchData + "," + text;

        // Every branch, including the fallback, writes the same key, so all search types share one
        // history per account.
        if ("operator".equals(type)) {///采购,销售历史记录
            SharedPreferencesUtil.saveData(context, accountID + CommonUtils.SEARCH_SIGN, searchData);
        } else if ("brand".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + CommonUtils.SEARCH_SIGN, searchData);
        } else if ("partName".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + CommonUtils.SEARCH_SIGN, searchData);
        } else if ("goodsAllocation".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + CommonUtils.SEARCH_SIGN, searchData);
        } else if ("vendor".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + CommonUtils.SEARCH_SIGN, searchData);
        } else if ("Customer".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + CommonUtils.SEARCH_SIGN, searchData);
        } else if ("Salesman".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + CommonUtils.SEARCH_SIGN, searchData);
        } else if ("Goodsman".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + CommonUtils.SEARCH_SIGN, searchData);
        } else if ("Intermediary".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + CommonUtils.SEARCH_SIGN, searchData);
        } else if ("Provider".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + CommonUtils.SEARCH_SIGN, searchData);
        } else if ("pack_custom_and_provider".equals(type)) {
            SharedPreferencesUtil.saveData(context, accountID + CommonUtils.SEARCH_SIGN, searchData);
        } else {
            SharedPreferencesUtil.saveData(context, accountID + CommonUtils.SEARCH_SIGN, searchData);
        }
    }

    /**
     * 获取搜索历史记录
     *
     * @param type      判断系统
     * @param accountID ID
     * @return
     */
    public static String getHistoryData(Context context, String type, String accountID, String s) {
        // Every branch reads the key saveHistoryData writes; s is returned when nothing is stored.
        if ("operator".equals(type)) {///采购,销售历史记录
            return SharedPreferencesUtil.getData(context, accountID + CommonUtils.SEARCH_SIGN, s);
        } else if ("brand".equals(type)) {
            return SharedPreferencesUtil.getData(context, accountID + CommonUtils.SEARCH_SIGN, s);
        } else if ("partName".equals(type)) {
            return SharedPreferencesUtil.getData(context, accountID + CommonUtils.SEARCH_SIGN, s);
        } else if ("goodsAllocation".equals(type)) {
            return SharedPreferencesUtil.getData(context, accountID + CommonUtils.SEARCH_SIGN, s);
        } else if ("vendor".equals(type)) {
            return SharedPreferencesUtil.getData(context, accountID + CommonUtils.SEARCH_SIGN, s);
        } else if ("Customer".equals(type)) {
            return SharedPreferencesUtil.getData(context, accountID + CommonUtils.SEARCH_SIGN, s);
        } else if ("Salesman".equals(type)) {
            return SharedPreferencesUtil.getData(context, accountID + CommonUtils.SEARCH_SIGN, s);
        } else if ("Goodsman".equals(type)) {
            return SharedPreferencesUtil.getData(context, accountID + CommonUtils.SEARCH_SIGN, s);
        } else if ("Intermediary".equals(type)) {
            return SharedPreferencesUtil.getData(context, accountID + CommonUtils.SEARCH_SIGN, s);
        } else if ("Provider".equals(type)) {
            return SharedPreferencesUtil.getData(context, accountID + CommonUtils.SEARCH_SIGN, s);
        } else if ("pack_custom_and_provider".equals(type)) {
            return SharedPreferencesUtil.getData(context, accountID + CommonUtils.SEARCH_SIGN, s);
        } else {
            return SharedPreferencesUtil.getData(context, accountID + CommonUtils.SEARCH_SIGN, s);
        }
    }

    /*返回品牌的List*/
    public static List<TLBrandBean> getBrandList(Context context) {
        // The old list is cleared in place before the field is replaced, so a list returned by an
        // earlier call becomes empty.
        if (bradList != null && bradList.size() > 0) {
            bradList.clear();
        }
        String TLBrandList = SharedPreferencesUtil.getData(context, "TLBrandList", "").toString();
        // The stored value is the encrypted response saved by GetPlatFormDictsBrand and is
        // decrypted here before parsing, so the list has content only after that request has
        // stored a response.
        String decrypt = AesActivity.decrypt(TLBrandList);
        bradList = gson.fromJson(decrypt, new TypeToken<List<TLBrandBean>>() {
        }.getType());
        return bradList;
    }

    /*返回产地的List*/
    public static List<TLOriginBean> getOriginList(Context context) {
        if (originList != null && originList.size() > 0) {
            originList.clear();
        }
        String TLOrig = SharedPreferencesUtil.getData(context, "TLOriginList", "").toString();
        // Reads the encrypted response saved by GetPlatFormDictsorigin, with the same in-place
        // clearing as getBrandList.
        String decrypt = AesActivity.decrypt(TLOrig);
        originList = gson.fromJson(decrypt, new TypeToken<List<TLOriginBean>>() {
        }.getType());
        return originList;
    }

    /**
     * 自定义Toast显示时间
     *
     * @param toast pause时间内想要显示的吐司
     * @param pause 吐司显示的时间 单位ms
     */
    public static void showMyToast(final Toast toast, final int pause) {
        final Timer timer = new Timer();
        final Timer timer2 = new Timer();//到时取消吐司
        // Re-shows the toast every 2000 ms starting at once; the second timer cancels the toast
        // and the first timer after pause ms. With pause 5000 it shows at 0, 2000 and 4000 ms and
        // stops at 5000. Both tasks run on timer threads, not the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //每间隔2秒显示一次 实现不间断吐司
                toast.show();
            }
        }, 0, 2000);
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, pause);
    }

    /**
     * 隐藏输入法键盘
     */
    public static void hideInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor view exists, in which case nothing
        // happens.
        View view = activity.getWindow().peekDecorView();
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * 比较两个日期时间的先后
     *
     * @param d1 欲比较的时间
     * @param d2 需要比较的时间
     * @return d1早于d2返回负数, 相等返回0, 晚于d2返回正数
     */
    public static int compareDate(String d1, String d2) {
        // Both strings become milliseconds through ConvertUtils.string2DateTime, and Long.compare
        // gives -1, 0 or 1.
        long d1Long = ConvertUtils.string2DateTime(d1);
        long d2Long = ConvertUtils.string2DateTime(d2);
        return Long.compare(d1Long, d2Long);
    }

    /**
     * 将yyyy-MM-dd'T'HH:mm:ss的时间转换为   yyyy-MM-dd HH:mm:ss
     *
     * @param date
     * @return
     */
    public static String formatDate(String date) {
        if (TextUtils.isEmpty(date))
            return "";
        // The quoted 'T' is a literal. Parsing reads from the start and ignores trailing text, so
        // fractional seconds or an offset after the seconds are dropped; any failure returns "".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()); //转换格式
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()); //转换格式
        try {
            long time1 = simpleDateFormat.parse(date).getTime();
            Date date2 = new Date(time1);
            return simpleDateFormat2.format(date2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将yyyy-MM-dd'T'HH:mm的时间转换为   yyyy-MM-dd HH:mm
     *
     * @param date
     * @return
     */
    public static String formatDate2(String date) {
        // Same as formatDate at minute precision; null input is caught by the broad catch and
        // returns "".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault()); //转换格式
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()); //转换格式
        try {
            long time1 = simpleDateFormat.parse(date).getTime();
            Date date2 = new Date(time1);
            return simpleDateFormat2.format(date2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将yyyy-MM-dd HH:mm 的时间转换成 HH:mm
     *
     * @param date
     * @return
     */
    public static String getHours(String date) {
        // Only ParseException is caught here, unlike the two formatDate methods, so null input
        // throws to the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()); //转换格式
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm", Locale.getDefault()); //转换格式
        try {
            long time1 = simpleDateFormat.parse(date).getTime();
            Date date2 = new Date(time1);
            return simpleDateFormat2.format(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 生成条形码
     *
     * @return
     */
    public static Bitmap CreateOneDCode(String content) throws WriterException {
        //生成条形码  900 看成总长度，200看成总高度
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, 900, 200);
        // Width and height come from the returned matrix, which can be wider than the requested
        // 900 when the code needs more room.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Only set modules are written; the rest stay 0, which in ARGB_8888 is fully
                // transparent, so the bars sit on a transparent background.
                if (matrix.get(x, y)) {
                    pixels[offset + x] = Color.BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 返回标准  年-月-日-时-分-秒的字符串格式
     *
     * @return
     */
    public static String getDateToString() {
        // Produces the same text as getCurrentTime2.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 计算时间增加时间跨度之后的时间
     *
     * @param time
     * @param hours
     * @return
     */
    public static String calcHour(String time, String hours) {
        String str = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Calendar calValue = Calendar.getInstance();
        try {
            // hours may be negative to go back. A non-numeric value throws NumberFormatException
            // to the caller, since only ParseException is caught, while an unparseable time
            // returns "". Adding 5 to 22:00:00 gives 03:00:00 on the next day.
            int hour = Integer.parseInt(hours);
            calValue.setTime(formatter.parse(time));
            calValue.add(Calendar.HOUR, hour);
            str = formatter.format(calValue.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 将Base64的字符串转为Bitmap对象
     *
     * @param value
     * @return
     */
    public static Bitmap stringToBitmap(String value) {
        Bitmap bitmap = null;
        try {
            // Returns null both when the Base64 is malformed, since that exception is caught, and
            // when the bytes are not an image, since decodeByteArray then returns null.
            byte[] bit = Base64.decode(value, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bit, 0, bit.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 将Bitmap对象转为byte[]
     *
     * @param bm
     * @return
     */
    public static byte[] getBitmapByte(Bitmap bm) {

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 100; transparency is lost because JPEG has no alpha channel.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    /** An empty quantity, or one that reads as a number at or below zero; text that is no number is left to the caller. */
    public static boolean isNotPositive(String text) {
        // "" and "-2" give true; "0.5" and "abc" give false; null reaches parseDouble, which
        // throws NullPointerException that is not caught here.
        if ("".equals(text)) return true;
        try {
            return Double.parseDouble(text) <= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 比较两个字符串是否相等（忽略空指针）
     */
    public static boolean equals(String str1, String str2) {
        // Null is treated as "", so equals(null, "") is true.
        if (str1 == null) str1 = "";
        if (str2 == null) str2 = "";
        return str1.equals(str2);
    }


    public static void stopPlatFormRequest() {
        // Cancels only requests tagged GetPlatFormDicts, the brand request; the origin request
        // uses a different tag and keeps running.
        OkHttpUtils.getInstance().cancelTag("GetPlatFormDicts");
    }

    /**
     * 获取车品牌
     */
    public static void GetPlatFormDictsBrand() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Request fields come from stored login values; missing entries become empty strings,
            // except CorpID, which defaults to "0" here.
            jsonObject.put("Type", 22);
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "PhoneMac", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "LoginID", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "CorpID", "0"));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "ZTName", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "UserName", ""));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is encrypted and appended as the parameter value; the stored IPadress is
        // concatenated directly before the path, with no separator added.
        String encrypt = AesActivity.encrypt(jsonObject.toString());
        String URL = SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "IPadress", "")
                + "GetPlatFormDicts?parameter=" + encrypt;

        // This tag is what stopPlatFormRequest cancels.
        OkHttpUtils.get().url(URL).tag("GetPlatFormDicts")
                .build().execute(new StringCallback() {
            // Both error callbacks ignore the failure, so any earlier stored list stays in place.
            @Override
            public void onError(Call call, Exception e, int id, String errorMsg) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Decryption only checks the response; the encrypted text itself is stored, and
                // getBrandList decrypts it again when reading.
                String decrypt = AesActivity.decrypt(response);
                if (decrypt != null) {
                    SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "TLBrandList", response);
                }
            }
        });
    }

    /**
     * 获取车产地
     */
    public static void GetPlatFormDictsorigin() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same request shape with Type 5 and CorpID defaulting to empty; it saves to
            // TLOriginList for getOriginList.
            jsonObject.put("Type", 5);
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "PhoneMac", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "LoginID", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "CorpID", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "ZTName", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "UserName", ""));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = AesActivity.encrypt(jsonObject.toString());
        String URL = SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "IPadress", "")
                + "GetPlatFormDicts?parameter=" + encrypt;

        // Its own tag means stopPlatFormRequest does not cancel this request.
        OkHttpUtils.get().url(URL).tag("GetPlatFormDicts5")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String errorMsg) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // As with brands, the encrypted response is stored as received once it decrypts.
                String decrypt = AesActivity.decrypt(response);
                if (decrypt != null) {
                    SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "TLOriginList", response);
                }
            }
        });
    }

    /**
     * 给权限的封装
     *
     * @param context 上下文对象
     * @param action  回调接口
     * @param values  需要授权的权限
     */
    public static void givePermission(Context context, Action action, String... values) {

        // When the library asks for a rationale, a dialog lets the user retry or give up; granted
        // permissions go to action, and any denial only shows a toast on the application context.
        PermissionUtils.permission(values)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(final UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("提示");
                        builder.setMessage("您已拒绝我们申请授权，请同意授权，否则该功能将无法正常使用");
                        //点击拒按钮
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // again(false) ends the request without asking the system again.
                                shouldRequest.again(false);
                            }
                        });
                        //点击第一按钮
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // again(true) lets the library show the system permission prompt
                                // again.
                                shouldRequest.again(true);
                            }
                        });
                        builder.show();
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        // action receives the list of granted permissions.
                        action.onAction(granted);
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // Permanent and ordinary denials get the same toast, and action is not
                        // called.
                        Toast.makeText(SystemApplication.getInstance(), "请在手机应用权限管理中打开权限", Toast.LENGTH_SHORT).show();
                    }
                }).request();
    }

    /**
     * 寻找Activity
     *
     * @param cont
     * @return
     */
    public static Activity scanForActivity(Context cont) {
        // Follows getBaseContext through nested ContextWrappers until an Activity is found; an
        // application or any other context ends in null.
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }


    /**
     * 输入框最多允许输入两位小数 , 0要在小数点的前面
     * 注意startSelection 和endSelection
     *
     * @param s 获取的字符串
     * @return
     */
    public static CharSequence setPriceLimit(EditText editText, CharSequence s) {
        // Two-decimal case of setDecimalLimit.
        return setDecimalLimit(editText, s, 2);
    }

    /***  输入框最多允许输入length位小数 , 0要在小数点的前面
     注意startSelection 和endSelection
     * @param editText
     * @param s 字符串
     */
    public static CharSequence setDecimalLimit(EditText editText, CharSequence s, int length) {
        if (s.toString().contains(".")) {
            // Cuts digits beyond length after the point: with length 2, "3.456" becomes "3.45" and
            // the cursor moves to the end.
            if (s.length() - 1 - s.toString().indexOf(".") > length) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + length + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        // A leading point gets a zero in front: ".5" becomes "0.5" with the cursor placed after
        // "0.".
        if (s.toString().startsWith(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }
        // A leading zero must be followed by a point: "05" is cut back to "0" with the cursor
        // after it, while "0.5" is kept. The steps run in order on the updated s, so a ".5"
        // already turned into "0.5" passes this check.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                s = s.subSequence(0, 1);
                editText.setText(s);
                editText.setSelection(1);
            }
        }
        // Returns the possibly changed text; the EditText has already been updated whenever a
        // change was made.
        return s;

    }

    public static String formatPrice(double price) {
        // String.valueOf may give scientific notation such as "1.0E7", which parseDouble still
        // reads, so the result is the money prefix followed by "10000000".
        return formatPrice(String.valueOf(price));
    }

    public static String formatPrice(String price) {
        // Prefix from the money string resource plus keepStringTwoDecimal, so unparseable text
        // prints as the prefix followed by "0".
        return Utils.getContext().getString(R.string.money) + keepStringTwoDecimal(price);
    }

    /**
     * 在地址前拼接Wapi地址
     *
     * @param url
     * @return
     */
    public static String formatUrlString(String url) {
        // Plain concatenation after getWapiUrl, with no separator added.
        return UrlRequestInterface.getWapiUrl() + url;
    }

    public static String formatProperty(String cpp) {
        // Null or empty becomes a fixed default text.
        return TextUtils.isEmpty(cpp) ? "完好" : cpp;
    }

    public static String getCurrentDollar() {
        return "￥";
    }

    public static String getPdaBrand() {
        return "alps";
    }

    /**
     * 为空则返回空字符串
     */
    public static String nullToString(String s) {
        return s == null ? "" : s;
    }

    public static boolean isByScanner(String key) {
        // Defaults to true when the key has never been saved.
        return SharedPreferencesUtil.getData(Utils.getContext(), key, true);
    }

    public static void setByScanner(String key, boolean type) {
        SharedPreferencesUtil.saveData(Utils.getContext(), key, type);
    }

    /**
     * 保存登录返回的第一条数据
     */
    public static void saveDefaultData(List<LogReturnBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Only the first bean is stored and the rest of the list is ignored; a null or empty list
        // stores nothing.
        LogReturnBean bean = list.get(0);
        SharedPreferencesUtil.saveData(Utils.getContext(), "ZCorpID", bean.getZCorpID());
        SharedPreferencesUtil.saveData(Utils.getContext(), "serverUrl", bean.getServerUrl());
        SharedPreferencesUtil.saveData(Utils.getContext(), "crmCustomerName", bean.getCrmCustomerName());
        SharedPreferencesUtil.saveData(Utils.getContext(), "userPhone", bean.getUserPhone());
    }

    /**
     * 维修类型仅保留保险、保修、返工、免费，其余返回空字符串
     */
    public static String formatRepairType(String type) {
        // Exact matches only; null and any other text give "".
        if ("保险".equals(type) || "保修".equals(type) || "返工".equals(type) || "免费".equals(type)) {
            return type;
        }
        return "";
    }

}
