/*
 * Lets the user fill in filter criteria for a stock-count document list, then submits them.
 * initView binds the views, puts today's date into the four date fields and registers a barcode
 * broadcast receiver. initData wires the click handlers. Dates are picked in a wheel popup: its
 * scroll listener writes nYear, nMonth and nDay, and the OK handler copies them into the field
 * chosen by type. Scans from the broadcast, the camera screen or alpsReceive all go through
 * setScanResult into the order field. Search snapshots the fields into a SearchBean and sends an
 * encrypted GetTakeStockList request; on a response it returns the bean with RESULT_OK and
 * finishes.
 */
package project.sirui.newsrapp.inventorykeeper.inventory;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class InventorySearch extends BaseActivity {
    private RelativeLayout rlMain, depotClick;
    private Context mContext;
    private BroadcastReceiver mReceiver;
    /**
     * Last state and barcode from the scanner broadcast; the barcode is used only when the state
     * is "ok".
     */
    private String scanStatus;
    private String scanResult;
    private TextView tvStartTime;
    /**
     * Shared by the depot chooser and the date picker; it holds whichever popup was opened last,
     * and each dismiss call acts on that instance.
     */
    private PopupWindow popupWindow;
    /**
     * Request code for the camera scan screen; its result comes back in onActivityResult.
     */
    private static final int REQUEST_QR_CODE = 1;
    /**
     * Year and month the wheels currently show. initStartDayAdapter reads them to size the day
     * wheel, and the wheels' changing listeners update them.
     */
    private   int curYear, curMonth;
    /**
     * Selects which date field the wheel popup writes: 1 start date, 2 end date, 3 surplus start,
     * 4 surplus end.
     */
    private int type;
    private EditText order,   operatorInput, supplierInput;
    private TextView clear, back, search,depotInput,
            dataStart, dataEnd, surplusStart, surplusEnd, status;
    private ImageButton searchClick, orderScan, selectMore;
    /**
     * Request code for the supplier search screen.
     */
    public static final int VENDOR_CODE = 11;
    private VendorBeanUtils vendorBeanUtils;
    private LinearLayout dataStartLayout, dataEndLayout,
            surplusStartLayout, surplusEndLayout,JYDataLinearLayout;
    /**
     * Built fresh on each search tap. getBranchList falls back to empty criteria while it is still
     * null, and the same instance is handed back to the caller.
     */
    private SearchBean searchBean;
    /**
     * Date last settled on the wheels. nYear is reset to 0 each time the picker opens, and 0 means
     * no wheel has stopped scrolling yet.
     */
    private int nYear;
    private int nMonth;
    private int nDay;
    private WheelView wlStartYear, wlStartMonth, wlStartDay;
    /**
     * Status labels in display order; the chosen index is kept in statusPosition and mapped to the
     * server's ConfirmStatus on search.
     */
    private final String[] statuses = {"全部", "未审核", "已审核"};
    /**
     * Starts at 1, so the second label is preselected; the clear button sets it to 0.
     */
    private int statusPosition = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.riqingserch);
        mContext = this;
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps a repeated initView from failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        vendorBeanUtils = new VendorBeanUtils();
        searchClick = findViewById(R.id.gyssousuodianji);
        rlMain = findViewById(R.id.cgrl_main);

        clear = findViewById(R.id.qingkong);
        TextView header = findViewById(R.id.cjname);
        header.setText("盘点单查询");
        TextView vendor = findViewById(R.id.kehumingcheng);
        vendor.setText("供应商");

        depotClick = findViewById(R.id.cangkudianji);
        order = findViewById(R.id.cgserchshurukuang);
        back = findViewById(R.id.cjback);
        operatorInput = findViewById(R.id.chepaihaoshuru);
        dataStart = findViewById(R.id.cgdatastart);
        dataStartLayout = findViewById(R.id.cgdatastart_layout);
        supplierInput = findViewById(R.id.gongyingshangshuru);

        surplusStart = findViewById(R.id.jieyudatastart);
        surplusStartLayout = findViewById(R.id.jieyudatastart_layout);
        JYDataLinearLayout = findViewById(R.id.JYDataLinearLayout);
        // The surplus date row is hidden, yet its two fields still get today's date and still go
        // into the SearchBean.
        JYDataLinearLayout.setVisibility(View.GONE);
        surplusEnd = findViewById(R.id.jieyudataend);
        surplusEndLayout = findViewById(R.id.jieyudataend_layout);

        depotInput = findViewById(R.id.yewuyuanshuru);
        // Not focusable, so the depot can only be set by picking from the bottom popup opened
        // through depotClick.
        depotInput.setFocusable(false);
        status = findViewById(R.id.zhuangtaishuru);
        dataEnd = findViewById(R.id.cgdataend);
        dataEndLayout = findViewById(R.id.cgdataend_layout);
        search = findViewById(R.id.cgchaxun);
        orderScan = findViewById(R.id.cglgongyingshangdianji);
        selectMore = findViewById(R.id.zhidanrenduoxuan);
        // All four date fields start as today's date; the clear button resets them the same way.
        dataStart.setText(CommonUtils.getCurrentDate());
        dataEnd.setText(CommonUtils.getCurrentDate());
        surplusStart.setText(CommonUtils.getCurrentDate());
        surplusEnd.setText(CommonUtils.getCurrentDate());
        status.setText(statuses[statusPosition]);
        //接收广播使用的Action
        IntentFilter intentFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context mContext, Intent intent) {
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(scanStatus)) {
                    setScanResult(scanResult);
                }
            }
        };
        // Registered here and unregistered in onDestroy. The two must stay paired, because
        // unregistering a receiver that was never registered throws.
        mContext.registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what initView set up, the EventBus subscription and the scanner receiver, then
        // the vendor helper.
        EventBus.getDefault().unregister(this);
        mContext.unregisterReceiver(mReceiver);
        if (vendorBeanUtils != null) {
            vendorBeanUtils.onDestroy();
        }
    }

    @Override
    protected void initData() {
        // Opens the shared search screen in supplier mode; the chosen name comes back under
        // VendorData for request VENDOR_CODE.
        searchClick.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(InventorySearch.this, SearchActivity.class);
            intent.putExtra("Vendor", "Vendor");
            startActivityForResult(intent, VENDOR_CODE);

        });

        depotClick.setOnClickListener(v -> bottomPopupWindow());


        // Clearing empties the status text but sets statusPosition to 0. A later search then sends
        // ConfirmStatus 3 even though no label is shown.
        clear.setOnClickListener(v -> {
            order.setText("");
            dataStart.setText(CommonUtils.getCurrentDate());
            dataEnd.setText(CommonUtils.getCurrentDate());
            surplusStart.setText(CommonUtils.getCurrentDate());
            surplusEnd.setText(CommonUtils.getCurrentDate());

            operatorInput.setText("");
            depotInput.setText("");
            status.setText("");
            statusPosition = 0;
        });

        // Opens the search screen to pick an operator; the result is recognized by the resultCode
        // 97 check in onActivityResult.
        selectMore.setOnClickListener(v -> {
            Intent intents = new Intent(InventorySearch.this, SearchActivity.class);
            intents.putExtra("Title", "移仓单查询");
            intents.putExtra("SearchName", "制单人");
            intents.putExtra("operator", "operator");
            startActivityForResult(intents, 97);
        });

        // Camera scanning starts only through CommonUtils.givePermission with the camera
        // permission; its callback opens CaptureActivity under REQUEST_QR_CODE.
        orderScan.setOnClickListener(
                v -> CommonUtils.givePermission(InventorySearch.this, object
                        -> startActivityForResult(new Intent(InventorySearch.this, CaptureActivity.class), REQUEST_QR_CODE),
                        Manifest.permission.CAMERA));

        back.setOnClickListener(v -> finish());

        // 查询
        search.setOnClickListener(v -> {
            // Records an analytics event before the query is built.
            MobclickAgent.onEvent(this, "Event_Total_Check_Query_Click");
            // The bean takes each field's current text, so whatever is on screen at tap time is
            // what gets sent.
            searchBean = new SearchBean();
            searchBean.setDanhao(order.getText().toString());
            searchBean.setStartdata(dataStart.getText().toString());
            searchBean.setEnddata(dataEnd.getText().toString());
            searchBean.setJieyustartdata(surplusStart.getText().toString());
            searchBean.setJieyuenddata(surplusEnd.getText().toString());
            searchBean.setYewuzhidanren(operatorInput.getText().toString());
            searchBean.setLeixing(status.getText().toString());
            searchBean.setCangku(depotInput.getText().toString());

            // Maps the picker index to the server code: 1 gives 1, 2 gives 2, and any other index
            // (here only 0) gives 3.
            int status;
            if (statusPosition == 1) {
                status = 1;
            } else if (statusPosition == 2) {
                status = 2;
            } else {
                status = 3;
            }
            searchBean.setStatus(status);
            // Only the first page is requested; the response handler closes this screen, so no
            // later page is fetched from here.
            getBranchList(1);
        });
        // Each date row sets type before opening the picker, so the OK handler knows which field
        // to fill. It then dims the window, and the popup's dismiss listener restores it.
        dataStartLayout.setOnClickListener(v -> {
            type = 1;
            showPop();
            makeWindowDark();
        });
        dataEndLayout.setOnClickListener(v -> {
            type = 2;
            showPop();
            makeWindowDark();
        });

        surplusStartLayout.setOnClickListener(v -> {
            type = 3;
            showPop();
            makeWindowDark();
        });
        surplusEndLayout.setOnClickListener(v -> {
            type = 4;
            showPop();
            makeWindowDark();
        });
        status.setOnClickListener(v -> showStatusDialog());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and returns false without calling super; no result is
        // set, so the caller sees the default.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showStatusDialog() {
        // Lists the status labels; the tapped position updates both the shown label and
        // statusPosition, keeping them in step.
        new BaseRecycleDialog<String>(this)
                .setData(statuses)
                .setOnItemClickListener((adapter, view, position)
                        -> {
                    status.setText(statuses[position]);
                    statusPosition = position;
                })
                .show();
    }

    /**
     * Gives the registered subscriber a handler method, which EventBus requires at register time;
     * events are ignored.
     */
    @Subscribe
    public void onEvent(MyEvent event) {

    }

    // 窗口
    public void bottomPopupWindow() {
        // Inflates a new list popup on each call and shows it at the bottom of the decor view; the
        // depot names come from CommonUtils.getSelectMgeDepot.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.botoom_popwindow, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Dismissing restores full window brightness through Tools.
        popupWindow.setOnDismissListener(() -> {
            Tools.makeWindowLight(InventorySearch.this);
        });

        ListView listView = contentView.findViewById(R.id.list_view_popWindow);
        TextView next = contentView.findViewById(R.id.cancel_popWindow);
        final String[] depots = CommonUtils.getSelectMgeDepot();
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.bottom_popwindow_item, depots);
        listView.setAdapter(arrayAdapter);
        next.setOnClickListener(v -> popupWindow.dismiss());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Bounds check before indexing depots. The tapped name goes into the read-only depot
            // field, and the popup closes either way.
            if (position < depots.length) {
                String depot = depots[position];
                depotInput.setText(depot);
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
       // The camera result is used only on RESULT_OK; its string goes through the same parsing as
       // hardware scans.
       if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_QR_CODE && intent != null) {// 扫描结果回调
            String result = intent.getStringExtra("result");
            setScanResult(result);

        } else if (requestCode == VENDOR_CODE && intent != null) {// 供应商回调
            String vendor = intent.getStringExtra("VendorData");
            supplierInput.setText(vendor);
        }
        // Operator selection is recognized by resultCode 97 plus the operator marker extra, apart
        // from the branches above; the name in operatorData fills the operator field.
        if (intent != null && resultCode == 97) {
            String business = intent.getStringExtra("operator");
            if ("operator".equals(business)) {
                String bu = intent.getStringExtra("operatorData");
                operatorInput.setText(bu);
            }
        }
    }

    @Override
    public void alpsReceive(String code) {// 扫描 PDA
        super.alpsReceive(code);
        if (!"".equals(code) && code != null) {
            scanResult = code;
            setScanResult(scanResult);

        }
    }

    /**
     * Every scan path ends here. The raw code is handed to BusinessUtils, and its listener writes
     * the value filtered out under the "单据号" key into the order field, replacing any typed text.
     */
    private void setScanResult(final String scanResult) {
        // 解析扫描返回的结果
        BusinessUtils.filterScanResultBridge(scanResult,
                new BusinessUtils.OnScanFilterListener() {
                    @Override
                    public void onFilter(String scanCode, Map<String, String> resultMap, int startPos) {
                        order.setText(BusinessUtils.filterScanResult(scanCode, resultMap, "单据号"));
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds annotated views after the base onCreate; the views used here are looked up with
        // findViewById in initView.
        ButterKnife.bind(this);
    }

    /**
     * Builds a new date popup on each call. The wheels start on today's date and nYear is cleared,
     * so the OK handler can tell whether any wheel was moved.
     */
    private void showPop() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.pop_term_select, null);
        // 实例化popupWindow
        tvStartTime = v.findViewById(R.id.tv_start_time);
        TextView tvOk = v.findViewById(R.id.tv_ok);
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background with outside touch lets a tap outside close the picker; dismiss
        // then calls makeWindowLight to undo the dimming done by the click handlers.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置SelectPicPopupWindow弹出窗体可点击
        popupWindow.setOutsideTouchable(true);
        initWheelView(v);
        nYear = 0;
        popupWindow.setOnDismissListener(() -> makeWindowLight());

        tvOk.setOnClickListener(v12 -> {
            // The popup closes before validation, so a rejected date only shows a toast and the
            // field keeps its old value.
            popupWindow.dismiss();
            if (type == 1) {
                // nYear is 0 when the popup opens until a wheel has finished scrolling, so pressing
                // OK without scrolling uses today's date as yyyy-MM-dd.
                if (nYear == 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String format = simpleDateFormat.format(new Date());
                    dataStart.setText(format);
                } else {
                    // Built without zero padding: year 2024, month 3, day 5 gives 2024-3-5, while
                    // the path with no wheel moved gives 2024-03-05.
                    String start = nYear + "-" + nMonth + "-" + nDay;
                    String str = "0000-00-00";
                    // The new start is compared with the current end text; 0000-00-00 is used only
                    // if the view were null, and a result of 1 rejects the change.
                    int end = CommonUtils
                            .compareToDate(start, dataEnd != null ? dataEnd.getText().toString() : str);
                    if (end == 1) {// 当开始日期大于结束日期时

                        Toast.makeText(InventorySearch.this,
                                "开始日期大于结束日期,"
                                , Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        dataStart.setText(start);
                    }
                }

            } else if (type == 2) {
                if (nYear == 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String format = simpleDateFormat.format(new Date());
                    dataEnd.setText(format);
                } else {
                    String endData = nYear + "-" + nMonth + "-" + nDay;
                    String str = "0000-00-00";
                    // Here the new end is the first argument and the current start the second; a
                    // result of -1 rejects the change.
                    int end = CommonUtils
                            .compareToDate(endData, dataStart != null ? dataStart.getText().toString() : str);
                    if (end == -1) {// 当开始日期大于结束日期时
                        Toast.makeText(InventorySearch.this,
                                "结束日期小于开始日期,", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        dataEnd.setText(endData);
                    }
                }
            } else if (type == 3) {
                if (nYear == 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String format = simpleDateFormat.format(new Date());
                    surplusStart.setText(format);
                } else {
                    String endData = nYear + "-" + nMonth + "-" + nDay;
                    String str = "0000-00-00";
                    // For the surplus start, the current surplus end text is passed first and the
                    // new date second; a result of -1 rejects it.
                    int end = CommonUtils.compareToDate(surplusEnd != null ? surplusEnd.getText()
                            .toString() : str, endData);
                    if (end == -1) {// 当开始日期大于结束日期时
                        Toast.makeText(InventorySearch.this,
                                "结束日期小于开始日期,", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        surplusStart.setText(endData);
                    }
                }
            } else if (type == 4) {
                if (nYear == 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String format = simpleDateFormat.format(new Date());
                    surplusEnd.setText(format);
                } else {
                    String endData = nYear + "-" + nMonth + "-" + nDay;
                    String str = "0000-00-00";
                    // Same argument order as the end date: the new surplus end first, the current
                    // surplus start second, and -1 rejects.
                    int end = CommonUtils.compareToDate(endData, surplusStart != null ? surplusStart.getText()
                            .toString() : str);
                    if (end == -1) {// 当开始日期大于结束日期时
                        Toast.makeText(InventorySearch.this,
                                "结束日期小于开始日期,"
                                , Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        surplusEnd.setText(endData);
                    }
                }
            }
        });
        // Anchored to the bottom of the main layout; the click handler dims the window right after
        // this returns.
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sets up the three wheels on today's date. The year wheel covers 2000 to 2100, so year index
     * = year - 2000. Moving the year or month wheel recomputes curYear or curMonth and rebuilds
     * the day wheel, so its length follows the month.
     */
    private void initWheelView(View view) {
        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so one is added to get 1 to 12.
        curMonth = calendar.get(Calendar.MONTH) + 1;
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);

        wlStartYear = view.findViewById(R.id.wl_start_year);
        wlStartMonth = view.findViewById(R.id.wl_start_month);
        wlStartDay = view.findViewById(R.id.wl_start_day);

        // 设置年的adapter. 2000-2100
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(this, 2000, 2100);
        yearAdapter.setLabel(" ");
        wlStartYear.setViewAdapter(yearAdapter);
        yearAdapter.setTextColor(R.color.black);
        yearAdapter.setTextSize(20);
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);// 停止滑动后添加

        wlStartYear.addChangingListener((wheelView, i, i1) -> {
            // 添加change事件
            curYear = 2000 + i1;
            initStartDayAdapter();
        });

        // 设置月的adapter. 1-12
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(this, 1, 12, "%02d");
        monthAdapter.setLabel(" ");
        wlStartMonth.setViewAdapter(monthAdapter);
        monthAdapter.setTextColor(R.color.black);
        monthAdapter.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);

        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            // 添加change事件
            curMonth = newValue + 1;

            initStartDayAdapter();

        });

        // 根据当期日期加载日历控件
        initStartDayAdapter();

        // Items are indexes, not values: for 2024-03-05 the wheels are set to 24, 2 and 4.
        wlStartYear.setCurrentItem(curYear - 2000);// 初始化时显示的数据
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDay - 1);
    }

    private void initStartDayAdapter() {
        // A fresh adapter sized by getDay: curYear 2024 with curMonth 2 gives 1 to 29, and 2023
        // with 2 gives 1 to 28.
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(this, 1,
                getDay(curYear, curMonth), "%02d");
        dayAdapter.setLabel(" ");
        wlStartDay.setViewAdapter(dayAdapter);
        dayAdapter.setTextColor(R.color.black);
        dayAdapter.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * 根据当前年设置日历控件的天数，决定大小月及是否为闰年
     */
    private void setCorrectDay() {
        // Derives nDay from the day wheel index using nMonth and nYear, and wraps indexes past the
        // month's end back to the start. In a non-leap February, index 28 gives 28 % 28 + 1 = 1,
        // while in a leap year it gives 29. In a 30-day month, index 30 gives 1.
        int currentDay = wlStartDay.getCurrentItem();
        // Gregorian leap rule: 2024 and 2000 are leap years, 1900 and 2023 are not.
        boolean isRunNian = (nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0;
        if (nMonth == 1 || nMonth == 3 || nMonth == 5 || nMonth == 10
                || nMonth == 12 || nMonth == 7 || nMonth == 8) {

            nDay = wlStartDay.getCurrentItem() + 1;
        } else if (nMonth == 2) {
            // Indexes 0 to 27 are days 1 to 28, which are valid in any February, so only higher
            // indexes need wrapping.
            if (currentDay > 27) {
                if (isRunNian) {
                    nDay = currentDay % 29 + 1;
                } else {
                    nDay = currentDay % 28 + 1;
                }
            } else {
                nDay = wlStartDay.getCurrentItem() + 1;
            }
        } else {
            if (currentDay > 29) {
                nDay = currentDay % 30 + 1;
            } else {
                nDay = wlStartDay.getCurrentItem() + 1;
            }
        }
    }

    /**
     * Days in a month. February has 29 days in a Gregorian leap year.
     */
    public int getDay(int year, int month) {
        boolean isRunNian = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        // Seven months listed here have 31 days. Any value other than these and 2 gets 30,
        // including numbers outside 1 to 12.
        if (month == 1 || month == 3 || month == 5 || month == 10
                || month == 12 || month == 7 || month == 8) {
            return 31;
        } else if (month == 2) {
            return isRunNian ? 29 : 28;
        } else {
            return 30;
        }
    }

    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        // Runs only when a wheel stops. This is the only place nYear, nMonth and nDay are set;
        // showPop resets nYear to 0. Example: year index 24 and month index 2
        // give 2024-3.
        @Override
        public void onScrollingFinished(WheelView wheel) {
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            // setCorrectDay must run after nYear and nMonth are updated, since it reads both.
            setCorrectDay();
            // Shows the settled date in the popup's label in the same unpadded form the OK handler
            // writes into the field.
            tvStartTime.setText(nYear + "-" + nMonth + "-" + nDay);
        }
    };

    /**
     * Halves the whole activity window's opacity while a popup is open; makeWindowLight sets it
     * back to 1.
     */
    private void makeWindowDark() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
    }

    private void makeWindowLight() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);

    }

    // 查询盘点单的列表
    public void getBranchList(int pageIndex) {
        JSONObject object = new JSONObject();
        try {
            if (searchBean != null) {
                object.put("VagueWhere", "");
                object.put("PurchaseNo", searchBean.getDanhao());
                object.put("StartTime", searchBean.getStartdata());
                object.put("EndTime", searchBean.getEnddata());
                object.put("IOStartTime", searchBean.getEnddata());
                object.put("IOEndTime", searchBean.getEnddata());
                object.put("Depot", searchBean.getCangku());//仓库
                object.put("OperatorBill", searchBean.getYewuzhidanren());
                object.put("ConfirmStatus", searchBean.getStatus());
            } else {
                object.put("VagueWhere", "");
                object.put("PurchaseNo", "");
                object.put("StartTime", "");
                object.put("EndTime", "");
                object.put("IOStartTime", "");
                object.put("IOEndTime", "");
                object.put("Depot", "");
                object.put("OperatorBill", "");
            }
            object.put("bVerifi", true);
            object.put("StocksType", 0);
            // Account and device values come from SharedPreferences and default to empty strings
            // if never stored.
            object.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
            object.put("PageIndex", pageIndex);
            // Page size is sent as a string, page index as a number.
            object.put("PageSize", "20");
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            object.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String js = object.toString();
        String enc = AesActivity.encrypt(js);
        String IPd = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "");
        // The encrypted text is appended to the stored base address after the GetTakeStockList
        // path.
        String url = IPd + "GetTakeStockList?parameter=" + enc;

        // The call is tagged with tag, and only onResponse is overridden.
        OkHttpUtils.get().tag(tag).url(url).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The response body is not read here. The searchBean goes back to the calling
                // screen with RESULT_OK, and this screen closes.
                Intent intent = new Intent();
                intent.putExtra("searchBean", searchBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }


}
