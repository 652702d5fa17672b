/*
 * Holds the string keys for the stored configuration, the saved query keyword, HTTP cookies and
 * the phone number.
 */
package project.sirui.commonlib.constant;

public class Constants {

    public static class SharePreferenceKey {
        public static final String CONFIG_BEAN="configBean";//配置bean
        public static final String M8_QUERY="common_m8_query";//查询关键字
        public static final String COOKIES = "cookies";//httpcookies
        public static final String PHONE = "phone";//手机号
    }

}
