/*
 * Makes copies by serialising objects to JSON with Gson and parsing the text back. The copy
 * therefore shares no references with the source, but it only carries what Gson writes out.
 */
package project.sirui.newsrapp.utils.tool;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class CloneUtils {


    /**
     * 深拷贝bean
     */
    public static <T> T deepClone(T o, Class<T> clazz){
        T temp = null;
        try {
            Gson gson = new Gson();
            // Any failure is printed and the method returns null instead of a copy.
            temp = gson.fromJson(gson.toJson(o), clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 深拷贝list
     */
    public static <T> List<T> deepClone(List<T> o, Class<T> clazz){
        List<T> temp = new ArrayList<>();
        Gson gson = new Gson();
        String s = gson.toJson(o);
        try {
            // Each element is parsed on its own with clazz, because the list's element type is
            // erased at runtime. If one element fails, the elements parsed before it are still
            // returned.
            JsonArray array = JsonParser.parseString(s).getAsJsonArray();
            for (JsonElement elem : array) {
                T value = gson.fromJson(elem, clazz);
                temp.add(value);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 不同bean拷贝相同字段
     */
    public static <T1,T2> T2 copySameFields(T1 bean1,Class<T2> clazz){
        Gson gson = new Gson();
        // Fields are matched by JSON name. Target fields with no counterpart keep their defaults.
        // Unlike deepClone, exceptions are not caught here.
        return gson.fromJson(gson.toJson(bean1), clazz);
    }

}
