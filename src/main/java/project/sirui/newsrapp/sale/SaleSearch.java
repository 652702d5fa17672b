/*
 * Collects sale-order search criteria (document number, date range, customer, plate number,
 * status, salesman and order maker) and starts the search. On query, saleSearch copies the form
 * into a SearchBean, saves the status and dates to shared preferences, and calls ShellTools; when
 * that returns, the bean is handed to SaleActivity and this page finishes. A scan from the
 * broadcast receiver, from alpsReceive or from the camera scanner goes through requestSiteOrNot,
 * which fills the document number and runs the query at once. Choosing a customer fetches that
 * customer's plate numbers, which the plate chooser then offers. One date-wheel popup serves both
 * date fields; the field type says which one the confirm button writes.
 */
package project.sirui.newsrapp.sale;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesPersonBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView2;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.PopAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.network.retrofit.RetrofitRequest;
import project.sirui.newsrapp.network.retrofit.ShellTools;
import project.sirui.newsrapp.sale.bean.ResponseDefaultValueCustomer;
import project.sirui.newsrapp.sale.bean.ZCShellBean;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.MyEvent;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.ThreadPoolManager;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Requires an Intent with extras, because initView reads them without a null check.
 */
public class SaleSearch extends BaseActivity {

    private RelativeLayout rlMain;// 顶层布局
    private ImageButton cGlSupplierClick;
    private EditText saleSearchInputK;
    private TextView cjBack;
    public static final int CUSTOMER_REQUEST_CODE = 8;             // 客户搜索页面请求码
    public static final int CUSTOMER_RESULT_CODE = 9;              // 客户搜索页面返回码
    public static final int SALES_MAN_REQUEST_CODE = 10;           // 业务员搜索页面请求码
    public static final int SALES_MAN_RESULT_CODE = 11;            // 业务员搜索页面返回码
    public static final int OPERATOR_REQUEST_SEARCH_CODE = 97;     // "制单人"搜索页面返回码
    private TextView carNumberInput;
    private RelativeLayout carNumberChoose;
    private TextView dataStart;
    private TextView supplierInput, salesmanInput;
    private TextView typeInput, dataEnd, saleSearch;
    private TextView selectOperator;  // 制单人
    /**
     * Window alpha for the status popup's fade. Worker threads in downPop and poponDismissListener
     * step it, so it is volatile; each step reaches the window through mHandler.
     */
    private volatile float alpha = 1.0f;
    private ImageButton cGdSearch, cGdYWy;  // 客户搜索、业务员搜索
    private ImageButton operatorSearch;     // 制单人搜索
    private RelativeLayout multiSelect;
    private PopupWindow popupWindow;
    private List<CheckBean> checkBeenList = new ArrayList<>();
    private String[] lists = {"全部", "待提交", "待审核", "已审核"};     //状态选择
    /**
     * Customer id from the customer search result, as a string; it is the key for the plate-number
     * request.
     */
    String vendorInNo;                     //请求车牌号的查询条件；
    /**
     * Plate entries for the chosen customer, filled by requestDefaultCustomerData; null or empty
     * means the plate chooser only shows a toast.
     */
    private List<ResponseDefaultValueCustomer.LogNoDetailBean> logNoDetail;
    private List<String> list = new ArrayList<>();
    /**
     * Created while list is still empty, so it has length zero; toArray therefore allocates a new
     * array of the right size, and this one only gives the element type.
     */
    private String[] strings = new String[list.size()];
    private Context mContext;   //上下文
    private BroadcastReceiver mReceiver;
    private IntentFilter mFilter;
    private String scanResult;  // 广播返回值
    private String scanStatus;  // 广播返回状态
    private final static int REQUEST_QR_CODE = 1; // 二维码

    private WheelView wlStartYear, wlStartMonth, wlStartDay;  //开始年月日轮盘
    private TextView tvStartTime;   //轮盘开始时间
    private LinearLayout cgdatastartLayout, cgdataendLayout;

    private int curYear;
    private int nYear;
    private int nMonth;
    private int nDay;
    private int curMonth;

    /**
     * Created with the activity on the main thread, so handleMessage runs there; the fade threads
     * send what == 1 with a Float, and only the main thread may change the window attributes.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                backgroundAlpha((Float) msg.obj);
            }
        }
    };
    /**
     * Tells the shared date popup which field to fill: 1 for the start date, 2 for the end date.
     */
    private int type;
    private String typeChooses;
    private TextView empty;   //清空
    private SearchBean searchBean;

