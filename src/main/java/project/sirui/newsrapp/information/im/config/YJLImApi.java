package project.sirui.newsrapp.information.im.config;

import java.util.List;

import okhttp3.RequestBody;

import project.sirui.newsrapp.carrepairs.washcar.bean.Stereotype;
import project.sirui.newsrapp.information.WrapperRspEntity;
import project.sirui.newsrapp.information.im.model.YJLModelNotifications;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every method returns a Retrofit Call, so nothing is sent until the caller executes or enqueues
 * it. The token goes into the Cookie header exactly as passed.
 */
public interface YJLImApi {
    /**
     * This call and internalchatnotifications share the path, body and response type and differ
     * only in url_flag.
     */
    @Headers({"url_flag:im","Content-Type: application/json","Accept: application/json"})
    @POST("notifications")
    Call<WrapperRspEntity<YJLModelNotifications>> notifications(@Header("Cookie") String Token,
                                                                @Body RequestBody body);
    @Headers({"url_flag:internalchatim","Content-Type: application/json","Accept: application/json"})
    @POST("notifications")
    Call<WrapperRspEntity<YJLModelNotifications>> internalchatnotifications(@Header("Cookie") String Token,
                                                                @Body RequestBody body);

    //  获取车型信息
    @GET("open/vin")
    @Headers("url_flag:basic")
    Call<WrapperRspEntity<List<Stereotype>>> stereotype(@Query("vin") String vin);

}
