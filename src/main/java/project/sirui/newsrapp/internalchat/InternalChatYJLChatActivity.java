/*
 * Runs a one-to-one chat screen for the contact passed in the intent: it loads history pages from
 * the server, shows them in a RecyclerView, and appends new messages that a shared polling thread
 * delivers. Text and image messages are first added locally with a sending status and then posted;
 * the async callbacks find the same message object again by identity and update its status and id.
 * The bottom area switches between the soft keyboard and a features panel hosted in a FrameLayout
 * sized to the keyboard height. The activity's `messages` list is the data the adapter renders, so
 * every change to it is followed by an adapter notification.
 */
package project.sirui.newsrapp.internalchat;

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

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.RetrofitManager;
import project.sirui.newsrapp.information.WrapperRspEntity;
import project.sirui.newsrapp.information.im.model.YJLModelChatBean;
import project.sirui.newsrapp.information.im.model.YJLModelChatMessage;
import project.sirui.newsrapp.information.im.model.YJLModelChatQiniu;
import project.sirui.newsrapp.information.im.model.YJLModelChatSendMessage;
import project.sirui.newsrapp.information.message.FragmentChangeManager;
import project.sirui.newsrapp.information.message.UiHelper;
import project.sirui.newsrapp.information.message.YJLBaseActivity;
import project.sirui.newsrapp.information.message.YJLChatConfig;
import project.sirui.newsrapp.information.message.YJLChatLookImageFragment;
import project.sirui.newsrapp.information.message.YJLTitleBar;
import project.sirui.newsrapp.information.message.YJLUploadManager;
import project.sirui.newsrapp.information.message.utils.MJPhoneUtils;
import project.sirui.newsrapp.information.utils.MJNetSP;
import project.sirui.newsrapp.information.utils.NetworkUtils;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.information.utils.YJLChatApi;
import project.sirui.newsrapp.information.utils.YJLUserSP;
import project.sirui.newsrapp.internalchat.adapter.NBYJLChatAdapter;
import project.sirui.newsrapp.internalchat.bean.NBYJLModeHttpSendMessage;
import project.sirui.newsrapp.internalchat.bean.NBYJLModelChatBean;
import project.sirui.newsrapp.internalchat.bean.NBYJLModelChatContacts;
import project.sirui.newsrapp.internalchat.bean.NBYJLModelChatMessage;
import project.sirui.newsrapp.internalchat.bean.NBYJLModelChatMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 内部聊天聊天界面
 */
public class InternalChatYJLChatActivity extends YJLBaseActivity implements View.OnClickListener {


    /**
     * Click listener set here is replaced in initListeners, because a view keeps only its last
     * OnClickListener; onClick therefore never receives this view.
     */
    private EditText et_content;
    private ImageView iv_voice, iv_features;
    private TextView tv_send_msg;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private FrameLayout frameLayout;
    private FragmentChangeManager fragmentManager;
    /**
     * Holds the single features fragment at index 0, which FragmentChangeManager shows inside
     * frameLayout.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    //功能窗口是否弹出
    private boolean isShowFragment;
    //yjl=chat=TitleBar
    private YJLTitleBar yjlTitleBar;
    private RelativeLayout relativeLayout;

    /**
     * Backing list given to the adapter in initRecyclerView; history pages are inserted at the
     * front and live or locally sent messages at the end.
     */
    private List<NBYJLModelChatMessage> messages = new ArrayList<>();
    private NBYJLChatAdapter chatAdapter;
    /**
     * Id of the oldest loaded message, used as the offset for the next history request; 0 asks for
     * the first page and also triggers scrolling to the bottom.
     */
    private long mOffset = 0;


    private YJLModelChatBean msg;
    /**
     * Set when the features button is tapped so the next keyboard show or hide event does not
     * override the panel state chosen in onClick; softListener clears it after each event.
     */
    private boolean flag;

    private NBYJLModelChatContacts user;

    private Gson gson = new Gson();
    private Call<WrapperRspEntity<YJLModelChatSendMessage>> callSendMessage;

