/*
 * Shows and edits the vehicle appearance inspection for one repair order by switching a single
 * RecyclerView between two adapters by tab. The repair number, customer id and order JSON come
 * from the launching Intent and are handed to whichever adapter is built. requestData fetches the
 * repair images, keeps the first result in appearanceBean and pushes it into any adapter that
 * exists. Tab 0 uses AppearanceAdapter1 with a non-scrolling list and the submit button; tab 1
 * uses AppearanceAdapter with scrolling and no submit. The mode extra decides whether adapters
 * allow editing and where back leads.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.adapter.AppearanceAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.adapter.AppearanceAdapter1;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.AppearanceBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AppManager;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class AppearanceInspectionActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.submit_ok)
    TextView submitOk;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private final String[] titleArray = {"车况图", "图片"};

    /**
     * Integer tag of the selected tab, 0 or 1, matching the tags set when the tabs are added.
     */
    private int tabTag = 0;

    /**
     * 0 : 外观验车修改
     * 1 : 查看外观验车
     */

    public static final String TYPE = "type";
    public static final int TYPE_EDIT = 0;
    public static final int TYPE_CHECK = 1;


    /**
     * Any value other than TYPE_CHECK is treated as edit mode.
     */
    public int mType = TYPE_EDIT;

    private String repairNo;

    private int XCustomerID = 0;
    private String newOrderData;

    private AppearanceAdapter1 adapter1;
    private AppearanceAdapter adapter;

    /**
     * First item of the last non-empty GetRepairImage response. It is null until one arrives, and
     * an empty response keeps the previous item.
     */
    private AppearanceBean appearanceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appearance_inspection);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ButterKnife.bind(this);

        final Intent intent = getIntent();
        mType = intent.getIntExtra(TYPE, TYPE_EDIT);

        repairNo = intent.getStringExtra("RepairNo");
        newOrderData = intent.getStringExtra("ReJson");
        XCustomerID = intent.getIntExtra("XCustomerID", 0);

        adapter1 = new AppearanceAdapter1(this);
        adapter1.setEditEnable(mType != TYPE_CHECK);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter1);
        adapter1.setRepairNo(repairNo);
        adapter1.setXCustomerID(XCustomerID);
        adapter1.setNewOrderData(newOrderData);
        // Replaces the manager set above with one that refuses vertical scrolling, so tab 0's list
        // cannot be scrolled vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        submitOk.setVisibility(mType == TYPE_CHECK ? View.GONE : View.VISIBLE);
        adapter1.notifyDataSetChanged();

        // TAB标签布局
        tabLayout.addTab(tabLayout.newTab().setText(titleArray[0]).setTag(0));
        tabLayout.addTab(tabLayout.newTab().setText(titleArray[1]).setTag(1));
        // The listener is added after both tabs, so the first tab's automatic selection does not
        // reach it, and onCreate performs tab 0's setup itself. Afterwards the listener runs only
        // when the selected tab changes.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabTag = (int) tab.getTag();
                if (tabTag == 0) {
                    // A fresh adapter is built on each return to tab 0. Cached bean data is
                    // applied at once, and requestData then reloads it from the server.
                    adapter1 = new AppearanceAdapter1(AppearanceInspectionActivity.this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(AppearanceInspectionActivity.this));
                    adapter1.setEditEnable(mType != TYPE_CHECK);
                    recyclerView.setAdapter(adapter1);
                    if (appearanceBean != null) {
                        adapter1.setCarPic(appearanceBean.getCarPIC());
                        adapter1.setCarFlag(appearanceBean.getPicFlag());
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(AppearanceInspectionActivity.this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setVerticalScrollBarEnabled(false);
                    submitOk.setVisibility(mType == TYPE_CHECK ? View.GONE : View.VISIBLE);
                    adapter1.setRepairNo(repairNo);
                    adapter1.setXCustomerID(XCustomerID);
                    adapter1.setNewOrderData(newOrderData);
                    adapter1.notifyDataSetChanged();
                    requestData();
                } else if (tabTag == 1) {
                    adapter = new AppearanceAdapter(AppearanceInspectionActivity.this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(AppearanceInspectionActivity.this));
                    adapter.setEditEnable(mType != TYPE_CHECK);
                    recyclerView.setAdapter(adapter);
                    // appearanceBean may still be null here if no response has come back yet;
                    // requestData fills this adapter once one does.
                    adapter.setList(appearanceBean);
                    adapter.setRepairNo(repairNo);
                    adapter.setXCustomerID(XCustomerID);
                    adapter.setNewOrderData(newOrderData);
                    recyclerView.setVerticalScrollBarEnabled(true);
                    adapter.notifyDataSetChanged();
                    // Hidden on tab 1, so submit can only reach adapter1 while tab 0 is shown.
                    submitOk.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        requestData();
    }


    @OnClick({R.id.back, R.id.submit_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBack();
                break;
            case R.id.submit_ok:
                // adapter1 is set in onCreate and only ever replaced, never cleared, so it is
                // always the tab 0 adapter here.
                if (adapter1 != null) {
                    adapter1.submitOK();
                }
                break;
        }
    }

    private void onBack() {
        //返回按钮
        if (mType == TYPE_CHECK) {
            finish();
        } else {
            if (repairNo != null && !"".equals(repairNo)) {
                // In edit mode with a repair number, back reopens the reception order screen for
                // the same order and customer instead of just closing.
                final Intent intent = new Intent(this, ReceptionOrderActivity.class);
                intent.putExtra("RepairNo", repairNo);
                intent.putExtra("XCustomerID", XCustomerID);
                startActivity(intent);
                AppManager.getAppManager().finishActivity(ReceptionOrderActivity.class);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        //安卓系统返回按钮
        onBack();
    }

    public void requestData() {
        //获取数据接口
        JSONObject json = getJson(repairNo);
        RequestUtils.requestGet(tag, "GetRepairImage", AesActivity.encrypt(json.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // unCompress is applied to the decrypted text, so decryption must come
                        // first before Gson parses the result as a list.
                        String jsonResult = AesActivity.decrypt(response);
                        jsonResult = CommonUtils.unCompress(jsonResult);
                        Gson gson = new Gson();
                        List<AppearanceBean> beanList = gson.fromJson(jsonResult, new TypeToken<ArrayList<AppearanceBean>>() {
                        }.getType());
                        // A null or empty list leaves appearanceBean and both adapters unchanged.
                        if (beanList == null || beanList.size() <= 0)
                            return;
                        appearanceBean = beanList.get(0);
                        // Both adapters are updated if present. adapter1 remains after switching
                        // to tab 1, and adapter exists once tab 1 has been opened.
                        if (adapter1 != null) {
                            adapter1.setCarPic(appearanceBean.getCarPIC());
                            adapter1.setCarFlag(appearanceBean.getPicFlag());
                            adapter1.notifyDataSetChanged();
                        }
                        if (adapter != null) {
                            adapter.setList(appearanceBean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Builds the request body from session values saved in SharedPreferences plus the repair
     * number. Missing string keys default to an empty string and HSCorpID to 0. A JSONException is
     * only logged, and whatever fields were already set are returned.
     */
    private JSONObject getJson(String reapirNo) {
        //获取json
        JSONObject json = new JSONObject();
        try {
            json.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            json.put("UserName", SharedPreferencesUtil.getData(this, "UserName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            json.put("RepairNo", reapirNo);
            json.put("HSCorpID", SharedPreferencesUtil.getData(this, "HSCorpID", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the tab 1 adapter, which stays null until that tab has been selected
        // once.
        if (adapter != null) {
            adapter.setOnActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only the field changes. Existing adapters keep the old number until a tab switch rebuilds
     * them, while the next requestData uses the new one.
     */
    public void setRepairNo(String repairNo) {
        this.repairNo = repairNo;
    }
}
