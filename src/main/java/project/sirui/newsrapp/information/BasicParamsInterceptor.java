/*
 * An OkHttp interceptor that adds a fixed set of headers and query parameters to each request
 * before it passes down the chain. The values are collected through the nested Builder, which is
 * the only way to create an instance.
 */
package project.sirui.newsrapp.information;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers and query parameters given to its Builder to every request.
 */
public class BasicParamsInterceptor implements Interceptor {
    /**
     * These maps keep insertion order, so values are added in the order the Builder received them;
     * putting the same key twice keeps the later value.
     */
    private final Map<String, String> headerParamsMap = new LinkedHashMap<>();
    private final Map<String, String> queryParamsMap = new LinkedHashMap<>();

    private BasicParamsInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        for (Map.Entry<String, String> entry : headerParamsMap.entrySet()) {
            // header() replaces a header of the same name already on the request.
            // addQueryParameter below appends instead, so a name already in the URL appears twice.
            requestBuilder.header(entry.getKey(), entry.getValue());
        }
        if (!queryParamsMap.isEmpty()) {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            for (Map.Entry<String, String> entry : queryParamsMap.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            requestBuilder.url(urlBuilder.build());
        }
        return chain.proceed(requestBuilder.build());
    }

    public static class Builder {
        private final BasicParamsInterceptor interceptor = new BasicParamsInterceptor();

        public Builder addHeaderParam(String key, String value) {
            interceptor.headerParamsMap.put(key, value);
            return this;
        }

        public Builder addQueryParam(String key, String value) {
            interceptor.queryParamsMap.put(key, value);
            return this;
        }

        public BasicParamsInterceptor build() {
            // Returns the instance this Builder fills, so later add calls on the same Builder
            // still change it.
            return interceptor;
        }
    }
}
