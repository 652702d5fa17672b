/*
 * Forwards debug, error and info logs to android.util.Log, but only while the static isDebug
 * switch is on.
 */
package project.sirui.newsrapp.information.message.utils;

import android.util.Log;

/**
 * Debug log of the chat part.
 */
public class LogUtil {
    /**
     * Public and mutable: setting it to false silences every method here.
     */
    public static boolean isDebug = true;

    public static void d(String tag, String msg) {
        if (isDebug) {
            // String.valueOf passes a null msg on as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