    private Call<WrapperRspEntity<YJLModelChatQiniu>> callQiniuToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //yjl=chat=获取传入的联系人信息
        user = getIntent().getParcelableExtra("chat_contact");
        setContentView(R.layout.activity_yjl_chat);

        initViews();
        initListeners();
        initData();
        initRecyclerView();
        //yjl=chat=软键盘监听和功能条码的切换
        softListener();
        //yjl=chat=创建fragment管理器
        initFragment();
        // History is fetched only when the list is empty, with mOffset still 0.
        if (chatAdapter.getMessages().size() == 0) {
            httpGetMessage(mOffset);
        }

        // Registers the callback on the shared thread before starting it; onDestroy sets it back
        // to null.
        InternalChatYJLThread.getInstance().setOnChatMessages(data -> {

            List<NBYJLModelChatMessage> bean = getMessages(data);
            if (bean != null) {
                //清除重复数据
                NBYJLModelChatMessage received;
                // Walks backwards so that bean.remove(i) only shifts entries already checked.
                // Example: incoming ids [5, 6, 7] with 6 already shown: i=2 keeps 7, i=1 removes
                // 6, i=0 keeps 5, leaving [5, 7].
                for (int i = bean.size()-1;i>=0;i--) {
                    received = bean.get(i);
                    for (NBYJLModelChatMessage t : messages) {
                        // A message sent from this screen gets its server id in httpSendMessage,
                        // so when the poll returns it again it matches here and is dropped.
                        if(received.getId() == t.getId()){
                            bean.remove(i);
                            break;
                        }
                    }
                }

                messages.addAll(bean);
                chatAdapter.notifyDataSetChanged();
                int position = chatAdapter.getMessages().size() - 1;
                mRecyclerView.post(() -> {
                    mRecyclerView.scrollToPosition(position);
                });
                // Marks as read only up to the last new message; if every entry was a duplicate
                // nothing is reported.
                if(bean.size() > 0) {
                    //yjl=chat=消息已读
                    httpHaveRead(bean.get(bean.size() - 1).getId(), user.getContact());
                }
            }
        }).start();
    }

    /**
     * Keeps one element per id, the first one added, ordered by the id's decimal string rather
     * than its numeric value. Example: ids 9, 10, 9 give [10, 9], because "10" sorts before "9".
     */
    private static ArrayList<YJLModelChatMessage> removeDuplicate(List<YJLModelChatMessage> list) {
        Set<YJLModelChatMessage> set = new TreeSet<>((a, b) -> {
            //应该确保id是唯一的(equals)，才具有可比性(compareTo)
            return String.valueOf(a.getId()).compareTo(String.valueOf(b.getId()));
        });
        set.addAll(list);
        return new ArrayList<>(set);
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

        //yjl=chat=Fragment布局
        frameLayout = findViewById(R.id.frameLayout);
    }

    /**
     * 监听的相关方法
     */
    private void initListeners() {
        //yjl=chat=聊天输入框架监听事件
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes whether the field holds any text, including whitespace only; the trimmed
                // check happens in onClick.
                if (TextUtils.isEmpty(s.toString())) {
                    sendBtnChangeStatus(false);
                } else {
                    sendBtnChangeStatus(true);
                }
            }
        });
        //yjl=chat=聊天输入框点击事件  灰色背景功能栏消失
        et_content.setOnClickListener(v -> featuresChangeStatus(1));
        //yjl=chat=布局隐藏监听事件
        relativeLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // A shrinking bottom means the layout was pushed up, for example by the keyboard; the
            // list is then scrolled to its last item so the newest message stays visible. The -1
            // check skips the first layout pass.
            if (oldBottom != -1 && oldBottom > bottom) {
                //软键盘弹出
                mRecyclerView.requestLayout();
                mRecyclerView.post(() -> {
                    mRecyclerView.scrollToPosition(chatAdapter.getMessages().size() - 1);
                });
            }
        });
        //yjl=chat=聊天记录RecyclerView触摸事件
        mRecyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                // On a touch outside the focused input the keyboard is hidden; otherwise the
                // features panel is closed.
                if (UiHelper.isShouldHideKeyboard(getCurrentFocus(), event)) {
                    //yjl=chat=隐藏软键盘
                    MJPhoneUtils.hideInput(this);
                } else {
                    //yjl=chat=灰色背景功能栏消失
                    featuresChangeStatus(0);
                }
            }
            // Returning false leaves the event to the RecyclerView so scrolling still works.
            return false;
        });
        //yjl=chat=获取历史消息
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh loads the page older than the oldest message shown.
            httpGetMessage(mOffset);
        });


    }

    private void initData() {
        if (user != null) {
            // With one part missing the two are joined without a separator, so company "A" and
            // empty nickname give "A"; with both present the title is "A-B".
            if (TextUtils.isEmpty(user.getCompanyName()) || TextUtils.isEmpty(user.getNickname())) {
                yjlTitleBar.setTitleText(String.format(Locale.getDefault(),
                        "%s%s", TextUtils.isEmpty(user.getCompanyName()) ? "" : user.getCompanyName(),
                        TextUtils.isEmpty(user.getNickname()) ? "" : user.getNickname()));
            } else {
                yjlTitleBar.setTitleText(String.format(Locale.getDefault(),
                        "%s-%s", user.getCompanyName(), user.getNickname()));
            }
        }
        sendBtnChangeStatus(false);

    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new NBYJLChatAdapter(this.messages);
        mRecyclerView.setAdapter(chatAdapter);
        // Only image message types react; the clicked message's content is handed to a full-screen
        // image fragment.
        chatAdapter.setOnItemClickListener((type, position) -> {
            //图片消息
            if (type == YJLChatConfig.MSG_IN_IMG || type == YJLChatConfig.MSG_OUT_IMG) {
                //yjl=chat=点击聊天图片显示大图
                MJPhoneUtils.hideKeyboard(et_content);
                YJLChatLookImageFragment.newInstance(messages.get(position).getContent()).show(getSupportFragmentManager(), "imageFragment");
            }
        });

    }

    private void sendBtnChangeStatus(boolean state) {
    }

    /**
     * 软键盘弹出或收起时切换底部功能栏
     */
    private void softListener() {
        // Stores the measured keyboard height for later use, then mirrors the keyboard state onto
        // the bottom area unless the features button caused this event.
        UiHelper.registerSoftInputChangedListener(this, (height, show) -> {
            if (show) {
                //yjl=chat=软键盘弹出功能条码显示相同高度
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

    //Fragment
    private void initFragment() {
        // A single features fragment is registered, so index 0 in featuresChangeStatus always
        // refers to it.
        mFragments.add(InternalChatYJLChatFeaturesFragment.newInstance(user));//1 功能栏
        fragmentManager = new FragmentChangeManager(getSupportFragmentManager(), R.id.frameLayout, mFragments);
        // The picture listener is attached to the current features fragment and to one that the
        // system restored after ending the app, which gets the camera's result.
        List<Fragment> panels = new ArrayList<>(getSupportFragmentManager().getFragments());
        panels.add(fragmentManager.getCurrentFragment());
        // Every FeaturesFragment instance found gets the same listener: closing the panel first,
        // then starting the image upload with the chosen local path.
        for (Fragment panel : panels) if (panel instanceof InternalChatYJLChatFeaturesFragment) {
            //选择图片文件的监听方法
            ((InternalChatYJLChatFeaturesFragment) panel).setOnPicListener(content -> {
                //关掉功能条
                featuresChangeStatus(0);
                //yjl=chat=上传图片到七牛云
                httpQiNiuToken(content);
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 功能栏   功能输入栏
            case R.id.iv_features:
                // Tells softListener that the following keyboard change comes from this button, so
                // it must not close the panel just opened.
                flag = true;
                //如果是弹出状态，就切换回软键盘
                if (isShowFragment) {
                    featuresChangeStatus(1);
                } else {
                    featuresChangeStatus(2);
                }
                break;
            case R.id.view_titlebar_left_image:
                MJPhoneUtils.hideInput(this);
                finish();
                break;
            case R.id.tv_send_msg:
                //yjl=chat=发送消息按钮
                String content = et_content.getText().toString();
                // The field is cleared before the check, so whitespace-only input is also
                // discarded.
                et_content.getText().clear();
                //输入框不能为空 需要判断有没有空格
                if (!"".equals(content.trim())) {
                    // setMessageData runs first as an argument: it adds the local message and
                    // returns its index, which httpSendMessage reads back.
                    httpSendMessage(content, null, YJLChatConfig.TYPE_TXT,
                            //yjl=chat=设定发送的文字，添加到显示列表中
                            setMessageData(content, YJLChatConfig.TYPE_TXT));
                } else {
                    Toast.makeText(this, "请输入发送内容！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 底部布局的状态改变
     *
     * @param type
     */
    private void featuresChangeStatus(int type) {
        // Builds new params on every call; only the height differs between the three cases.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        switch (type) {
            // 关闭
            case 0:
                // Closing resets flag, removes focus and the keyboard, and collapses the container
                // to height 0.
                flag = false;
                et_content.clearFocus();
                MJPhoneUtils.hideKeyboard(et_content);
                params.height = 0;
                frameLayout.setLayoutParams(params);
                fragmentManager.setFragments(0);
                isShowFragment = false;
                break;
            //显示 1->键盘  2->功能栏
            case 1:
                //yjl=chat=虚拟键盘高度等同于功能条的高度  隐藏fragment
                et_content.requestFocus();
                MJPhoneUtils.showSoftInput(this);
                // In keyboard mode the fragment is hidden but the container keeps the keyboard
                // height, so switching between keyboard and panel does not change the layout
                // height.
                fragmentManager.getFragmentManager().beginTransaction().hide(fragmentManager.getCurrentFragment()).commit();
                params.height = UiHelper.getSoftHeight(this);
                frameLayout.setLayoutParams(params);
                isShowFragment = false;
                break;
            //显示 1->键盘  2->功能栏
            case 2:
                //yjl=chat=使FragmentLayout的高度等同于软键盘的高度  显示功能fragment
                et_content.clearFocus();
                MJPhoneUtils.hideKeyboard(et_content);
                params.height = UiHelper.getSoftHeight(this);
                frameLayout.setLayoutParams(params);
                fragmentManager.setFragments(0);
                isShowFragment = true;
                break;
            default:
                break;
        }
    }

    private int setMessageData(String content, int msgType) {

        //封装消息实体类对象
        NBYJLModelChatMessage msg = new NBYJLModelChatMessage();
        msg.setContent(content);
        msg.setTalker(YJLChatConfig.ME);
        msg.setType(msgType);
        msg.setLocalMsgStatus(YJLChatConfig.SENDING);
        // Creation time is stored in seconds: 1,700,000,000,123 ms becomes 1,700,000,000.
        msg.setCreatedAt(System.currentTimeMillis() / 1000);
        messages.add(msg);
        //yjl=chat=消息添加至列尾  RecyclerView加载
        chatAdapter.notifyItemInserted(messages.size() - 1);
        //yjl=chat=修改滑动RecyclerView的position 置于尾部
        final int position = chatAdapter.getMessages().size() - 1;
        mRecyclerView.post(() -> mRecyclerView.scrollToPosition(position));

        // Returns the index of the new message; with 10 messages already present it returns 10.
        // Callers must use it at once, because later history pages shift it.
        return position;
    }

    /**
     * 取当前会话第一条消息的id作为offset
     *
     * @param bean
     */
    private long getOffset(NBYJLModelChatBean bean) {
        if (bean != null) {
            // Conversations are looked up by the contact's string form; bean.getConversations()
            // must not be null. The first message of a page is taken as the oldest, giving the
            // next offset.
            final NBYJLModelChatMessages conversation = bean.getConversations().get(String.valueOf(user.getContact()));
            if (conversation != null) {
                final List<NBYJLModelChatMessage> messages = conversation.getMessages();
                if (messages != null && messages.size() > 0) {
                    return messages.get(0).getId();
                }
            }
        }
        // 0 is returned when the bean, conversation or list is missing or empty.
        return 0;
    }
    private List<NBYJLModelChatMessage> getMessages(NBYJLModelChatBean bean) {
        if (bean != null) {
            // Same lookup as getOffset; null means no conversation for this contact, which callers
            // treat as nothing to add.
            final NBYJLModelChatMessages conversation = bean.getConversations().get(String.valueOf(user.getContact()));
            if (conversation != null) {
                return conversation.getMessages();
            }
        }
        return null;

    }

    private int indexOfMessage(NBYJLModelChatMessage target) {
        for (int i = 0; i < messages.size(); i++) {
            // Compares references, not ids, because locally sent messages have no server id until
            // the send succeeds. Positions change when history is prepended: a message at 5 moves
            // to 25 after a page of 20 arrives.
            if (messages.get(i) == target) {
                return i;
            }
        }
        return -1;
    }


    /**
     * http POST请求发送消息
     */
    private void httpSendMessage(String content, String url, int type, int position) {

        // The message object is captured now; the callbacks look up its current index again
        // instead of reusing position.
        final NBYJLModelChatMessage sent = messages.get(position);
        NBYJLModeHttpSendMessage bean = new NBYJLModeHttpSendMessage();
        //如果是图片，业务端content传入图片的url
        bean.setContent(type == YJLChatConfig.TYPE_IMG ? url: content );
        bean.setType(type);
        bean.setTo(user.getContact());
        String yjlParams = gson.toJson(bean);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), yjlParams);

        callSendMessage = RetrofitManager.getInstance(ctx).createReq(
                YJLChatApi.class).internalChatsendMessage((String) YJLUserSP.get(ctx, "NBSP_Token", ""), body);
        callSendMessage.enqueue(new Callback<WrapperRspEntity<YJLModelChatSendMessage>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<YJLModelChatSendMessage>> call, Response<WrapperRspEntity<YJLModelChatSendMessage>> response) {
                final int index = indexOfMessage(sent);
                // A missing body or data marks the message failed; its server id stays unset.
                if (response.body() == null || response.body().getData() == null) {
                    sent.setLocalMsgStatus(YJLChatConfig.SEND_FAILED);
                    chatAdapter.notifyItemChanged(index);
                    return;
                }
                sent.setLocalMsgStatus(YJLChatConfig.SEND_SUCCESS);
                final long id = response.body().getData().getId();
                // Raises the polling thread's offset only when this id is larger, so it never
                // moves backwards.
                if(id > InternalChatYJLThread.getInstance().getOffset()){
                    InternalChatYJLThread.getInstance().setOffset(id);
                }
                sent.setId(id);
                chatAdapter.notifyItemChanged(index);

            }

            @Override
            public void onFailure(Call<WrapperRspEntity<YJLModelChatSendMessage>> call, Throwable t) {
                sent.setLocalMsgStatus(YJLChatConfig.SEND_FAILED);
                chatAdapter.notifyItemChanged(indexOfMessage(sent));
            }
        });

    }

    /**
     * 从七牛获取token  得到后上传图片
     *
     * @param content 本地图片路径
     */
    private void httpQiNiuToken(String content) {
        //imageMode=2
        int position = setMessageData(content, YJLChatConfig.TYPE_IMG);
        // The local image message is added and captured before the token request so it shows at
        // once with a sending status.
        final NBYJLModelChatMessage sending = messages.get(position);
        callQiniuToken = RetrofitManager.getInstance(ctx).createReq(
                YJLChatApi.class).internalChatqiniuToken((String) YJLUserSP.get(ctx, "NBSP_Token", ""), 2);
        callQiniuToken.enqueue(new Callback<WrapperRspEntity<YJLModelChatQiniu>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<YJLModelChatQiniu>> call, Response<WrapperRspEntity<YJLModelChatQiniu>> response) {
                // A body that NetworkUtils rejects marks the image message failed without
                // uploading.
                if (!NetworkUtils.isDataNotNull(ctx, response.body())) {
                    sending.setLocalMsgStatus(YJLChatConfig.SEND_FAILED);
                    chatAdapter.notifyItemChanged(indexOfMessage(sending));
                } else {
                    YJLModelChatQiniu data = response.body().getData();
                    String url = data.getUrl();
                    String key = data.getKey();
                    String token = data.getToken();
                    // Uploads the local file with the key and token from the server; the callback
                    // then either sends the URL as an image message or marks the message failed.
                    YJLUploadManager.getInstance().getUploadManager().put(content, key, token, (key1, info, res) -> {
                        if (info.isOK()) {
                            //上传成功后发送图片消息
                            httpSendMessage(content, url, YJLChatConfig.TYPE_IMG, indexOfMessage(sending));
                        } else {
                            //上传失败修改信息发送状态 recycler刷新
                            sending.setLocalMsgStatus(YJLChatConfig.SEND_FAILED);
                            chatAdapter.notifyItemChanged(indexOfMessage(sending));
                        }
                    }, null);
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<YJLModelChatQiniu>> call, Throwable t) {
                sending.setLocalMsgStatus(YJLChatConfig.SEND_FAILED);
                chatAdapter.notifyItemChanged(indexOfMessage(sending));
            }
        });

    }

    /**
     * http get请求 获取历史聊天记录
     */
    private void httpGetMessage(long offset) {
        RetrofitManager.getInstance(ctx).createReq(
                YJLChatApi.class).internalChatGetMessage((String) YJLUserSP.get(Utils.getContext(), "NBSP_Token", ""), user != null ? user.getContact() : "", offset).enqueue(new Callback<WrapperRspEntity<NBYJLModelChatBean>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<NBYJLModelChatBean>> call, Response<WrapperRspEntity<NBYJLModelChatBean>> response) {
                // The refresh indicator is stopped for every outcome, including a failed or empty
                // response.
                mSmartRefreshLayout.finishRefresh();
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    final NBYJLModelChatBean bean = response.body().getData();
                    final List<NBYJLModelChatMessage> messages = getMessages(bean);
                    if(messages!=null){
                        // Older pages go to the front, shifting every existing index by the page
                        // size.
                        InternalChatYJLChatActivity.this.messages.addAll(0,messages);
                        chatAdapter.notifyItemRangeInserted(0, messages.size());

                        // The offset is advanced only when the page had messages. Otherwise
                        // the next pull repeats the same offset.
                        if (!messages.isEmpty()) {
                            mOffset = getOffset(bean);
                        }

                        // Only the first load scrolls to the bottom; later pull-to-refresh pages
                        // keep the current view.
                        if(offset == 0){
                            final int position = chatAdapter.getMessages().size() - 1;
                            mRecyclerView.post(() -> mRecyclerView.scrollToPosition(position));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<NBYJLModelChatBean>> call, Throwable t) {
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * http POST请求 标记消息已读
     */
    private void httpHaveRead(long maxMsgId, String contact) {
        //创建一个JSONObject
        JSONObject jsonObj = new JSONObject();
        try {
            // The server is told the highest message id read for this contact; a JSONException
            // only prints its trace and the request is still sent.
            jsonObj.put("maxMsgId", maxMsgId);
            jsonObj.put("contact", contact);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());

        RetrofitManager.getInstance(ctx).createReq(
                YJLChatApi.class).internalChathaveRead((String) YJLUserSP.get(ctx,
                "NBSP_Token", ""), body).enqueue(new Callback<WrapperRspEntity>() {
            // The response is ignored in both callbacks, so a failed read mark is not retried.
            @Override
            public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
            }

            @Override
            public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
            }
        });
    }



    protected boolean isKeyboardEnable() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止接收消息
        InternalChatYJLThread.getInstance().setOnChatMessages(null);
    }
}
