/*
 * Declares Retrofit endpoints tagged url_flag accounts: one lists notices with status and paging
 * filters, one fetches the user's relation list, and one updates notices by id. Each call carries
 * the session cookie as a header.
 */
package project.sirui.newsrapp.information.utils;

import project.sirui.newsrapp.information.WrapperRspEntity;
import project.sirui.newsrapp.information.message.YJLModelMsgNotice;
import project.sirui.newsrapp.information.message.contactbean.ContactListBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface YJLMsgApi {

    /**
     * 消息
     *
     * @param Cookies cookie
     */
    @GET("notices")
    @Headers("url_flag:accounts")
    Call<WrapperRspEntity<YJLModelMsgNotice>> notices(@Header("Cookie") String Cookies, @Query("status") String status, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative "notices". The response is decoded straight
     * into ContactListBean, without the WrapperRspEntity wrapper.
     */
    @GET("/users/relations")
    @Headers("url_flag:accounts")
    Call<ContactListBean>contactList(@Header("Cookie") String Cookies);


    /**
     * Sent as a form-encoded POST. All notice ids travel in the single string field noticeIds.
     */
    @FormUrlEncoded
    @Headers("url_flag:accounts")
    @POST("/notices/update")
    Call<WrapperRspEntity> noticesUpdate(@Header("Cookie") String Cookies, @Field("noticeIds") String noticeIds);

}
