package project.sirui.newsrapp.network.retrofit;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import project.sirui.newsrapp.utils.tool.AesActivity;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The Retrofit converter of the ERP server's replies: the body is the AES-encrypted JSON text
 * (AesActivity); it is decrypted and read by Gson into the type the ApiInterface method declares
 * (String gets the decrypted text). A reply that is not encrypted (decrypt gives null) is read as
 * it is. Request bodies are RequestBody already and need no converter.
 */
public class StringConverterFactory extends Converter.Factory {
    private final Gson gson;

    private StringConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static StringConverterFactory create() {
        return new StringConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    String raw = value.string();
                    String decrypted = AesActivity.decrypt(raw);
                    String text = decrypted != null ? decrypted : raw;
                    if (type == String.class) {
                        return text;
                    }
                    return gson.fromJson(text, type);
                } finally {
                    value.close();
                }
            }
        };
    }
}
