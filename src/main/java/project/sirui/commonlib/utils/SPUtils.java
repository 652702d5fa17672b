/*
 * Stores and reads values in one private preferences file opened through Utils.getApp, so the
 * application must be reachable before any call. put picks the typed setter that matches the
 * value's runtime class and falls back to a Gson JSON string; getObject reverses that fallback
 * with the class the caller names.
 */
package project.sirui.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The library's preferences. Objects other than the plain types are stored as JSON.
 */
public final class SPUtils {
    private static final String SP_NAME = "commonlib_sp";

    private SPUtils() {
    }

    private static SharedPreferences getSp() {
        return Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        // Null deletes the key instead of storing anything, so later reads get their defaults.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, Double included, becomes a JSON string, so getString on that key
            // returns the JSON text.
            editor.putString(key, new Gson().toJson(value));
        }
        // apply updates the in-memory values at once and writes the file in the background,
        // without reporting failure.
        editor.apply();
    }

    public static boolean getBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    public static String getString(String key) {
        return getSp().getString(key, "");
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        String json = getSp().getString(key, null);
        if (json == null) {
            return null;
        }
        // Null comes back both when the key is absent and when the stored text cannot be parsed
        // into clazz.
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
