package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's wire encryption (project.sirui.newsrapp.utils.tool.AesActivity): AES/ECB with the
 * same 32-byte key, PKCS7 padding (PKCS5Padding is its name on the JVM for AES), Base64 text.
 */
public final class Aes {
    /** The key of AesActivity.AndroidKeyArray. */
    static final byte[] KEY = "REPLACE_WITH_32_BYTE_AES_KEY_000".getBytes(StandardCharsets.UTF_8);

    private Aes() {
    }

    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding", "SunJCE");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null when the text is not Base64 of an AES block sequence with this key. */
    public static String decrypt(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64.trim());
            if (bytes.length == 0 || bytes.length % 16 != 0) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding", "SunJCE");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
