/*
 * Lazily builds one shared Retrofit and creates service interfaces from it on demand through
 * createReq. Its OkHttp client allows 15 seconds to connect and 60 seconds each to read and write,
 * giving slow transfers more room than the connect step.
 */
package project.sirui.newsrapp.information.message;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Retrofit for plain file downloads (calls that name their full URL with @Url): no envelope
 * check and no base-URL switching, unlike RetrofitManager.
 */
public class RetrofitDowanLoadManager {
    private static RetrofitDowanLoadManager mInstance;
    private final Retrofit mRetrofit;

    private RetrofitDowanLoadManager(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // No converter is added, so service methods can only use Retrofit's built-in body types
        // such as ResponseBody.
        mRetrofit = new Retrofit.Builder()
                .baseUrl("https://accounts.api-qa.example/")
                .client(client)
                .build();
    }

    /**
     * Synchronized so that two threads making the first call cannot build two instances. Once one
     * exists, the Context passed in later calls is ignored.
     */
    public static synchronized RetrofitDowanLoadManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RetrofitDowanLoadManager(context);
        }
        return mInstance;
    }

    public <T> T createReq(Class<T> service) {
        return mRetrofit.create(service);
    }
}
