/*
 * Collects search criteria for inbound stock bills (bill number, date range, counterparty, bill
 * operator, entry types and depot) and hands them back to the calling screen as a SearchBean.
 * initView binds the views, registers a scanner broadcast receiver and loads the entry types into
 * checkBeanList, preselecting those named in the SearchBean the caller passed in; initData then
 * wires the click handlers. Scans from the broadcast, from alpsReceive and from the camera screen
 * all go through pdaScan into the bill-number field. The two date popups share popupWindow, the
 * type flag and nYear/nMonth/nDay, which wheel scrolling fills in. The search button builds a
 * fresh SearchBean and calls getBranchList, whose success callback returns that bean with
 * RESULT_OK and closes the screen.
 */
package project.sirui.newsrapp.inventorykeeper.storagein;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.RecyclerMultiPopupWindow;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.TypeChooseBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CloneUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

public class StorageInSearch extends BaseActivity {
    /**
     * Request code checked in onActivityResult; a result carrying "VendorData" under this code is
     * written into the editable counterparty field.
     */
    public static final int VENDOR_CODE = 11;
    public static final int PROVIDER_REQUEST_CODE = 16;
    public static final int PROVIDER_RESULT_CODE = 17;
    /**
     * Request code for the camera capture screen; its "result" extra is routed through pdaScan
     * like a hardware scan.
     */
    private static final int REQUEST_QR_CODE = 1;
    private TextView cGSearch, checkBack,businessDocumentMakerInPut, tvStartTime;
    private EditText cGSearchInputK, supplierInput, supplierInputs;
    private RelativeLayout rlMain;
    private TextView emptyTextView,dataStart, dataEnd, deportInput, typeInput;
    private Context mContext;
    private LinearLayout dataStartArrow;
    private LinearLayout dataEndArrow;
    /**
     * Holds whichever popup was opened last, the depot list or the date picker, so each popup's
     * dismiss and button handlers act on the current one.
     */
    private PopupWindow popupWindow;
    private WheelView wlStartYear;
    private WheelView wlStartMonth;
    private WheelView wlStartDay;
    /**
     * Year and month that the day wheel is sized for; the year and month changing listeners update
     * them before rebuilding the day adapter.
     */
    private int curYear;
    private int curMonth;
    private BroadcastReceiver mReceiver;
    /**
     * Date taken from the wheels when a scroll finishes; nYear of 0 means no scroll has finished
     * since the date popup was opened.
     */
    private int nYear, nMonth, nDay;
    /**
     * Selects which field the date popup's OK button writes: 1 for the start date, 2 for the end
     * date.
     */
    private int type;
    private LinearLayout ll_delivery_type;
    /**
     * Starts as the bean passed in by the caller, used only to preselect entry types, and is
     * replaced by a new bean when the search button is pressed.
     */
    private SearchBean searchBean;

    private RelativeLayout typeClick, deportClick;
    private ImageButton cGLSupplierClick,dSelect;

    private AlertDialog typeLetDialog;
    private ImageButton supplierSearchClick;
    private VendorBeanUtils vendorBeanUtils;

