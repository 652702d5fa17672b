package project.sirui.newsrapp.information.utils;

import android.content.Context;

import java.util.Map;

/**
 * 用户的缓存数据
 */
public class YJLUserSP {


    /**
     * Every method routes through MJSPUtils with this one file name. Because it is not final,
     * reassigning it redirects all later reads and writes.
     */
    private static String FILE_NAME = "sp_user";

    /**
     * 保存在手机里面的SP文件
     *
     * @param context 上下文
     * @param key     键
     * @param object  值
     */
    public static void put(Context context, String key, Object object) {

        MJSPUtils.getInstance().put(context, FILE_NAME, key, object);
    }

    /**
     * 获取保存在手机里面的SP文件
     *
     * @param context       上下文
     * @param key           键
     * @param defaultObject 默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {

       // This returns Object, so callers cast the result to the type they stored.
       return MJSPUtils.getInstance().get(context,FILE_NAME,key,defaultObject);
    }


    /**
     * Remove相应的SP
     *
     * @param context 上下文
     * @param key     键
     */
    public static void remove(Context context, String key) {

        MJSPUtils.getInstance().remove(context,FILE_NAME,key);
    }

    /**
     * 清除所有的SP文件
     *
     * @param context 上下文
     */
    public static void clear(Context context) {

        // This clears every key in the sp_user file, not just a single value.
        MJSPUtils.getInstance().clear(context,FILE_NAME);
    }

    /**
     * 查询某个key是否存在
     *
     * @param context 上下文
     * @param key     键
     * @return 是否包含
     */
    public static boolean contains(Context context, String key) {

        return MJSPUtils.getInstance().contains(context,FILE_NAME,key);
    }

    /**
     * 返回所有的键值对
     *
     * @param context 上下文
     * @return 相应的Map值
     */
    public static Map<String, ?> getAll(Context context) {

        return MJSPUtils.getInstance().getAll(context,FILE_NAME);
    }

}
