/*
 * Gson factory that changes how JSON strings are read into any target type a String can be
 * assigned to, such as String, CharSequence or Object. A string that looks like a decimal number
 * is passed through CommonUtils.keepStringTwoDecimal, and any other string is returned as it is.
 * Non-string tokens and all writes go to the adapter Gson would otherwise have picked.
 */
package project.sirui.newsrapp.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * 类型转换工厂类
 */
public class CheckDecimalTypeAdapterFactory implements TypeAdapterFactory {
    //获取全局TypeAdapter
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would use
        // without it, and calling it cannot loop back here.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        // The test asks whether a String could be stored in the target type, so Object and
        // CharSequence targets are covered as well, while Integer or custom types get the plain
        // delegate.
        if (!type.getRawType().isAssignableFrom(String.class)) {
            return delegate;
        }
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        // nullSafe makes JSON null read as null and null values write as null without reaching
        // read or write.
        return new CheckDecimalTypeAdapter<T>(delegate, elementAdapter).nullSafe();
    }

    private static class CheckDecimalTypeAdapter<T> extends TypeAdapter<T> {
        private final TypeAdapter<T> delegate;
        private final TypeAdapter<JsonElement> elementAdapter;

        public CheckDecimalTypeAdapter(TypeAdapter<T> delegate,
                                       TypeAdapter<JsonElement> elementAdapter) {
            this.delegate = delegate;
            this.elementAdapter = elementAdapter;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            delegate.write(out, value);
        }

        @Override
        public T read(JsonReader in) throws IOException {
            final JsonToken jsonToken = in.peek();
            //处理获取的字符串数据
            switch (jsonToken) {
                case STRING:
                    final String stringStr = in.nextString();
                    if (isNumeric(stringStr)) {
                        return (T) CommonUtils.keepStringTwoDecimal(stringStr);
                    }
                    return (T) stringStr;
                default:
                    break;
            }
            return delegate.read(in);
        }
        public boolean isNumeric(String str) {
            // Accepts an optional minus sign, then digits, then an optional fraction with at least
            // one digit: "12" and "-3.50" match, while "1.", ".5", "+1", "1e3" and "" do not.
            Pattern pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
            Matcher matcher = pattern.matcher(str);
            return matcher.matches();
        }
    }
}
