/*
 * Declares the Retrofit endpoints for two chat back ends, the in-company chat and the other chat.
 * Their paths overlap and are told apart only by the url_flag header value, internalchats or
 * chats, fixed on each method. Every endpoint except the file download takes the session cookie as
 * a per-call Cookie header, so callers must supply it every time. Send and mark-read calls take a
 * RequestBody built by the caller and declare JSON Content-Type and Accept headers. Retrofit turns
 * each method into a Call, which does nothing until it is executed or enqueued.
 */
package project.sirui.newsrapp.information.utils;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import project.sirui.newsrapp.information.WrapperRspEntity;
import project.sirui.newsrapp.information.im.model.YJLModelChatBean;
import project.sirui.newsrapp.information.im.model.YJLModelChatCont;
import project.sirui.newsrapp.information.im.model.YJLModelChatMessage;
import project.sirui.newsrapp.information.im.model.YJLModelChatMessages;
import project.sirui.newsrapp.information.im.model.YJLModelChatQiniu;
import project.sirui.newsrapp.information.im.model.YJLModelChatSendMessage;
import project.sirui.newsrapp.information.im.model.YJLModelChatStaff;
import project.sirui.newsrapp.internalchat.bean.NBYJLModelChatBean;
import project.sirui.newsrapp.internalchat.bean.NBYJLModelChatCont;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface YJLChatApi {

    /**
     * Contact list for the chats group. Its internalchats counterpart, internalChatcontacts, hits
     * the same path but decodes into NBYJLModelChatCont instead.
     */
    @GET("contacts")
    @Headers("url_flag:chats")
    Call<WrapperRspEntity<YJLModelChatCont>> contacts(@Header("Cookie") String Cookies);

    /**
     * Pages through messages with one contact using the offset query. Unlike getMessage on the
     * chats side, the contact is passed as a String rather than a long, and the result decodes
     * into NBYJLModelChatBean.
     */
    @GET("messages")
    @Headers("url_flag:internalchats")
    Call<WrapperRspEntity<NBYJLModelChatBean>> internalChatGetMessage(@Header("Cookie") String Cookies, @Query("contact") String contact, @Query("offset")long offset);
//公司内部聊天
    //消息列表拉取
    @GET("contacts")
    @Headers("url_flag:internalchats")
    Call<WrapperRspEntity<NBYJLModelChatCont>> internalChatcontacts(@Header("Cookie") String Cookies);

    //删除联系人
    @DELETE("contacts/{Users}")
    @Headers("url_flag:internalchats")
    Call<WrapperRspEntity> internalChatdeleteContacts(@Path("Users") String Users, @Header("Cookie") String Cookies);

    //会话已读
    @Headers({
            "url_flag:internalchats",
            "Content-Type: application/json",
            "Accept: application/json"})
    @PUT("messages")
    Call<WrapperRspEntity> internalChathaveRead(@Header("Cookie") String Cookies, @Body RequestBody body);


    //获取七牛云token
    @GET("qiniu-token")
    @Headers("url_flag:internalchats")
    Call<WrapperRspEntity<YJLModelChatQiniu>> internalChatqiniuToken(@Header("Cookie") String Cookies, @Query("type") int type);

    //发送消息
    @Headers({
                      "url_flag:internalchats",
                      "Content-Type: application/json",
                      "Accept: application/json"})
    @POST("messages")
    Call<WrapperRspEntity<YJLModelChatSendMessage>> internalChatsendMessage(@Header("Cookie") String Cookies, @Body RequestBody body);
//公司内部聊天

    //删除联系人
    @DELETE("contacts/{Users}")
    @Headers("url_flag:chats")
    Call<WrapperRspEntity> deleteContacts(@Path("Users") String Users, @Header("Cookie") String Cookies);

    //获取七牛云token
    @GET("qiniu-token")
    @Headers("url_flag:chats")
    Call<WrapperRspEntity<YJLModelChatQiniu>> qiniuToken(@Header("Cookie") String Cookies, @Query("type") int type);

    //获取未读消息
    @GET("messages/unread")
    @Headers("url_flag:chats")
    Call<WrapperRspEntity<YJLModelChatMessages>> unreadMessage(@Header("Cookie") String Cookies);

    //拉取消息
    @GET("messages")
    @Headers("url_flag:chats")
    Call<WrapperRspEntity<YJLModelChatBean>> getMessage(@Header("Cookie") String Cookies, @Query("contact") long contact, @Query("offset")long offset);

    //发送消息
    @Headers({
                 "url_flag:chats",
                 "Content-Type: application/json",
                 "Accept: application/json"})
    @POST("messages")
    Call<WrapperRspEntity<YJLModelChatSendMessage>> sendMessage(@Header("Cookie") String Cookies, @Body RequestBody body);


    //会话已读
    @Headers({
                 "url_flag:chats",
                 "Content-Type: application/json",
                 "Accept: application/json"})
    @PUT("messages")
    Call<WrapperRspEntity> haveRead(@Header("Cookie") String Cookies, @Body RequestBody body);


    //用户基础查询
    @GET("users/{User ID}/basic")
    @Headers("url_flag:chats")
    Call<WrapperRspEntity<YJLModelChatMessage>> userInfo(@Path("User ID") String UserID, @Header("Cookie") String Cookie);

    //客服筛选
    @GET("companies/{CompanyID}/staffs/free")
    @Headers("url_flag:chats")
    Call<WrapperRspEntity<YJLModelChatStaff>> freeStaffs(@Path("CompanyID") int CompanyID, @Header("Cookie") String Cookie);


    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
