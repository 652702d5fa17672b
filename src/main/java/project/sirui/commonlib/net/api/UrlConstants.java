package project.sirui.commonlib.net.api;

/**
 * Addresses of the parts-catalogue (EPC) service used by the M8 build.
 */
public class UrlConstants {
    /**
     * Test (sandbox) service.
     */
    public static final String M8_URL_SANDBOX = "https://epc-sandbox.example:61223/";
    /**
     * Production service.
     */
    public static final String M8_URL = "https://epc.example:61223/";

    public static String getM8Url(boolean sandbox) {
        return sandbox ? M8_URL_SANDBOX : M8_URL;
    }
}
