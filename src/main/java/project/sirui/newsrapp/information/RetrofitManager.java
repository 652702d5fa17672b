/*
 * Builds one shared Retrofit instance on an OkHttp client whose interceptors run in the order they
 * are added: offline check, basic parameters, base-URL switching driven by a "url_flag" header,
 * and then envelope checking. getResponseCheckInterceptor exposes the checking interceptor so
 * callers can register a token-error listener, and createReq turns service interfaces into
 * callable proxies.
 */
package project.sirui.newsrapp.information;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import project.sirui.newsrapp.information.utils.NetConfig;


import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    /**
     * Created lazily under the class lock in getInstance; the context from the first call is kept
     * for as long as the singleton lives.
     */
    private static RetrofitManager mRetrofitManager; //Retrofit的封装类单例
    private Retrofit mRetrofit; //Retrofit实例
    private ResponseCheckInterceptor responseCheckInterceptor;
    private Context context;

    /**
     * 私有化构造方法
     */
    private RetrofitManager(Context context) {
        this.context = context;
        initRetrofit(context);
    }

    /**
     * 初始化配置Retrofit
     */
    private void initRetrofit(Context context) {
        BasicParamsInterceptor basicParamsInterceptor = new BasicParamsInterceptor.Builder().build();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();

        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Added first, so an offline device fails before any other interceptor runs.
        builder.addInterceptor(new NetErrorInterceptor());
        builder.addInterceptor(basicParamsInterceptor);

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                // Only the first header value is used, and the header is removed so it is not sent
                // to the server.
                List<String> urlNameList = request.headers("url_flag");
                if (urlNameList != null && urlNameList.size() > 0) {//有配置动态切换标记才进行拦截切换，无标记走默认
                    builder.removeHeader("url_flag");
                    String urlGroup = urlNameList.get(0);
                    HttpUrl newBaseUrl = null;
                    if ("accounts".equals(urlGroup)) {//应用接口（用户中心相关）
                        newBaseUrl = HttpUrl.parse(NetConfig.BASE_URL_ACCOUNTS);
                    } else if ("goods-stocks".equals(urlGroup)) {//仓库接口（商品，库存）
                        newBaseUrl = HttpUrl.parse(NetConfig.BASE_URL_GOODS_STOCKS);
                    } else if ("orders".equals(urlGroup)) {//单据接口
                        newBaseUrl = HttpUrl.parse(NetConfig.BASE_URL_ORDERS);
                    } else if ("wants".endsWith(urlGroup)) {//联系人和报价单
                        newBaseUrl = HttpUrl.parse(NetConfig.BASE_URL_WANTS);
                    } else if ("im".endsWith(urlGroup)) {//IM
                        newBaseUrl = HttpUrl.parse(NetConfig.BASE_URL_IM);
                    } else if ("internalchatim".endsWith(urlGroup)) {//内聊IM
                        newBaseUrl = HttpUrl.parse(NetConfig.BASE_URL_IM_InternalChat);
                    } else if ("chats".endsWith(urlGroup)) {//群聊
                        newBaseUrl = HttpUrl.parse(NetConfig.BASE_URL_CHATS);
                    } else if ("internalchats".endsWith(urlGroup)) {//内聊群聊
                        newBaseUrl = HttpUrl.parse(NetConfig.BASE_URL_CHATS_Internalchats);
                    } else if ("basic".endsWith(urlGroup)) {//basic 路由
                        newBaseUrl = HttpUrl.parse(NetConfig.BASE_URL_BASIC);
                    } else if ("wx".endsWith(urlGroup)) {//微信接口
                        // Same host that ResponseCheckInterceptor exempts from envelope parsing.
                        newBaseUrl = HttpUrl.parse("https://api.weixin.qq.com/");
                    } else {
                        // An unrecognised group falls back to the accounts base URL.
                        newBaseUrl = HttpUrl.parse(NetConfig.BASE_URL_ACCOUNTS);
                    }
                    // Swaps the default base prefix for the chosen one. Example: with flag
                    // "orders", the default base followed by "user/info" becomes BASE_URL_ORDERS
                    // followed by "user/info". A URL that does not start with the default base is
                    // left unchanged.
                    String newUrl = request.url().toString().replace(mRetrofit.baseUrl().toString(), newBaseUrl == null ? "" : newBaseUrl.toString());
                    request = builder.url(newUrl).build();
                    return chain.proceed(request);
                }
                return chain.proceed(request);
            }
        });
        // Kept in a field because it is this same instance in the chain that
        // getResponseCheckInterceptor hands out, so a listener set later still applies.
        responseCheckInterceptor = new ResponseCheckInterceptor();
        builder.addInterceptor(responseCheckInterceptor);


        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        OkHttpClient okHttpClient = builder.build();
        // Requests without a url_flag header go to this base, and it is also the prefix replaced
        // in the switching interceptor.
        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl("https://accounts.api-qa.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                // Replies are answered on the main thread (as Android's platform does), since the chat screens' callbacks touch views.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * 获取RetrofitManager实例
     */
    public static synchronized RetrofitManager getInstance(Context context) {
        // Later calls ignore their context argument and return the first instance.
        if (mRetrofitManager == null) {
            mRetrofitManager = new RetrofitManager(context);
        }
        return mRetrofitManager;
    }

    public ResponseCheckInterceptor getResponseCheckInterceptor() {
        return responseCheckInterceptor;
    }

    /**
     * 获取对应的Service
     *
     * @param service Service 的 class
     * @param <T>     泛型
     */
    public <T> T createReq(Class<T> service) {
        return mRetrofit.create(service);
    }

}
