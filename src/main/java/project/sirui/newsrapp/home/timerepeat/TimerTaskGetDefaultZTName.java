/*
 * Polls a server every 30 seconds for the default account name of this phone, then uses it to log
 * in automatically and cache the returned user profile. Each poll sends the stored Phone, PhoneMac
 * and CustomerID. When the answer holds an entry, ZTName and LoginID are saved, postString sends
 * the login, and stop ends the polling. postString then hands the login result to saveDefaultData,
 * which copies it into shared preferences and passes it to CommonUtils. When the answer is the
 * text "null" and type is true, the user is sent to PersonalActivity instead. start and stop share
 * one static Timer, and they also start and finish IMThread.
 */
package project.sirui.newsrapp.home.timerepeat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.home.bean.LogReturnBean;
import project.sirui.newsrapp.home.bean.NewLoginBean;
import project.sirui.newsrapp.home.db.LongRunningService;
import project.sirui.newsrapp.im.IMThread;
import project.sirui.newsrapp.information.utils.YJLUserSP;
import project.sirui.newsrapp.my.PersonalActivity;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AppManager;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.ThreadPoolManager;

public class TimerTaskGetDefaultZTName {
    /**
     * One Timer shared by start and stop. stop cancels it and sets it to null, because a cancelled
     * java.util.Timer cannot schedule again; the next start then builds a new one.
     */
    private static Timer timer;

