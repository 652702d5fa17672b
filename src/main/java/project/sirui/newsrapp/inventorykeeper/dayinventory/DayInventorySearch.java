/*
 * Collects filter values for a daily stock-take list query and hands them back to the activity
 * that opened this screen. initView looks up the form views, fills the four date fields with the
 * current date, and registers with EventBus and a scanner broadcast. initData then wires the click
 * handlers. Scanned codes from the broadcast, from alpsReceive or from the camera result all go
 * through pdaScan into the order-number field, while date popups, a status dialog and a depot
 * popup fill the other fields. Pressing search copies the fields into a SearchBean and sends one
 * encrypted page request; when a response arrives, the bean is returned with RESULT_OK and the
 * screen closes.
 */
package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.utils.MyEvent;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Keeps the form views and the picker state (type, nYear/nMonth/nDay, curYear/curMonth) as fields.
 * The popups read and write this state in place rather than passing values between methods.
 */
public class DayInventorySearch extends BaseActivity {
    /**
     * Request code for the camera scan; its "result" extra is passed to pdaScan in
     * onActivityResult.
     */
    private static final int REQUEST_QR_CODE = 1;
    /**
     * Registered in initView and unregistered in onDestroy. The two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private BroadcastReceiver mReceiver;
    private TextView clear, search, back, dataEnd, dataStart,surplusStart,surplusEnd,status,depotInput;
    private EditText makerOperatorInput;
    /**
     * type picks which date field the OK button writes: 1 order start, 2 order end, 3 surplus
     * start, 4 surplus end. nYear set to 0 means no wheel scroll has finished yet in the current
     * popup.
     */
    private int nYear, nMonth, nDay, type;
    private RelativeLayout rlMain;
    /**
     * Shared by the depot popup and the date popup. Each opening replaces the reference, so a
     * dismiss call acts on the popup opened most recently.
     */
    private PopupWindow popupWindow;
    private TextView tvStartTime;
    private WheelView wlStartYear, wlStartMonth, wlStartDay;
    private int curYear;
    private int curMonth;
    private ImageButton selectMore,surplusClick;
    private RelativeLayout depotClick;
    private ImageButton more;
    /**
     * Request code for the vendor search; the VendorData extra from its result is written to
     * supplierInput.
     */
    public static final int VENDOR_CODE=11;
    private EditText supplierInput,searchInput;
    private Context mContext;
    private VendorBeanUtils vendorBeanUtils;
    private LinearLayout cgdataendLayout ;
    private LinearLayout jieyudataendLayout ;
    private LinearLayout cgdatastartLayout ;
    private LinearLayout jieyudatastartLayout ;
    private LinearLayout JYDataLinearLayout ;
    /**
     * Built fresh on each search click and returned to the caller in the result Intent. It is null
     * until then, and getBranchList treats null as all-empty filters.
     */
    private SearchBean searchBean;
    /**
     * An index into this array is what statusPosition holds; the search click maps that index to
     * the status code that is sent.
     */
    private final String[] statuses= {"全部","未审核","已审核"};
    private  String scanResult;
    private String scanStatus;
    /**
     * Starts at 1, so the form opens showing 未审核 and sends status 1 unless the user changes it.
     */
    private int statusPosition=1;

