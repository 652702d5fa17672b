/*
 * Builds Retrofit services against the server address saved in shared preferences, reading that
 * address again on every call. createService takes the shared builder, which holds the string
 * converter and the RxJava adapter, sets the saved base URL and a fresh client from getHttpClient,
 * and builds a new Retrofit. The client sets timeouts, keeps cookies through shared preferences
 * and lists the connection specs it may use.
 */
package project.sirui.newsrapp.network.retrofit;

import android.util.Log;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import project.sirui.newsrapp.SystemApplication;

import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 网络访问类，用于创建service
 */
public class ServiceFactory {

    // 基础地址取自保存的服务器地址
    private static Retrofit.Builder builder = new Retrofit.Builder()
            .addConverterFactory(StringConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create());


    public static  <T> T createService(Class<T> clazz) {
        Retrofit retrofit;

        // The value saved under "IPadress" must be a URL that Retrofit's baseUrl accepts, or this
        // line throws before any request is made; the static builder is reused, so each call
        // overwrites its base URL and client.
        retrofit = builder.baseUrl(SharedPreferencesUtil.getData(SystemApplication.getInstance(),"IPadress","").toString()).client(getHttpClient()).build();

       return  retrofit.create(clazz);
    }



    public static OkHttpClient getHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Each of connect, read and write gets 40 seconds.
        builder.connectTimeout(40, TimeUnit.SECONDS);
        builder.readTimeout(40, TimeUnit.SECONDS);
        builder.writeTimeout(40, TimeUnit.SECONDS);


        // Persisted cookies are loaded from SharedPrefsCookiePersistor, so every new client can
        // see them; OkHttp tries the specs in list order, first modern TLS, then TLS 1.0 with only
        // the listed RSA suites, and CLEARTEXT lets plain http addresses work.
        builder.cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(SystemApplication.getInstance())))
                .followSslRedirects(true)
                .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                                .tlsVersions(TlsVersion.TLS_1_0)
                                .cipherSuites(
                                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256,
                                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                                        CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA256,

                                        CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA,

                                        CipherSuite.TLS_RSA_WITH_3DES_EDE_CBC_SHA)
                                .build(),
                        ConnectionSpec.CLEARTEXT));

        return builder.build();
    }

    private static void logError(String result) {
        Log.e("RetrofitLog",result);
    }

}
