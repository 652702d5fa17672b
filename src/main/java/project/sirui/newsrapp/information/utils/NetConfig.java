package project.sirui.newsrapp.information.utils;

/**
 * Base URLs of the chat servers, one per "url_flag" group that RetrofitManager switches on
 * (accounts is also the Retrofit base). Each ends with "/".
 */
public class NetConfig {
    public static final String BASE_URL_ACCOUNTS = "https://accounts.api-qa.example/";
    public static final String BASE_URL_GOODS_STOCKS = "https://goods-stocks.api-qa.example/";
    public static final String BASE_URL_ORDERS = "https://orders.api-qa.example/";
    public static final String BASE_URL_WANTS = "https://wants.api-qa.example/";
    public static final String BASE_URL_IM = "https://im.api-qa.example/";
    public static final String BASE_URL_IM_InternalChat = "https://internalchatim.api-qa.example/";
    public static final String BASE_URL_CHATS = "https://chats.api-qa.example/";
    public static final String BASE_URL_CHATS_Internalchats = "https://internalchats.api-qa.example/";
    public static final String BASE_URL_BASIC = "https://basic.api-qa.example/";
}
