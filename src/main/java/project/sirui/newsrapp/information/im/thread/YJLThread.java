package project.sirui.newsrapp.information.im.thread;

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
import project.sirui.newsrapp.information.im.model.YJLModelChatBean;
import project.sirui.newsrapp.information.im.model.YJLModelChatMessage;
import project.sirui.newsrapp.information.im.model.YJLModelChatMessages;
import project.sirui.newsrapp.information.im.model.YJLModelNotifications;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.information.utils.YJLChatApi;
import project.sirui.newsrapp.information.utils.YJLUserSP;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single polling thread that loops on notification requests and, when chats change, fetches new
 * messages into the static cache.
 */
public class YJLThread extends Thread{
    /*
     * 缓存与每个联系人之间的聊天记录，用map存储，key为会话标识，value为该会话的消息
     */
    public static YJLModelChatBean data;

    //  服务器每次通知需要用到的几个参数
    private volatile boolean isLoop = true;
    private boolean isOpenChat = true;
    private boolean isOpenShopCart = false;
    private boolean isOpenWantsUnread = true;
    private String chat = "";
    private String shopCart = "";
    private String wantUnread = "";
    private Call<WrapperRspEntity<YJLModelNotifications>> callNotifications;
    private OnChatMessages onChatMessages;
    private OnChatMessages2 onChatMessages2;
    private OnChatMessages3 onChatMessages3;
    private OnChats onChats;
    private OnWantsUnread onWantsUnread;
    private int connectCount = 0;
    private volatile boolean pendingFetch = false;

    /**
     * 已收到消息的最大id，拉取消息时作为偏移量
     */
    private long mOffset = 0;

    /**
     * Thread.start throws on a running thread, so a repeated start only resets the loop flag and
     * the failure counter.
     */
    @Override
    public void start() {
        isLoop = true;
        connectCount = 0;
        if (!isAlive()) {
            super.start();
        }
    }

    /**
     * Stops the loop, cancels any blocking request and drops the singleton. A stopped Thread
     * cannot be started again, so the next getInstance builds a new one, and clearing data makes
     * it begin with an empty cache.
     */
    public void finish() {
        isLoop = false;
        if (callNotifications != null) {
            // Cancelling unblocks execute() in httpNotifications with an IOException, which lands
            // in its catch block.
            callNotifications.cancel();
        }
        chat = "";
        shopCart = "";
        wantUnread = "";
        setOffset(0);
        synchronized (YJLThread.class) {
            data = null;
        }
        instance = null;
    }

    private static volatile YJLThread instance;

    public YJLThread() {
        super("YJL-Thread");
    }

    /**
     * Double-checked lazy init. Because instance is volatile, other threads see a fully built
     * object.
     */
    public static YJLThread getInstance() {
        if (instance == null) {
            synchronized (YJLThread.class) {
                if (instance == null) {
                    instance = new YJLThread();
                }
            }
        }
        return instance;
    }

    @Override
    public void run() {
        Looper.prepare();
        // There is no pause between passes. Each pass waits only for its own request to finish.
        while (isLoop) {
            httpNotifications();
        }
        Looper.myLooper().quit();
        Looper.loop();
    }

