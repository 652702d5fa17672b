/*
 * Supplies an install-stable device id, cached in a volatile field behind double-checked locking
 * and saved in SharedPreferences under "PhoneMac". On the first call it uses the saved value if
 * there is one. Otherwise it derives an id from ANDROID_ID, prefixed "m2", or, when that is
 * unavailable, creates a random one prefixed "m9", and saves the result. getModel returns the
 * device model with all whitespace removed.
 */
package project.sirui.newsrapp.utils.tool;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import project.sirui.newsrapp.information.utils.Utils;

public class DeviceUtils {

    private static final String KEY_UDID = "PhoneMac";

    public static String getUniqueDeviceId() {
        // The second null check inside the lock stops two threads from both generating and saving
        // different ids.
        if (udid == null) {
            synchronized (DeviceUtils.class) {
                if (udid == null) {
                    //从文件中得到保存的Udid
                    String savedUdid = SharedPreferencesUtil.getData(Utils.getContext(), KEY_UDID, "");
                    if (!TextUtils.isEmpty(savedUdid)) {
                        udid = savedUdid;
                        return udid;
                    }

                    try {
                        String androidID = getAndroidID();
                        if (!TextUtils.isEmpty(androidID)) {
                            // Any exception while reading ANDROID_ID falls through to the
                            // random-id path below.
                            return saveUdid(androidID);
                        }
                    } catch (Exception ignored) {
                    }

                    return saveUdid("");
                }
            }
        }
        return udid;
    }

    private static String getAndroidID() {
        String androidId = Settings.Secure.getString(Utils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // This one specific ANDROID_ID value is treated the same as a missing id.
        if ("9774d56d682e549c".equals(androidId)) {
            return "";
        }
        return androidId == null ? "" : androidId;
    }

    private static volatile String udid;

    private static String saveUdid(String androidId) {
        udid = getUdid(androidId);
        SharedPreferencesUtil.saveData(Utils.getContext(), KEY_UDID, udid);
        return udid;
    }

    private static String getUdid(String androidId) {
        if (androidId.equals("")) {
            // "m9" plus 32 hex digits, random each time. It stays stable only through the saved
            // preference.
            return "m9" + UUID.randomUUID().toString().replace("-", "");
        } else {
            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always yields the same
            // "m2" id, even after the preferences are cleared.
            return "m2" + UUID.nameUUIDFromBytes(androidId.getBytes()).toString().replace("-", "");
        }
    }


    /**
     * 获取当前手机型号
     * @return  手机型号
     */
    public static String getModel(){
        String model = Build.MODEL;
        if (model != null) {
            // "\\s*" removes every whitespace character, for example "AB 12 C" becomes "AB12C".
            model = model.trim().replaceAll("\\s*", "");
        }else{
            model ="";
        }
        return model;
    }

}