    @Override
    protected void initView() {

        setContentView(R.layout.shelldanserch);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // getExtras() returns null when the launching Intent has no extras, and then this line
        // throws.
        typeChooses = getIntent().getExtras().getString("typeChoose");

        rlMain = findViewById(R.id.cgrl_main);
        cgdataendLayout = findViewById(R.id.cgdataend_layout);
        cgdatastartLayout = findViewById(R.id.cgdatastart_layout);
        saleSearchInputK = findViewById(R.id.cgserchshurukuang);
        cjBack = findViewById(R.id.cjback);
        carNumberInput = findViewById(R.id.chepaihaoshuru);
        carNumberChoose = findViewById(R.id.chepaihaoxuanze);
        dataStart = findViewById(R.id.cgdatastart);
        supplierInput = findViewById(R.id.gongyingshangshuru);
        salesmanInput = findViewById(R.id.yewuyuanshuru);
        typeInput = findViewById(R.id.zhuangtaishuru);
        dataEnd = findViewById(R.id.cgdataend);
        saleSearch = findViewById(R.id.cgchaxun);
        cGlSupplierClick = findViewById(R.id.cglgongyingshangdianji);
        multiSelect = findViewById(R.id.duoxuan);
        cGdSearch = findViewById(R.id.cgdserch);
        cGdYWy = findViewById(R.id.cgdywy);
        empty = findViewById(R.id.qingkong);
        selectOperator = findViewById(R.id.select_operator);
        operatorSearch = findViewById(R.id.operator_search);

        dataStart.setText(CommonUtils.getCurrentDate()); //开始/结束 获取当前时间
        dataEnd.setText(CommonUtils.getCurrentDate());
        // The stored status read by the next statement replaces this; it holds the value saved by
        // the last query, or 待提交 if none was saved.
        typeInput.setText(lists[1]);
        //上次使用的状态
        typeInput.setText(SharedPreferencesUtil.getData(this, "ShellTypeContent", "待提交").toString());
        initInformation();

        /**
         * 注册广播，获取广播信息
         */
        mContext = this;
        // Only built here; onResume registers the receiver and onPause unregisters it, so scanner
        // broadcasts are handled only while this page is in front.
        mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                // The scan runs the query only when the broadcast's state is exactly "ok"; any
                // other state, null included, shows the no-data toast.
                if ("ok".equals(scanStatus)) {
                    requestSiteOrNot(scanResult);
                } else
                    Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();    //广播接收数据失败！
            }
        };
    }

    @Override
    public void alpsReceive(String scanText) {
        super.alpsReceive(scanText);
        // The null check comes second, but "".equals(null) is false, so only non-null, non-empty
        // text gets through.
        if (!"".equals(scanText) && scanText != null) {
            scanResult = scanText;
            requestSiteOrNot(scanResult);
        }
    }

    private void initInformation() {
        // One CheckBean per status, in the order of lists, so a position in the status popup maps
        // straight back to its name.
        for (String name : lists) {
            CheckBean checkBean = new CheckBean();
            checkBean.setName(name);
            checkBeenList.add(checkBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the conditional register in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

        carNumberChoose.setOnClickListener(v -> {
            // The choices are rebuilt from logNoDetail on every tap; clearing first keeps entries
            // from the last tap from piling up.
            if (list != null && list.size() > 0) {
                list.clear();
            }

            if (logNoDetail != null && logNoDetail.size() > 0) {
                for (int i = 0; i < logNoDetail.size(); i++) {
                    // Null entries are skipped, so the chooser may show fewer plates than
                    // logNoDetail holds.
                    if (logNoDetail.get(i) != null) {
                        list.add(logNoDetail.get(i).getLogNo());
                    }
                }

                if (list != null && list.size() > 0) {
                    // Darkens the page before the bottom chooser opens; picking an item only
                    // writes the plate text.
                    Tools.makeWindowDark(this);
                    BottomPopView2.getInstance().bottomPopupWindow(SaleSearch.this, list.toArray(strings),
                            (parent, view, position, id, item) -> carNumberInput.setText(item));
                }
            } else {
                Toast.makeText(this, "请先选择客户或您选择的客户名下无车牌",
                        Toast.LENGTH_SHORT).show();
            }
        });

        //业务员搜索
        cGdYWy.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(SaleSearch.this, SearchActivity.class);
            intent.putExtra("sale", "sale_new_add");
            intent.putExtra("sale_type", "Salesman");
            // The salesman result comes back with SALES_MAN_RESULT_CODE and the SalesmanData
            // extra; onActivityResult reads it.
            intent.putExtra("is_visibility_add", false);//控制新增人员按钮
            startActivityForResult(intent, SALES_MAN_REQUEST_CODE);
        });

        //制单人搜索
        operatorSearch.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(SaleSearch.this, SearchActivity.class);                //跳转筛选页面
            // The reply is matched in onActivityResult on resultCode 97 and an "operator" extra
            // equal to "operator", not on the request code.
            intent.putExtra("operator", "operator");
            startActivityForResult(intent, OPERATOR_REQUEST_SEARCH_CODE);
        });

        //客户搜索
        cGdSearch.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(SaleSearch.this, SearchActivity.class);                //跳转筛选页面
            intent.putExtra("sale", "sale_new_add");                              //传参数字段
            intent.putExtra("sale_type", "Customer");
            // The reply carries CUSTOMER_RESULT_CODE and a VendorBean, which also starts the
            // plate-number request.
            startActivityForResult(intent, CUSTOMER_REQUEST_CODE);
        });

        //多选
        multiSelect.setOnClickListener(v -> downPop(v));

        //扫一扫
        cGlSupplierClick.setOnClickListener(v -> CommonUtils.givePermission(SaleSearch.this,
                granted -> {
                    // Runs only after camera permission is granted; the scanner's text comes back
                    // under the "result" extra with REQUEST_QR_CODE.
                    Intent intent = new Intent(SaleSearch.this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_QR_CODE);
                }, Manifest.permission.CAMERA));

        //返回
        cjBack.setOnClickListener(v -> {
            // Opens SaleActivity explicitly and finishes, the same as the hardware back key in
            // onKeyDown.
            Intent intent = new Intent();
            intent.setClass(SaleSearch.this, SaleActivity.class);
            startActivity(intent);
            finish();
        });

        //查询
        saleSearch.setOnClickListener(v -> saleSearch());

        //选择轮盘   开始日期
        cgdatastartLayout.setOnClickListener(v -> {
            // Set before showPop so the confirm handler inside the popup knows which date to
            // write.
            type = 1;
            showPop();
            // Sets window alpha to 0.5 straight away; the popup's dismiss listener sets it back to
            // 1.0 through makeWindowLight.
            makeWindowDark();
        });
        //选择轮盘   结束日期
        cgdataendLayout.setOnClickListener(v -> {
            type = 2;
            showPop();
            makeWindowDark();
        });

        //清空
        empty.setOnClickListener(v -> {
            saleSearchInputK.setText("");//单据号
            supplierInput.setText("");//客户
            carNumberInput.setText("");//车牌号
            // With the status empty, saleSearch matches none of the four names, leaves the bean's
            // status unset, and saves the empty text as the stored status.
            typeInput.setText("");//状态
            salesmanInput.setText("");//业务员
            selectOperator.setText("");
            // Dates reset to today rather than to empty, so a query always has a date range.
            dataStart.setText(CommonUtils.getCurrentDate());            //开始/结束 获取当前时间
            dataEnd.setText(CommonUtils.getCurrentDate());
        });
    }

    private void saleSearch() {
        // A fresh bean per query; service and SaleActivity read this field, so it must be set
        // before service(1) runs.
        searchBean = new SearchBean();
        searchBean.setDanhao(saleSearchInputK.getText().toString());
        searchBean.setStartdata(dataStart.getText().toString());
        searchBean.setEnddata(dataEnd.getText().toString());
        searchBean.setKehu(supplierInput.getText().toString());
        searchBean.setChepaihao(carNumberInput.getText().toString());
        searchBean.setOperator(selectOperator.getText().toString());

        // Maps the status name to its code by its position in lists: 全部 0, 待提交 1, 待审核 2, 已审核 3;
        // for example 待审核 gives "2".
        if ("全部".equals(typeInput.getText().toString())) {
            searchBean.setZhuangtai("0");
        } else if ("待提交".equals(typeInput.getText().toString())) {
            searchBean.setZhuangtai("1");
        } else if ("待审核".equals(typeInput.getText().toString())) {
            searchBean.setZhuangtai("2");
        } else if ("已审核".equals(typeInput.getText().toString())) {
            searchBean.setZhuangtai("3");
        }
        //保存本次使用的状态
        SharedPreferencesUtil.saveData(this, "ShellTypeContent", typeInput.getText().toString());

        searchBean.setYewuyuan(salesmanInput.getText().toString());

        // The date range is saved together with the status, before the request starts.
        SharedPreferencesUtil.saveData(this, "StartTimelt", dataStart.getText().toString());
        SharedPreferencesUtil.saveData(this, "EndTimelt", dataEnd.getText().toString());
        service(1);
    }

    //返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back opens SaleActivity and finishes here, like the back button; other keys go to
            // the default handling.
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                intent.setClass(SaleSearch.this, SaleActivity.class);
                startActivity(intent);
                finish();
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void downPop(View view) {
        downShowPopupWindow(view);
        // Keeps the popup that was just shown, so the loop checks that window even if popupWindow
        // is later replaced by the date popup.
        final PopupWindow statusPopup = popupWindow;
        ThreadPoolManager.getInstance().runOnThread(() -> {
            // The fade steps down 0.01 every 4 ms. From 1.0 that takes about 50 steps, roughly 200
            // ms, to reach 0.5. The field alpha is shared with the dismiss fade, which raises it
            // again, so this fade stops once the popup is closed.
            while (alpha > 0.5f && statusPopup.isShowing()) {
                try {
                    Thread.sleep(4);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Each step goes to the main thread as a Message; backgroundAlpha runs there with
                // the value sent.
                Message message = mHandler.obtainMessage();
                message.what = 1;
                alpha -= 0.01f;
                message.obj = alpha;
                mHandler.sendMessage(message);
            }
        });
    }

    private void downShowPopupWindow(View v) {
        // Builds a new status popup on each tap, replacing the popupWindow field.
        View upPopview = getLayoutInflater().inflate(R.layout.popdibu_tankuang, null);    //从底部弹出框布局
        popupWindow = new PopupWindow(upPopview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ColorDrawable dw = new ColorDrawable();
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);   //设置点击以外之后逐渐消失

        popupWindow.setAnimationStyle(R.style.Popupwindow);    //设置动画

        final int[] location = new int[2];
        upPopview.getLocationOnScreen(location); // 获取view在手机中的位置

        // Shown at the bottom of the screen, anchored to its own freshly inflated view.
        popupWindow.showAtLocation(upPopview, Gravity.BOTTOM, 0, 0);  //在底部创建

        ListView listView = upPopview.findViewById(R.id.poplistview);  //popview上的listview;
        // The adapter works on the same checkBeenList that the click handler below reads by
        // position.
        listView.setAdapter(new PopAdapter(checkBeenList, SaleSearch.this));   //PopAdapter的适配器;

        TextView dismiss = upPopview.findViewById(R.id.popquxiao);
        dismiss.setOnClickListener(v1 -> popupWindow.dismiss());       //点击取消---弹出框消失

        //弹出框消失时背景逐渐恢复
        popupWindow.setOnDismissListener(new poponDismissListener());
        // The window starts at full alpha; downPop's loop then lowers it step by step.
        backgroundAlpha(1.0f);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Only the display text changes; saleSearch turns this name into a status code later.
            typeInput.setText(checkBeenList.get(position).getName());
            popupWindow.dismiss();

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds ButterKnife to this activity after the base class has created it.
        ButterKnife.bind(this);
    }

    //设置后台加深
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Called for each fade step with the current alpha; it changes the whole window's alpha
        // and also sets FLAG_DIM_BEHIND.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Fades the window back after the status popup closes, on a pool thread, by the same
     * 0.01-per-4 ms steps as downPop.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            ThreadPoolManager.getInstance().runOnThread(() -> {
                // From 0.5 this takes about 50 steps, roughly 200 ms; every step logs the value
                // and is posted to mHandler.
                while (alpha < 1f) {
                    try {
                        Thread.sleep(4);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.d("HeadPortrait", "alpha:" + alpha);
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    alpha += 0.01f;
                    message.obj = alpha;
                    mHandler.sendMessage(message);
                }
            });

        }

    }

    private void showPop() {
        // Builds a new date popup on each open, so the wheel fields and tvStartTime point at this
        // popup's views.
        LayoutInflater layoutInflater = (LayoutInflater) SaleSearch.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popView = null;
        if (layoutInflater != null) {
            popView = layoutInflater.inflate(R.layout.pop_term_select, null);
        }

        tvStartTime = popView.findViewById(R.id.tv_start_time);   //轮盘开始时间

        TextView tvEnsure = popView.findViewById(R.id.tv_ok);

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A transparent background and outside touch let a tap outside close the popup, and
        // closing it restores the window through the dismiss listener.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        // Sets up the wheels on today's date before the nYear sentinel is reset.
        initWheelView(popView);
        nYear = 0;

        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(() -> {
            // Undoes the makeWindowDark call made when the popup opened.
            makeWindowLight();
        });
        //确认
        tvEnsure.setOnClickListener(v -> {
            // Dismissed before checking, so a rejected date still closes the popup and leaves the
            // field as it was.
            popupWindow.dismiss();
            if (type == 1) {
                // nYear is only set in onScrollingFinished and reset to 0 when the popup opens,
                // so 0 means no wheel has been scrolled in this popup, and today's date is used.
                if (nYear == 0) {
                    // Today's date is zero-padded here by yyyy-MM-dd, while dates built from the
                    // wheels are not padded.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String dateTime = format.format(new Date());
                    dataStart.setText(dateTime);
                    return;
                }
                // Built without padding: month 3 and day 5 give "-3-5", not "-03-05".
                String s = nYear + "-" + nMonth + "-" + nDay;

                // The end date goes first; a result of -1 is taken as a start date later than the
                // end, so the start field is not changed.
                int i = CommonUtils.compareToDate(dataEnd != null ? dataEnd.getText().toString() : "0000-00-00", s);
                if (i == -1) {
                    Toast.makeText(SaleSearch.this, "开始日期大于结束日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                dataStart.setText(s);
            } else if (type == 2) {
                if (nYear == 0) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String dateTime = format.format(new Date());
                    dataEnd.setText(dateTime);
                    return;
                }
                String s = nYear + "-" + nMonth + "-" + nDay;
                // The new end date goes first; a result of -1 is taken as an end date earlier than
                // the start, so the end field is not changed.
                int i = CommonUtils.compareToDate(s, dataStart != null ? dataStart.getText().toString() : "0000-00-00");
                if (i == -1) {
                    Toast.makeText(SaleSearch.this, "结束日期小于开始日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                dataEnd.setText(s);
            }
        });
        // Anchored to the page's top layout, at the bottom and centred.
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //轮盘
    private void initWheelView(View popView) {
        //获取系统时间
        Calendar calendar = Calendar.getInstance();//获取系统的日期
        //年
        curYear = calendar.get(Calendar.YEAR);
        //月
        curMonth = calendar.get(Calendar.MONTH) + 1;//从0开始，所以要+1
        //日
        int curDate = calendar.get(Calendar.DATE);

        // The wheels are looked up in this popup's view, replacing any from an earlier popup.
        wlStartYear = popView.findViewById(R.id.wl_start_year);
        wlStartMonth = popView.findViewById(R.id.wl_start_month);
        wlStartDay = popView.findViewById(R.id.wl_start_day);

        // Years 2000 to 2100; item index = year - 2000, so 2000 is index 0, and scroll handling
        // adds 2000 back.
        NumericWheelAdapter startNumericWheelAdapterYear = new NumericWheelAdapter(this, 2000, 2100);
        startNumericWheelAdapterYear.setLabel(" ");
        wlStartYear.setViewAdapter(startNumericWheelAdapterYear);
        startNumericWheelAdapterYear.setTextColor(R.color.black);
        startNumericWheelAdapterYear.setTextSize(20);
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        // A year change updates curYear and rebuilds the day wheel, because February's length
        // depends on the year.
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;
            initStartDayAdapter();
        });

        // Months 1 to 12 shown as two digits; index = month - 1.
        NumericWheelAdapter startNumericWheelAdapterMonth = new NumericWheelAdapter(this, 1, 12, "%02d");
        startNumericWheelAdapterMonth.setLabel(" ");
        wlStartMonth.setViewAdapter(startNumericWheelAdapterMonth);
        startNumericWheelAdapterMonth.setTextColor(R.color.black);
        startNumericWheelAdapterMonth.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        // A month change rebuilds the day wheel, so its item count follows the month.
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });

        // Built before the wheels are positioned, so the day wheel has items when setCurrentItem
        // is called below.
        initStartDayAdapter();  //天数

        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        // Calendar days start at 1 and wheel items at 0, so the index is today's day minus 1.
        wlStartDay.setCurrentItem(curDate - 1);

    }

    private void initStartDayAdapter() {
        // One item per day of curYear/curMonth; for example February of a leap year gives 29
        // items, and April gives 30.
        NumericWheelAdapter startNumericWheelAdapterDay = new NumericWheelAdapter(SaleSearch.this, 1, getDay(curYear, curMonth), "%02d");
        startNumericWheelAdapterDay.setLabel(" ");
        wlStartDay.setViewAdapter(startNumericWheelAdapterDay);
        startNumericWheelAdapterDay.setTextColor(R.color.black);
        startNumericWheelAdapterDay.setTextSize(20);
        wlStartDay.setCyclic(true);
        // Each rebuild attaches the shared scroll listener to the day wheel.
        wlStartDay.addScrollingListener(startScrollListener);
    }

    //开始时间
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            //年
            nYear = wlStartYear.getCurrentItem() + 2000;//从2000年开始
            //月
            nMonth = wlStartMonth.getCurrentItem() + 1;
            //日
            setCorrectDay();
            // Preview inside the popup; the same unpadded form is what the confirm button writes
            // into the date field.
            tvStartTime.setText(nYear + "-" + nMonth + "-" + nDay);
        }
    };

    private void setCorrectDay() {
        // The day index can belong to a longer month than the one selected, so the cases below
        // wrap it into range.
        int curDay = wlStartDay.getCurrentItem();//0-30 对应1号到31号
        int temDay;
        // Leap years follow the Gregorian rule here, the same rule getDay uses.
        boolean isLeapYear = (nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0;
        switch (nMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12: {
                // 31-day months accept any index 0 to 30 as it is.
                temDay = curDay + 1;
                nDay = temDay;
            }
            break;
            case 4:
            case 6:
            case 9:
            case 11: {
                if (curDay > 29) {
                    // In 30-day months, index 30 (day 31) wraps to 30 % 30 + 1 = 1, not to day 30.
                    temDay = curDay % 30 + 1;
                    nDay = temDay;
                } else {
                    temDay = wlStartDay.getCurrentItem() + 1;
                    nDay = temDay;
                }
            }
            break;
            case 2: {
                if (curDay > 27) {
                    if (isLeapYear) { //闰年
                        // Leap February: index 28 gives day 29, and index 29 wraps to 29 % 29 + 1
                        // = 1.
                        temDay = curDay % 29 + 1;
                        nDay = temDay;
                    } else {
                        // Plain February: index 28 wraps to day 1, and index 29 to 29 % 28 + 1 =
                        // 2.
                        temDay = curDay % 28 + 1;
                        nDay = temDay;
                    }
                } else {
                    temDay = wlStartDay.getCurrentItem() + 1;
                    nDay = temDay;
                }
            }
            break;
            // A month outside 1 to 12 leaves nDay at its previous value.
            default:
                break;
        }
    }

    /**
     * 获取月份有多少天
     *
     * @return 该月天数
     */
    public int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        // Uses the Gregorian leap rule: 2000 is a leap year (divisible by 400), 2100 is not
        // (divisible by 100 only).
        switch ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 0 : 1) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                // February gets 29 days when the flag is set, otherwise 28; months not named above
                // get 30.
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    private void makeWindowDark() {
        Window window = getWindow();
        WindowManager.LayoutParams windowManagerLayouParams = window.getAttributes();
        // Jumps straight to 0.5 with no fade; only the date popup uses this pair.
        windowManagerLayouParams.alpha = 0.5f;
        window.setAttributes(windowManagerLayouParams);
    }

    private void makeWindowLight() {
        Window window = getWindow();
        WindowManager.LayoutParams windowManagerLayouParams = window.getAttributes();
        windowManagerLayouParams.alpha = 1.0f;
        window.setAttributes(windowManagerLayouParams);
    }

    /**
     * 处理扫描结果及各搜索页面的返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera scan needs RESULT_OK; the other screens are matched on their own result codes
        // instead.
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE && data != null) {
            String bundle = data.getStringExtra("result");
            requestSiteOrNot(bundle);
        } else if (requestCode == CUSTOMER_REQUEST_CODE && resultCode == CUSTOMER_RESULT_CODE && data != null) {
            VendorBean customerData = data.getParcelableExtra("CustomerData");             //客户名称
            // The extra is read without a null check, so a customer reply must carry CustomerData.
            String nameC = customerData.getNameC();
            supplierInput.setText(nameC);
            // The id is turned into a string for the JSON body; the request then replaces the
            // plate field and plate list.
            vendorInNo = customerData.getVendorinno() + "";
            requestDefaultCustomerData(vendorInNo);
        } else if (requestCode == SALES_MAN_REQUEST_CODE && resultCode == SALES_MAN_RESULT_CODE && data != null) {
            DictionariesPersonBean.DataBean salesmanData = data.getParcelableExtra("SalesmanData"); //业务员
            String salesmanName = salesmanData.getName();
            salesmanInput.setText(salesmanName);
        } else if (data != null && resultCode == OPERATOR_REQUEST_SEARCH_CODE) {
            String operator = data.getStringExtra("operator");
            if ("operator".equals(operator)) {
                String operatorData = data.getStringExtra("operatorData"); // 制单人
                selectOperator.setText(operatorData);
            }
        }
    }

    /**
     * 页面跳转的时候，收取数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Must stay paired with onPause: unregisterReceiver throws if the receiver is not
        // registered.
        registerReceiver(mReceiver, mFilter);
    }

    /**
     * 页面跳转的时候，暂停收取数据
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mReceiver);
    }

    /**
     * 过滤扫描结果，取出单据号后进行查询
     *
     * @param scanResult 扫描得到的条形码
     */
    public void requestSiteOrNot(final String scanResult) {
        BusinessUtils.filterScanResultBridge(scanResult, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String scan_code, Map<String, String> scanMap, int targetLength) {
                // Only the document-number entry is taken from the filtered scan; the query then
                // runs at once with the other fields as they stand.
                saleSearchInputK.setText(BusinessUtils.filterScanResult(scan_code, scanMap, "单据号"));
                saleSearch();
            }
        });
    }


    /**
     * 再次请求车牌号
     */
    private void requestDefaultCustomerData(String vendorInNo) {
        // Builds the request body from the customer id and the stored session values.
        String customerObject = getCustomerObject(vendorInNo);

        // 请求网络
        RetrofitRequest.getInstance().getDefaultCustomer(customerObject, new RetrofitRequest.DefaultCustomerInterface() {
            @Override
            public void onNext(List<ResponseDefaultValueCustomer> responseDefaultValueCustomer) {
                // Only the first element is used; its default plate goes into the field and its
                // plate list feeds the plate chooser.
                if (responseDefaultValueCustomer != null && responseDefaultValueCustomer.size() > 0 && responseDefaultValueCustomer.get(0) != null) {
                    if (logNoDetail != null && logNoDetail.size() > 0) {
                        logNoDetail.clear();
                    }
                    ResponseDefaultValueCustomer bean = responseDefaultValueCustomer.get(0);
                    String pLogNo = bean.getPLogNo();
                    carNumberInput.setText(pLogNo);
                    logNoDetail = bean.getLogNoDetail();
                } else {
                    // With no usable data, the plate field is cleared and logNoDetail is set to
                    // null, so the chooser only shows its toast.
                    carNumberInput.setText("");
                    logNoDetail = null;
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 车牌号请求的拼装字段
     */
    public String getCustomerObject(String purchaseID) {
        JSONObject object = new JSONObject();
        try {
            // PurchaseID is always "0" here; the customer id goes in VendorInno.
            object.put("PurchaseID", "0");
            object.put("VendorInno", purchaseID);
            // Session values come from shared preferences and default to an empty string when they
            // are missing.
            object.put("Operator", SharedPreferencesUtil.getData(SaleSearch.this, "UserName", ""));
            object.put("ZTName", SharedPreferencesUtil.getData(SaleSearch.this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(SaleSearch.this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(SaleSearch.this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(SaleSearch.this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    private void service(int sizes) {
        // Runs the search with the bean just built; the returned list is not used here.
        ShellTools.getInstance().getShellList(this, searchBean, sizes, "", "0")
                .subscribe(new CustomSubscribe<List<ZCShellBean>>() {
                    @Override
                    public void onNext(List<ZCShellBean> zcShellBeans) {
                        // SaleActivity gets only the search criteria through the searchBean extra,
                        // and this page finishes.
                        Intent intent = new Intent();
                        intent.setClass(SaleSearch.this, SaleActivity.class);
                        intent.putExtra("searchBean", searchBean);
                        startActivity(intent);
                        finish();
                    }
                });

    }

    @Subscribe
    public void onEvent(MyEvent result) {

    }

}
