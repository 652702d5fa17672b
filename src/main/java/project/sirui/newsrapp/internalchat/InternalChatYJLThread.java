/*
 * Polls a notifications endpoint in a loop on one background thread. When the chat marker changes,
 * it fetches new chat messages asynchronously from the last seen message id and merges them into a
 * shared static conversation store. One shared instance holds the loop flag, the three markers
 * echoed back in each request, the offset and the fetch guards. start() launches the worker;
 * stop() clears markers, offset and data and detaches the worker, so its loop ends after the
 * current request. Listeners registered through chained setters are called after each merged fetch
 * or marker change.
 */
package project.sirui.newsrapp.internalchat;

import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import project.sirui.newsrapp.information.RetrofitManager;
import project.sirui.newsrapp.information.WrapperRspEntity;
import project.sirui.newsrapp.information.im.config.YJLImApi;
import project.sirui.newsrapp.information.im.model.YJLModelNotifications;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.information.utils.YJLChatApi;
import project.sirui.newsrapp.information.utils.YJLUserSP;
import project.sirui.newsrapp.internalchat.bean.NBYJLModelChatBean;
import project.sirui.newsrapp.internalchat.bean.NBYJLModelChatMessage;
import project.sirui.newsrapp.internalchat.bean.NBYJLModelChatMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InternalChatYJLThread {
    /**
     * The shared instance, created by getInstance() on its first call.
     */
    private static InternalChatYJLThread instance = null;
    /**
     * Read by the worker before each poll; stop() clears it and start() sets it again.
     */
    private volatile boolean isLoop = true;
    /**
     * run() compares itself with this field, so nulling or replacing it ends the old thread's loop
     * once its in-flight request returns.
     */
    private volatile MyThread mThread = null;
    private boolean isOpenChat = true;              //是否要开通聊天
    private boolean isOpenShopCart = false;         //是否要开通购物车
    private boolean isOpenWantsUnread = true;       //是否要开通求购
    /**
     * Markers from the last notification, sent back in the next request body; stop() resets all
     * three to empty.
     */
    private String chat = "";
    private String shopCart = "";
    private String wantUnread = "";
    /**
     * Consecutive failed polls, counted in httpNotifications and reset by any successful response.
     */
    private int connectCount = 0;
    /**
     * Highest message id merged so far, sent as the offset of the next fetch so only newer
     * messages come back; read and written under this object's monitor.
     */
    private long mOffset = 0;					    //消息Id
    /**
     * True while a message fetch is in flight; checked and set under the monitor so httpGetMessage
     * keeps at most one fetch outstanding.
     */
    private boolean isFetching = false;
    /**
     * Set when a fetch is asked for while one is running, or when a fetch fails; the fetch
     * callback or a later poll then fetches again.
     */
    private volatile boolean pendingFetch = false;


    private OnChatMessages onChatMessages;

    private OnChatMessages2 onChatMessages2;

    private OnChatMessages3 onChatMessages3;

    private OnWantsUnread onWantsUnread;

    private OnChats onChats;


    public  static InternalChatYJLThread getInstance() {
        if (instance == null)
            instance = new InternalChatYJLThread();
        return instance;
    }

    /**
     * connectCount is reset here and on each successful poll. If the thread is still alive, no
     * second thread is started.
     */
    public void start() {
        isLoop = true;
        connectCount = 0;
        // After stop() this field is null, so a fresh thread is made; an old thread still inside a
        // request leaves its loop because the field no longer points to it.
        if (mThread == null)
            mThread = new InternalChatYJLThread.MyThread();
        if (!mThread.isAlive())
            mThread.start();
    }

    /**
     * Also called from the worker itself after repeated failures, so polling can end without any
     * caller.
     */
    public synchronized void stop() {
        isLoop = false;
        chat = "";
        shopCart = "";
        wantUnread = "";
        setOffset(0);
        // With data gone, the next successful fetch replaces the store wholesale instead of
        // merging into it.
        data = null;
        mThread = null;
    }

    private class MyThread extends Thread {

        public MyThread() {
            super("NBYJL-Thread");
        }

        @Override
        public void run() {
            // Each pass blocks on execute(), so requests go out back to back with no added delay.
            // Looper.loop() is reached only after polling ends, and returns at once because the
            // looper has already been told to quit.
            Looper.prepare();
            // The identity check keeps a thread replaced by a later start() from polling alongside
            // the new one.
            while (isLoop && mThread == this) {
                httpNotifications();
            }
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
    /**
     * 获取到通知 消息请求最新的消息内容
     */
    private void httpNotifications() {
        // Only enabled keys are written. With chat "a", shop cart off and wants "b", the body is
        // {"chats":"a","wants-unread":"b"}.
        String json = "{" + (isOpenChat ? ("\"chats\":\"" + chat + "\",") : "") +
                (isOpenShopCart ? ("\"carts-qty-change\":\"" + shopCart + "\",") : "") +
                (isOpenWantsUnread ? ("\"wants-unread\":\"" + wantUnread + "\"") : "") +
                "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The token is read on every poll, so a changed token is used from the next request; empty
        // when none is stored.
        String addTokenChatInfo = (String) YJLUserSP.get(Utils.getContext(), "NBSP_Token", "");
        Call<WrapperRspEntity<YJLModelNotifications>> request = RetrofitManager.getInstance(null).createReq(YJLImApi.class).internalchatnotifications(addTokenChatInfo, requestBody);

        try {
            // Blocking call on the worker thread; waiting for the response is what paces the loop.
            Response<WrapperRspEntity<YJLModelNotifications>> response = request.execute();
            if (response.isSuccessful()) {
                // Any successful response resets the failure count, even one with an empty body.
                connectCount = 0;
                if (response.body() != null && response.body().getData() != null) {
                    YJLModelNotifications notification = response.body().getData();
                    // A non-empty chats marker is stored for the next request, then a fetch is
                    // started or queued before onChats runs.
                    if (isOpenChat && !TextUtils.isEmpty(notification.getChats())) {
                        chat = notification.getChats();
                        httpGetMessage();
                        if (onChats != null)
                            onChats.onChats();
                    } else if (isOpenChat && pendingFetch) {
                        httpGetMessage();
                    }
                    // The shop-cart marker is only stored; no listener is called for it.
                    if (isOpenShopCart && !TextUtils.isEmpty(notification.getShopCard())) {
                        shopCart = notification.getShopCard();
                    }
                    if (isOpenWantsUnread && !TextUtils.isEmpty(notification.getWantsUnread())) {
                        wantUnread = notification.getWantsUnread();
                        if (onWantsUnread != null)
                            onWantsUnread.onWants();
                    }
                }
            } else {
                // Failures 1 to 3 only increment the counter. The fourth failure in a row stops
                // polling.
                if (connectCount >= 3) {
                    stop();
                } else {
                    connectCount++;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Network errors count toward the same limit as unsuccessful responses.
            if (connectCount >= 3) {
                stop();
            } else {
                connectCount++;
            }
        }
    }
    /**
     * Shares the monitor with setOffset and the fetch callback, so a read never sees a
     * half-updated merge.
     */
    public synchronized long getOffset() {
        return mOffset;
    }

    public synchronized void setOffset(long offset) {
        this.mOffset = offset;
    }

    /**
     * Static conversation store, replaced on the first fetch, merged into afterwards and cleared
     * by stop().
     */
    public static NBYJLModelChatBean data;
    /**
     * 获取聊天的消息 只要获取到Chat 的数据就执行获取消息请求
     */
    private void httpGetMessage() {
        String token = (String) YJLUserSP.get(Utils.getContext(), "NBSP_Token", "");
        long offset;
        // Testing and setting isFetching together lets both the poll thread and the callback call
        // this method without starting two fetches; a second caller only marks pendingFetch.
        synchronized (this) {
            if (isFetching) {
                pendingFetch = true;
                return;
            }
            isFetching = true;
            pendingFetch = false;
            // The offset is copied, so ids merged later don't alter the request being built.
            offset = mOffset;
        }
        Call<WrapperRspEntity<NBYJLModelChatBean>> call = RetrofitManager.getInstance(null).createReq(YJLChatApi.class).
                internalChatGetMessage(token, "", offset);
        call.enqueue(new Callback<WrapperRspEntity<NBYJLModelChatBean>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<NBYJLModelChatBean>> call, Response<WrapperRspEntity<NBYJLModelChatBean>> response) {
                synchronized (InternalChatYJLThread.this) {
                isFetching = false;
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getData() != null) {
                        NBYJLModelChatBean bean = response.body().getData();
                        Map<String, NBYJLModelChatMessages> conversations = bean.getConversations();
                        // On the first fetch, or after stop(), the whole bean becomes the store;
                        // otherwise messages are merged per conversation.
                        if (data == null || data.getConversations() == null || data.getConversations().size() == 0) {
                            data = bean;
                            for (Map.Entry<String, NBYJLModelChatMessages> entry : conversations.entrySet()) {
                                List<NBYJLModelChatMessage> messages = entry.getValue().getMessages();
                                // The last message of each conversation is taken as its newest id,
                                // and the offset becomes the maximum. Conversations ending at 17
                                // and 25 with offset 20 give 25.
                                long lastId = messages.get(messages.size() - 1).getId();
                                if(lastId > mOffset){
                                    mOffset = lastId;
                                }
                            }
                        } else {
                            // The total unread count is taken from the server as sent, not summed.
                            data.setTotalUnreadCount(bean.getTotalUnreadCount());
                            Map<String, NBYJLModelChatMessages> localData = data.getConversations();
                            for (Map.Entry<String, NBYJLModelChatMessages> entry : conversations.entrySet()) {
                                String key = entry.getKey();
                                List<NBYJLModelChatMessage> messages = entry.getValue().getMessages();
                                long lastId = messages.get(messages.size() - 1).getId();
                                if(lastId > mOffset){
                                    mOffset = lastId;
                                }
                                NBYJLModelChatMessages tempEntity = localData.get(key);
                                // Unknown keys are added as received; for known keys the new
                                // messages are appended in order and the unread count is replaced.
                                if (tempEntity == null) {
                                    localData.put(key, entry.getValue());
                                } else {
                                    tempEntity.getMessages().addAll(entry.getValue().getMessages());
                                    tempEntity.setUnreadCount(entry.getValue().getUnreadCount());
                                    localData.put(key, tempEntity);
                                }
                            }
                        }
                        // onChatMessages gets only this batch; the other two listeners get the
                        // merged store.
                        if(onChatMessages!=null){
                            onChatMessages.onChatMessages(bean);
                        }
                        if(onChatMessages2 != null){
                            onChatMessages2.onChatMessages2(data);
                        }
                        if(onChatMessages3 != null){
                            onChatMessages3.onChatMessages3(data);
                        }
                    }
                }
                }
                // Outside the monitor, so a fetch requested during this one starts now, from the
                // offset just updated.
                if (pendingFetch)
                    httpGetMessage();
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<NBYJLModelChatBean>> call, Throwable t) {
                synchronized (InternalChatYJLThread.this) {
                    // The flag is left set, so the next poll retries the fetch even if the chat
                    // marker did not change.
                    isFetching = false;
                    pendingFetch = true;
                }
            }
        });
    }

    /**
     * Each setter holds one listener, replaces any earlier one, and returns this so registrations
     * can be chained.
     */
    public InternalChatYJLThread setOnChatMessages(OnChatMessages onChatMessages) {
        this.onChatMessages = onChatMessages;
        return this;
    }

    public InternalChatYJLThread setOnChatMessages2(OnChatMessages2 onChatMessages2) {
        this.onChatMessages2 = onChatMessages2;
        return this;
    }

    public InternalChatYJLThread setOnChatMessages3(OnChatMessages3 onChatMessages3) {
        this.onChatMessages3 = onChatMessages3;
        return this;
    }

    public InternalChatYJLThread setOnWantsUnread(OnWantsUnread onWantsUnread){
        this.onWantsUnread = onWantsUnread;
        return this;
    }

    public InternalChatYJLThread setOnChats(OnChats onChats){
        this.onChats = onChats;
        return this;
    }

    /**
     * Receives only the batch just fetched.
     */
    public interface OnChatMessages {
        void onChatMessages(NBYJLModelChatBean bean);
    }

    /**
     * Receives the merged store.
     */
    public interface OnChatMessages2 {
        void onChatMessages2(NBYJLModelChatBean bean);
    }

    /**
     * Receives the merged store, after OnChatMessages2.
     */
    public interface OnChatMessages3 {
        void onChatMessages3(NBYJLModelChatBean bean);
    }

    /**
     * Called after a poll returns a non-empty wants-unread marker.
     */
    public interface OnWantsUnread {
        void onWants();
    }

    /**
     * Called after a non-empty chats marker, once the fetch has been started or queued.
     */
    public interface OnChats{
        void onChats();
    }
}
