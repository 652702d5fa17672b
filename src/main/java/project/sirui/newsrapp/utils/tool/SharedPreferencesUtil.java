/*
 * Stores and reads values in one private SharedPreferences file, so every method shares one key
 * namespace. saveData and getData pick the typed put or get from the runtime class of the value or
 * the default. saveDataList turns a list into a JSON string with Gson, and getDataList rebuilds it
 * element by element. remove deletes chosen keys, and clear hands the whole file to MJSPUtils.
 */
package project.sirui.newsrapp.utils.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.information.utils.MJSPUtils;

/**
 * Description: 本地数据存取工具类
 */
public class SharedPreferencesUtil {
    /**
     * Every method opens this same file, so a key written by saveDataList and one written by
     * saveData overwrite each other if their names match.
     */
    public static final String FILE_NAME = "save_file_name";

    /**
     * 向SP存入数据
     *
     * @param context
     * @param key
     * @param object  当前只能存储 Integer 、 Boolean 、 String 、 Float 、 Long 这五种数据
     */
    public static void saveData(Context context, String key, Object object) {
        if ((object == null) || (context == null)) {
            return;
        }
        // The simple class name drives the branch: an Integer gives "Integer" and goes to putInt.
        // A type outside the five, such as Double, matches nothing, and the apply below commits an
        // empty edit.
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        editor.apply();
    }

    /**
     * 通过key和默认vaule获取存储在SP里面的值
     *
     * @param context
     * @param key
     * @param defaultObject 当前只能存储 Integer 、 Boolean 、 String 、 Float 、 Long 这五种数据
     *                      注意 !!! ：这里类型和上面存的类型必须一样，切记 ！！！
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T getData(Context context, String key, T defaultObject) {
        if (context == null) {
            return (T) "";
        }
        // defaultObject must not be null, since its runtime class chooses the getter; getData(ctx,
        // "count", 0) boxes 0 to Integer and reads with getInt. The value must have been saved
        // with that same type, since SharedPreferences throws ClassCastException on a mismatch.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if ("Integer".equals(type)) {
            // The primitive result is boxed to Object first so it can take the unchecked cast to
            // T.
            return (T) (Object) sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return (T) (Object) sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("String".equals(type)) {
            return (T) (Object) sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Float".equals(type)) {
            return (T) (Object) sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return (T) (Object) sharedPreferences.getLong(key, (Long) defaultObject);
        }
        // For any other type nothing is read and the default itself comes back.
        return defaultObject;
    }

    /**
     * 将列表数据保存在SP中
     *
     * @param context  上下文
     * @param dataName 存储的key
     * @param dataList 列表数据
     * @param <T>
     */
    public static <T> void saveDataList(Context context, String dataName, List<T> dataList) {
        // 通过getSharedPreferences获取到SP对象
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Gson 将列表数据转为json字符串
        Gson gson = new Gson();
        String dataJson = gson.toJson(dataList);
        // 将json字符串保存到SP中
        sharedPreferences.edit().putString(dataName, dataJson).apply();
    }

    /**
     * 获取保存在SP中的列表数据
     *
     * @param context   上下文
     * @param dataName  存储的key
     * @param typeClass 指定类型标识
     * @param <T>       指定数据类型
     * @return 具体的指定数据列表
     */
    public static <T> List<T> getDataList(Context context, String dataName, Class<T> typeClass) {
        // 声明要返回的列表
        List<T> dataList = new ArrayList<>();
        // 声明所操作的SP
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // 根据key存储的数据转化为json短字符串
        String dataJson = "";
        if (sharedPreferences != null) {
            dataJson = sharedPreferences.getString(dataName, "");
        }
        // 这个判断是必审判断，你存数据之后并不能保证一定能够成功获取数据
        if (!TextUtils.isEmpty(dataJson)) {
            // 将json字符串转化为json指定数组
            try {
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                // Each element is converted with typeClass on its own because List<T> is erased at
                // run time; a stored array of two objects yields two typeClass instances.
                JsonArray jsonArray = parser.parse(dataJson).getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    dataList.add(gson.fromJson(jsonElement, typeClass));
                }
            } catch (Exception e) {
                // On a parse failure the error is only printed, and the list keeps any elements
                // converted before it.
                e.printStackTrace();
            }
        }
        // An absent or empty key gives an empty list, never null.
        return dataList;
    }

    /**
     * 用于删除SP数据
     *
     * @param context
     * @param args    存储时候的key
     */
    public static synchronized void remove(Context context, String... args) {
        // 通过getSharedPreferences获取到SP对象
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            for (String arg : args) {
                // Each key gets its own edit and apply; an empty args array leaves the file
                // unchanged.
                sharedPreferences.edit().remove(arg).apply();
            }
        }
    }

    /**
     * 用于清空SP数据
     *
     * @param context
     */
    public static void clear(Context context) {
        // Only the file name is passed on; the clearing itself is done by MJSPUtils.
        MJSPUtils.getInstance().clear(context, FILE_NAME);
    }
}
