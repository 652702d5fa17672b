/*
 * Encrypts outgoing request text and decrypts response text with AES in ECB mode under one static
 * key, using Base64 as the text form of the ciphertext. Before encrypting, a JSON-object body gets
 * a "Phone" field filled from shared preferences. encode and decode are the Base64 steps that
 * encrypt and decrypt call last and first. Any exception in either direction is printed, and the
 * method returns null.
 */
package project.sirui.newsrapp.utils.tool;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

import project.sirui.newsrapp.SystemApplication;

//AES加密解密类ECB模式
public class AesActivity {
    /**
     * Key bytes shared by encrypt and decrypt. SecretKeySpec takes the array length as the AES key
     * size, so the length must be 16, 24 or 32 bytes, or init throws and both methods return null.
     */
    private static byte[] AndroidKeyArray = "REPLACE_WITH_32_BYTE_AES_KEY_000".getBytes();

    //加密
    public static String encrypt(String content) {
        try {
            // Only text that starts with '[' and ends with ']' skips this step, so a JSON array
            // goes out unchanged. Any other text must parse as a JSON object. For example, an
            // empty string or plain words make JSONObject throw, and encrypt returns null.
            if (content.indexOf('[')!=0||content.lastIndexOf(']')!=content.length()-1){
                // When the body contains this marker text, the "ModifyPhone" preference fills
                // Phone instead of "Phone". Either way, an existing Phone value is overwritten.
                if (content.contains("上传修改后的手机号slt")){
                    JSONObject jsonObject = new JSONObject(content);
                    jsonObject.put("Phone",SharedPreferencesUtil.getData(SystemApplication.getInstance(),"ModifyPhone",""));
                    content = jsonObject.toString();
                }else {
                    JSONObject jsonObject = new JSONObject(content);
                    jsonObject.put("Phone",SharedPreferencesUtil.getData(SystemApplication.getInstance(),"Phone",""));
                    content = jsonObject.toString();
                }

            }
            Log.d("Net", "requestParams = "+content);
            //指定加密的算法、使用的key
            SecretKeySpec skeySpec = new SecretKeySpec(AndroidKeyArray, "AES");
            //初始化加密
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE,skeySpec);
            //加密
            byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
            //对byte[]数据进行编码,获得加密后的文本
            String encode = encode(encrypted);
            return encode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //解密
    public static String decrypt(String code) {
        try {
            //指定解密的算法、使用的key
            SecretKeySpec skeySpec = new SecretKeySpec(AndroidKeyArray, "AES");
            //初始化解密
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            //获得解密后的数据，获得明文
            byte[] dncrypted = cipher.doFinal(decode(code));
            // Decodes with the platform default charset, which is UTF-8 on Android and so matches
            // the UTF-8 bytes encrypt produces.
            return new String(dncrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //将传入的byte[]数据进行base64编码，返回字符串
    public static String encode(byte[] input) {
        //base64编码
        String encode = new String(Base64.encodeBase64(input));
        return encode;
    }

    //将传入的字符串进行base64解码，返回byte[]
    public static byte[] decode(String input) {
        //base64解码
        byte[] decode = Base64.decodeBase64(input.getBytes());
        return decode;
    }
}
