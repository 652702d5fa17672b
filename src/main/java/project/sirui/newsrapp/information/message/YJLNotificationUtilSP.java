/*
 * Wraps MJSPUtils for one preferences file, sp_NotificationUtil, so every key passed to these
 * helpers lives in that single file. The only named setting is a boolean flag that is read with a
 * default of false. clear empties the whole file, and that removes the flag too.
 */
package project.sirui.newsrapp.information.message;

import android.content.Context;

import java.util.Map;

import project.sirui.newsrapp.information.utils.MJSPUtils;

public class YJLNotificationUtilSP {
    private static String FILE_NAME = "sp_NotificationUtil";

    public static String Key_NotificationSettingAlert = "Key_NotificationSettingAlert"; //是否拦截提示


    public static boolean isPopNotificationForbiddenAlert(Context cxt) {
        // The cast unboxes the returned Object. A non-Boolean result throws ClassCastException,
        // and a null result throws NullPointerException.
        return (boolean) get(cxt, Key_NotificationSettingAlert, false);
    }

    public static void setPopNotificationForbiddenAlert(Context cxt, boolean isShow) {
        put(cxt, Key_NotificationSettingAlert, isShow);
    }


    public static void put(Context context, String key, Object object) {
        MJSPUtils.getInstance().put(context, FILE_NAME, key, object);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return MJSPUtils.getInstance().get(context, FILE_NAME, key, defaultObject);
    }

    public static void remove(Context context, String key) {
        MJSPUtils.getInstance().remove(context, FILE_NAME, key);
    }

    public static void clear(Context context) {
        MJSPUtils.getInstance().clear(context, FILE_NAME);
    }

    public static boolean contains(Context context, String key) {
        return MJSPUtils.getInstance().contains(context, FILE_NAME, key);
    }

    public static Map<String, ?> getAll(Context context) {
        return MJSPUtils.getInstance().getAll(context, FILE_NAME);
    }
}
