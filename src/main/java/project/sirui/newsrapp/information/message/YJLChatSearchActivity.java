/*
 * Searches the external contact list. On create it loads contacts from the server, turns each
 * related company's staff into user rows, gives every row a pinyin sort key and section letter,
 * sorts them and shows them through ContactAdapter. A snapshot of that sorted list feeds
 * filterData, which substring-matches the typed text against company, name, phone and nickname and
 * refills the shown list in place. An empty keyword clears the list and reloads it from the
 * server. The A-Z sidebar jumps to a letter's first row, and tapping a row opens PersonMessage;
 * usersDataList is the one list that the adapter, sidebar and allClick share.
 */
package project.sirui.newsrapp.information.message;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.RetrofitManager;
import project.sirui.newsrapp.information.im.model.YJLModelChatContacts;
import project.sirui.newsrapp.information.message.contactadapter.ContactAdapter;
import project.sirui.newsrapp.information.message.contactbean.ContactListBean;
import project.sirui.newsrapp.information.message.contactbean.MergeContactBean;
import project.sirui.newsrapp.information.message.utils.MJPhoneUtils;
import project.sirui.newsrapp.information.utils.PinyinComparatorWb;
import project.sirui.newsrapp.information.utils.YJLMsgApi;
import project.sirui.newsrapp.information.utils.YJLUserSP;
import project.sirui.newsrapp.internalchat.PersonMessage;
import project.sirui.newsrapp.internalchat.contactlist.PinyinUtils;
import project.sirui.newsrapp.internalchat.contactlist.SideBar;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YJLChatSearchActivity extends YJLBaseActivity implements View.OnClickListener, ContactAdapter.Callback {
    private ImageView iv_order_back;
    private EditText et_order_search_content;
    private TextView tv_order_search;
    /**
     * Replaced in onCreate by the contact list passed in under the "chat_contact" extra.
     */
    private ArrayList<YJLModelChatContacts> contacts = new ArrayList<>();
    private ArrayList<YJLModelChatContacts> contactsSearch = new ArrayList<>();
    private ListView mRecyclerView;
    private ContactListBean.DataBean dataBean = new ContactListBean.DataBean();
    private List<ContactListBean.DataBean.RelationCompanyBean> companyDataList = new ArrayList<>();
    /**
     * Rows the adapter shows. The load callback points this field at the server's user list and
     * hands that same object to ContactAdapter; filterData then clears and refills it in place so
     * the adapter sees each change.
     */
    private List<ContactListBean.DataBean.UsersBean> usersDataList = new ArrayList<>();
    private List<MergeContactBean> mergeContactDataList = new ArrayList<>();
    /**
     * Scratch list of matches built by filterData. It is cleared at the start of each non-empty
     * search and copied into usersDataList when it has rows.
     */
    private List<ContactListBean.DataBean.UsersBean> usersDataLists = new ArrayList<>();
    /**
     * Every contact of the last load; each search filters these, not the rows shown.
     */
    private List<ContactListBean.DataBean.UsersBean> allUsersDataList = new ArrayList<>();
    private ContactAdapter mAdapter;
    private SideBar sidebar;
    private TextView dialog;
    private TextView cjname;
    private SmartRefreshLayout mSmartRefreshLayout;
    private TextView osListCheck;  //输入框内搜索按钮
    private ClearEditText osListContent;  //输入框
    private String keyWords;   //关键词

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before getContactList starts, so the property is in place by the time the load
        // callback sorts the contacts with Collections.sort.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        // 获取联系人列表
        getContactList();
        contacts = this.getIntent().getParcelableArrayListExtra("chat_contact");
        setContentView(R.layout.activity_yjl_chat_search);
        initViews();
        showSoftKeyboard();
    }

    private void initViews() {
        osListCheck = (TextView) findViewById(R.id.ysrkchazhao);
        osListCheck.setOnClickListener(this);    //输入框内搜索按钮
        osListContent = (ClearEditText) findViewById(R.id.yanshourukuneirong);   //输入框
        iv_order_back = (ImageView) findViewById(R.id.iv_order_back);
        iv_order_back.setOnClickListener(this);
        et_order_search_content = (EditText) findViewById(R.id.et_order_search_content);
        tv_order_search = (TextView) findViewById(R.id.tv_order_search);
        tv_order_search.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        cjname = (TextView) findViewById(R.id.cjname);
        cjname.setText("外部通讯录");
        // On Enter, an empty trimmed keyword only shows a toast and consumes the key; otherwise
        // the keyboard is hidden and the list filtered. No key action is checked, so the down and
        // up events of one press each run the filter.
        osListContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        keyWords = osListContent.getText().toString().trim();
                        if (TextUtils.isEmpty(keyWords)) {
                            showToast("输入框为空，请输入");
                            return true;
                        }
                        MJPhoneUtils.hideInput(YJLChatSearchActivity.this);
                        //输入框内搜索
                        filterData(keyWords);
                        break;
                }
                // Returning false lets the box go on handling every key except an Enter with an
                // empty keyword.
                return false;
            }
        });

        // Filters on every edit of this second box with the untrimmed text; clearing it to empty
        // passes "" and so triggers a reload through filterData.
        et_order_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filterData(s.toString());
            }
        });

        // Shows the in-box search button only while the box holds text. beforeTextChanged sees the
        // length before the edit; the other two callbacks see it after.
        osListContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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

            // Besides setting the button, this filters on each edit with untrimmed text, unlike
            // Enter and the button. Deleting the last character passes "" and reloads the full
            // list from the server.
            @Override
            public void afterTextChanged(Editable s) {
                if (osListContent.length() < 1) {
                    osListCheck.setVisibility(View.GONE);
                } else {
                    osListCheck.setVisibility(View.VISIBLE);
                }
                // 实时过滤
                filterData(s.toString());
            }
        });

        // 初始化A-Z导航
        sidebar = (SideBar) findViewById(R.id.sidebar);
        dialog = (TextView) findViewById(R.id.dialog);
        sidebar.setTextView(dialog);

        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // usersDataList only becomes non-empty in the load callback, which creates
                // mAdapter in the same pass, so the size check also keeps a null adapter from
                // being used before the first load.
                if (usersDataList != null) {
                    if (usersDataList.size() > 0) {
                        // 该字母首次出现的位置
                        int position = mAdapter.getPositionForSelection(s.charAt(0));
                        // -1 means no row has that letter, and the list then stays where it is.
                        if (position != -1) {
                            mRecyclerView.setSelection(position);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取联系人列表
     */
    private void getContactList() {
        // Sends the token stored under "SP_Token" (default "") and, on success, rebuilds the shown
        // list, the snapshot and the adapter in one pass on the callback.
        RetrofitManager.getInstance(this)
                .createReq(YJLMsgApi.class)
                .contactList((String) YJLUserSP.get(this, "SP_Token", ""))
                .enqueue(new Callback<ContactListBean>() {
                    @Override
                    public void onResponse(Call<ContactListBean> call, Response<ContactListBean> response) {
                        // A null body or null data changes nothing on screen.
                        if (response.body() != null) {

                            ContactListBean bean = response.body();
                            if (bean.getData() != null) {

                                dataBean = bean.getData();

                                // Clearing empties the list the current adapter holds before the
                                // fields are pointed at the new server lists.
                                if (companyDataList != null && companyDataList.size() > 0) {
                                    companyDataList.clear();
                                }

                                if (usersDataList != null && usersDataList.size() > 0) {
                                    usersDataList.clear();
                                }

                                companyDataList = dataBean.getRelationCompany();
                                usersDataList = dataBean.getUsers();

                                // 往联系人列表中添加联系人相关信息
                                if (companyDataList != null && companyDataList.size() > 0) {
                                    for (int i = 0; i < companyDataList.size(); i++) {
                                        for (int j = 0; j < companyDataList.get(i).getStaffs().size(); j++) {

                                            ContactListBean.DataBean.UsersBean usersBean = new ContactListBean.DataBean.UsersBean();

                                            if (companyDataList.get(i).getName() != null) {
                                                usersBean.setCompanyname(companyDataList.get(i).getName());
                                            } else {
                                                usersBean.setCompanyname("");
                                            }
                                            usersBean.setId(companyDataList.get(i).getStaffs().get(j).getId());
                                            usersBean.setName(companyDataList.get(i).getStaffs().get(j).getName());
                                            usersBean.setPhone(companyDataList.get(i).getStaffs().get(j).getPhone());
                                            usersBean.setWechatNickname(companyDataList.get(i).getStaffs().get(j).getWechatNickname());
                                            usersBean.setWechatOpenId(companyDataList.get(i).getStaffs().get(j).getWechatOpenId());
                                            usersDataList.add(usersBean);
                                        }
                                    }
                                }

                                // Gives each row a pinyin sort key and a section letter. The
                                // source is the name, else the company name, else the nickname,
                                // the latter two stripped by filtration first. The letter is the
                                // key's first character upper-cased when it is A-Z, else #. An
                                // empty or failed conversion becomes "0", which also gets #. A row
                                // with none of the three gets # and the key i+"0", e.g. "70" for
                                // index 7.
                                if (usersDataList != null && usersDataList.size() > 0) {
                                    // 对拼音进行处理
                                    for (int i = 0; i < usersDataList.size(); i++) {

                                        if (usersDataList.get(i).getName() != null && !"".equals(usersDataList.get(i).getName())) {
                                            String pyName = PinyinUtils.getPingYin(usersDataList.get(i).getName());
                                            String firstPinYin = pyName.substring(0, 1).toUpperCase();
                                            usersDataList.get(i).setPinYin(pyName);
                                            if (firstPinYin.matches("[A-Z]")) {// 判断首字母是否是英文字母等字母
                                                usersDataList.get(i).setFirstPinYin(firstPinYin);
                                            } else {
                                                usersDataList.get(i).setFirstPinYin("#");
                                            }
                                        } else {

                                            if (usersDataList.get(i).getCompanyname() != null && !"".equals(usersDataList.get(i).getCompanyname())) {
                                                String pingYin = "0";
                                                try {
                                                    pingYin = PinyinUtils.getPingYin(filtration(usersDataList.get(i).getCompanyname()));
                                                    if (TextUtils.isEmpty(pingYin)) {
                                                        pingYin = "0";
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                String firstPingYin = pingYin.substring(0, 1).toUpperCase();
                                                usersDataList.get(i).setPinYin(pingYin);
                                                if (firstPingYin.matches("[A-Z]")) {// 判断首字母是否是英文字母等字母
                                                    usersDataList.get(i).setFirstPinYin(firstPingYin);
                                                } else {
                                                    usersDataList.get(i).setFirstPinYin("#");
                                                }
                                            } else if (usersDataList.get(i).getWechatNickname() != null && !"".equals(usersDataList.get(i).getWechatNickname())) {
                                                String pingYin = "0";
                                                try {
                                                    pingYin = PinyinUtils.getPingYin(filtration(usersDataList.get(i).getWechatNickname()));
                                                    if (TextUtils.isEmpty(pingYin)) {
                                                        pingYin = "0";
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                String firstPingYin = pingYin.substring(0, 1).toUpperCase();
                                                usersDataList.get(i).setPinYin(pingYin);
                                                if (firstPingYin.matches("[A-Z]")) {// 判断首字母是否是英文字母等字母
                                                    usersDataList.get(i).setFirstPinYin(firstPingYin);
                                                } else {
                                                    usersDataList.get(i).setFirstPinYin("#");
                                                }
                                            } else {
                                                usersDataList.get(i).setFirstPinYin("#");
                                                usersDataList.get(i).setPinYin(i + "0");
                                            }
                                        }
                                    }


                                    // 根据a-z进行排序
                                    try {
                                        // Sorted before the snapshot is taken. filterData walks
                                        // the snapshot in order, so its matches come out already
                                        // in this order without another sort.
                                        Collections.sort(usersDataList, new PinyinComparatorWb());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    allUsersDataList = new ArrayList<>(usersDataList);
                                    // A new adapter is built on each load around the usersDataList
                                    // object itself, not a copy.
                                    mAdapter = new ContactAdapter(YJLChatSearchActivity.this, usersDataList, YJLChatSearchActivity.this);
                                    mRecyclerView.setAdapter(mAdapter);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    // A failed request leaves the shown list and snapshot as they were, including
                    // empty after filterData cleared the list for a reload.
                    @Override
                    public void onFailure(Call<ContactListBean> call, Throwable t) {

                    }
                });
    }

    /**
     * Deletes every character listed in the class (ASCII and full-width punctuation and symbols)
     * and trims the ends. For example, "(ABC)公司 " becomes "ABC公司". Here it cleans company names
     * and nicknames before pinyin conversion.
     */
    public String filtration(String str) throws Exception {
        String s = "[`()<>（）~!@#$%^&*()+=|{}:;\\\\[\\\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(s);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * 显示软键盘
     */
    private void showSoftKeyboard() {
        // Opens the keyboard on osListContent 333 ms later from a Timer task rather than at once.
        new Timer().schedule(new TimerTask() {
            public void run() {
                MJPhoneUtils.showSoftWindow(ctx, osListContent);
            }
        }, 333);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_order_back:
                MJPhoneUtils.hideInput(this);
                finish();
                break;

            // Unlike Enter, an empty trimmed keyword is not refused here: it goes to filterData,
            // which reloads the full list.
            case R.id.ysrkchazhao:
                keyWords = osListContent.getText().toString().trim();
                filterData(keyWords);
                break;
        }
    }

    /**
     * Matches always come from allUsersDataList, so narrowing and then widening a keyword still
     * searches every loaded contact. The only exception is an empty keyword, which goes back to
     * the server instead.
     */
    private void filterData(String keyWords) {
        // 1. 判空后过滤，A-Z分组的处理
        if (!"".equals(keyWords)) {

            if (usersDataLists != null && usersDataLists.size() > 0) {
                usersDataLists.clear();
            }

            // Matching uses case-sensitive String.contains on company, name, phone and nickname,
            // each skipped when null. A hit in any one field keeps the row; e.g. "138" matches any
            // phone containing those digits.
            for (int i = 0; i < allUsersDataList.size(); i++) {
                // 传参进来的字符串是联系人名字和公司名字中的任意一个或多少都行，都可以搜到
                if ((allUsersDataList.get(i).getCompanyname() != null && allUsersDataList.get(i).getCompanyname().contains(keyWords))
                        || (allUsersDataList.get(i).getName() != null && allUsersDataList.get(i).getName().contains(keyWords))
                        || (allUsersDataList.get(i).getPhone() != null && allUsersDataList.get(i).getPhone().contains(keyWords))
                        || (allUsersDataList.get(i).getWechatNickname() != null && allUsersDataList.get(i).getWechatNickname().contains(keyWords))) {

                    // Each match is a fresh bean whose sort key is recomputed by the same rules as
                    // the load, so beans from the snapshot are never put into the shown list.
                    ContactListBean.DataBean.UsersBean usersBean = new ContactListBean.DataBean.UsersBean();

                    usersBean.setId(allUsersDataList.get(i).getId());
                    usersBean.setWechatOpenId(allUsersDataList.get(i).getWechatOpenId());
                    usersBean.setWechatNickname(allUsersDataList.get(i).getWechatNickname());
                    usersBean.setPhone(allUsersDataList.get(i).getPhone());
                    usersBean.setName(allUsersDataList.get(i).getName());
                    usersBean.setCompanyname(allUsersDataList.get(i).getCompanyname());

                    if (allUsersDataList.get(i).getName() != null && !"".equals(allUsersDataList.get(i).getName())) {
                        String pinyin = PinyinUtils.getPingYin(allUsersDataList.get(i).getName());
                        String firstPinyin = pinyin.substring(0, 1).toUpperCase();
                        usersBean.setPinYin(pinyin);
                        if (firstPinyin.matches("[A-Z]")) {// 判断首字母是否是英文字母等字母
                            usersBean.setFirstPinYin(firstPinyin);
                        } else {
                            usersBean.setFirstPinYin("#");
                        }
                    } else {

                        if (allUsersDataList.get(i).getCompanyname() != null && !"".equals(allUsersDataList.get(i).getCompanyname())) {
                            String pingYin = "0";
                            try {
                                pingYin = PinyinUtils.getPingYin(filtration(allUsersDataList.get(i).getCompanyname()));
                                if (TextUtils.isEmpty(pingYin)) {
                                    pingYin = "0";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String firstPingYin = pingYin.substring(0, 1).toUpperCase();
                            usersBean.setPinYin(pingYin);
                            if (firstPingYin.matches("[A-Z]")) {// 判断首字母是否是英文字母等字母
                                usersBean.setFirstPinYin(firstPingYin);
                            } else {
                                usersBean.setFirstPinYin("#");
                            }
                        } else if (allUsersDataList.get(i).getWechatNickname() != null && !"".equals(allUsersDataList.get(i).getWechatNickname())) {
                            String pingYin = "0";
                            try {
                                pingYin = PinyinUtils.getPingYin(filtration(allUsersDataList.get(i).getWechatNickname()));
                                if (TextUtils.isEmpty(pingYin)) {
                                    pingYin = "0";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String firstPingYin = pingYin.substring(0, 1).toUpperCase();
                            usersBean.setPinYin(pingYin);
                            if (firstPingYin.matches("[A-Z]")) {// 判断首字母是否是英文字母等字母
                                usersBean.setFirstPinYin(firstPingYin);
                            } else {
                                usersBean.setFirstPinYin("#");
                            }
                        } else {
                            usersBean.setFirstPinYin("#");
                            // Here i is the position in the whole loaded list.
                            usersBean.setPinYin(i + "0");
                        }
                    }

                    usersDataLists.add(usersBean);
                }
            }

            // With no matches the toast shows and the rows on screen stay unchanged.
            if (usersDataLists == null || usersDataLists.size() == 0) {
                Toast.makeText(YJLChatSearchActivity.this, "没有查到数据", Toast.LENGTH_SHORT).show();
            }

            // 当查询到数据时，从usersDataLists第一个位置为起点添加到联系人队列中
            if (usersDataLists != null && usersDataLists.size() > 0) {
                // Matches are copied in only when the shown list has rows at this moment;
                // otherwise usersDataList and the screen are left as they are.
                if (usersDataList != null && usersDataList.size() > 0) {
                    usersDataList.clear();
                    // The list is refilled in place so the adapter keeps pointing at the same
                    // object. allClick and the sidebar then index the filtered rows. A later
                    // search filters the whole loaded list again; an empty keyword reloads it
                    // from the server.
                    usersDataList.addAll(usersDataLists);
                    mAdapter.notifyDataSetChanged();
                }
            }

        } else {
            // The screen is emptied first, and the rows come back only when the reload succeeds.
            if (usersDataList != null && usersDataList.size() > 0) {
                usersDataList.clear();
                mAdapter.notifyDataSetChanged();
            }
            getContactList();
        }
    }


    private View emptyView;

    /**
     * Inflated once and cached. The parent is passed only for layout parameters with attachToRoot
     * false, so the view is not added to the screen here.
     */
    private View emptyView() {
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.include_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            ((TextView) emptyView.findViewById(R.id.tv_content)).setText("未搜索到相关联系人");
        }
        return emptyView;
    }

    /**
     * position indexes usersDataList, so it matches the rows the adapter currently shows. The
     * row's id goes in as the contact, its name as the nickname and its phone as tel. The contact
     * is passed to PersonMessage under "chat_contact" with "message" set to "outchat"; the local
     * contacts shadows the field of that name.
     */
    @Override
    public void allClick(int position) {
        YJLModelChatContacts contacts = new YJLModelChatContacts();

        contacts.setCompanyName(usersDataList.get(position).getCompanyname());
        contacts.setContact(usersDataList.get(position).getId());
        contacts.setNickname(usersDataList.get(position).getName());
        contacts.setTel(usersDataList.get(position).getPhone());
        Intent intent = new Intent(YJLChatSearchActivity.this, PersonMessage.class);
        intent.putExtra("chat_contact", contacts);
        intent.putExtra("message", "outchat");
        startActivity(intent);
    }
}
