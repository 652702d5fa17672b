/*
 * Refreshes the login token by re-sending the stored login details to the server's NewLogin
 * endpoint. updateToken builds a JSON body from values saved in SharedPreferences plus the app
 * version. It encrypts the body through AesActivity and posts it form-encoded to the saved server
 * address. The response is decrypted and parsed as a list of LogReturnBean. The first entry's user
 * id, token and platform id replace the saved ones, and then the caller's TokenCallBack runs.
 */
package project.sirui.newsrapp.utils.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.home.bean.LogReturnBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;

public class RequestParameterUtils {
    /*重新更新token*/
    public static void updateToken(String stag, TokenCallBack callBack) {
        // Uses the application context, so the response callback below holds no activity.
        final Context context = SystemApplication.getInstance().getApplicationContext();
        JSONObject jsonObject = new JSONObject();
        try {
            // Missing preferences fall back to empty strings, except CustomerID, which falls back
            // to "0".
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""))
                    .put("ClientVersion", getVersionName(context))//客户端版本号
                    .put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""))
                    .put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""))//账号
                    .put("Phone", SharedPreferencesUtil.getData(context, "Phone", ""))
                    .put("CustomerID", SharedPreferencesUtil.getData(context, "CustomerID", "0"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The saved IPadress value is used as-is as the prefix, with NewLogin appended directly to
        // it.
        String url = SharedPreferencesUtil.getData(context, "IPadress", "") + "NewLogin";
        OkHttpUtils.postString()
                .tag("")
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .tag(stag)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String decrypt = AesActivity.decrypt(response);
                // A null decrypt result ends the call silently: nothing is saved and the callback
                // does not run.
                if (decrypt != null) {
                    Gson gson = new Gson();
                    List<LogReturnBean> logReturnBeans = gson.fromJson(decrypt, new TypeToken<List<LogReturnBean>>() {
                    }.getType());
                    // A null or empty list also leaves the saved token unchanged and skips the
                    // callback.
                    if (logReturnBeans == null || logReturnBeans.isEmpty()) {
                        return;
                    }
            /*保存到本地*/
                    SharedPreferencesUtil.saveData(context, "PlatFormUserID", String.valueOf(logReturnBeans.get(0).getPlatFormUserID()));
                    SharedPreferencesUtil.saveData(context, "Token", logReturnBeans.get(0).getToken());
                    SharedPreferencesUtil.saveData(context, "PlatFormID", logReturnBeans.get(0).getPlatFormID());
                    // Runs only after all three values are saved, so the caller can read the new
                    // Token from preferences.
                    callBack.onResponse();
                }
            }
        });
    }

    /*获取版本名*/
    private static String getVersionName(Context context) {
        // Stays null, and is sent as such, when the package lookup fails.
        String versionName = null;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Called only after a successful refresh; no callback signals failure.
     */
    public interface TokenCallBack {
        void onResponse();
    }
}
