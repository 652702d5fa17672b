/*
 * Holds the shared string constants for broadcasts: keys for the local broadcasts, extra keys for
 * the extra data, its type and the sender flag, cart type values, and the cart action. The sender
 * flag is the key that YJLBaseActivity's receiver reads to skip its own broadcasts.
 */
package project.sirui.newsrapp.information.message;

public class YJLBaseConfig {

    //全部加tl开头
    public static final String BroadCase_WX_LOGIN = "tl_wx_login";//微信登录后的广播
    public static final String BroadCase_WX_SAFE = "tl_wx_safe";//微信授权认证
    public static final String BroadCase_WX_LOGIN_SUCCESS="tl_wx_login_success";

    //===============参数相关===================================================
    public static final String BroadCase_INTENT_ext="BroadCase_INTENT_ext";//广播要携带的额外参数
    public static final String BroadCase_INTENT_ext2="BroadCase_INTENT_ext2";//广播要携带的额外参数
    /**
     * The cart constants below are type values carried under this key.
     */
    public static final String BroadCase_INTENT_type="BroadCase_INTENT_type";//广播要携带的额外参数的类型

    //===============消除自己发送的广播用===================================================
    public static final String BroadCase_INTENT_sentFlag="BroadCase_INTENT_sentFlag";


    /**购物车添加商品*/
    public static final String BroadCase_INTENT_type_carts_add = "BroadCase_INTENT_type_carts_add";
    /**购物车删除商品*/
    public static final String BroadCase_INTENT_type_carts_delete = "BroadCase_INTENT_type_carts_delete";
    /**刷新购物车*/
    public static final String BroadCase_INTENT_type_carts_refresh = "BroadCase_INTENT_type_carts_refresh";
    /**购物车更新商品*/
    public static final String BroadCase_INTENT_type_carts_update = "BroadCase_INTENT_type_carts_update";


    /**
     * Not final, so it can be reassigned at runtime.
     */
    public static String actionBroadcastCarts = "com.example.eiffelyk.yijianlian.base.actionBroadcastCarts";
    /**
     * Built once from actionBroadcastCarts when the class initializes; later reassignment of that
     * field does not change the array.
     */
    public static String[] arrayActionBroadcast = new String[]{
            actionBroadcastCarts,
    };


}