    /**
     * Entry types shown in the type dialog; the select flags decide what formatType joins into the
     * display text and the search filter.
     */
    private List<CheckBean> checkBeanList = new ArrayList<>();
    private String scanResult,scanStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered in initView through the same context, so unregistering here
        // pairs with that registration.
        mContext.unregisterReceiver(mReceiver);
        if(vendorBeanUtils!=null){
            vendorBeanUtils.onDestroy();
        }

    }
    @Override
    protected void initView() {
        setContentView(R.layout.chukudanserch);
        mContext = this;
        // May be null when the caller passed no bean; the type preselection and getBranchList both
        // handle that case.
        searchBean = (SearchBean) getIntent().getSerializableExtra("searchBean");
        vendorBeanUtils = new VendorBeanUtils();
        supplierSearchClick = findViewById(R.id.gyssousuodianji);
        ll_delivery_type = findViewById(R.id.ll_delivery_type);

        rlMain = findViewById(R.id.cgrl_main);
        emptyTextView = findViewById(R.id.qingkong); //清空
        dataStartArrow = findViewById(R.id.cgdatastart_arrow);  //开始日期的小圆点

        dataEndArrow = findViewById(R.id.cgdataend_arrow); //结束日期的小圆点
        ((TextView) findViewById(R.id.cjname)).setText("入库单查询");
        typeClick = findViewById(R.id.leixingdianji);
        ((TextView) findViewById(R.id.kehumingcheng)).setText("往来单位");
        deportClick = findViewById(R.id.cangkudianji);
        cGSearchInputK = findViewById(R.id.cgserchshurukuang);
        checkBack = findViewById(R.id.cjback);
        businessDocumentMakerInPut = findViewById(R.id.chepaihaoshuru);
        dataStart = findViewById(R.id.cgdatastart);
        supplierInput = findViewById(R.id.gongyingshangshuru);
        // Only the editable counterparty field is read by the search button and filled by returned
        // results; this one stays hidden.
        supplierInput.setVisibility(View.GONE); //无法编辑的供应商
        supplierInputs = findViewById(R.id.supplierInput);
        supplierInputs.setVisibility(View.VISIBLE); //可以编辑的供应商
        deportInput = findViewById(R.id.yewuyuanshuru);
        // Not focusable, so the depot can only be set through the bottom list popup opened by
        // deportClick.
        deportInput.setFocusable(false);
        typeInput = findViewById(R.id.zhuangtaishuru);
        dataEnd = findViewById(R.id.cgdataend);
        cGSearch = findViewById(R.id.cgchaxun);  //查询
        cGLSupplierClick = findViewById(R.id.cglgongyingshangdianji);
        dSelect = findViewById(R.id.zhidanrenduoxuan);
        dataStart.setText(CommonUtils.getCurrentDate()); //设置开始时间
        dataEnd.setText(CommonUtils.getCurrentDate()); //设置结束时间
        ll_delivery_type.setVisibility(View.GONE);
        // Broadcast action sent by the scanner hardware; the receiver reads the barcode and its
        // state from the intent extras.
        IntentFilter filter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                // Only a state of "ok" triggers pdaScan, so failed or partial scans leave the
                // bill-number field unchanged.
                if ("ok".equals(scanStatus)) {
                    pdaScan(scanResult);
                }
            }
        };
        mContext.registerReceiver(mReceiver, filter);
        // The type dictionary arrives asynchronously; only rows of type "Entry" are kept, and the
        // "全部" row is skipped because an empty selection already means no type filter.
        RequestDictionaries.getInstance().getTypeChoose(tag, list -> {
            for (int i = 0; i < list.size(); i++) {
               if("Entry".equals(list.get(i).getType())&&!"全部".equals(list.get(i).getValue())){
                   CheckBean bean = new CheckBean();
                   bean.setName(list.get(i).getValue());
                   // Preselection matches whole entries of the comma-joined string in the
                   // incoming SearchBean. A null SearchBean or a null type string leaves every
                   // item unselected.
                   bean.setSelect(searchBean!=null&&searchBean.getLeixing()!=null&&("," + searchBean.getLeixing() + ",").contains("," + list.get(i).getValue() + ","));
                   checkBeanList.add(bean);
               }
            }
            // The display joins selected names with "、", while the search button joins them with
            // commas for the request.
            typeInput.setText(formatType("、"));
        });


    }

    @Override
    public void alpsReceive(String barCode) {
        super.alpsReceive(barCode);
        // The empty-string check runs first, and "".equals(null) is false, so a null barcode
        // reaches the null check without an exception.
        if ("".equals(barCode) || barCode == null) {
            return;
        } else {
            this.scanResult = barCode;
            pdaScan(scanResult);
        }
    }

    /**
     * The bill-number field receives whatever BusinessUtils extracts from the parsed scan for the
     * "单据号" key, replacing any earlier text.
     */
    private void pdaScan(String value) {
        BusinessUtils.filterScanResultBridge(value, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String barCode, Map<String, String> parameterMap, int codeType) {
                cGSearchInputK.setText(BusinessUtils.filterScanResult(barCode, parameterMap, "单据号"));
            }
        });
    }

    /**
     * Splits a multi-line "key:value" scan into lines and takes the text after the first colon of
     * each line starting with "单据号:"; for "单据号: RK01\n仓库:A" the field gets "RK01". If several
     * lines match, the last one wins.
     */
    private void parseScanResult(String resultString) {
        if (resultString.contains(":")) {
            String[] parts = resultString.split("\n"); // 使用换行符分割字符串
            for (String part : parts) {
                if (part.startsWith("单据号:")) {
                    String value = part.substring(part.indexOf(":") + 1); // 提取单据号
                    cGSearchInputK.setText("".equals(value) ? "" : value.trim());

                }
            }
        }
    }

    @Override
    protected void initData() {
        //类型点击
        typeClick.setOnClickListener(v -> typeDialog());
        //供应商点击
        supplierSearchClick.setOnClickListener(v -> {
            Intent mIntent = new Intent();
            mIntent = new Intent(StorageInSearch.this, SearchActivity.class);// 跳进相关的查询界面，传进去的类型--需要添加什么类型的搜索界面进去；
            mIntent.putExtra("pack_type", "pack_custom_and_provider");//包含往来单位类型；
            startActivityForResult(mIntent, Constants.RequestCode.PACK_UNIT);
        });
        //仓库点击
        deportClick.setOnClickListener(v -> bottomPopupWindow());

        // Clearing also empties both dates and unselects every entry type, so a search right after
        // sends empty date and type filters.
        emptyTextView.setOnClickListener(v -> {
            cGSearchInputK.setText("");
            dataStart.setText("");
            dataEnd.setText("");
            supplierInputs.setText("");
            businessDocumentMakerInPut.setText("");
            typeInput.setText("");
            deportInput.setText("");
            for (CheckBean checkBean : checkBeanList) {
                checkBean.setSelect(false);

            }
        });

        // Opens the operator search under request code 97; onActivityResult matches that reply on
        // a result code of 97 and an "operator" extra, not on the request code.
        dSelect.setOnClickListener(v -> {
            Intent mIntent = new Intent();
            mIntent = new Intent(StorageInSearch.this, SearchActivity.class);// 跳进相关的查询界面
            mIntent.putExtra("Title", "移仓单查询");
            mIntent.putExtra("SearchName", "制单人");
            mIntent.putExtra("operator", "operator");
            startActivityForResult(mIntent, 97);
        });
        // Camera permission is requested first; only the granted callback starts the capture
        // screen.
        cGLSupplierClick.setOnClickListener(v -> CommonUtils.givePermission(this, aBoolean -> {
            startActivityForResult(new Intent(StorageInSearch.this, CaptureActivity.class), REQUEST_QR_CODE);
        },Manifest.permission.CAMERA));
        checkBack.setOnClickListener(v -> {
            finish();
        });
        // Builds a new bean from the current field texts, so the bean passed in at start no longer
        // matters after this point.
        cGSearch.setOnClickListener(v -> {
            searchBean = new SearchBean();
            searchBean.setDanhao(cGSearchInputK.getText().toString()); //设置单据号
            searchBean.setStartdata(dataStart.getText().toString()); //设置开始日期
            searchBean.setEnddata(dataEnd.getText().toString()); //设置结束日期
            // The placeholder text is treated as no counterparty and sent as an empty string.
            if ("请填写供应商".equals(supplierInputs.getText().toString())) {
                searchBean.setKehu("");
            } else {
                searchBean.setKehu(supplierInputs.getText().toString()); //设置往来单位
            }
            searchBean.setYewuzhidanren(businessDocumentMakerInPut.getText().toString()); //设置业务制单人
            // Comma-joined, for example "A,B" when A and B are selected; the same format is what
            // the preselection in initView splits on.
            searchBean.setLeixing(formatType(",")); //设置类型
            searchBean.setCangku(deportInput.getText().toString()); //设置仓库名称
            // Always requests page 1; the page only serves the round trip before the bean is
            // returned.
            getBranchList(1);
        });
        //开始日期小箭头 点击
        dataStartArrow.setOnClickListener(v -> {
            type = 1;
            showPop(); //展示日期框
            makeWindowDark(); //对整个界面设置灰色--屏幕
        });
        //结束日期小箭头 点击
        dataEndArrow.setOnClickListener(v -> {
            type = 2;
            showPop(); //展示日期框
            makeWindowDark(); //对整个界面设置灰色--屏幕
        });
    }

    /**
     * The popup works on a deep clone, so toggles made in it leave checkBeanList untouched until
     * the confirm button swaps in the edited list; closing without confirming keeps the old
     * selection.
     */
    private void typeDialog() {
        List<CheckBean> list = CloneUtils.deepClone(checkBeanList, CheckBean.class);
        RecyclerMultiPopupWindow<CheckBean> window = new RecyclerMultiPopupWindow<>(this);
        window.setData(list)
                .setOnItemViewListener((adapter, textView, checkView, position) -> {
                    CheckBean checkBean = list.get(position);
                    textView.setText(checkBean.getName());
                    textView.setTextColor(ContextCompat.getColor(mContext,
                            checkBean.isSelect() ? R.color.colorStartGradient : R.color.colorText1));
                    checkView.setVisibility(checkBean.isSelect() ? View.VISIBLE : View.GONE);
                })
                .setOnItemClickListener((popWindow, adapter, holder, position) -> {
                    CheckBean checkBean = list.get(position);
                    checkBean.setSelect(!checkBean.isSelect());
                    // Redraws every row so the toggled item's colour and check mark follow its new
                    // select flag.
                    adapter.notifyDataSetChanged();
                })
                .setOnConfirmClickListener((popWindow, adapter, data) -> {
                    this.checkBeanList = data;
                    typeInput.setText(formatType("、"));
                }).show(typeInput);
    }

    /**
     * Joins the names of selected items with the given separator and no leading or trailing
     * separator; with A and C selected out of A, B, C and "、" it gives "A、C", and with nothing
     * selected it gives "".
     */
    private String formatType(String split) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < checkBeanList.size(); i++) {
            if (checkBeanList.get(i).isSelect()) {
                if (builder.length() > 0) {
                    builder.append(split);
                }
                builder.append(checkBeanList.get(i).getName());
            }
        }
        return builder.toString();
    }

    //仓库
    public void bottomPopupWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(StorageInSearch.this).inflate(R.layout.botoom_popwindow, null);

        // Created non-focusable and then made focusable with outside touch enabled, so a tap
        // outside the list closes it.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable());

        popupWindow.setFocusable(true);

        //设置popuWindow的显示和消失动画

        popupWindow.setAnimationStyle(R.style.Popupwindow);
        //在底部显示
        popupWindow.showAtLocation(StorageInSearch.this.
                        getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        //popupWindow消失的时候恢复成原来的透明度
        popupWindow.setOnDismissListener(() -> {
            // Restores full window opacity through Tools when the depot list closes.
            Tools.makeWindowLight(StorageInSearch.this);
        });
        ListView listViewPopWindow = (ListView) contentView.findViewById(R.id.list_view_popWindow);
        TextView tv_cancel_popWindow = (TextView) contentView.findViewById(R.id.cancel_popWindow);
        // Depot names come from CommonUtils; the same array backs the adapter and the click
        // lookup, so positions line up.
        String[] strings = CommonUtils.getSelectMgeDepot();
        listViewPopWindow.setAdapter(new ArrayAdapter(this, R.layout.bottom_popwindow_item, strings));
        tv_cancel_popWindow.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        listViewPopWindow.setOnItemClickListener((parent, view, position, id) -> {
            String deportName;
            // The bounds check keeps a stray position from indexing past the array; the popup
            // closes either way.
            if (position < strings.length) {
                deportName = strings[position];
                deportInput.setText(deportName);

            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results need RESULT_OK and are parsed the same way as hardware scans.
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE && data != null) {
            String resultString = data.getStringExtra("result");
            pdaScan(resultString);
        }
        //供应商
        if (requestCode == VENDOR_CODE && data != null) {
            String supstring;
            supstring = data.getStringExtra("VendorData");//返回单位名称；
            supplierInputs.setText(supstring);
        }
        //业务制单人
        if (data != null) {
            if (resultCode == 97) {//返回的结果一样包含在同一个框里面
                String vendorname = data.getStringExtra("operator");
                if ("operator".equals(vendorname)) {
                    businessDocumentMakerInPut.setText(data.getStringExtra("operatorData"));
                }
            }
        }

        if (requestCode == Constants.RequestCode.PACK_UNIT && resultCode == RESULT_OK && null != data) {
            // The unit search returns a VendorBean parcelable under "pack_type"; only its name is
            // shown and later sent.
            VendorBean vendorBean = data.getParcelableExtra("pack_type");// 获取数据
            String vendorName = vendorBean.getNameC();
            supplierInputs.setText(vendorName);//返回单位名称；
        }
    }

    /**
     * Builds a new date popup every time it opens, with fresh wheels set to today, and shows it at
     * the bottom of rlMain.
     */
    private void showPop() {
        //初始化界面的 View
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_term_select, null);
        tvStartTime = contentView.findViewById(R.id.tv_start_time);//确定的时候的值
        TextView tvOk = contentView.findViewById(R.id.tv_ok);//确定

        // Focusable with a transparent background and outside touch enabled, so tapping outside
        // dismisses it and the dismiss listener undims the window.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);

        // nYear is reset after the wheels are set to today, so any scroll callback fired while
        // setting them cannot leave a stale date behind.
        initWheelView(contentView);
        nYear = 0;
        // Undoes the 0.5 alpha applied by makeWindowDark when the date popup closes, whether
        // through OK or an outside tap.
        popupWindow.setOnDismissListener(() -> makeWindowLight());

        tvOk.setOnClickListener(view -> {
            popupWindow.dismiss();

            if (type == 1) {
                // nYear stays 0 until a wheel scroll has finished, so pressing OK without
                // scrolling writes today's date. nYear is reset to 0 each time the popup opens,
                // so a later opening does not reuse the last scrolled date.
                if (nYear == 0) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                    String date = formatter.format(new java.util.Date());
                    dataStart.setText(date);
                } else {
                    // Month and day are not zero-padded here, so single-digit months or days give
                    // one-digit fields, unlike today's "yyyy-MM-dd" text.
                    String reservedTimeStr = nYear + "-" + nMonth + "-" + nDay;
                    // Both date checks pass the end date first and the start date second; a result
                    // of -1 is treated as the end falling before the start, which shows the toast
                    // and keeps the old value.
                    int data = CommonUtils.compareToDate(dataEnd != null ? dataEnd.getText().toString() : "0000-00-00", reservedTimeStr);
                    if (data == -1) {
                        Toast.makeText(StorageInSearch.this, "开始日期大于结束日期", Toast.LENGTH_SHORT).show();
                    } else {
                        dataStart.setText(reservedTimeStr);
                    }
                }

            } else if (type == 2) {
                if (nYear == 0) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                    String date = formatter.format(new java.util.Date());
                    dataEnd.setText(date);
                } else {

                    String reservedTimeStr = nYear + "-" + nMonth + "-" + nDay;
                    // Same ordering as the start-date check: the newly picked end date first, the
                    // current start date second.
                    int data = CommonUtils.compareToDate(reservedTimeStr, dataStart != null ? dataStart.getText().toString() : "0000-00-00");
                    if (data == -1) {
                        Toast.makeText(StorageInSearch.this, "结束日期小于开始日期", Toast.LENGTH_SHORT).show();
                    } else {
                        dataEnd.setText(reservedTimeStr);
                    }
                }

            }
        });
        //显示PopupWindow
        popupWindow.showAtLocation(rlMain,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initWheelView(View view) {
        //获取当前年月日
        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based in Calendar, hence the +1 so curMonth runs 1 to 12 like the month
        // wheel's labels.
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH) + 1;
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);

        //获取控件对象
        wlStartYear = view.findViewById(R.id.wl_start_year);
        wlStartMonth = view.findViewById(R.id.wl_start_month);
        wlStartDay = view.findViewById(R.id.wl_start_day);

        //设置“年”的数据
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 2000, 2100);
        numericWheelAdapter1.setLabel(" ");
        wlStartYear.setViewAdapter(numericWheelAdapter1);
        numericWheelAdapter1.setTextColor(R.color.black);
        numericWheelAdapter1.setTextSize(20);
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        // Rebuilds the day adapter whenever the year changes, so February gets 28 or 29 days for
        // the new year.
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;
            initStartDayAdapter();
        });

        //设置“月”的数据
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel(" ");
        wlStartMonth.setViewAdapter(numericWheelAdapter2);
        numericWheelAdapter2.setTextColor(R.color.black);
        numericWheelAdapter2.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });

        //设置“日”的数据
        initStartDayAdapter();

        //设置当前年月日
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDay - 1);
    }

    private void initStartDayAdapter() {
        //需要判断这个月有多少天
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, 1, getDay(curYear, curMonth), "%02d");
        numericWheelAdapter3.setLabel(" ");
        wlStartDay.setViewAdapter(numericWheelAdapter3);
        numericWheelAdapter3.setTextColor(R.color.black);
        numericWheelAdapter3.setTextSize(20);
        wlStartDay.setCyclic(true);
        // Attaches the shared scroll listener so finishing a day scroll also refreshes the picked
        // date.
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * 对开始日期的scrollView的滚动进行监听 来进行计算
     */
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Converts wheel indexes back to values using the same offsets as initWheelView: year
            // index + 2000 and month index + 1.
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;

            setCorrectDay();

            tvStartTime.setText(nYear + "-" + nMonth + "-" + nDay);
        }
    };

    /**
     * 解决月底天数少但天数却不对应问题
     */
    private void setCorrectDay() {
        int currentItem = wlStartDay.getCurrentItem();
        int yearTag = 0;

        // A leap year here follows the Gregorian rule, the same test getDay uses, so the two stay
        // consistent.
        if ((nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0) {
            yearTag = 1;
        } else {
            yearTag = 0;
        }

        // Worked cases: February of a non-leap year with index 29 gives 29 % 28 + 1 = 2; of a leap
        // year with index 28 gives 29; a 30-day month with index 30 gives 1; 31-day months use
        // index + 1 directly.
        switch (nMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                nDay = (wlStartDay.getCurrentItem() + 1);
                break;
            case 2:
                if (currentItem > 27) {
                    if (yearTag != 0) {
                        nDay = (currentItem % 29) + 1;
                    } else {
                        nDay = (currentItem % 28) + 1;
                    }
                } else {
                    nDay = (wlStartDay.getCurrentItem() + 1);
                }
                break;
            default:
                if (currentItem > 29) {
                    nDay = (currentItem % 30) + 1;
                } else {
                    nDay = (wlStartDay.getCurrentItem() + 1);
                }
                break;
        }
    }

    /**
     * 根据当前年月计算这个月有多少天
     */

    public int getDay(int year, int month) {
        int dayTag = 0;
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            dayTag = 1;
        } else {
            dayTag = 0;
        }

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
                if (dayTag != 0) {
                    return 29;
                } else {
                    return 28;
                }
            default:
                return 30;
        }
    }
    /**
     *点击日期选择框的时候，设置window的透明度
     */

    private void makeWindowDark() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
    }

    /**
     * 让window恢复原本的透明度
     */
    private void makeWindowLight() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);

    }

    /**
     * 获取入库单列表
     */

    public void getBranchList(final int index) {
        JSONObject json = new JSONObject();
        try {
            if (searchBean != null) {
                json.put("VagueWhere", "");
                json.put("PurchaseNo", searchBean.getDanhao());
                json.put("StartTime", searchBean.getStartdata());
                json.put("EndTime", searchBean.getEnddata());
                json.put("VendorName", searchBean.getKehu());
                json.put("OperatorBill", searchBean.getYewuzhidanren());
                // "全部" means no type filter and is sent as an empty sEntryType; otherwise the
                // comma-joined type names are sent unchanged.
                if ("全部".equals(searchBean.getLeixing())) {
                    json.put("sEntryType", "");
                } else {
                    json.put("sEntryType", searchBean.getLeixing());
                }
                json.put("Depot", searchBean.getCangku());
            } else {
                json.put("VagueWhere", "");
                json.put("PurchaseNo", "");
                json.put("StartTime", "");
                json.put("EndTime", "");
                json.put("VendorName", "");
                json.put("OperatorBill", "");
                json.put("sEntryType", "");
                json.put("Depot", "");
            }
            json.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", "").toString());
            json.put("PageIndex", index);
            // The page size is sent as the string "20" while PageIndex is sent as a number.
            json.put("PageSize", "20");
            // 获取账套名称
            json.put("ZTName", SharedPreferencesUtil.getData(StorageInSearch.this, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(StorageInSearch.this, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(StorageInSearch.this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(StorageInSearch.this, "PhoneMac", ""));
            // 获取操作员名称
            json.put("Operator", SharedPreferencesUtil.getData(StorageInSearch.this, "UserName", ""));
            // 设备标识码
            json.put("Phone", SharedPreferencesUtil.getData(StorageInSearch.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = json.toString();
        // The encrypted text is appended directly after "parameter=", and the server base address
        // comes from the "IPadress" preference.
        jsonStr = AesActivity.encrypt(jsonStr);
        String path = SharedPreferencesUtil.getData(
                getApplicationContext(), "IPadress", "")
                + "GetWaitInBillList?parameter=" + jsonStr;
        OkHttpUtils
                .get()
                .tag(tag)
                .url(path)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        MobclickAgent.onEvent(StorageInSearch.this, "Event_Incoming_Query_Click");
                        Intent mIntent = new Intent();
                        mIntent.putExtra("searchBean", searchBean);
                        setResult(RESULT_OK,mIntent);
                        finish();
                    }
                });

    }
}
