/*
 * Shows a searchable internal contact list. On create it requests the employee list from the
 * server with encrypted company parameters. The response callback decrypts the list, gives each
 * entry a pinyin key and an index letter, sorts it, keeps a full copy and binds the sorted list to
 * a list adapter. Typing in either search field, pressing Enter or tapping the search icon filters
 * that full copy, and an empty key clears the list and refetches it. A side letter bar scrolls to
 * the touched letter, and the adapter's allClick callback opens the chat screen for the chosen
 * contact and closes this page.
 */
package project.sirui.newsrapp.internalchat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.message.YJLBaseActivity;
import project.sirui.newsrapp.information.message.utils.MJPhoneUtils;
import project.sirui.newsrapp.internalchat.adapter.ICContactListAdapter;
import project.sirui.newsrapp.internalchat.bean.ContactListBean;
import project.sirui.newsrapp.internalchat.bean.NBYJLModelChatContacts;
import project.sirui.newsrapp.internalchat.contactlist.PinyinComparator;
import project.sirui.newsrapp.internalchat.contactlist.PinyinUtils;
import project.sirui.newsrapp.internalchat.contactlist.SideBar;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 联系人搜索页
 */
public class InternalChatYJLChatSearchActivity extends YJLBaseActivity implements ICContactListAdapter.Callback, View.OnClickListener {
    private ListView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private Gson gson = new Gson();// json解析工具
    private String keyWords;//搜索关键字

    private ICContactListAdapter mAdapter;
    private TextView dialog;
    private SideBar sidebar;
    private TextView cjname;
    private TextView osListCheck;
    private ClearEditText osListContent;
    private ImageView iv_order_back;//返回
    private EditText et_order_search_content;//搜索内容
    private TextView tv_order_search;//搜索

    /**
     * The list the adapter is built on. filterData clears and refills this same object in place
     * rather than reassigning it, so the adapter sees the change after notifyDataSetChanged. Only
     * the response callback reassigns it.
     */
    private List<ContactListBean.ResultsBean> contactListBean = new ArrayList<>(); //通讯录列表
    /**
     * Scratch list for one search's hits. It is cleared at the start of each non-empty search and
     * copied into contactListBean when it has entries.
     */
    private List<ContactListBean.ResultsBean> contactListBeanSearch = new ArrayList<>(); //通讯录搜索的列表
    /**
     * Separate copy of the last sorted server list, so clearing contactListBean during a search
     * never loses entries. Every search scans this copy.
     */
    private List<ContactListBean.ResultsBean> contactListBeanAll = new ArrayList<>(); //完整通讯录列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the asynchronous load. Nothing is listed until GetGetBusinessMessage receives a
        // non-empty result.
        getContactList();

        setContentView(R.layout.activity_yjl_chat_search);

        //顶部编辑栏。。。。。
        initViews();

