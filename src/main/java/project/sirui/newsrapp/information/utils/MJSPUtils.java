/*
 * A singleton front over SharedPreferences. Each call opens the named private file of the given
 * context, or of the application when the context is null. Writes go through apply, and remove,
 * clear, contains and getAll act on the same file.
 */
package project.sirui.newsrapp.information.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences access by file name: put stores String, Integer, Boolean, Float or Long (any
 * other value as its toString()); get returns the stored value typed like the default.
 */
public class MJSPUtils {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile MJSPUtils instance;

    public static MJSPUtils getInstance() {
        if (instance == null) {
            synchronized (MJSPUtils.class) {
                // The second null check stops two threads that both saw null from each creating an
                // instance.
                if (instance == null) {
                    instance = new MJSPUtils();
                }
            }
        }
        return instance;
    }

    private SharedPreferences sp(Context context, String fileName) {
        return (context != null ? context : Utils.getContext()).getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(Context context, String fileName, String key, Object object) {
        SharedPreferences.Editor editor = sp(context, fileName).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object != null) {
            editor.putString(key, object.toString());
        }
        // apply updates memory at once and disk in the background, so a get right after already
        // sees the value.
        editor.apply();
    }

    public Object get(Context context, String fileName, String key, Object defaultObject) {
        SharedPreferences sp = sp(context, fileName);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            // Reading a key stored as another type makes getInt throw ClassCastException; the same
            // holds for each typed getter.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null or other-typed default returns the raw stored object, or the default when the key
        // is absent.
        return sp.getAll().containsKey(key) ? sp.getAll().get(key) : defaultObject;
    }

    public void remove(Context context, String fileName, String key) {
        sp(context, fileName).edit().remove(key).apply();
    }

    public void clear(Context context, String fileName) {
        sp(context, fileName).edit().clear().apply();
    }

    public boolean contains(Context context, String fileName, String key) {
        return sp(context, fileName).contains(key);
    }

    public Map<String, ?> getAll(Context context, String fileName) {
        return sp(context, fileName).getAll();
    }
}
