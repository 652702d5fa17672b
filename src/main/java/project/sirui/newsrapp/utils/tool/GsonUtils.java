/*
 * Holds one shared Gson whose String adapter also accepts JSON booleans and numbers for String
 * fields. Booleans become "true" or "false", and decimal numbers lose their trailing zeros. Both
 * fromJson overloads parse with this instance. Serialisation of strings is left unchanged.
 */
package project.sirui.newsrapp.utils.tool;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public class GsonUtils {
    private static final TypeAdapter<String> STRING = new TypeAdapter<String>() {

        @Override
        public String read(JsonReader reader) throws IOException {
            // Peeking decides the conversion without consuming the token.
            JsonToken token = reader.peek();
            if (token == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            if (token == JsonToken.BOOLEAN) {
                return Boolean.toString(reader.nextBoolean());
            }

            if (token == JsonToken.NUMBER) {
                // nextString returns the number's literal text, which is then trimmed. For
                // example, "12.500" gives "12.5" and "3.0" gives "3".
                return convertByPattern(reader.nextString());
            }
            // Objects and arrays make nextString throw IllegalStateException, so such values still
            // fail for String fields.
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter jsonWriter, String s) throws IOException {
            jsonWriter.value(s);
        }
    };

    private static final Gson gson;

    static {
        // The factory matches only the exact String type, so all other types keep Gson's default
        // adapters.
        TypeAdapterFactory factory = TypeAdapters.newFactory(String.class, STRING);
        gson = new GsonBuilder().registerTypeAdapterFactory(factory).create();
    }

    public static  <T> T fromJson(String json, Class<T> tClass) {
        return gson.fromJson(json, tClass);
    }


    /**
     * Use this overload for generic targets such as lists, passing a Type built with TypeToken.
     */
    public static   <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }


    /**
     * Numbers without a point are left as they are, for example "100". Otherwise zeros are dropped
     * from the end, and the point too if nothing is left after it, for example "2.00" gives "2".
     */
    private static String convertByPattern(String string) {
        if (string.contains(".")) {
            // 将 末尾的 "0" 或 "." 去掉
            for (int i = string.length() - 1; i >= 0; i--) {
                char charAt = string.charAt(i);
                if (charAt == '0') {
                    string = string.substring(0, i);
                } else if (charAt == '.') {
                    string = string.substring(0, i);
                    break;
                } else {
                    break;
                }
            }
        }
        return string;
    }

}
