package project.sirui.newsrapp.information.utils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Helpers for OkHttp interceptors.
 */
public class InterceptorUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The reply body as text, read from a copy of the buffer so the body stays readable for the
     * converter.
     */
    public static String getRspData(ResponseBody responseBody) throws IOException {
        if (responseBody == null) {
            return "";
        }
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }
        return buffer.clone().readString(charset);
    }
}
