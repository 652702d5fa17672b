/*
 * One lazily built Retrofit instance backs every service made through create. Its base is the
 * sandbox catalogue address. Every request passes the interceptor, which removes url_flag, moves
 * the call to the base that flag resolves to, and adds the m8-query header. Both the base and the
 * header are read fresh from shared preferences on each call, so a change to the stored settings
 * applies to the next request without rebuilding the client. Any other flag, or "erp" with no
 * stored address, leaves the call on the default base.
 */
package project.sirui.commonlib.net.api;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import project.sirui.commonlib.constant.Constants;
import project.sirui.commonlib.entity.EpcM8Query;
import project.sirui.commonlib.features.config.entity.ConfigBean;
import project.sirui.commonlib.utils.SPUtils;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the library's services. The "url_flag" header of a call picks its server: "erp"
 * goes to the ERP back service of the stored configuration (SaaS) or, without one, to the EPC
 * service of the stored M8 query (M8 build). The M8 query travels with every call as the
 * "m8-query" header (JSON), so the service knows the account set, company and user.
 */
public class ApiManager {
    private static final String URL_FLAG = "url_flag";
    /**
     * Fixed base of the Retrofit instance; a call that is not redirected stays on this address.
     */
    private static final String DEFAULT_BASE_URL = UrlConstants.getM8Url(true);
    /**
     * Volatile so the double-checked read below never sees a half-built instance.
     */
    private static volatile ApiManager instance;
    private final Retrofit mRetrofit;

    private ApiManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new UrlFlagInterceptor())
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(DEFAULT_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from building two clients.
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    @Nullable
    static String getBaseUrl(String urlFlag) {
        // Order of lookup: the configuration's ERP address first, then the M8 query's m8Url; any
        // other flag yields null.
        if ("erp".equals(urlFlag)) {
            ConfigBean configBean = SPUtils.getObject(Constants.SharePreferenceKey.CONFIG_BEAN, ConfigBean.class);
            // Every link in the chain can be null, so each one is checked before the address is
            // read.
            if (configBean != null && configBean.getConf() != null && configBean.getConf().getBackServices() != null
                    && !TextUtils.isEmpty(configBean.getConf().getBackServices().getErp())) {
                return configBean.getConf().getBackServices().getErp();
            }
            EpcM8Query query = SPUtils.getObject(Constants.SharePreferenceKey.M8_QUERY, EpcM8Query.class);
            if (query != null && !TextUtils.isEmpty(query.getM8Url())) {
                return query.getM8Url();
            }
        }
        return null;
    }

    /**
     * Moves the call onto the server its url_flag names, keeping the path relative to that base.
     */
    private static class UrlFlagInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            String urlFlag = request.header(URL_FLAG);
            if (urlFlag != null) {
                // Removed so the routing flag is never sent to the server.
                builder.removeHeader(URL_FLAG);
                String baseUrl = getBaseUrl(urlFlag);
                if (!TextUtils.isEmpty(baseUrl)) {
                    // A trailing slash is needed because the path below is appended directly to
                    // the base.
                    if (!baseUrl.endsWith("/")) {
                        baseUrl = baseUrl + "/";
                    }
                    HttpUrl defaultBase = HttpUrl.get(DEFAULT_BASE_URL);
                    // Drops the default base's path prefix. The default base's path is "/", so a
                    // request path "/api/parts" becomes "api/parts", and a base ending in "/svc/"
                    // gives ".../svc/api/parts".
                    String path = request.url().encodedPath().substring(defaultBase.encodedPath().length());
                    // The already-encoded query is carried over unchanged; a request without a
                    // query gets no "?".
                    String query = request.url().encodedQuery();
                    HttpUrl newUrl = HttpUrl.get(baseUrl + path + (query == null ? "" : "?" + query));
                    builder.url(newUrl);
                }
            }
            EpcM8Query query = SPUtils.getObject(Constants.SharePreferenceKey.M8_QUERY, EpcM8Query.class);
            if (query != null) {
                // URL-encoded because OkHttp rejects non-ASCII header values, and the JSON may
                // contain names in any script.
                builder.header("m8-query", java.net.URLEncoder.encode(new Gson().toJson(query), "UTF-8"));
            }
            return chain.proceed(builder.build());
        }
    }
}
