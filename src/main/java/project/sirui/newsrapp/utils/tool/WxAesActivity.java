package project.sirui.newsrapp.utils.tool;

import org.apache.commons.codec.binary.Base64;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the parameter of the pages shared to WeChat ("...aspx?Parameter="): AES/ECB with the
 * share pages' own key, Base64, URL-encoded for the query string. Unlike AesActivity it adds no
 * fields to the JSON.
 */
public class WxAesActivity {
    private static final byte[] WxKeyArray = "REPLACE_WITH_32_BYTE_WX_KEY_0000".getBytes();

    public static String encrypt(String content) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(WxKeyArray, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
            return URLEncoder.encode(new String(Base64.encodeBase64(encrypted)), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
