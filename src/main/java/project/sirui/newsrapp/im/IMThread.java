/*
 * Polls a business-message endpoint in a loop on a single-thread scheduler and plays an order
 * alert sound when new messages arrive. The constructor schedules the first poll one second out.
 * Each poll decrypts and parses the reply. When the list is non-empty, it is compared by message
 * ID with the previous list, and the result becomes two flags for purchase and sales alerts.
 * playVideo plays the flagged sounds one after another and then schedules the next poll seven
 * seconds later. Empty or failed polls reschedule directly. finish cancels the pending request,
 * shuts the pool down and clears the singleton, so the next getInstance builds a fresh poller.
 */
package project.sirui.newsrapp.im;

import android.media.MediaPlayer;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.ResponseBody;

import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.messageinformation.bean.MessageBacklogBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.request.RequestCall;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.MediaPlayerManager;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 消息轮巡
 */
public class IMThread {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance; finish
     * sets it back to null.
     */
    private static volatile IMThread instance;
    private final ScheduledExecutorService scheduledThreadPool;
    public static final String IM_THREAD_NAME = "sr_IMThread";

    /**
     * Index of the flag currently being played; the completion listener advances it to walk
     * through the flags.
     */
    private int mIndex;

    /**
     * Last non-empty poll result, used as the baseline for spotting new message IDs.
     */
    private List<MessageBacklogBean> lastList;

    /**
     * Kept so finish can cancel a request that is still in flight.
     */
    private RequestCall requestCall;

    public static IMThread getInstance() {
        if (instance == null) {
            synchronized (IMThread.class) {
                if (instance == null)
                    instance = new IMThread();
            }
        }
        return instance;
    }

    public IMThread() {
        MediaPlayerManager.getInstance();
        scheduledThreadPool = Executors.newScheduledThreadPool(1);
        // Only the first poll is scheduled here; each later one is scheduled by sleepAndStart once
        // a poll and any alert sounds are done.
        scheduledThreadPool.schedule(task, 1, TimeUnit.SECONDS);
    }

    public void finish() {
        if (requestCall != null) {
            requestCall.cancel();
        }
        scheduledThreadPool.shutdown();
        instance = null;
    }

    public void start() {
    }

    private void sleepAndStart() {
        // After finish has shut the pool down, scheduling would be rejected, so returning here is
        // what ends the polling loop.
        if (scheduledThreadPool.isShutdown()) {
            return;
        }
        scheduledThreadPool.schedule(task, 7, TimeUnit.SECONDS);
    }

    Runnable task = new Runnable() {
        public void run() {
            httpMessage();
        }
    };

    // 轮巡轮询
    private void httpMessage() {
        String businessMessageUrl = BusinessUtils.getBusinessMessageUrl(ParamsBuilder.create().build());
        requestCall = OkHttpUtils.get().tag(IM_THREAD_NAME)
                .url(businessMessageUrl)
                .build();
        try {
            Response execute = requestCall.execute();
            if (!execute.isSuccessful()) {
                execute.close();
            }
            if (execute.isSuccessful()) {
                ResponseBody body = execute.body();
                if (body != null) {
                    String decrypt = AesActivity.decrypt(body.string());
                    List<MessageBacklogBean> list = new Gson().fromJson(decrypt, new TypeToken<List<MessageBacklogBean>>() {
                    }.getType());
                    // A non-empty list hands rescheduling over to playVideo, which calls
                    // sleepAndStart when its sound chain ends; the return below prevents a second
                    // schedule.
                    if (list != null && list.size() > 0) {
                        if (lastList == null || lastList.size() == 0) {
                            playVideo(isHas(list), 0);
                        } else {
                            //过滤出新增的
                            playVideo(isHas(filterNewData(list)), 0);
                        }
                        // Only replaced on a non-empty reply, so an empty poll does not reset the
                        // baseline and old messages are not announced again.
                        lastList = list;
                        return;
                    }
                }
            }
            // Reached for a non-success status, a missing body or an empty list; each of these
            // waits seven seconds and polls again.
            sleepAndStart();
        } catch (IOException e) {
            e.printStackTrace();
            sleepAndStart();
        } catch (JsonSyntaxException e) {
            // A reply that fails to parse keeps the loop alive, the same as a network error.
            sleepAndStart();
        }
    }

    //过滤数据，得到新增的数据集合
    private List<MessageBacklogBean> filterNewData(List<MessageBacklogBean> list) {
        // Example: previous IDs {1, 2} and current IDs {2, 3} give a result holding only the bean
        // with ID 3.
        List<MessageBacklogBean> newData = new ArrayList<>();
        for (MessageBacklogBean bean : list) {
            boolean has = false;
            int messageID = bean.getMessageID();
            for (MessageBacklogBean olderData : lastList) {
                if (messageID == olderData.getMessageID()) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                newData.add(bean);
            }
        }
        return newData;
    }

    private boolean[] isHas(List<MessageBacklogBean> list) {
        // Slot 0 means purchase and slot 1 means sales; several matching beans set the same flag
        // once, so at most two sounds play per poll.
        boolean[] b = new boolean[]{false, false};
        for (MessageBacklogBean bean : list) {
            // billType 24、25：播放新采购订单提示
            //          23、26：播放新销售订单提示
            switch (bean.getBillType()) {
                case 24:
                case 25:
                    b[0] = true;
                    break;
                case 23:
                case 26:
                    b[1] = true;
                    break;
            }
        }
        return b;
    }

    /**
     * Walks the flag array from mPosition onward. Example: {true, false} plays the purchase sound;
     * on completion index 1 is false, index 2 reaches the array length, and the next poll is
     * scheduled.
     */
    private void playVideo(boolean[] b, int mPosition) {
        boolean isPlayerNewOrder = (boolean) SharedPreferencesUtil.getData(Utils.getContext(), "is_player_new_order", true);
        // With the "is_player_new_order" preference off (it defaults to on), no sound plays and
        // polling continues at once; this check is also where the chain stops.
        if (!isPlayerNewOrder || mPosition >= b.length) {
            sleepAndStart();
            return;
        }
        mIndex = mPosition;
        if (b[mPosition]) {
            MediaPlayerManager.PlayerType playerType = MediaPlayerManager.PlayerType.NEW_SALES_ORDER;
            if (mPosition == 0) {
                playerType = MediaPlayerManager.PlayerType.NEW_PURCHASE_ORDER;
            } else if (mPosition == 1) {
                playerType = MediaPlayerManager.PlayerType.NEW_SALES_ORDER;
            }

            // The listener is registered before play so it is in place when the sound finishes and
            // the chain moves to the next flag.
            MediaPlayerManager.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mIndex = mIndex + 1;
                    playVideo(b, mIndex);
                }
            }).play(playerType);
        } else {
            mIndex = mIndex + 1;
            playVideo(b, mIndex);
        }
    }
}
