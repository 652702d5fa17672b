/*
 * Fails each request immediately when NetworkUtils reports no connection, throwing an IOException
 * whose message is a JSON code/message pair; otherwise it passes the request on unchanged.
 */
package project.sirui.newsrapp.information;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import project.sirui.newsrapp.information.utils.NetworkUtils;

public class NetErrorInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetworkUtils.isNetworkAvailable()) {
            throw new IOException("{\"code\":\"NetError\",\"message\":\"当前网络不可用，请检查网络情况\"}");
        } else {
            Request request = chain.request();
            return chain.proceed(request);
        }
    }
}
