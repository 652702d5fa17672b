/*
 * Chat screen for the contact passed in the intent under "chat_contact": it loads history page by
 * page, merges batches delivered through the YJLThread singleton, and sends text and image
 * messages. History pages are put at the front of the messages list and delivered batches at the
 * end, after ids already present are dropped; both go through the same adapter. A sent message
 * first appears as a local entry in SENDING state, and the network callbacks find it again by
 * identity to mark it SEND_SUCCESS or SEND_FAILED. Images need a token request and an upload
 * before the send request carries the returned URL. Below the input, a frame sized to the keyboard
 * height holds either the keyboard space or the features panel, switched by featuresChangeStatus.
 */
package project.sirui.newsrapp.information.message;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.RetrofitManager;
import project.sirui.newsrapp.information.WrapperRspEntity;
import project.sirui.newsrapp.information.im.model.YJLModeHttpSendMessage;
import project.sirui.newsrapp.information.im.model.YJLModelChatBean;
import project.sirui.newsrapp.information.im.model.YJLModelChatContacts;
import project.sirui.newsrapp.information.im.model.YJLModelChatMessage;
import project.sirui.newsrapp.information.im.model.YJLModelChatMessages;
import project.sirui.newsrapp.information.im.model.YJLModelChatQiniu;
import project.sirui.newsrapp.information.im.model.YJLModelChatSendMessage;
import project.sirui.newsrapp.information.im.thread.YJLThread;
import project.sirui.newsrapp.information.message.utils.MJPhoneUtils;
import project.sirui.newsrapp.information.utils.MJNetSP;
import project.sirui.newsrapp.information.utils.NetworkUtils;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.information.utils.YJLChatApi;
import project.sirui.newsrapp.information.utils.YJLUserSP;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 聊天界面
 */
public class YJLChatActivity extends YJLBaseActivity implements View.OnClickListener {
    private RelativeLayout relativeLayout;
    private YJLTitleBar yjlTitleBar;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private ImageView iv_voice;
    private ImageView iv_features;
    private TextView tv_send_msg;
    private EditText et_content;
    private FrameLayout frameLayout;


    /**
     * Contact from the intent; its getContact() value is the key used to find this conversation in
     * every YJLModelChatBean and the recipient of every send.
     */
    private YJLModelChatContacts user;
    private YJLModelChatBean msg;
    /**
     * True while the features panel is showing, so that the features button switches back to the
     * keyboard on the next tap instead of showing the panel again.
     */
    private boolean isShowFragment;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private FragmentChangeManager fragmentManager;

    /**
     * Set when the features button is tapped so that the next soft-input visibility callback does
     * not override the state that button chose; the callback resets it to false each time.
     */
    private boolean flag;

    /**
     * Single list shared with the adapter: history is inserted at index 0, new and sent messages
     * are appended, and positions are found with indexOfMessage because these inserts shift
     * indices.
     */
    private List<YJLModelChatMessage> messages = new ArrayList<>();
    private YJLChatAdapter chatAdapter;

    private Gson gson = new Gson();

    /**
     * Handles for the latest send and token requests; each new request replaces the previous
     * handle.
     */
    private Call<WrapperRspEntity<YJLModelChatSendMessage>> callSendMessage;
    private Call<WrapperRspEntity<YJLModelChatQiniu>> callQiniuToken;

