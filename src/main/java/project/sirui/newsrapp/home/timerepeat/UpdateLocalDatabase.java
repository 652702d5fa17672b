/*
 * Polls the messaging server once a minute for local data that needs syncing and starts the
 * matching refresh. Each tick posts the stored LoginID with "|2" to the message sync-list
 * endpoint, with the stored ZTName as the did query value. Every returned entry with SyncType 1, 2
 * or 3 starts LongRunningService with that type. SyncType 7 reloads the brand and origin
 * dictionaries through CommonUtils. start and stop share one static Timer, and stop also cancels
 * requests still in flight.
 */
package project.sirui.newsrapp.home.timerepeat;

import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.home.db.LongRunningService;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.ThreadPoolManager;

public class UpdateLocalDatabase {
    /**
     * Created lazily by start and set to null by stop, because a cancelled Timer cannot be
     * scheduled again.
     */
    private static Timer timer;

    public static void start() {
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                // Both values are read again on every tick, so a new login takes effect from the
                // next poll.
                String zt_name = SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "ZTName", "").toString();
                // The body is the LoginID followed by "|2"; for example LoginID "15" gives "15|2",
                // and a missing LoginID gives "|2".
                String content = SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "LoginID", "").toString() + "|" + "2";
                // Every "app/" in the messaging base address is removed, so the Message path below
                // sits beside it rather than under it.
                String url = UrlRequestInterface.getUrlImFull().replace("app/", "");
                // ZTName is appended to the query as it is, without URL encoding.
                OkHttpUtils.postString().url(url + "Message/GetMessageReceiveNoSyncListHttp?did=" + zt_name)
                        .content("=" + content)
                        .tag("UpdateLocalDatabase")
                        .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            // Failures are ignored; the next tick one minute later simply asks
                            // again.
                            @Override
                            public void onError(Call call, Exception e, int id, String msg) {

                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Gson gson = new Gson();
                                // Unlike the login requests, this reply is parsed directly with no
                                // decrypt step.
                                List<UpdateLocalBean> list = gson.fromJson(response, new TypeToken<List<UpdateLocalBean>>() {
                                }.getType());
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        UpdateLocalBean updateLocalBean = list.get(i);
                                        // Null entries in the list are skipped.
                                        if (updateLocalBean != null) {
                                            int num = updateLocalBean.getSyncType();
                                            // Each matching entry sends its own start request, so
                                            // two entries of type 2 reach the service twice.
                                            if (1 == num || 2 == num || 3 == num) {
                                                ThreadPoolManager.getInstance().runOnThread(() -> {
                                                    //开启长运行服务
                                                    Intent intent = new Intent(SystemApplication.getInstance().getApplicationContext(), LongRunningService.class);
                                                    intent.putExtra("syncType", num);
                                                    // From Android O on, the service is started with
                                                    // startForegroundService, and it must then call
                                                    // startForeground soon after; older versions use
                                                    // startService.
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                        SystemApplication.getInstance().getApplicationContext().startForegroundService(intent);
                                                    } else {
                                                        SystemApplication.getInstance().getApplicationContext().startService(intent);

                                                    }
                                                });

                                            } else if (7 == num) {
                                                // Both dictionary reloads run one after the other on
                                                // a pool thread.
                                                ThreadPoolManager.getInstance().runOnThread(() -> {
                                                    //品牌和产地
                                                    CommonUtils.GetPlatFormDictsBrand();
                                                    CommonUtils.GetPlatFormDictsorigin();
                                                });

                                            }
                                        }

                                    }
                                }
                            }
                        });

            }
        };
        if (timer == null) {
            timer = new Timer();
        }
        // The first poll runs after 6000 ms, then repeats with a fixed 60000 ms delay between
        // runs.
        timer.schedule(task, 6000, 60000);//1分钟执行
    }

    /**
     * Cancels any request still tagged for this poller before stopping the timer. It does nothing
     * when start was never called.
     */
    public static void stop() {
        if (timer != null) {
            OkHttpUtils.getInstance().cancelTag("UpdateLocalDatabase");
            timer.cancel();
            timer = null;

        }


    }

}