    /**
     * type decides whether a result also moves to another screen; when it is true, context must be
     * an Activity because the callbacks cast it to one. Each call schedules another 30-second task
     * on the same timer, so calling start twice before stop gives two polls per period.
     */
    public static void start(final boolean type, final Context context) {
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                // The request body comes from shared preferences; keys that are not stored fall
                // back to "" for the phone fields and "0" for CustomerID.
                JSONObject json = new JSONObject();
                try {
                    json.put("Phone", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "Phone", ""));
                    json.put("PhoneMac", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "PhoneMac", ""));
                    json.put("CustomerID", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "CustomerID", "0"));
                } catch (JSONException e) {
                    // If a put fails, the exception is only logged and the request still goes out
                    // with the fields added so far.
                    e.printStackTrace();
                }
                // The tag lets stop cancel a request that is still running. The body is "="
                // followed by the output of AesActivity.encrypt, sent as a form value with an
                // empty key.
                OkHttpUtils.postString().tag("GetDefaultZTName")
                        .url("https://service.example:61223/api/M8Droid/GetDefaultZTName")
                        .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                        .content("=" + AesActivity.encrypt(json.toString()))
                        .build()
                        .execute(new StringCallback() {
                            // Errors are ignored here; the timer simply sends the request again on
                            // the next 30-second tick.
                            @Override
                            public void onError(Call call, Exception e, int id, String msg) {
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The reply goes through AesActivity.decrypt. The exact text
                                // "null" means the server has no default account for this phone.
                                String s = AesActivity.decrypt(response);
                                if (!("null").equals(s)) {
                                    Gson gson = new Gson();
                                    List<NewLoginBean> list = gson.fromJson(s, new TypeToken<List<NewLoginBean>>() {
                                    }.getType());
                                    // Gson gives null for an empty reply, and the list may also be
                                    // empty; either way the timer keeps polling.
                                    if (list == null || list.isEmpty()) return;
                                    // Only the first entry is used. These two values must be saved
                                    // before postString, because postString reads ZTName and
                                    // LoginID back from preferences.
                                    SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "ZTName", list.get(0).getZTName());
                                    SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "LoginID", list.get(0).getLoginID());
                                    postString(type, context);
                                    // Stops further polls once the login has been sent. The login
                                    // request is tagged "", so this cancelTag does not cancel it.
                                    stop();
                                } else {
                                    // When type is false, a "null" reply does nothing and polling
                                    // continues every 30 seconds.
                                    if (type) {
                                        /**
                                         * 进入个人界面
                                         */
                                        Intent intent = new Intent();
                                        intent.setClass(context, PersonalActivity.class);
                                        context.startActivity(intent);
                                        // The current screen is closed so that back navigation
                                        // does not return to it; this is the cast that requires an
                                        // Activity.
                                        AppManager.getAppManager().finishActivity((Activity) context);
                                        stop();
                                    }
                                }

                            }

                        });

            }
        };
        if (timer == null) {
            timer = new Timer();
        }
        // The first run is immediate (delay 0), then every 30000 ms. Timer uses fixed delay, and
        // each run only queues the asynchronous request, so replies can arrive after the next tick
        // has started.
        timer.schedule(task, 0, 30000);//30秒执行

        // Messaging work starts together with polling; stop finishes it, even when no timer is
        // active.
        IMThread.getInstance().start();

    }

    public static void stop() {
        if (timer != null) {
            timer.cancel();
            OkHttpUtils.getInstance().cancelTag("GetDefaultZTName");
            timer = null;

        }
        IMThread.getInstance().finish();

    }

    /**
     * Sends the automatic login using the ZTName and LoginID just saved, the stored Phone and
     * PhoneMac, and the app version name.
     */
    private static void postString(final boolean type, Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("ZTName", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "ZTName", ""));
            json.put("ClientVersion", getVersionName(SystemApplication.getInstance().getApplicationContext()));
            json.put("LoginID", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "LoginID", ""));
            json.put("Phone", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "Phone", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // NewLogin is appended straight to the stored IPadress value, so that value must already
        // end with any separator the path needs.
        String url = SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "IPadress", "") + "NewLogin";//自动登录方式
        // The empty tag keeps this request outside cancelTag("GetDefaultZTName"), so the stop()
        // that follows this call does not cancel it.
        OkHttpUtils.postString().tag("")
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(json.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        String s = AesActivity.decrypt(response);
                        // Only error callbacks are left at the StringCallback defaults; a null
                        // decrypt result skips saving, navigation and starting the service.
                        if (s != null) {
                            Gson gson = new Gson();
                            List<LogReturnBean> list = gson.fromJson(s, new TypeToken<List<LogReturnBean>>() {
                            }.getType());
                            // An empty or null list saves nothing, but the navigation and service
                            // start below still run.
                            saveDefaultData(list);
                            if (type) {
                                Intent intent = new Intent();
                                intent.setClass(context, MainActivity.class);
                                context.startActivity(intent);
                                AppManager.getAppManager().finishActivity((Activity) context);
                            }
                            // The service is started from a pool thread, not from the callback
                            // thread.
                            ThreadPoolManager.getInstance().runOnThread(() -> {
                                //开启长运行服务
                                Intent intent = new Intent(SystemApplication.getInstance().getApplicationContext(), LongRunningService.class);
                                SystemApplication.getInstance().getApplicationContext().startService(intent);
                            });

                        }
                    }
                });
    }

    /**
     * Copies the first login entry into shared preferences under fixed keys. It marks FIRST false
     * and FIRSTZTNAME true, then passes the whole list to CommonUtils.saveDefaultData.
     */
    private static void saveDefaultData(List<LogReturnBean> list) {
        if (list == null || list.size() == 0) return;
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "FIRST", false);
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "FIRSTZTNAME", true);

        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "PerIdentity", list.get(0).getPerIdentity());
        // This replaces the LoginID saved by the poll with the login reply's value, stored as a
        // string.
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "LoginID", String.valueOf(list.get(0).getLoginID()));
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "ZTPwd", list.get(0).getZTPwd());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "UserNo", list.get(0).getUserNo());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "UserName", list.get(0).getUserName());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "bAdmin", list.get(0).isBAdmin());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "bCorpSys", list.get(0).isBCorpSys());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "PlatFormUserID", String.valueOf(list.get(0).getPlatFormUserID()));
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "CorpID", String.valueOf(list.get(0).getCorpID()));
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "CorpName", list.get(0).getCorpName());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "MenuRightStr", list.get(0).getMenuRightStr());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "MgeDepotStr", list.get(0).getMgeDepotStr());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "DepotStr", list.get(0).getDepotStr());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "ReceiptDepotStr", list.get(0).getReceiptDepotStr());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "DataStr", list.get(0).getDataStr());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "CorpStr", list.get(0).getCorpStr());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "VenCorpStr", list.get(0).getVenCorpStr());
        double mony = list.get(0).getQuotale();
        // "###0.00" always gives two decimals and no grouping: 1234.5 becomes "1234.50" and 7
        // becomes "7.00". The decimal separator comes from the default locale, so it may be a
        // comma.
        DecimalFormat df = new DecimalFormat("###0.00");
        String s = df.format(mony);
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "Quotale", s);

        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "bLowIprc", list.get(0).isBLowIprc());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "ZTName", list.get(0).getZTName());
        // Numeric fields are stored as strings through + "", for example 3 becomes "3".
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "PriceType", list.get(0).getPriceType() + "");
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "FirstLevel", list.get(0).getFirstLevel() + "");
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "PriceRatio", list.get(0).getPriceRatio() + "");
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "TopPriceRatio", list.get(0).getTopPriceRatio() + "");
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "SRProvince", list.get(0).getSRProvince());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "OrderModule", list.get(0).getOrderModule());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "SaleModule", list.get(0).getSaleModule());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "SelfPart", list.get(0).isSelfPart());

        // A non-empty prefix is put into the key name: prefix "X" with token "abc" gives
        // "tokenX=abc"; without a prefix it gives "token=abc". The same strings go to both
        // YJLUserSP and SharedPreferencesUtil.
        if (!("").equals(list.get(0).getTokenNamePrefix())) {
            String SpToken = "token" + list.get(0).getTokenNamePrefix() + "=" + list.get(0).getToken();
            String IMSP_Token = "token" + list.get(0).getTokenNamePrefix() + "=" + list.get(0).getIMToken();
            YJLUserSP.put(SystemApplication.getInstance().getApplicationContext(), "SP_Token", SpToken);
            SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "Token", SpToken);
            YJLUserSP.put(SystemApplication.getInstance().getApplicationContext(), "NBSP_Token", IMSP_Token);
            SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "IMToken", IMSP_Token);
        } else {
            String SpToken = "token=" + list.get(0).getToken();
            String IMSP_Token = "token=" + list.get(0).getIMToken();
            YJLUserSP.put(SystemApplication.getInstance().getApplicationContext(), "SP_Token", SpToken);
            SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "Token", SpToken);
            YJLUserSP.put(SystemApplication.getInstance().getApplicationContext(), "NBSP_Token", IMSP_Token);
            SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "IMToken", IMSP_Token);
        }
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "PlatFormID", list.get(0).getPlatFormID());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "CorpAddress", list.get(0).getCorpAddress());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "CorpJson", list.get(0).getCorpJson());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "RecePayCorpStr", list.get(0).getRecePayCorpStr());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "BuyCorpStr", list.get(0).getBuyCorpStr());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "SellCorpStr", list.get(0).getSellCorpStr());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "CorpNum", list.get(0).getCorpNum());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "AllCorpJson", list.get(0).getAllCorpJson());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "SystemManageModel", list.get(0).getSystemManageModel());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "HSCorpID", list.get(0).getHsCorpID());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "SelectMgeDepot", list.get(0).getSelectMgeDepot());
        SharedPreferencesUtil.saveData(SystemApplication.getInstance().getApplicationContext(), "IsWareTree", list.get(0).isWareTree());
        // Runs after all keys above are written, so CommonUtils can read them.
        CommonUtils.saveDefaultData(list);
    }

    /**
     * Reads versionName from the installed package info; returns null if the package cannot be
     * found, and the login JSON then has that field null.
     */
    private static String getVersionName(Context context) {
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
