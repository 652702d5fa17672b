/*
 * Lets a user join a company by typing or scanning a code, then shows two tabbed pages once a
 * company is known. Every request body is JSON built from values in SharedPreferences,
 * AES-encrypted before it is sent, and each response is decrypted and parsed with Gson. The
 * company list is requested in onCreate and then again from a Timer every 30 seconds until the
 * first company reports status 1. A successful list or registration response stores CustomerID and
 * ztNote, then calls getURL, which saves the tenant service address and rebuilds the pager. Scans
 * from a scanner broadcast, from alpsReceive or from the camera capture activity all go through
 * pdaScan, which fills the code field.
 */
package project.sirui.newsrapp.my;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.CustomViewPager;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.bean.ConfigurationBean;
import project.sirui.newsrapp.home.bean.UrlBean;
import project.sirui.newsrapp.my.adapter.TabFragmentAdapter;
import project.sirui.newsrapp.my.bean.CompanyListBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * 关联企业 加入企业
 */
public class AssociatedCompanies extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate. headlayout is the code entry form, shown when no
     * company is found; the tablayout and viewpager take its place once a company exists.
     */
    @BindView(R.id.headlayout)
    LinearLayout headlayout;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.cjback)
    TextView cJBack;
    @BindView(R.id.cjname)
    TextView cJName;
    @BindView(R.id.scanimage)
    ImageButton scanimage;
    @BindView(R.id.getAssociatedCompanies)
    EditText getAssociatedCompanies;
    @BindView(R.id.submit)
    Button submit;

    /**
     * The two pages given to the adapter, replaced on every customerId call.
     */
    private List<Fragment> listfragment = new ArrayList<>();
    //请求二维码结构码
    private static final int REQUEST_QR_CODE = 1;

    private BindingEnterpriseCodeFragment firstPageFragment;

    private SwitchAccountFragment secondFragment;

    /**
     * One Gson instance shared by all three response handlers.
     */
    private Gson gson = new Gson();
    private List<String> titlesList = new ArrayList<>();

    /**
     * Replaced by each list response. Only element 0, the first company, is ever read.
     */
    private List<CompanyListBean> companyListBeans = new ArrayList<>();
    /**
     * Started in onCreate. It is cancelled when the first company reports status 1, and again in
     * onDestroy.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The tab to open comes from the intent and defaults to 0, the first page. It is applied
        // only later, in customerId.
        currentItem = getIntent().getIntExtra(INTENT_CURRENT_ITEM, 0);
        setContentView(R.layout.associatedcompanies);
        ButterKnife.bind(this);
        // true is passed through to getURL once the list arrives; the timer's polls pass false.
        GetCompanyList(true);
        // The titles are added right after the request is sent. The adapter that reads them is
        // built only in a later network callback, so they are ready by then.
        getTitleData();

        // A stored CustomerID means a company was bound earlier, so the tenant address is fetched
        // at once instead of waiting for the list response.
        if (!"".equals(SharedPreferencesUtil.getData(AssociatedCompanies.this, "CustomerID", ""))) {
            getURL(false);
        }
        timer = new Timer();
        // First poll after 5000 ms, then every 30000 ms: about 5 s, 35 s, 65 s and so on, until
        // cancel is called.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.e("poll","timer excute");
                GetCompanyList(false);
            }
        }, 5000, 30000);//5秒后开始，每30秒轮询一次 getList请求

    }

    private void customerId() {
        // Each build replaces the two pages; the pager re-attaches the ones it holds, so they
        // reload their lists (after a poll or an unbinding).
        listfragment.clear();
        firstPageFragment = new BindingEnterpriseCodeFragment();
        secondFragment = new SwitchAccountFragment();
        listfragment.add(firstPageFragment);
        listfragment.add(secondFragment);
        viewpager.setAdapter(new TabFragmentAdapter(listfragment, titlesList, getSupportFragmentManager(), this));
        tablayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(currentItem);
    }

    private boolean firstboolean = false;
    /**
     * Intent extra key under which callers pass the index of the tab to open.
     */
    public static final String INTENT_CURRENT_ITEM = "intent_current_item";
    private int currentItem ;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initView and stops the polling timer so no more
        // list requests are sent.
        mContext.unregisterReceiver(mReceiver);
        timer.cancel();
        timer = null;
    }

    /**
     * The title order matches the fragment order in customerId: index 0 is the code-binding page
     * and index 1 is the account-switch page.
     */
    private void getTitleData() {

        titlesList.add("绑定企业码");
        titlesList.add("切换账套");
    }

    @Override
    protected void initView() {
        super.initView();

        // mContext must be set before it is used to register the receiver a few lines below.
        mContext = AssociatedCompanies.this;
        // Listens for this scanner broadcast. The barcode comes in SCAN_BARCODE1 and the status in
        // SCAN_STATE, and only a status of "ok" is passed to pdaScan.
        IntentFilter intentFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                //这里要注意PDA不一样，名称可能不一样。
                scanStatus = intent.getStringExtra("SCAN_STATE");

                if ("ok".equals(scanStatus)) {
                    pdaScan(scanResult);
                }
            }
        };
        mContext.registerReceiver(mReceiver, intentFilter);
    }

    private Context mContext;
    private BroadcastReceiver mReceiver;
    private String scanResult;
    private String scanStatus;

    @Override
    public void alpsReceive(String result) {
        super.alpsReceive(result);
        if (!"".equals(result) && result != null) {
            scanResult = result;
            pdaScan(result);
        }
    }

    /**
     * BusinessUtils filters the raw scan, and only the filtered data is put into the code field;
     * scanMap and vBillType are ignored. Nothing is sent until the user presses submit.
     */
    private void pdaScan(String result) {
        BusinessUtils.filterScanResultBridge(result, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String data, Map<String, String> scanMap, int vBillType) {
                getAssociatedCompanies.setText(data);
            }
        });
    }

    /**
     * Public so other code can ask for a list refresh. Only mode 1 does anything, and it passes
     * false on to getURL.
     */
    public void updateTwo(int mode) {
        if (mode == 1) {
            GetCompanyList(false);
        }
    }

    private ConfigurationBean databean;

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * back closes the activity; scan asks for camera permission and then opens CaptureActivity,
     * whose result comes back in onActivityResult; submit registers this phone with the code that
     * was entered.
     */
    @OnClick({R.id.cjback, R.id.scanimage, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cjback:
                finish();
                break;
            case R.id.scanimage:
                CommonUtils.givePermission(this, mode -> {
                    Intent intent = new Intent(AssociatedCompanies.this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_QR_CODE);
                }, Manifest.permission.CAMERA);

                break;
            case R.id.submit:
                LoginUser();//注册手机码

                break;
        }
    }

    /**
     * Sends the stored phone details with iType 0, plus the entered code as CustomerID. A
     * JSONException is only printed, so the request is still sent with whatever keys were added
     * before it.
     */
    private void LoginUser() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("RealName", SharedPreferencesUtil.getData(this, "RealName", ""));
            jsonObject.put("iType", 0);
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
            jsonObject.put("CustomerID", getAssociatedCompanies.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With a leading "=", the form-encoded body is a single pair that has an empty name and
        // the cipher text as its value.
        String body = "=" + AesActivity.encrypt(jsonObject.toString());
        OkHttpUtils
                .postString()
                .tag(tag)
                .url("https://app-server.example:61223/api/M8Droid/RegisterMobile")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content(body)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        // This handler does not check whether the code was accepted; any response
                        // switches the screen to the tab view.
                        String userbean = AesActivity.decrypt(response);
                        databean = gson.fromJson(userbean, new TypeToken<ConfigurationBean>() {
                        }.getType());
                        firstboolean = true;
                        headlayout.setVisibility(View.GONE);
                        tablayout.setVisibility(View.VISIBLE);
                        viewpager.setVisibility(View.VISIBLE);
                        Tools.setTabLayoutIndicator(tablayout);
                        // The entered code is saved before getURL runs, because getURL reads
                        // CustomerID from SharedPreferences.
                        SharedPreferencesUtil.saveData(AssociatedCompanies.this, "CustomerID", getAssociatedCompanies.getText().toString());
                        getURL(true);
                        // databean is null when the decrypted text is empty or "null", because
                        // Gson returns null for those inputs. In that case ztNote and UploadIP
                        // keep their old values.
                        if (databean != null) {
                            SharedPreferencesUtil.saveData(AssociatedCompanies.this, "ztNote", databean.getZtNote());
                            SharedPreferencesUtil.saveData(AssociatedCompanies.this, "UploadIP", databean.getRemoteIP());
                        }
                    }
                });
    }

    /**
     * Asks for the companies linked to this phone. isFirst does not change this request; it is
     * only passed on to getURL.
     */
    private void GetCompanyList(boolean isFirst) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = "=" + AesActivity.encrypt(jsonObject.toString());
        OkHttpUtils
                .postString()
                .tag(tag)
                .url("https://app-server.example:61223/api/M8Droid/GetCompanyList")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content(body)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String errStr) {

                        // Only this exact error text, meaning no data was found, shows the entry
                        // form. Any other error shows the tabs instead, and closeDialog runs in
                        // both cases.
                        if ("没有查到数据!".equals(errStr)) {
                            headlayout.setVisibility(View.VISIBLE);
                            tablayout.setVisibility(View.GONE);
                            viewpager.setVisibility(View.GONE);
                        } else {
                            Tools.setTabLayoutIndicator(tablayout);
                            headlayout.setVisibility(View.GONE);
                            tablayout.setVisibility(View.VISIBLE);
                            viewpager.setVisibility(View.VISIBLE);
                        }
                        closeDialog();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        String userbean = AesActivity.decrypt(response);

                        // The decrypted text "null" parses to null, so the check below sends both
                        // a null result and an empty list to the entry form.
                        companyListBeans = gson.fromJson(userbean, new TypeToken<List<CompanyListBean>>() {}.getType());
                        if ("null".equals(userbean) || companyListBeans == null || companyListBeans.isEmpty()) {//表示没有数据
                            headlayout.setVisibility(View.VISIBLE);
                            tablayout.setVisibility(View.GONE);
                            viewpager.setVisibility(View.GONE);
                        } else {
                            //状态为1时停止轮询
                            if (companyListBeans.get(0).getStatus() == 1 && timer != null) {
                                // Timer.cancel has no further effect when called again, so the
                                // second cancel in onDestroy does no harm.
                                timer.cancel();
                            }
                            headlayout.setVisibility(View.GONE);
                            tablayout.setVisibility(View.VISIBLE);
                            viewpager.setVisibility(View.VISIBLE);
                            // The server's CustomerID for the first company overwrites any code
                            // typed earlier, and getURL then reads this saved value.
                            SharedPreferencesUtil.saveData(AssociatedCompanies.this, "CustomerID", String.valueOf(companyListBeans.get(0).getCustomerID()));
                            SharedPreferencesUtil.saveData(AssociatedCompanies.this, "ztNote", companyListBeans.get(0).getZtNote());
                            getURL(isFirst);
                        }
                    }
                });
    }

    /**
     * The last parsed address response.
     */
    UrlBean urlBeans;

    /**
     * CustomerID falls back to "0" when none is stored. The encrypted JSON is put directly into
     * the query string, and the response is handled only when it is not null.
     */
    private void getURL(final boolean haveageins) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
            jsonObject.put("CustomerID", SharedPreferencesUtil.getData(this, "CustomerID", "0"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String parameter = AesActivity.encrypt(jsonObject.toString());
        String startUrl = "https://app-server.example:61223/api/M8Droid/RefreshUrl?parameter=" + parameter;
        OkHttpUtils
                .get()
                .tag(tag)
                .url(startUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            String userbean = AesActivity.decrypt(response);
                            urlBeans = gson.fromJson(userbean, new TypeToken<UrlBean>() {}.getType());
                            if (urlBeans != null) {
                                String tenantServiceUrl = urlBeans.getRemoteIP();
                                // An empty address leaves the previously saved full URL unchanged.
                                if (!"".equals(tenantServiceUrl)) {
                                    UrlRequestInterface.saveAppApiFullUrl(tenantServiceUrl);
                                }
                            }
                            // This runs even when urlBeans is null, so the pager is rebuilt after
                            // every address response, including those that follow a poll.
                            customerId();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //处理扫描结果（在界面上显示）
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_QR_CODE && data != null) {
                String scanResultRq = data.getStringExtra("result");
                pdaScan(scanResultRq);
            }
        }
    }
}
