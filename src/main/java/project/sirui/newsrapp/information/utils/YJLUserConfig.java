/*
 * Holds process-wide static values: Intent extra keys, activity request codes, preference key
 * names, a JSON file name and app id constants, plus one shared list. Nothing needs an instance;
 * callers read the fields through the class. The non-final Strings and the brands list can be
 * changed by any caller, and the change is then seen everywhere.
 */
package project.sirui.newsrapp.information.utils;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.information.im.model.YJLModelBrandsHump;

/**
 * 用户配置
 */

public class YJLUserConfig {

    /**
     * Shared mutable state with no synchronization. Every reader gets the same list instance, so a
     * change made by one caller is visible to all others.
     */
    public static List<YJLModelBrandsHump> brands = new ArrayList<>();

    /**
     * Not final, unlike most keys here, so reassigning it anywhere would change the key for every
     * sender and receiver at once.
     */
    public static String INTENT_web_url = "INTENT_web_url";

    //选择、添加、修改联系人 意图
    public static final int INTENT_Select_address_requestCode = 10234;
    /**
     * Request codes 10234 to 10237 are all distinct, so a result handler can tell which request
     * returned.
     */
    public static final int INTENT_Add_address_requestCode = 10235;
    public static final String INTENT_scan_code = "INTENT_scan_code";
    public static final String INTENT_Select_address = "INTENT_Select_address";
    public static final String INTENT_Areas = "INTENT_Areas";
    public static final String INTENT_YJLMODELUSERADDRESSLIST = "intent_YJLModelUserAddressList";



    public static final String INTENT_Name = "INTENT_Name";
    public static final String INTENT_Phone = "INTENT_Phone";

    public static String INTENT_APKNAME = "INTENT_APKNAME";
    public static String INTENT_APKDOWNURL = "INTENT_APKDOWNURL";

    public static String INTENT_IsAddSupp = "INTENT_IsAddSupp";



    public static final String INTENT_WX_USER_INFO = "intent_wx_user_info";
    public static final String INTENT_AUTH_PHONE = "intent_auth_phone";
    public static final String object_wx_user_info = "object_wx_user_info";


    public static final int REQUEST_CODE_FORGET_PWD = 10236;//修改密码
    public static final int REQUEST_CODE_SCAN = 10237;//跳转到扫码

    public static final String INTENT_user_phone = "intent_yJLUserResetPwdActivity_phone";


    public static final String SP_Token = "SP_Token";
    public static final String SP_userId = "SP_userId";
    public static final String SP_ClientId = "SP_ClientId";
    public static final String SP_name = "SP_name";
    public static final String SP_phone = "SP_phone";

    /**
     * Kept separate from SP_Token, so the in-company chat token is stored under its own key and
     * never overwrites the other.
     */
    public static final String NBSP_Token = "NBSP_Token";   //公司内部聊天

    public static final String SP_nick_name = "SP_nick_name";


    public static final String FILE_ADDRESS = "Address.Json";     //联系人文件存储的JSON

    public static final String SP_wx_refresh_token = "SP_wx_refresh_token";


    public static final String APP_ID_WX = "YOUR_WX_APP_ID";
    public static final String APP_SECRET_WX = "YOUR_WX_APP_SECRET";


}
