/*
 * Hosts the reconciliation screen: a tab bar over a pager with two pages, unsettled items at index
 * 0 and statements at index 1. onCreate builds the pages and links the tabs to the pager. onResume
 * reads the launching intent to choose a page, optionally passing a filter to the statements page.
 * It then asks the server for the statement count shown in the corner badge. The count request
 * sends stored login values encrypted and decrypts the reply before parsing it.
 */
package project.sirui.newsrapp.statementaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.CustomViewPager;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.my.adapter.TabFragmentAdapter;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.statementaccount.bean.GetStatementCountBean;
import project.sirui.newsrapp.statementaccount.bean.StatementRequestBean;
import project.sirui.newsrapp.statementaccount.fragment.StatementOrderFragment;
import project.sirui.newsrapp.statementaccount.fragment.UnsettledFragment;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 对账管理
 */
public class StatementActivity extends BaseActivity {

    @BindView(R.id.my_back)
    ImageView myBack;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    //未结清界面
    UnsettledFragment unsettledFragment;
    //对账单界面
    StatementOrderFragment orderFragment;
    /**
     * 角标
     */
    @BindView(R.id.corner_mark)
    TextView cornerMark;

    /**
     * Order matters: the layout must be set before ButterKnife.bind, and bind must run before
     * setClickListener, since myBack is null until bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局文件
        setContentView(R.layout.activity_statement);
        //绑定
        ButterKnife.bind(this);
        //设置监听
        setClickListener();

        //绑定适配器
        //当前所有fragment
        List<Fragment> fragmentList = new ArrayList<>();
        // Both fragments are kept in fields so onResume can hand a filter to orderFragment. Their
        // list order must match fragmentNameList, because onResume selects pages 0 and 1 by index.
        unsettledFragment = new UnsettledFragment();
        orderFragment = new StatementOrderFragment();
        fragmentList.add(unsettledFragment);
        fragmentList.add(orderFragment);

        //当前所有界面名称
        List<String> fragmentNameList = new ArrayList<>();
        fragmentNameList.add("未结清");
        fragmentNameList.add("对账单");

        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(fragmentList, fragmentNameList, getSupportFragmentManager(), this);
        viewPager.setAdapter(tabFragmentAdapter);
        //双向绑定，即tablayout和viewpager进行联动
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * getIntent returns the launching intent unless it has been replaced, so the same page choice
     * and filter are applied again on every resume. With no Which_Fragment extra, or any other
     * value, the current page is left as it is.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取由哪个界面跳转过来
        Intent intent = getIntent();
        String name = intent.getStringExtra("Which_Fragment");
        if ("UnsettledFragment".equals(name)) {
            viewPager.setCurrentItem(0);
        } else if ("StatementOrderFragment".equals(name)) {
            StatementRequestBean conditionBean = intent.getParcelableExtra("Bill_Condition");
            // Without a Bill_Condition extra, setCondition is skipped and the page is still
            // switched.
            if (conditionBean != null) {
                orderFragment.setCondition(conditionBean);
            }
            viewPager.setCurrentItem(1);
        }
        // Runs on every resume, so the badge is refreshed after returning from other screens.
        requestCount();
    }

    /**
     * 设置监听
     */
    private void setClickListener() {
        myBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置角标
     */
    private void requestCount() {
        // Each value comes from shared preferences with an empty-string default, so a missing key
        // is sent as empty rather than omitted. A JSONException is only printed, and the request
        // still goes out with whatever was put.
        JSONObject param = new JSONObject();
        try {
            param.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            param.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            param.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            param.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestUrl = "GetStatementCount";
        // The JSON body is encrypted before sending, and the response is decrypted before Gson
        // parses it as a list of count beans.
        RequestUtils.requestGet(tag, requestUrl, AesActivity.encrypt(param.toString()), new StringCallback() {
            @Override
            public void onResponse(String Info, int id) {
                String decrypt = AesActivity.decrypt(Info);
                List<GetStatementCountBean> list = new Gson().fromJson(decrypt, new TypeToken<ArrayList<GetStatementCountBean>>() {
                }.getType());
                // Only the first element is used; a null or empty list, or a null first element,
                // leaves the badge text unchanged.
                if (list != null && list.size() > 0) {
                    GetStatementCountBean countBean = list.get(0);
                    if (countBean != null) {
                        int count = countBean.getStatementsCount();
                        // Caps the badge text: a count of 150 shows as 99+, and 42 shows as 42.
                        if (count > 99) {
                            cornerMark.setText("99+");
                        } else {
                            cornerMark.setText(String.format(Locale.getDefault(), "%d", count));
                        }
                    }
                }
            }
        });
    }
}
