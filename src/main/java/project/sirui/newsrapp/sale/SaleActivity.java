/*
 * Shows the sales order list screen: a single ZCXSFragment hosted in a view pager, with a search
 * box and an order-status filter above it. Queries reach the list over EventBus as "code+status"
 * strings built from the search box and the status label. Barcodes from the scanner broadcast,
 * from alpsReceive and from the camera capture screen all go through refreshList, which fills the
 * search box and posts the same string with ":autoJump" appended. The chosen status is saved in
 * SharedPreferences and also written into the passed-in searchBean as a numeric code. The receiver
 * is active between onResume and onPause, and the EventBus subscription between initView and
 * onDestroy.
 */
package project.sirui.newsrapp.sale;

import android.Manifest;
import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.CustomViewPager;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.db.PartBeanUtils;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.FunctionAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.UnfinishedAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.messageinformation.bean.MessageBacklogBean;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.MyEvent;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class SaleActivity extends BaseActivity {

    /**
     * Built once by scanMethods during initView and null until then, which is why onResume and
     * onPause check it before registering or unregistering.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Matches the scanner result broadcast whose extras SCAN_BARCODE1 and SCAN_STATE are read in
     * mReceiver.
     */
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
    /**
     * Request code passed to startActivityForResult for the camera capture screen and checked
     * again in onActivityResult.
     */
    private static final int REQUEST_QR_CODE = 1;
    /**
     * Last status code computed by searchBeanSoBng; it keeps its previous value, or stays null,
     * when the label matches none of the four statuses.
     */
    private String typeC;

    private ImageButton saleListSearch;
    private ImageButton shellScan;
    private TextView editorZr;
    private CustomViewPager viewpager;
    private TextView normalSaleTab;
    private TextView editorX;
    /**
     * Pages for the view pager; only shellPageFragment is added, so the adapter holds a single
     * page at index 0.
     */
    private List<Fragment> list = new ArrayList<>();
    private TextView cJBack;
    private ZCXSFragment shellPageFragment;
    private LinearLayout saleAdd;
    private TextView normalSaleUnderline;
    private ClearEditText codeContent;
    private TextView typeContent;
    private TextView search;
    private LinearLayout typeChoose;
    private PopupWindow dialogPopUpWindow;
    /**
     * Status labels in popup order; the same labels are mapped to codes "0" to "3" both in
     * searchBeanSoBng and in the popup click handler, so renaming one here means changing both
     * mappings.
     */
    private String[] lists = {"全部", "待提交", "待审核", "已审核"};
    /**
     * One CheckBean per entry of lists, filled once by initInformation and used as the popup's
     * adapter data, so an item position maps straight back to a label.
     */
    private List<CheckBean> checkBeenList = new ArrayList<>();
    private TextView saleDown;
    private TextView saleUp;
    /**
     * Filter object passed in from the previous screen; it may be null, in which case a status
     * choice is only saved to preferences and not written into it.
     */
    private SearchBean searchBean;
    private PartBeanUtils partBeanUtils;
    private VendorBeanUtils vendorBeanUtils;
    private WareBeanUtils wareBeanUtils;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    @Override
    protected void initView() {
        setContentView(R.layout.caigoulist_fragment);
        // Guarded so a repeated initView does not register twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        searchBean = (SearchBean) getIntent().getSerializableExtra("searchBean");
        saleAdd=(LinearLayout)findViewById(R.id.cgzengjia);
        saleListSearch=(ImageButton)findViewById(R.id.cglistsousuo);
        codeContent=(ClearEditText)findViewById(R.id.shellshurubmneirong);
        viewpager=(CustomViewPager)findViewById(R.id.cglistviewpager);
        editorZr=(TextView)findViewById(R.id.baojiazhuanru);
        search=(TextView)findViewById(R.id.shelllistchazhao);
        shellScan=(ImageButton)findViewById(R.id.shellsaomiao);
        normalSaleTab=(TextView)findViewById(R.id.zhengchangxiaoshou);
        editorX=(TextView)findViewById(R.id.baojiazhuanruxian);
        normalSaleUnderline=(TextView)findViewById(R.id.zhengchangxiaoshouxian);
        cJBack=(TextView)findViewById(R.id.cjback);
        typeContent=(TextView)findViewById(R.id.typecontent);
        typeChoose=(LinearLayout)findViewById(R.id.typechoose);
        saleDown=(TextView)findViewById(R.id.saledown);
        saleUp=(TextView)findViewById(R.id.saleup);
        // Restores the last status chosen in the popup, defaulting to "待提交" on first use; the
        // label text is what later queries send.
        typeContent.setText(SharedPreferencesUtil.getData(this, "ShellTypeContent", "待提交").toString());
        // Must run before the popup can open, because the popup adapter reads checkBeenList.
        initInformation();
        shellPageFragment=new ZCXSFragment();
        list.add(shellPageFragment);
        viewpager.setAdapter(new FunctionAdapter(getSupportFragmentManager(),list));
        viewpager.setCurrentItem(0);
        // Only creates the receiver; registration happens in onResume.
        scanMethods();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume and paired with unregisterReceiver in onPause, so scans are
        // received only while the screen is in the foreground.
        if (mReceiver != null) {
            this.registerReceiver(mReceiver, mFilter);
        }
        // When the screen is opened from a backlog message, the message title becomes the search
        // text and the filter widens to "全部" so the order shows whatever its status; the fragment
        // gets the same "code+status" string a manual search would post, e.g. "title+全部". This
        // repeats on every resume while the intent still carries the extra.
        MessageBacklogBean backlog = getIntent().getParcelableExtra("backlog");
        if (backlog != null) {
            String title = backlog.getTitle();
            codeContent.setText(title);
            typeContent.setText("全部");
            shellPageFragment.setParameter(codeContent.getText().toString()+"+"+typeContent.getText().toString());
        }
    }

    /**
     * Converts each label into a CheckBean in order; it is called once, and calling it again would
     * duplicate every popup row.
     */
    private void initInformation(){
        for(String str:lists) {
            CheckBean checkBean = new CheckBean();
            checkBean.setName(str);
            checkBeenList.add(checkBean);
        }
    }

    /**
     * Handles bus messages: "1" selects pager index 2 and "shuaxin" clears the search text; any
     * other message, such as the query strings this screen posts, is ignored here.
     */
    @Subscribe
    public void onEvent(MyEvent event) {
        String method=event.getMsg();
        if("1".equals(method)){
            viewpager.setCurrentItem(2);
        }
        if("shuaxin".equals(method)){
            codeContent.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Gives hosted fragments the filter passed in the intent; it may return null.
     */
    public SearchBean searchBeans(){

        return searchBean;
    }
    /**
     * Translates the visible status label to its numeric code, e.g. "待审核" gives "2" and "全部" gives
     * "0".
     */
    public String searchBeanSoBng(){
        if(typeContent!=null&&typeContent.getText()!=null) {
            String type = typeContent.getText().toString();
            switch (type) {
                case "已审核":
                    typeC = "3";
                    break;
                case "待审核":
                    typeC = "2";
                    break;
                case "待提交":
                    typeC = "1";
                    break;
                case "全部":
                    typeC = "0";
                    break;
            }
        }
        return typeC;
    }
    @Override
    protected void initData() {
        typeChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built and shown first, so the check below finds it showing and
                // switches the arrow from down to up; the popup's dismiss listener switches it
                // back.
                unfinishedShowPopupWindow();
                if(dialogPopUpWindow!= null && dialogPopUpWindow.isShowing()){
                    saleDown.setVisibility(View.GONE);
                    saleUp.setVisibility(View.VISIBLE);
                }
            }
        });
        cJBack.setOnClickListener(view -> finish());
        search.setOnClickListener(view -> {
            MobclickAgent.onEvent(SaleActivity.this, "Event_Sale_Order_Query_Click");
            // Posts the query string, e.g. "SO123+待提交" for the text SO123 with status 待提交.
            EventBus.getDefault().post(new MyEvent(codeContent.getText().toString()+"+"+typeContent.getText().toString()));
        });
        // All three callbacks apply the same rule: with empty text the advanced-search button
        // shows, otherwise the plain search button replaces it. beforeTextChanged still sees the
        // old length, so onTextChanged and afterTextChanged settle the final state.
        codeContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(codeContent.length()<1){
                    saleListSearch.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);
                }else{
                    saleListSearch.setVisibility(View.GONE);
                    search.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(codeContent.length()<1){
                    saleListSearch.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);
                }else{
                    saleListSearch.setVisibility(View.GONE);
                    search.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if(codeContent.length()<1){
                    saleListSearch.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);
                }else{
                    saleListSearch.setVisibility(View.GONE);
                    search.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tab clicks only move the pager; colours and underlines follow from onPageSelected below.
        editorZr.setOnClickListener(view -> viewpager.setCurrentItem(0));
        normalSaleTab.setOnClickListener(view -> viewpager.setCurrentItem(1));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 highlights the first tab and its underline, page 1 the normal sale tab;
                // any other index leaves the tabs unchanged.
                switch (i){
                    case 0:
                        editorZr.setTextColor(ContextCompat.getColor(SaleActivity.this, R.color.blue_text));
                        editorX.setVisibility(View.VISIBLE);
                        editorX.setBackgroundColor(ContextCompat.getColor(SaleActivity.this, R.color.blue_text));
                        normalSaleUnderline.setVisibility(View.GONE);
                        normalSaleTab.setTextColor(ContextCompat.getColor(SaleActivity.this, R.color.heise));
                        break;
                    case 1:
                        editorZr.setTextColor(ContextCompat.getColor(SaleActivity.this, R.color.heise));
                        editorX.setVisibility(View.GONE);
                        normalSaleUnderline.setVisibility(View.VISIBLE);
                        normalSaleUnderline.setBackgroundColor(ContextCompat.getColor(SaleActivity.this, R.color.blue_text));
                        normalSaleTab.setTextColor(ContextCompat.getColor(SaleActivity.this, R.color.blue_text));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Hands the current status label to the advanced search screen and closes this one.
        saleListSearch.setOnClickListener(view -> {
            MobclickAgent.onEvent(SaleActivity.this, "Event_Sale_Order_List_Advanced_Query");
            Intent intent=new Intent();
            intent.setClass(SaleActivity.this, SaleSearch.class);
            intent.putExtra("typeChoose",typeContent.getText().toString());
            startActivity(intent);
            finish();
        });
        saleAdd.setOnClickListener(view -> {
            MobclickAgent.onEvent(SaleActivity.this, "Event_Sale_Order_List_Add");
            // Opening a new order requires menu right "30301"; without it only a toast is shown.
            if (RequestDictionaries.getInstance().getMenuRight("30301")) {
                Intent intent=new Intent();
                intent.setClass(SaleActivity.this, OrderPageActivity.class);
                intent.putExtra("sale","sale_new_add");
                startActivity(intent);
                MobclickAgent.onEvent(SaleActivity.this, "Event_Sales_list_New_Order");
            } else {
                Toast.makeText(SaleActivity.this,"您没有权限开单",Toast.LENGTH_SHORT).show();
            }
        });
        // The camera capture screen starts only from the permission callback, and its result comes
        // back in onActivityResult under REQUEST_QR_CODE.
        shellScan.setOnClickListener(view -> CommonUtils.givePermission(SaleActivity.this, granted -> {
            Intent intent = new Intent(SaleActivity.this, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_QR_CODE);
        }, Manifest.permission.CAMERA));
    }

    /**
     * Builds a fresh popup on every click, replacing whatever instance dialogPopUpWindow held
     * before.
     */
    private void unfinishedShowPopupWindow() {
        View checkView = getLayoutInflater().inflate(R.layout.popup_window, null);
        dialogPopUpWindow = new PopupWindow(checkView,ActionBar.LayoutParams.WRAP_CONTENT,ActionBar.LayoutParams.WRAP_CONTENT,true);
        dialogPopUpWindow.setOnDismissListener(() -> {
            saleDown.setVisibility(View.VISIBLE);
            saleUp.setVisibility(View.GONE);
        });
        // Width matches the filter row so the list lines up beneath it; the width is read at click
        // time, after layout.
        dialogPopUpWindow.setWidth(typeChoose.getWidth());
        dialogPopUpWindow.showAsDropDown(typeChoose);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        dialogPopUpWindow.setBackgroundDrawable(new ColorDrawable());
        dialogPopUpWindow.setFocusable(true);
        dialogPopUpWindow.setOutsideTouchable(true);
        dialogPopUpWindow.showAtLocation(checkView, Gravity.CENTER, 0, 100);
        ListView listView=checkView.findViewById(R.id.lv_list);
        listView.setAdapter(new UnfinishedAdapter(checkBeenList,SaleActivity.this));
        // Selecting an item updates the label, saves it for the next launch, and writes the
        // matching code into searchBean, e.g. position 2 gives "待审核" and zhuangtai "2".
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            typeContent.setText(checkBeenList.get(i).getName());
            SharedPreferencesUtil.saveData(SaleActivity.this, "ShellTypeContent", typeContent.getText().toString());
            if(searchBean!=null) {
                if ("全部".equals(typeContent.getText().toString())) {
                    searchBean.setZhuangtai("0");
                } else if("待提交".equals(typeContent.getText().toString())){
                    searchBean.setZhuangtai("1");
                }else if("待审核".equals(typeContent.getText().toString())){
                    searchBean.setZhuangtai("2");
                }else if("已审核".equals(typeContent.getText().toString())){
                    searchBean.setZhuangtai("3");
                }
            }
            // Tells listeners the filter changed, using a "choosetype+" prefix, e.g.
            // "choosetype+已审核".
            EventBus.getDefault().post(new MyEvent("choosetype+"+typeContent.getText().toString()));
            dialogPopUpWindow.dismiss();
            // Repeats the arrow reset that the dismiss listener also performs.
            saleDown.setVisibility(View.VISIBLE);
            saleUp.setVisibility(View.GONE);
        });
    }
    /**
     * 刷新页面
     */
    private void refreshList(String codeContents) {
        // Hands the raw scanned text to BusinessUtils, which calls back with a key and a field
        // map; filterScanResult then picks the value to search by from the fields "单据号", "名称" and
        // "电话".
        BusinessUtils.filterScanResultBridge(codeContents, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String key, Map<String, String> codeMap, int modelType) {
                codeContent.setText(BusinessUtils.filterScanResult(key, codeMap, "单据号", "名称", "电话"));
                // The ":autoJump" suffix marks the query as coming from a scan, unlike the plain
                // query posted by the search button.
                EventBus.getDefault().post(new MyEvent(codeContent.getText().toString()+"+"+typeContent.getText().toString()+":autoJump"));
            }
        });
    }

    private void scanMethods() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String codeContents = intent.getStringExtra("SCAN_BARCODE1");
                String codeTypes = intent.getStringExtra("SCAN_STATE");
                // 扫描状态为“ok”时处理扫描结果
                if ("ok".equals(codeTypes)) {
                    refreshList(codeContents);
                }
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the register in onResume, so the receiver does not stay registered after the
        // screen leaves the foreground.
        if (mReceiver != null) {
            this.unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void alpsReceive(String codeContents) {
        super.alpsReceive(codeContents);
        refreshList(codeContents);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture that returns data is processed.
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE && data != null) {
            String codeContent = data.getStringExtra("result");
            refreshList(codeContent);
        } else {
            // Any other result, including a cancelled capture, shows the retry toast.
            Toast.makeText(this, "扫描失败没有数据，请重新扫描或检查条码", Toast.LENGTH_SHORT).show();
        }
    }
}