    /**
     * Id of the oldest message loaded so far, passed as the offset of the next history request; 0
     * asks for the newest page.
     */
    private long mOffset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = getIntent().getParcelableExtra("chat_contact");
        setContentView(R.layout.activity_yjl_chat);
        initViews();
        initListeners();
        initData();
        // The adapter is created here, so the size check below and any message callback must come
        // after this call.
        initRecyclerView();
        softListener();
        initFragment();
        if (chatAdapter.getMessages().size() == 0) {
            // Initial load with offset 0, which also scrolls to the bottom once the page arrives.
            httpGetMessage(mOffset);
        }
        // Registers the batch callback on the shared thread and starts it; the callback receives a
        // YJLModelChatBean and keeps only this contact's conversation.
        YJLThread.getInstance().setOnChatMessages(model -> {
            final List<YJLModelChatMessage> tempMessages = getMessages(model);
            if (tempMessages != null) {
                //去重
                for (int i = tempMessages.size() - 1; i >= 0; i--) {
                    YJLModelChatMessage tempMessage = tempMessages.get(i);
                    //除去重复的数据
                    for (YJLModelChatMessage m : messages) {
                        if (tempMessage.getId() == m.getId()) {
                            tempMessages.remove(i);
                            break;
                        }
                    }
                }
                // 添加去重后的新消息
                messages.addAll(tempMessages);
                chatAdapter.notifyDataSetChanged();
                final int finalIndex = chatAdapter.getMessages().size() - 1;
                mRecyclerView.post(() -> mRecyclerView.scrollToPosition(finalIndex));
                // Only the last remaining id is reported as read, so an empty batch after
                // de-duplication sends no read request.
                if (tempMessages.size() > 0) {
                    //标记消息已读
                    httpHaveRead(tempMessages.get(tempMessages.size() - 1).getId(), user.getContact());
                }
            }
        }).start();
    }

    /**
     * @param messages 根据 id 去重
     * @return 返回去重后的数据源集合
     */
    private static ArrayList<YJLModelChatMessage> removeDuplicate(List<YJLModelChatMessage> messages) {

        // Ids are compared as strings, so ordering is lexicographic and entries whose ids have the
        // same text collapse to the first one added; ids 9, 10, 9 come back as [10, 9].
        Set<YJLModelChatMessage> treeSet = new TreeSet<YJLModelChatMessage>((o1, o2) ->
                String.valueOf(o1.getId()).compareTo(String.valueOf(o2.getId())));//传递规则
        treeSet.addAll(messages);
        return new ArrayList<YJLModelChatMessage>(treeSet);
    }


    private void initViews() {
        relativeLayout = findViewById(R.id.relativeLayout);
        yjlTitleBar = findViewById(R.id.yjlTitleBar);
        yjlTitleBar.setLeftImageOnClickListener(this);
        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        et_content = findViewById(R.id.et_content);
        et_content.setOnClickListener(this);
        iv_voice = findViewById(R.id.iv_voice);
        iv_voice.setOnClickListener(this);
        iv_features = findViewById(R.id.iv_features);
        iv_features.setOnClickListener(this);
        tv_send_msg = findViewById(R.id.tv_send_msg);
        tv_send_msg.setOnClickListener(this);
        frameLayout = findViewById(R.id.frameLayout);
    }

    private void initListeners() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty covers both null and empty text, so clearing the field after a
                // send also passes false here.
                if (TextUtils.isEmpty(s.toString())) {
                    sendBtnChangeStatus(false);
                } else {
                    sendBtnChangeStatus(true);
                }
            }
        });
        // Replaces the click listener set in initViews for this field, so tapping the input only
        // switches to keyboard mode.
        et_content.setOnClickListener(view -> {
            featuresChangeStatus(1);
        });
        relativeLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Reacts only when the root's bottom edge moved up, meaning the visible area shrank
            // while the keyboard opened; -1 skips a first layout with no previous bounds. It then
            // relayouts the list and keeps the newest message in view.
            if (oldBottom != -1 && oldBottom > bottom) {
                mRecyclerView.requestLayout();
                mRecyclerView.post(() ->
                        mRecyclerView.scrollToPosition(chatAdapter.getMessages().size() - 1));
            }
        });
        // Returning false leaves the event to the RecyclerView, so scrolling still works while the
        // keyboard or panel is dismissed.
        mRecyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                //当点击的EditText时：隐藏键盘
                //当点击外部：隐藏底部布局栏
                if (UiHelper.isShouldHideKeyboard(getCurrentFocus(), event)) {
                    MJPhoneUtils.hideInput(YJLChatActivity.this);
                } else {
                    featuresChangeStatus(0);
                }
            }
            return false;
        });
        // Pull-to-refresh requests the page before mOffset, which httpGetMessage moves to the
        // oldest id it has loaded.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> httpGetMessage(mOffset));
    }

    protected boolean isKeyboardEnable() {
        return false;
    }

    private void initData() {
        if (user != null) {
            // With both parts present the title is "X-Y" for company X and nickname Y; otherwise
            // null parts become "", so nickname Y alone gives "Y" and both missing gives an empty
            // title.
            if (!TextUtils.isEmpty(user.getCompanyName()) && !TextUtils.isEmpty(user.getNickname())) {
                yjlTitleBar.setTitleText(String.format(Locale.getDefault(), "%s-%s"
                        , user.getCompanyName()
                        , user.getNickname()));
            } else {
                yjlTitleBar.setTitleText(String.format(Locale.getDefault(), "%s%s"
                        , user.getCompanyName() == null ? "" : user.getCompanyName()
                        , user.getNickname() == null ? "" : user.getNickname()));
            }
        }
        sendBtnChangeStatus(false);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new YJLChatAdapter(messages);
        mRecyclerView.setAdapter(chatAdapter);
        //消息点击事件
        chatAdapter.setOnItemClickListener((type, pos) -> {
            switch (type) {
                case YJLChatConfig.MSG_IN_IMG:
                case YJLChatConfig.MSG_OUT_IMG:
                    // 隐藏键盘
                    MJPhoneUtils.hideKeyboard(et_content);

                    YJLChatLookImageFragment.newInstance(messages.get(pos).getContent()).show(getSupportFragmentManager(), "imageFragment");
                    break;
                default:
                    break;
            }
        });
    }

    //软键盘监听
    private void softListener() {
        // A visible keyboard stores its height under "soft_input_height". Open and close events
        // switch between keyboard mode and fully collapsed unless the features button set flag for
        // this event.
        UiHelper.registerSoftInputChangedListener(YJLChatActivity.this, (height, visible) -> {
            if (visible) {
                MJNetSP.save("soft_input_height", height);
                if (!flag) {
                    featuresChangeStatus(1);
                }
            } else {
                if (!flag) {
                    featuresChangeStatus(0);
                }
            }
            flag = false;
        });
    }

    private void initFragment() {
        // The list has a single entry, so index 0 passed to setFragments and the current fragment
        // both refer to the features panel.
        mFragments.add(YJLChatFeaturesFragment.newInstance(user));
        fragmentManager = new FragmentChangeManager(getSupportFragmentManager(), R.id.frameLayout, mFragments);
        // A panel that the system restored after ending the app gets the camera's result, so it
        // needs the listener too.
        List<Fragment> panels = new ArrayList<>(getSupportFragmentManager().getFragments());
        panels.add(fragmentManager.getCurrentFragment());
        // A picture chosen in the panel collapses the bottom area and starts the image send flow
        // with the picture content.
        for (Fragment panel : panels) if (panel instanceof YJLChatFeaturesFragment) {
            ((YJLChatFeaturesFragment) panel)
                    .setOnPicListener(content -> {
                        featuresChangeStatus(0);
                        httpQiNiuToken(content);
                    });
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_features:
                // Marks this change as coming from the button so the soft-input callback leaves
                // the chosen state alone.
                flag = true;
                if (isShowFragment) {
                    //显示键盘
                    featuresChangeStatus(1);
                } else {
                    //显示功能面板
                    featuresChangeStatus(2);
                }
                break;
            case R.id.tv_send_msg:
                // Text is read before the field is cleared; whitespace-only input is not sent and
                // only shows a toast.
                final String content = et_content.getText().toString();
                et_content.getText().clear();
                if (!"".equals(content.trim())) {
                    // setMessageData adds the SENDING entry first and returns its index, which
                    // httpSendMessage uses to capture the same object.
                    httpSendMessage(content, null, YJLChatConfig.TYPE_TXT, setMessageData(content, YJLChatConfig.TYPE_TXT));
                } else {
                    Toast.makeText(YJLChatActivity.this, "请输入发送内容！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.view_titlebar_left_image:
                MJPhoneUtils.hideInput(YJLChatActivity.this);    //点击 返回的时候 隐藏键盘
                finish();
                break;
            default:
                break;
        }
    }

    private void sendBtnChangeStatus(boolean state) {
    }

    private void featuresChangeStatus(int state) {
        // A new layout params object is built each call; its height decides how much space the
        // frame under the input takes.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        switch (state) {
            case 0:    //隐藏功能面板和键盘
                flag = false;
                et_content.clearFocus();
                MJPhoneUtils.hideKeyboard(et_content);
                // Height 0 collapses the frame, so neither keyboard space nor panel remains below
                // the input.
                params.height = 0;
                frameLayout.setLayoutParams(params);
                fragmentManager.setFragments(0);
                isShowFragment = false;
                break;
            case 1:    //显示键盘，隐藏功能面板
                et_content.requestFocus();
                MJPhoneUtils.showSoftInput(YJLChatActivity.this);
                // The frame keeps keyboard height but its fragment is hidden, so the area reserved
                // for the keyboard shows no panel.
                fragmentManager.getFragmentManager().beginTransaction().hide(fragmentManager.getCurrentFragment()).commit();
                params.height = UiHelper.getSoftHeight(YJLChatActivity.this);
                frameLayout.setLayoutParams(params);
                isShowFragment = false;
                break;
            case 2:    //显示功能面板
                et_content.clearFocus();
                MJPhoneUtils.hideKeyboard(et_content);
                // Same height as the keyboard, so switching between keyboard and panel does not
                // move the input row.
                params.height = UiHelper.getSoftHeight(YJLChatActivity.this);
                frameLayout.setLayoutParams(params);
                fragmentManager.setFragments(0);
                isShowFragment = true;
                break;
            default:
                break;
        }
    }

    /**
     * 发送消息 的 数据赋值
     */
    private int setMessageData(String content, int type) {
        YJLModelChatMessage message = new YJLModelChatMessage();
        message.setContent(content);
        message.setTalker(YJLChatConfig.ME);
        message.setType(type);
        message.setLocalMsgStatus(YJLChatConfig.SENDING);
        // Creation time is stored in seconds: 1700000000123 ms becomes 1700000000.
        message.setCreatedAt(System.currentTimeMillis() / 1000);
        messages.add(message);
        chatAdapter.notifyItemInserted(messages.size() - 1);
        final int index = chatAdapter.getMessages().size() - 1;
        mRecyclerView.post(() -> mRecyclerView.scrollToPosition(index));
        // Index of the entry just added; callers must not rely on it after later inserts at the
        // front of the list.
        return index;
    }

    private long getOffset(YJLModelChatBean model) {
        if (model != null) {
            //会话和消息
            YJLModelChatMessages users = model.getConversations().get(String.valueOf(user.getContact()));
            if (users != null) {
                List<YJLModelChatMessage> messages = users.getMessages();
                if (messages != null && messages.size() > 0) {
                    //我们只关心第一条消息
                    return messages.get(0).getId();
                }
            }
        }
        return 0;
    }

    private List<YJLModelChatMessage> getMessages(YJLModelChatBean model) {
        if (model != null) {
            YJLModelChatMessages users = model.getConversations().get(String.valueOf(user.getContact()));
            if (users != null) {
                return users.getMessages();
            }
        }
        return null;
    }

    private int indexOfMessage(YJLModelChatMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            // Compares references, not ids, because a pending entry has no server id yet; after a
            // 20-message history page is put in front, an entry at 4 is found at 24. Returns -1
            // when the entry is no longer in the list.
            if (messages.get(i) == message) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 发送消息到服务器
     */
    private void httpSendMessage(String content, String url, int type, final int index) {
        YJLModeHttpSendMessage msg = new YJLModeHttpSendMessage();
        // Image messages send the uploaded URL as content; text messages send the typed text and
        // url is null.
        msg.setContent(type == YJLChatConfig.TYPE_IMG ? url : content);
        msg.setType(type);
        msg.setTo(user.getContact());
        String json = gson.toJson(msg);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The entry is captured by reference at send time so the callbacks update it even if later
        // inserts move its position.
        final YJLModelChatMessage message = messages.get(index);
        callSendMessage = RetrofitManager.getInstance(ctx)
                .createReq(YJLChatApi.class)
                .sendMessage((String) YJLUserSP.get(ctx, "SP_Token", ""), body);
        callSendMessage.enqueue(new Callback<WrapperRspEntity<YJLModelChatSendMessage>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<YJLModelChatSendMessage>> call, Response<WrapperRspEntity<YJLModelChatSendMessage>> response) {
                // A response without a body or data is treated the same as a network failure.
                if (response.body() == null || response.body().getData() == null) {
                    //服务器未返回消息数据，按发送失败处理
                    message.setLocalMsgStatus(YJLChatConfig.SEND_FAILED);
                    chatAdapter.notifyItemChanged(indexOfMessage(message));
                    return;
                }
                //发送消息成功
                message.setLocalMsgStatus(YJLChatConfig.SEND_SUCCESS);
                long id = response.body().getData().getId();
                // The shared thread's offset only moves forward; an id of 50 against an offset of
                // 80 leaves 80 in place.
                if (id > YJLThread.getInstance().getOffset()) {
                    YJLThread.getInstance().setOffset(id);
                }
                // The server id stored here lets later batch de-duplication recognise this
                // message.
                message.setId(id);
                chatAdapter.notifyItemChanged(indexOfMessage(message));
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<YJLModelChatSendMessage>> call, Throwable t) {
                //发送消息失败
                message.setLocalMsgStatus(YJLChatConfig.SEND_FAILED);
                chatAdapter.notifyItemChanged(indexOfMessage(message));
            }
        });
    }

    private void httpQiNiuToken(String data) {
        final String content = data;
        // The image appears at once as a SENDING entry showing the local picture content, before
        // any network work.
        final int index = setMessageData(content, YJLChatConfig.TYPE_IMG);
        final YJLModelChatMessage message = messages.get(index);
        callQiniuToken = RetrofitManager.getInstance(ctx)
                .createReq(YJLChatApi.class)
                .qiniuToken((String) YJLUserSP.get(ctx, "SP_Token", ""), 2);
        callQiniuToken.enqueue(new Callback<WrapperRspEntity<YJLModelChatQiniu>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<YJLModelChatQiniu>> call, Response<WrapperRspEntity<YJLModelChatQiniu>> response) {
                // Token, upload and send run one after another; a failure at any step marks the
                // same entry SEND_FAILED.
                if (NetworkUtils.isDataNotNull(ctx, response.body())) {
                    YJLModelChatQiniu model = response.body().getData();
                    final String imgUrl = model.getUrl();
                    String key = model.getKey();
                    String token = model.getToken();
                    YJLUploadManager
                            .getInstance()
                            .getUploadManager()
                            .put(content, key, token, (key1, info, res) -> {
                                if (info.isOK()) {
                                    //图片上传七牛成功，发送消息给服务器
                                    httpSendMessage(content, imgUrl, YJLChatConfig.TYPE_IMG, indexOfMessage(message));
                                } else {
                                    //图片上传七牛失败
                                    message.setLocalMsgStatus(YJLChatConfig.SEND_FAILED);
                                    chatAdapter.notifyItemChanged(indexOfMessage(message));
                                }
                            }, null);
                } else {
                    //获取七牛图片上传token失败
                    message.setLocalMsgStatus(YJLChatConfig.SEND_FAILED);
                    chatAdapter.notifyItemChanged(indexOfMessage(message));
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<YJLModelChatQiniu>> call, Throwable t) {
                //获取七牛图片上传token失败
                message.setLocalMsgStatus(YJLChatConfig.SEND_FAILED);
                chatAdapter.notifyItemChanged(indexOfMessage(message));
            }
        });
    }

    /**
     * 获取聊天记录
     *
     * @param offset 从该消息 id 起向前加载，0 表示最新消息
     */
    private void httpGetMessage(final long offset) {
        YJLChatApi api = RetrofitManager.getInstance(ctx).createReq(YJLChatApi.class);
        // A null contact requests conversation 0; the token comes from YJLUserSP under "SP_Token"
        // with "" as default.
        api.getMessage(
                (String) YJLUserSP.get(Utils.getContext(), "SP_Token", ""),
                user == null ? 0 : user.getContact(),
                offset
        ).enqueue(new Callback<WrapperRspEntity<YJLModelChatBean>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<YJLModelChatBean>> call, Response<WrapperRspEntity<YJLModelChatBean>> response) {
                // The refresh indicator is stopped on every outcome, including empty pages and
                // failures.
                mSmartRefreshLayout.finishRefresh();
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    YJLModelChatBean model = response.body().getData();
                    List<YJLModelChatMessage> tempMessages = getMessages(model);
                    if (tempMessages != null) {
                        //下拉加载历史消息
                        messages.addAll(0, tempMessages);
                        chatAdapter.notifyItemRangeInserted(0, tempMessages.size());
                        // The next pull-to-refresh loads messages older than the first id of this
                        // page. An empty message list keeps the current offset.
                        long firstId = getOffset(model);
                        if (firstId != 0) {
                            mOffset = firstId;
                        }
                        // Only the first load, with offset 0, jumps to the newest message; older
                        // pages keep the current scroll position.
                        if (offset == 0) {
                            final int index = chatAdapter.getMessages().size() - 1;
                            mRecyclerView.post(() ->
                                    mRecyclerView.scrollToPosition(index));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<YJLModelChatBean>> call, Throwable t) {
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 消息已读
     */
    private void httpHaveRead(long maxMsgId, long contact) {
        // Both values are longs, so concatenating them gives valid JSON without escaping; for
        // example {"maxMsgId":120,"contact":7}.
        String json = "{\"maxMsgId\":" + maxMsgId + ",\"contact\":" + contact + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitManager.getInstance(ctx).createReq(YJLChatApi.class)
                .haveRead((String) YJLUserSP.get(ctx, "SP_Token", ""), body).enqueue(new Callback<WrapperRspEntity>() {
            @Override
            public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
            }

            @Override
            public void onFailure(Call<WrapperRspEntity> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen's callback from the singleton so later batches no longer touch this
        // activity's list and views.
        YJLThread.getInstance().setOnChatMessages(null);
    }
}
