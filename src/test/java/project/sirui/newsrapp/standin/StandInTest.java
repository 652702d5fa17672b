package project.sirui.newsrapp.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import project.sirui.newsrapp.home.bean.LogReturnBean;
import project.sirui.newsrapp.home.bean.NewLoginBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import standin.server.StandInServer;

/**
 * The app's network layer (AesActivity, OkHttpUtils on OkHttp 3.14.9, StringCallback) reaches the
 * server stand-in under Robolectric by the code's own host names: LoginUser on the central server
 * over HTTPS (reply, and an error status mapped to onError with its text), then NewLogin on the ERP
 * address the reply names, over plain HTTP.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInTest {

    @Test
    public void loginUserThenNewLoginThroughTheAppsNetworkLayer() throws Exception {
        StandInServer server = StandIn.start();
        server.reset();
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "Phone", "13800000001");
        JSONObject login = new JSONObject().put("CustomerID", "1001").put("PassWord", "a123456").put("PhoneMac", "robolectric");

        String reply = call("https://api.example:61223/api/M8Droid/LoginUser", login);
        List<NewLoginBean> account = new Gson().fromJson(reply, new TypeToken<List<NewLoginBean>>() {
        }.getType());
        assertEquals("DEMO", account.get(0).getZTName());
        // AesActivity.encrypt puts the saved Phone into the object it encrypts.
        assertEquals("13800000001", server.received("LoginUser").get(0).param("Phone"));
        assertEquals("error:密码错误", call("https://api.example:61223/api/M8Droid/LoginUser", login.put("PassWord", "wrong")));

        JSONObject newLogin = new JSONObject().put("ZTName", "DEMO").put("LoginID", account.get(0).getLoginID()).put("PhoneMac", "robolectric");
        List<LogReturnBean> user = new Gson().fromJson(call(account.get(0).getRemoteIP() + "/AppAndroidApi/api/app/NewLogin", newLogin),
                new TypeToken<List<LogReturnBean>>() {
                }.getType());
        assertTrue(user.get(0).getMenuRightStr().contains(",205,"));
    }

    /** Posts as LogActivity does and waits for the callback on the main looper: the decrypted reply, or "error:" + the error text. */
    private static String call(String url, JSONObject parameters) throws Exception {
        final String[] result = new String[1];
        OkHttpUtils.postString().tag("StandInTest").url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(parameters.toString())).build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        result[0] = AesActivity.decrypt(response);
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id, String msg) {
                        result[0] = "error:" + msg;
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        result[0] = "failure:" + e;
                    }
                });
        for (long end = System.currentTimeMillis() + 30000; result[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result[0];
    }
}