        showSoftKeyboard();
    }

    /**
     * Cached by emptyView() so the placeholder is inflated at most once.
     */
    private View emptyView;

    private void initViews() {

        //顶部图标。。
        osListCheck = findViewById(R.id.ysrkchazhao);
        // osListCheck is the search icon. Its visibility follows whether osListContent has text,
        // as set by the watcher below.
        osListCheck.setOnClickListener(this);
        osListContent = findViewById(R.id.yanshourukuneirong);


        iv_order_back = findViewById(R.id.iv_order_back);
        iv_order_back.setOnClickListener(this);
        et_order_search_content = findViewById(R.id.et_order_search_content);
        tv_order_search = findViewById(R.id.tv_order_search);
        tv_order_search.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.recyclerView);


        cjname = findViewById(R.id.cjname);
        cjname.setText("内部通讯录");

        //键盘搜索
        osListContent.setOnKeyListener((v, keyCode, event) -> {
            //指定按下为enter键
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Trimmed, so spaces alone count as empty. On an empty key the event is consumed
                // by returning true and nothing is searched.
                keyWords = osListContent.getText().toString().trim();
                if (TextUtils.isEmpty(keyWords)) {
                    showToast("输入框为空，请输入");
                    return true;
                }
                //隐藏键盘
                MJPhoneUtils.hideInput(this);
                //搜索
                filterData(keyWords);
            }
            // A real search also ends here, so the Enter event is not consumed and the view's
            // default handling still runs.
            return false;
        });
        //键盘实时搜索
        et_order_search_content.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit with the untrimmed text. Clearing the field passes "" and
                // so triggers a full reload in filterData.
                filterData(s.toString());


            }

        });
        //键盘实时搜索
        osListContent.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // All three callbacks apply the same rule: hide the search icon when the field is
                // empty, show it otherwise. beforeTextChanged sees the old length, the other two
                // see the new one.
                if (osListContent.length() < 1) {
                    osListCheck.setVisibility(View.GONE);
                } else {
                    osListCheck.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (osListContent.length() < 1) {
                    osListCheck.setVisibility(View.GONE);
                } else {
                    osListCheck.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit also filters with the untrimmed text, so " a" searches including the
                // space, and clearing the field reloads the whole list.
                if (osListContent.length() < 1) {
                    osListCheck.setVisibility(View.GONE);
                } else {
                    osListCheck.setVisibility(View.VISIBLE);
                }

                //点击关键词查询
                filterData(s.toString());


            }

        });


        sidebar = findViewById(R.id.sidebar);
        dialog = findViewById(R.id.dialog);
        // The side bar shows the touched letter in this dialog view.
        sidebar.setTextView(dialog);


        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            /**
             * 设置右侧触摸监听
             *
             * @param s
             *            右侧状态栏的值
             */
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次 出现的位置
                if (contactListBean != null && contactListBean.size() > 0) {
                    // The size check also keeps mAdapter from being null: contactListBean only
                    // becomes non-empty in the response callback, which creates the adapter in the
                    // same step. A result of -1 means no entry has that letter, so the list stays
                    // where it is.
                    int position = mAdapter.getPositionForSelection(s.charAt(0));
                    if (position != -1) {
                        mRecyclerView.setSelection(position);
                    }
                }

            }
        });
    }


    //获取通讯录列表
    private void getContactList() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both values come from SharedPreferences with "" as the default. The JSON is then
            // passed through AesActivity.encrypt and sent as the parameter query value of a GET.
            jsonObject.put("CorpID", String.valueOf(SharedPreferencesUtil.getData(InternalChatYJLChatSearchActivity.this, "CorpID", "")));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(InternalChatYJLChatSearchActivity.this, "ZTName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String datas = AesActivity.encrypt(jsonObject.toString());

        String url = UrlRequestInterface.getWapiUrl() + "api/Employee/GetEmployeeDataInAndroid?parameter=" + datas;

        //获取通讯录列表
        OkHttpUtils
                .get()
                .url(url)
                .tag(TAG)
                .build()
                .execute(new GetGetBusinessMessage());

    }


    @Override
    public void allClick(ContactListBean.ResultsBean resultsBean) {


        // Builds the chat target from the chosen entry. The contact key is the stored ZTName, an
        // underscore and the LoginID; for example ZTName "ab" and LoginID "7" give "ab_7".
        NBYJLModelChatContacts nbyjlModelChatContacts = new NBYJLModelChatContacts();
        nbyjlModelChatContacts.setCompanyName(resultsBean.getCorpName());
        nbyjlModelChatContacts.setContact(SharedPreferencesUtil.getData(InternalChatYJLChatSearchActivity.this, "ZTName", "") + "_" + resultsBean.getLoginID());
        nbyjlModelChatContacts.setNickname(resultsBean.getSPerName());
        nbyjlModelChatContacts.setTel(resultsBean.getSMobile());


        //跳转到单个聊天界面

        Intent intent = new Intent(this, PersonMessage.class);
        intent.putExtra("chat_contact", nbyjlModelChatContacts);
        intent.putExtra("message", "internal");
        startActivity(intent);

        // finish() removes the search page, so returning from the chat skips it.
        finish();
    }

    private void showSoftKeyboard() {
        //自动弹出键盘
        Timer timer = new Timer();
        // java.util.Timer runs the task on its own background thread after 333 ms, giving the
        // layout time to be set up before the keyboard request.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                //弹出输入法
                MJPhoneUtils.showSoftWindow(ctx, osListContent);
            }

        }, 333);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //返回
            case R.id.iv_order_back:
                MJPhoneUtils.hideInput(this);
                finish();
                break;

            //顶部搜索
            case R.id.ysrkchazhao:
                // Uses the same trimmed key as the Enter handler, but an empty key is not rejected
                // here. It reaches filterData as "" and reloads the full list.
                String gjcs = osListContent.getText().toString().trim();
                keyWords = gjcs;

                //调用搜索方法
                filterData(keyWords);
                break;

        }
    }


    //关键词搜索数据
    private void filterData(String filterKey) {
        // An empty key refetches the full list from the server. A non-empty key filters
        // the full list kept from the last load and, on any hit, replaces the contents of
        // contactListBean with the hits.
        if (!"".equals(filterKey)) {
            // This local shadows the field and points at the full copy. The field itself is
            // reached through this.contactListBean below.
            List<ContactListBean.ResultsBean> contactListBean = contactListBeanAll;
            if (contactListBean != null && contactListBean.size() > 0) {
                if (contactListBeanSearch != null && contactListBeanSearch.size() > 0) {
                    contactListBeanSearch.clear();
                }
                for (int i = 0; i < contactListBean.size(); i++) {

                    // Case-sensitive substring match on company name, person name or mobile
                    // number. For example, the key "138" matches every entry whose mobile number
                    // contains 138.
                    if ((contactListBean.get(i).getCorpName() != null && contactListBean.get(i).getCorpName().contains(filterKey))
                            || (contactListBean.get(i).getSPerName() != null && contactListBean.get(i).getSPerName().contains(filterKey))
                            || (contactListBean.get(i).getSMobile() != null && contactListBean.get(i).getSMobile().contains(filterKey))
                            || (contactListBean.get(i).getSPerName() != null && contactListBean.get(i).getSPerName().contains(filterKey))
                    ) {

                        // Hits are new beans with only LoginID, the names and the mobile number
                        // copied, so editing them leaves the full list unchanged. Pinyin is
                        // recomputed with the same rules the response callback uses.
                        ContactListBean.ResultsBean resultsBean = new ContactListBean.ResultsBean();

                        resultsBean.setLoginID(contactListBean.get(i).getLoginID());
                        resultsBean.setCorpName(contactListBean.get(i).getCorpName());
                        resultsBean.setSPerName(contactListBean.get(i).getSPerName());
                        resultsBean.setSMobile(contactListBean.get(i).getSMobile());
                        resultsBean.setSPerName(contactListBean.get(i).getSPerName());
                        if (contactListBean.get(i).getSPerName() != null && !"".equals(contactListBean.get(i).getSPerName())) {
                            String pinYin = PinyinUtils.getPingYin(contactListBean.get(i).getSPerName());
                            String word = pinYin.substring(0, 1).toUpperCase();
                            resultsBean.setPinYin(pinYin);
                            if (word.matches("[A-Z]")) {
                                resultsBean.setFirstPinYin(word);
                            } else {
                                resultsBean.setFirstPinYin("#");
                            }
                        } else if (contactListBean.get(i).getCorpName() != null && !"".equals(contactListBean.get(i).getCorpName())) {
                            String pinYin = PinyinUtils.getPingYin(contactListBean.get(i).getCorpName());
                            String word = pinYin.substring(0, 1).toUpperCase();
                            resultsBean.setPinYin(pinYin);
                            if (word.matches("[A-Z]")) {
                                resultsBean.setFirstPinYin(word);
                            } else {
                                resultsBean.setFirstPinYin("#");
                            }
                        } else {
                            resultsBean.setFirstPinYin("#");
                            resultsBean.setPinYin(i + "0");
                        }


                        // Hits keep the order of the full list, which is already pinyin-sorted, so
                        // they need no re-sort.
                        contactListBeanSearch.add(resultsBean);


                    }
                }

                if (contactListBeanSearch == null || contactListBeanSearch.size() == 0) {
                    Toast.makeText(this, "没有查到数据", Toast.LENGTH_SHORT).show();
                }

                if (contactListBeanSearch != null && contactListBeanSearch.size() > 0) {
                    // Hits replace the shown entries only while the shown list still has entries;
                    // an already empty shown list leaves the view unchanged.
                    if (this.contactListBean != null && this.contactListBean.size() > 0) {
                        this.contactListBean.clear();
                        this.contactListBean.addAll(contactListBeanSearch);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Reached when no full list has loaded yet.
                Toast.makeText(this, "没有查到数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            // An empty key empties the shown list at once, then refetches. The callback then
            // replaces contactListBean with a new list and builds a new adapter.
            if (contactListBean != null && contactListBean.size() > 0) {
                contactListBean.clear();
                mAdapter.notifyDataSetChanged();
            }
            getContactList();

        }
    }


    //通讯录列表的查询
    public class GetGetBusinessMessage extends StringCallback {


        @Override
        public void onResponse(String response, int id) {
            // A null result from decrypt ends the callback with the list unchanged.
            String s = AesActivity.decrypt(response);//解密
            if (s != null) {
                ContactListBean contactBean = gson.fromJson(s, new TypeToken<ContactListBean>() {
                }.getType());
                // Reassigns the field to the parsed list. A null or empty result creates no new
                // adapter, so any earlier adapter stays in place.
                contactListBean = contactBean.getResults();
                if (contactListBean != null && contactListBean.size() > 0) {

                    for (int i = 0; i < contactListBean.size(); i++) {
                        // The index key comes from the person name, or else the company name. The
                        // upper-cased first pinyin letter becomes the section letter when it is A
                        // to Z, and "#" otherwise; pinyin "zhangsan" gives "Z", while a digit at
                        // the start gives "#".
                        if (contactListBean.get(i).getSPerName() != null && !"".equals(contactListBean.get(i).getSPerName())) {
                            String pinYin = PinyinUtils.getPingYin(contactListBean.get(i).getSPerName());
                            String word = pinYin.substring(0, 1).toUpperCase();
                            contactListBean.get(i).setPinYin(pinYin);
                            if (word.matches("[A-Z]")) {
                                contactListBean.get(i).setFirstPinYin(word);
                            } else {
                                contactListBean.get(i).setFirstPinYin("#");
                            }
                        } else if (contactListBean.get(i).getCorpName() != null && !"".equals(contactListBean.get(i).getCorpName())) {
                            String pinYin = PinyinUtils.getPingYin(contactListBean.get(i).getCorpName());
                            String word = pinYin.substring(0, 1).toUpperCase();
                            contactListBean.get(i).setPinYin(pinYin);
                            if (word.matches("[A-Z]")) {
                                contactListBean.get(i).setFirstPinYin(word);
                            } else {
                                contactListBean.get(i).setFirstPinYin("#");
                            }
                        } else {
                            // Entries with neither name get "#" and a pinyin made of the index
                            // plus "0"; entry 3, for example, gets "30".
                            contactListBean.get(i).setFirstPinYin("#");
                            contactListBean.get(i).setPinYin(i + "0");
                        }
                    }
                    // Sorting happens before the copy, so contactListBeanAll, and therefore every
                    // later search hit list, shares this order.
                    Collections.sort(contactListBean, new PinyinComparator());
                    // A new ArrayList rather than the same object, so clearing contactListBean in
                    // filterData leaves this copy intact.
                    contactListBeanAll = new ArrayList<>(contactListBean);
                    // The adapter is recreated on each non-empty response. It receives the shown
                    // list itself, which filterData later edits in place, plus this activity as
                    // its click callback.
                    mAdapter = new ICContactListAdapter(InternalChatYJLChatSearchActivity.this, contactListBean, InternalChatYJLChatSearchActivity.this);
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    private View emptyView() {
        if (emptyView == null) {
            // Inflated against the list's parent for layout parameters but not attached, since the
            // last argument is false. The text is set once, and later calls return the cached
            // view.
            emptyView = getLayoutInflater().inflate(R.layout.include_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            TextView tv_content = (TextView) emptyView.findViewById(R.id.tv_content);
            tv_content.setText("未搜索到相关联系人");
        }
        return emptyView;
    }

}