    /**
     * Does the one-time view setup: looks up every view field that initData and the popups use,
     * sets the default values, and registers the listeners that onDestroy later removes.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.riqingserch);
        mContext = this;
        // The isRegistered check is needed because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //供应商
        vendorBeanUtils=new VendorBeanUtils();
        surplusClick = (ImageButton)findViewById(R.id.gyssousuodianji);
        rlMain = (RelativeLayout) findViewById(R.id.cgrl_main);
        clear = (TextView) findViewById(R.id.qingkong);

        //页面标题
        TextView tv_title = (TextView) findViewById(R.id.cjname);
        tv_title.setText("日盘点单查询");

        //供应商标题
        TextView tv = (TextView) findViewById(R.id.kehumingcheng);
        tv.setText("供应商");

        //仓库选择
        depotClick = (RelativeLayout)findViewById(R.id.cangkudianji);

        //单号
        searchInput = findViewById(R.id.cgserchshurukuang);
        back = (TextView) findViewById(R.id.cjback);

        //制单人
        makerOperatorInput=(EditText)findViewById(R.id.chepaihaoshuru);

        dataStart = (TextView) findViewById(R.id.cgdatastart);
        cgdatastartLayout = (LinearLayout) findViewById(R.id.cgdatastart_layout);
        supplierInput=(EditText)findViewById(R.id.gongyingshangshuru);

        //结余日期
        surplusStart = (TextView) findViewById(R.id.jieyudatastart);
        jieyudatastartLayout = (LinearLayout) findViewById(R.id.jieyudatastart_layout);
        surplusEnd=findViewById(R.id.jieyudataend);
        jieyudataendLayout = (LinearLayout) findViewById(R.id.jieyudataend_layout);

        //选择仓库
        depotInput = findViewById(R.id.yewuyuanshuru);
        //结余日期区域
        JYDataLinearLayout = findViewById(R.id.JYDataLinearLayout);
        JYDataLinearLayout.setVisibility(View.VISIBLE);
        // The depot field cannot take focus, so it is filled only from the bottom popup list or
        // emptied by the clear button, never by typing.
        depotInput.setFocusable(false);

        //状态
        status = findViewById(R.id.zhuangtaishuru);
        dataEnd = (TextView) findViewById(R.id.cgdataend);
        cgdataendLayout = (LinearLayout) findViewById(R.id.cgdataend_layout);
        search = (TextView) findViewById(R.id.cgchaxun);
        more = (ImageButton) findViewById(R.id.cglgongyingshangdianji);
        selectMore = (ImageButton)findViewById(R.id.zhidanrenduoxuan);
        // All four dates start at today, which is the same value the clear button restores.
        dataStart.setText(CommonUtils.getCurrentDate());
        dataEnd.setText(CommonUtils.getCurrentDate());
        surplusStart.setText(CommonUtils.getCurrentDate());
        surplusEnd.setText(CommonUtils.getCurrentDate());
        status.setText(statuses[statusPosition]);
        //扫描标签数据返回
        IntentFilter filter = new IntentFilter(
                "nlscan.action.SCANNER_RESULT");
        // Scanner broadcasts carry the code in SCAN_BARCODE1 and a state in SCAN_STATE. Only a
        // state of exactly "ok" is passed on; any other state, or a missing one, is dropped.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(scanStatus)) {
                    pdaScan(scanResult);
                }
            }
        };
        // Registered on the activity context; onDestroy undoes this registration.
        mContext.registerReceiver(mReceiver, filter);
    }


    @Override
    public void alpsReceive(String result) {
        super.alpsReceive(result);
        if (!"".equals(result) && result != null) {
            scanResult = result;
            pdaScan(scanResult);
        }
    }

    private void pdaScan(String scanResult) {
        // The raw scan goes through the BusinessUtils filter bridge. From its callback, only the
        // value found under the 单据号 key is written to the order-number field, replacing what was
        // there; spliceStatus is not used.
        BusinessUtils.filterScanResultBridge(scanResult, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String data, Map<String, String> map,int spliceStatus) {
                searchInput.setText(BusinessUtils.filterScanResult(data,map,"单据号"));
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initView. vendorBeanUtils is released only if it was
        // created.
        EventBus.getDefault().unregister(this);
        mContext.unregisterReceiver(mReceiver);
        if(vendorBeanUtils!=null)vendorBeanUtils.onDestroy();
    }

    @Override
    protected void initData() {
        // Opens the vendor search. The Vendor extra tells SearchActivity what to list, and the
        // reply comes back under VENDOR_CODE.
        surplusClick.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(this,SearchActivity.class);
            intent.putExtra("Vendor","Vendor");
            startActivityForResult(intent,VENDOR_CODE);
        });


        // Opens the depot list at the bottom of the screen.
        depotClick.setOnClickListener(view -> bottomPopupWindow());
       // Clearing empties the status and sets its position to 0 (全部), so the shown text and the
       // sent status code match.
       clear.setOnClickListener(v -> {
           searchInput.setText("");
           dataStart.setText(CommonUtils.getCurrentDate());
           dataEnd.setText(CommonUtils.getCurrentDate());
           surplusStart.setText(CommonUtils.getCurrentDate());
           surplusEnd.setText(CommonUtils.getCurrentDate());
           makerOperatorInput.setText("");
           depotInput.setText("");
           status.setText("");
           statusPosition=0;
       });

        // Opens the operator picker with request code 97. The operator extra marks the kind of
        // search, and the chosen name comes back in operatorData.
        selectMore.setOnClickListener(v -> {//跳转到选择制单人页面
            Intent intent = new Intent(DayInventorySearch.this, SearchActivity.class);
            intent.putExtra("Title","移仓单查询");
            intent.putExtra("SearchName", "制单人");
            intent.putExtra("operator", "operator");
            startActivityForResult(intent, 97);

        });
        //二维码扫描跳转
        more.setOnClickListener(v -> {
            //申请相机权限
            CommonUtils.givePermission(this, o -> {
                //启动相机
                Intent intent = new Intent(DayInventorySearch.this, CaptureActivity.class);
                // Started only from the callback handed to givePermission for CAMERA; the decoded
                // text comes back under REQUEST_QR_CODE.
                startActivityForResult(intent,REQUEST_QR_CODE);
            }, Manifest.permission.CAMERA);


        });

        //返回按钮
        back.setOnClickListener(v -> finish());

        //查询事件
        search.setOnClickListener(v -> {
            // Logs one analytics event for each search click, before the request is built.
            MobclickAgent.onEvent(this, "Event_Day_Check_Query_Click");
            // A new bean is made on every click, so a returned result never carries values from an
            // earlier search.
            searchBean=new SearchBean();
             /*
                SearchBean实例构造
             */
            searchBean.setDanhao(searchInput.getText().toString());
            searchBean.setStartdata(dataStart.getText().toString());
            searchBean.setEnddata(dataEnd.getText().toString());
            searchBean.setJieyustartdata(surplusStart.getText().toString());
            searchBean.setJieyuenddata(surplusEnd.getText().toString());
            searchBean.setYewuzhidanren(makerOperatorInput.getText().toString());
            // Leixing gets the status text shown on screen, while setStatus below gets the numeric
            // code.
            searchBean.setLeixing(status.getText().toString());
            searchBean.setCangku(depotInput.getText().toString());
            // Maps the dialog position to the code that is sent: 1 stays 1, 2 stays 2, and
            // anything else becomes 3. Anything else means 0, which comes from picking 全部 or from
            // the clear button.
            int status=statusPosition==1?1:statusPosition==2?2:3;
            searchBean.setStatus(status);
            // Always requests page 1; the activity finishes once that response arrives.
            getBranchList(1);



        });

        //日期选择
        cgdatastartLayout.setOnClickListener(v -> {
            // showPop's OK handler reads type later, so it must be set before showPop is called.
            // Each of the four date layouts sets its own value.
            type = 1;
            showPop();
            // The dimming here is undone by makeWindowLight in the popup's dismiss listener.
            Tools.makeWindowDark(this);
        });
        cgdataendLayout.setOnClickListener(v -> {
            type = 2;
            showPop();
            Tools.makeWindowDark(this);
        });
        jieyudatastartLayout.setOnClickListener(v -> {
            type = 3;
            showPop();
            Tools.makeWindowDark(this);
        });
        jieyudataendLayout.setOnClickListener(v -> {
            type = 4;
            showPop();
            Tools.makeWindowDark(this);
        });
        //状态选择
        status.setOnClickListener(v->showStatusDialog());
    }

    /**
     *键盘键值监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen directly and returns false, so the super handler never
        // sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * 显示状态选择对话框
     */
    private void showStatusDialog() {
        // Choosing a row updates both the shown text and statusPosition, which keeps the sent code
        // in step with the dialog choice.
        new BaseRecycleDialog<String>(this)
                .setData(statuses)
                .setOnItemClickListener((adapter, view, position) -> {
                    status.setText(statuses[position]);
                    statusPosition=position;
                }).show();
    }


    /**
     * 选择仓库
     */
    public void bottomPopupWindow() {
        // Inflated with a null parent, so the popup's size comes only from the PopupWindow
        // dimensions given below.
        View popupView = LayoutInflater.from(this).inflate(
                R.layout.botoom_popwindow, null);

        popupWindow = new PopupWindow(popupView,WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,false);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // The background drawable is set together with outside-touchable so that taps outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 使其聚集
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        // Anchored to the decor view and shown flush with the bottom edge.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // However the popup is dismissed (cancel, an item pick, or an outside tap), the window
        // brightness is restored.
        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(this));
        ListView lvPopupList = popupView.findViewById(R.id.list_view_popWindow);
        TextView tvCancel = popupView.findViewById(R.id.cancel_popWindow);
        // The depot names come from CommonUtils, and a list position indexes straight into this
        // array.
        final String[] popString = CommonUtils.getSelectMgeDepot();
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(this,
                R.layout.bottom_popwindow_item, popString);
        lvPopupList.setAdapter(listAdapter);
        tvCancel.setOnClickListener(view -> popupWindow.dismiss());
        lvPopupList.setOnItemClickListener((parent, view, position, id) -> {
            // The bounds check skips any position outside the array; the popup is closed either
            // way.
            if (position < popString.length) {
                String numLastStr = popString[position];
                depotInput.setText(numLastStr);

            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 页面返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera result is checked against RESULT_OK here. The vendor branch below
        // depends only on the request code and on the data being non-null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_QR_CODE:
                    if (data != null) {
                        // Camera results reuse pdaScan, so the same 单据号 extraction applies as for
                        // hardware scans.
                        pdaScan(data.getStringExtra("result"));
                    }
                    break;
                default:
                    break;
            }
        }



        if (requestCode==VENDOR_CODE && data!=null){
            String supplier=data.getStringExtra("VendorData");
            supplierInput.setText(supplier);
        }

        if(
                data!=null&&
                        resultCode==97){
            if("operator".equals(data.getStringExtra("operator"))){
                makerOperatorInput.setText(data.getStringExtra("operatorData"));
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * popup选择开始，结束时间
     */
    private void showPop() {
        // Builds a fresh date popup each time. The wheels start at today through initWheelView,
        // and nYear is cleared afterwards so the OK handler can tell whether the user scrolled.
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_term_select, null);
        tvStartTime = view.findViewById(R.id.tv_start_time);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A transparent background lets taps outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);

        initWheelView(view);
        // Cleared only after the wheels are set up, so a value left over from an earlier popup
        // cannot reach this popup's OK handler.
        nYear = 0;
        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(this));
        tvOk.setOnClickListener(v -> {
            // The popup closes before validation. A rejected date therefore shows its toast with
            // the popup already gone and the field unchanged.
            popupWindow.dismiss();
            if (type == 1) {
                // nYear is 0 each time a date popup opens, until a wheel scroll has finished in
                // it. While it is 0, OK writes today's date as yyyy-MM-dd.
                if(nYear==0){
                    // This path writes a zero-padded date, e.g. month 3 day 5 gives -03-05, while
                    // the scrolled path below builds -3-5 without padding.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Date curDate = new Date();
                    String str = formatter.format(curDate);
                    dataStart.setText(str);
                }else{
                    String data = nYear + "-" + nMonth + "-" + nDay;
                    // A compareToDate result of 1 against the end date rejects the pick with a
                    // toast; if dataEnd were null, the fallback string would be compared instead.
                    if (CommonUtils.compareToDate(data, dataEnd != null ? dataEnd.getText().toString() : "0000-00-00") == 1) {
                        Toast.makeText(DayInventorySearch.this, "开始日期大于结束日期,", Toast.LENGTH_SHORT).show();
                    } else {
                        dataStart.setText(data);
                    }
                }

            } else if (type == 2) {
                if(nYear==0){
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Date curDate = new Date();
                    String str = formatter.format(curDate);
                    dataEnd.setText(str);
                }else{
                    String data = nYear + "-" + nMonth + "-" + nDay;
                    // Rejected only when the result against the start date is -1; every other
                    // result writes the date.
                    if (CommonUtils.compareToDate(data, dataStart != null ? dataStart.getText().toString() : "0000-00-00") == -1) {
                        Toast.makeText(DayInventorySearch.this, "结束日期小于开始日期,", Toast.LENGTH_SHORT).show();
                    } else {
                        dataEnd.setText(data);
                    }
                }

            }else if (type==3){
                if(nYear==0){
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Date curDate = new Date();
                    String str = formatter.format(curDate);
                    surplusStart.setText(str);
                }else {
                    String data = nYear + "-" + nMonth + "-" + nDay;
                    // The arguments are in end-then-start order here, so -1 means the saved
                    // surplus end is earlier than the picked start, and the pick is rejected.
                    if (CommonUtils.compareToDate(surplusEnd != null ? surplusEnd.getText().toString() : "0000-00-00", data) == -1) {
                        Toast.makeText(DayInventorySearch.this, "结束日期小于开始日期,", Toast.LENGTH_SHORT).show();
                    } else {
                        surplusStart.setText(data);
                    }
                }

            }else if (type==4){
                if(nYear==0){
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Date curDate = new Date();
                    String str = formatter.format(curDate);
                    surplusEnd.setText(str);
                }else {
                    String data = nYear + "-" + nMonth + "-" + nDay;
                    // Compared against the surplus start, in the same order as the order-date end
                    // check above.
                    if (CommonUtils.compareToDate(data, surplusStart != null ? surplusStart.getText().toString() : "0000-00-00") == -1) {
                        Toast.makeText(DayInventorySearch.this, "结束日期小于开始日期,", Toast.LENGTH_SHORT).show();
                    } else {
                        surplusEnd.setText(data);
                    }
                }

            }

        });
        // Shown anchored to rlMain, centred at the bottom.
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 初始化日期滚轮
     * @param view
     */
    private void initWheelView(View view) {
        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so one is added to match the 1 to 12 month wheel.
        curMonth = calendar.get(Calendar.MONTH) + 1;
        int curDate = calendar.get(Calendar.DATE);

        initWheelElements(view);

        // Wheel indices are offsets from each adapter's minimum (year 2000, month 1 and day 1 are
        // each at index 0), so subtracting those minimums from today's values selects today.
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDate - 1);

    }

    private void initWheelElements(View view) {
        wlStartYear = view.findViewById(R.id.wl_start_year);
        wlStartMonth = view.findViewById(R.id.wl_start_month);
        wlStartDay = view.findViewById(R.id.wl_start_day);

        // The year wheel covers 2000 through 2100, and every place that reads it adds 2000 to the
        // index to get the year.
        NumericWheelAdapter wheelAdapterYear = new NumericWheelAdapter(this, 2000, 2100);
        wheelAdapterYear.setLabel(" ");
        wlStartYear.setViewAdapter(wheelAdapterYear);
        wheelAdapterYear.setTextColor(R.color.black);
        wheelAdapterYear.setTextSize(20);
        // Cyclic wheels wrap around, so scrolling past either end returns to the other end.
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        // Changing the year or month updates curYear/curMonth and rebuilds the day adapter, so its
        // length matches getDay for the new month.
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;
            initStartDayAdapter();
        });

        NumericWheelAdapter wheelAdapterMonth = new NumericWheelAdapter(this, 1, 12, "%02d");
        wheelAdapterMonth.setLabel(" ");
        wlStartMonth.setViewAdapter(wheelAdapterMonth);
        wheelAdapterMonth.setTextColor(R.color.black);
        wheelAdapterMonth.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });
        // Builds the first day adapter from curYear/curMonth, which initWheelView set to today
        // just before this call.
        initStartDayAdapter();
    }

    /**
     * One listener is shared by all three wheels, and only its finish callback does any work.
     */
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // nYear, nMonth and nDay are set only when a scroll finishes. Opening and confirming
            // without scrolling writes today's date, which the wheels show on opening.
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            // setCorrectDay must run after nYear and nMonth are set, because it reads both.
            setCorrectDay();
            // Shows the picked date without zero padding in the popup header.
            tvStartTime.setText(nYear + "-" + nMonth + "-" + nDay);
        }
    };

    /**
     * Replaces the day wheel's adapter with days 1 to getDay(curYear, curMonth), e.g. 28 items for
     * February in a non-leap year.
     */
    private void initStartDayAdapter() {
        NumericWheelAdapter wheelAdapterDay = new NumericWheelAdapter(this, 1, getDay(curYear,
                curMonth), "%02d");
        wheelAdapterDay.setLabel(" ");
        wlStartDay.setViewAdapter(wheelAdapterDay);
        wheelAdapterDay.setTextColor(R.color.black);
        wheelAdapterDay.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * Turns the day wheel's index into nDay. Indices past the month's length wrap back to the
     * start, so an index left from a longer month still gives a day in range.
     */
    private void setCorrectDay() {
        int curDay = wlStartDay.getCurrentItem();
        boolean bLegalday = (nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0;
        // January, like the other 31-day months handled below, takes the index plus one with no
        // wrapping.
        if (nMonth == 1) {
            nDay = wlStartDay.getCurrentItem() + 1;
        } else if (nMonth == 2) {
            // For February, an index above 27 wraps modulo the month length. In a non-leap year,
            // index 28 (day 29) gives 28 % 28 + 1 = 1 and index 30 gives 3; in a leap year, index
            // 28 stays 29.
            if (curDay > 27) {
                nDay = bLegalday ? (curDay % 29 + 1) : (curDay % 28 + 1);
            } else
                nDay = wlStartDay.getCurrentItem() + 1;
        } else if (nMonth == 3 || nMonth == 5 || nMonth == 10 || nMonth == 12 || nMonth == 7 || nMonth == 8) {
            nDay = wlStartDay.getCurrentItem() + 1;
        } else {
            // The remaining months, 4, 6, 9 and 11, wrap above index 29: index 30 (day 31) gives
            // 30 % 30 + 1 = 1.
            if (curDay > 29) {
                nDay = curDay % 30 + 1;
            } else
                nDay = wlStartDay.getCurrentItem() + 1;

        }
    }

    /**
     * Returns the length of the month, used as the day adapter's maximum. A month outside 1 to 12
     * falls to the default of 30, and a year divisible by 100 but not by 400 gives February 28
     * days.
     */
    public int getDay(int year, int month) {
        // The leap year test here is the Gregorian rule.
        boolean bLegalday = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                return bLegalday ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
            default:
                return 30;
        }
    }

    @Subscribe
    public void onEvent(MyEvent ev) {
    }


    /**
     * Builds the query JSON from searchBean, or from empty strings when it is null, and adds
     * paging and login values from SharedPreferences. It then encrypts the JSON with AesActivity
     * and sends it as a single GET parameter.
     */
    public void getBranchList(int I) {
        JSONObject jobdata = new JSONObject();
        try {
            //查询接口请求参数
            if(searchBean!=null) {
                jobdata.put("VagueWhere", "");
                jobdata.put("PurchaseNo", searchBean.getDanhao());
                jobdata.put("StartTime", searchBean.getStartdata());
                jobdata.put("EndTime", searchBean.getEnddata());
                jobdata.put("IOStartTime", searchBean.getJieyustartdata());
                jobdata.put("IOEndTime", searchBean.getJieyuenddata());
                jobdata.put("Depot", searchBean.getCangku());
                jobdata.put("OperatorBill", searchBean.getYewuzhidanren());
                // ConfirmStatus is set only when a bean exists; the empty branch leaves the key
                // out entirely.
                jobdata.put("ConfirmStatus", searchBean.getStatus());
            }else {
                jobdata.put("VagueWhere", "");
                jobdata.put("PurchaseNo", "");
                jobdata.put("StartTime", "");
                jobdata.put("EndTime", "");
                jobdata.put("IOStartTime", "");
                jobdata.put("IOEndTime", "");
                jobdata.put("Depot", "");
                jobdata.put("OperatorBill","");
            }

            // These two values are the same on every request, whatever the form holds.
            jobdata.put("bVerifi", true);
            jobdata.put("StocksType",1);
            //公共参数
            jobdata.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));

            jobdata.put("PageIndex", I);
            jobdata.put("PageSize", "20");
            jobdata.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jobdata.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jobdata.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jobdata.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jobdata.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            // A JSON failure is only logged. The request is still sent with whatever keys were
            // added before the failure.
            e.printStackTrace();
        }
        String parameter = AesActivity.encrypt(jobdata.toString());
        // The base address comes from the IPadress preference, so the stored value must be one
        // that GetTakeStockList can be appended to directly.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetTakeStockList?parameter=" + parameter;
        OkHttpUtils.get().tag(tag)
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The response body is not read. Completion alone returns the search criteria to
                // the caller with RESULT_OK and closes the screen.
                Intent intent=new Intent();
                intent.putExtra("searchBean",searchBean);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

}