    /**
     * The body holds the last value the server returned for each enabled key, empty at first. With
     * the defaults and chat "a" it is {"chats":"a","wants-unread":""}.
     */
    private void httpNotifications() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Values are inserted without escaping, so they must not contain quotes or backslashes.
        sb.append(isOpenChat ? "\"chats\":\"" + chat + "\"," : "");
        sb.append(isOpenShopCart ? "\"carts-qty-change\":\"" + shopCart + "\"," : "");
        sb.append(isOpenWantsUnread ? "\"wants-unread\":\"" + wantUnread + "\"" : "");
        sb.append("}");
        RequestBody bodyNotifications = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sb.toString());
        // The token is reread from preferences on every pass, so a changed token applies to the
        // next request.
        callNotifications = RetrofitManager.getInstance(null)
                .createReq(YJLImApi.class)
                .notifications((String) YJLUserSP.get(Utils.getContext(), "SP_Token", ""), bodyNotifications);

        try {
            //  发送请求
            Response<WrapperRspEntity<YJLModelNotifications>> response = callNotifications.execute();
            if (response.isSuccessful()) {
                // Any successful response, empty or not, resets connectCount.
                connectCount = 0;
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                YJLModelNotifications model = response.body().getData();
                // An empty value leaves the stored one unchanged, so the same value is sent again
                // next time.
                if (isOpenChat && !TextUtils.isEmpty(model.getChats())) {
                    chat = model.getChats();
                    // httpGetMessage only enqueues the request, so onChats below fires before the
                    // new messages arrive.
                    httpGetMessage();
                    if (onChats != null) {
                        onChats.onChats();
                    }
                } else if (isOpenChat && pendingFetch) {
                    httpGetMessage();
                }
                if (isOpenShopCart && !TextUtils.isEmpty(model.getShopCard())) {
                    shopCart = model.getShopCard();
                }
                if (isOpenWantsUnread && !TextUtils.isEmpty(model.getWantsUnread())) {
                    wantUnread = model.getWantsUnread();
                    if (onWantsUnread != null) {
                        onWantsUnread.onWants();
                    }
                }
            } else {
                // start() and a successful response reset connectCount. Three failures in a row
                // raise it to 3, and the fourth calls finish.
                if (connectCount >= 3) {
                    finish();
                } else {
                    connectCount++;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

            // Same rule as an unsuccessful response. A call cancelled by finish also ends up here.
            if (connectCount >= 3) {
                finish();
            } else {
                connectCount++;
            }
        }
    }

    public long getOffset() {
        return mOffset;
    }

    public void setOffset(long offset) {
        mOffset = offset;
    }

    /**
     * Asks for messages after mOffset, then raises mOffset to the highest last-message id seen, so
     * each fetch returns only newer messages. Every returned conversation must hold at least one
     * message, because its last element is read.
     */
    private void httpGetMessage() {
        pendingFetch = false;
        RetrofitManager.getInstance(null)
                .createReq(YJLChatApi.class)
                .getMessage((String) YJLUserSP.get(Utils.getContext(), "SP_Token", ""), 0L, mOffset)
                .enqueue(new Callback<WrapperRspEntity<YJLModelChatBean>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<YJLModelChatBean>> call, Response<WrapperRspEntity<YJLModelChatBean>> response) {
                        if (!response.isSuccessful() || response.body() == null || response.body().getData() == null) {
                            return;
                        }
                        YJLModelChatBean bean = response.body().getData();
                        Map<String, YJLModelChatMessages> recordMap = bean.getConversations();  //这个map是新消息的map，包涵的是用户的id和对应的消息列表
                        synchronized (YJLThread.class) {

                        // An empty cache is replaced by the response object itself, so data and
                        // bean are then the same instance.
                        if (data == null || data.getConversations() == null || data.getConversations().size() == 0) {
                            data = bean;
                            for (Map.Entry<String, YJLModelChatMessages> entry : recordMap.entrySet()) {
                                List<YJLModelChatMessage> messages = entry.getValue().getMessages();//获取map中存的消息列表
                                // The last element is taken as the newest, and mOffset only grows.
                                // For example, offset 10 with last ids 12 and 15 ends at 15.
                                long lastId = messages.get(messages.size() - 1).getId();
                                if (lastId > mOffset) {//判断一下最后一条消息的id
                                    mOffset = lastId;
                                }
                            }
                        } else {    //  已经存在了数据，就将此时数据添加到原有数据中
                            // The total unread count is replaced, not added to.
                            data.setTotalUnreadCount(bean.getTotalUnreadCount());//data是静态的，是以前保存的聊天记录
                            Map<String, YJLModelChatMessages> dataMap = data.getConversations();//保存的聊天记录的map
                            //  遍历以用户的id为标识的map，recordMap是服务器返回的map，dataMap是本地以前用来缓冲的map
                            for (Map.Entry<String, YJLModelChatMessages> entry : recordMap.entrySet()) {
                                String key = entry.getKey();//用户的id
                                List<YJLModelChatMessage> messages = entry.getValue().getMessages();//每一次服务器发回的最新消息
                                long lastId = messages.get(messages.size() - 1).getId();
                                if (lastId > mOffset) {
                                    mOffset = lastId;
                                }
                                //判断缓存中是否已有该用户的会话，用于分开处理，避免空引用
                                YJLModelChatMessages chatMessages = dataMap.get(key);
                                // A conversation not yet cached stores the server's object as it
                                // is.
                                if (chatMessages == null) {
                                    dataMap.put(key, entry.getValue());
                                } else {
                                    //追加到已缓存的消息列表
                                    List<YJLModelChatMessage> dataMessages = chatMessages.getMessages();
                                    long cachedLastId = dataMessages.isEmpty() ? Long.MIN_VALUE : dataMessages.get(dataMessages.size() - 1).getId();
                                    for (YJLModelChatMessage message : entry.getValue().getMessages()) {
                                        if (message.getId() > cachedLastId) {
                                            dataMessages.add(message);
                                        }
                                    }
                                    // unreadCount takes the server's value, while lastReadMaxId
                                    // keeps the cached one.
                                    chatMessages.setUnreadCount(entry.getValue().getUnreadCount());
                                    dataMap.put(key, chatMessages);
                                }
                            }
                        }

                        // The first listener gets only this response's new messages. The second
                        // and third get the whole merged cache.
                        if (onChatMessages != null) {
                            onChatMessages.onChatMessages(bean);
                        }
                        if (onChatMessages2 != null) {
                            onChatMessages2.onChatMessages2(data);
                        }
                        if (onChatMessages3 != null) {
                            onChatMessages3.onChatMessages3(data);
                        }
                        }
                    }

                    // mOffset is unchanged, so the next notification poll requests the same range
                    // again.
                    @Override
                    public void onFailure(Call<WrapperRspEntity<YJLModelChatBean>> call, Throwable t) {
                        pendingFetch = true;
                    }
                });
    }

    /**
     * Setters return this for chaining. Each slot holds one listener, and a later call replaces
     * the earlier one.
     */
    public YJLThread setOnChatMessages(OnChatMessages onChatMessages) {
        this.onChatMessages = onChatMessages;
        return this;
    }

    public YJLThread setOnChatMessages2(OnChatMessages2 onChatMessages2) {
        this.onChatMessages2 = onChatMessages2;
        return this;
    }

    public YJLThread setOnChatMessages3(OnChatMessages3 onChatMessages3) {
        this.onChatMessages3 = onChatMessages3;
        return this;
    }

    public YJLThread setOnWantsUnread(OnWantsUnread onWantsUnread) {
        this.onWantsUnread = onWantsUnread;
        return this;
    }

    public YJLThread setOnChats(OnChats onChats) {
        this.onChats = onChats;
        return this;
    }

    public interface OnChatMessages {
        void onChatMessages(YJLModelChatBean bean);
    }

    public interface OnChatMessages2 {
        void onChatMessages2(YJLModelChatBean bean);
    }

    public interface OnChatMessages3 {
        void onChatMessages3(YJLModelChatBean bean);
    }

    public interface OnWantsUnread {
        void onWants();
    }

    public interface OnChats {
        void onChats();
    }
}
