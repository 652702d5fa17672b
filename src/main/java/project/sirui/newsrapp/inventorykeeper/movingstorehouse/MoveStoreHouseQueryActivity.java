/*
 * Collects filter conditions for a moving-store document query and hands them back to the calling
 * screen. The conditions are a document number (typed or scanned), a start and end date picked on
 * year/month/day wheels in a popup, an operator picked on SearchActivity, and a status picked from
 * a dialog. The query sends them as AES-encrypted JSON in a GET to the saved server address plus
 * GetMoveStoreList. Its response callback returns a MoveWareHouseRequestBean with the same
 * conditions through setResult and finishes. Scans arrive by broadcast, by alpsReceive or by the
 * camera scanner, and all of them pass through requestSiteOrNot into the number field.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.MoveWareHouseRequestBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.PopAdapter;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.Callback;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

public class MoveStoreHouseQueryActivity extends BaseActivity {
    /**
     * Request code for SearchActivity. onActivityResult compares the result code, not the request
     * code, against it, so the operator is applied only when the search screen returns this value
     * as its result code.
     */
    public static final int OPERATOR_REQUEST_SEARCH_CODE = 97;
    private Context mContext;
    /**
     * The filter and receiver are built in onCreate, registered in onResume and unregistered in
     * onPause, so broadcast scans are handled only while this screen is in the foreground.
     */
    private IntentFilter mFilter;
    private BroadcastReceiver mReceiver;
    private String scanResult;
    private String scanStatus;
    @BindView(R.id.status_image_button)
    RelativeLayout statusImageButton;
    @BindView(R.id.clear_condition)
    TextView clearCondition;
    @BindView(R.id.query)
    TextView query;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.encode_editText)
    EditText encodeEditText;
    @BindView(R.id.encode_imageButton)
    ImageButton encodeImageButton;
    @BindView(R.id.select_document_marker)
    TextView selectDocumentMarker;
    @BindView(R.id.document_marker_search)
    ImageButton documentMarkerSearch;
    @BindView(R.id.date_time_from)
    TextView dateTimeFrom;
    @BindView(R.id.date_time_from_layout)
    LinearLayout dateTimeFromLayout;
    @BindView(R.id.date_time_to)
    TextView dateTimeTo;
    @BindView(R.id.date_time_to_layout)
    LinearLayout dateTimeToLayout;
    @BindView(R.id.status)
    TextView status;

    private static final int REQUEST_QR_CODE = 1;
    private int curYear;
    private WheelView wlStartYear;
    private TextView tvStartTime;
    private int curMonth;
    private WheelView wlStartMonth;
    private WheelView wlStartDay;
    private PopupWindow popupWindow;
    /**
     * The date picked on the wheels, written by the scroll listener and setCorrectDay. The values
     * are unpadded, so March 5th gives 3 and 5, not 03 and 05.
     */
    private int nYear;
    private int nMonth;
    private int nDay;
    /**
     * Rebuilt from statusContent by bottomPopupWindow each time that popup opens.
     */
    private List<CheckBean> checkBeanList = new ArrayList<>();
    private String[] statusContent = new String[]{"待审核", "待提交", "全部"};
    /**
     * The entries whose index statusPosition holds; getStatusFlag turns that index into the
     * server's status number.
     */
    private final String[] statuses = new String[]{"全部", "未审核", "已审核"};
    /**
     * Index into statuses. It starts at 1, which maps to status flag 2 in the request.
     */
    private int statusPosition = 1; //默认是未审核
    /**
     * Records which date field the wheel popup edits: 1 is the start date and 2 is the end date.
     * It is set before showPop, and the OK handler switches on it.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_store_house_query_activity);
        ButterKnife.bind(this);
        dateTimeFrom.setText(CommonUtils.getCurrentDate());
        dateTimeTo.setText(CommonUtils.getCurrentDate());

        mContext = this;
        // Listens for the scanner's result action. The barcode extra is used only when the state
        // extra is "ok"; any other state, including a missing one, is ignored because "ok".equals
        // is null-safe.
        mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(scanStatus)) {
                    requestSiteOrNot(scanResult);
                }
            }
        };
        // Shows the label at the default index so the text matches statusPosition from the start.
        status.setText(statuses[statusPosition]);
    }

    @Override
    public void alpsReceive(String result) {
        super.alpsReceive(result);
        // Null and empty results are dropped before they reach the document number field.
        if (!("".equals(result)) && result != null) {
            scanResult = result;
            requestSiteOrNot(scanResult);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        if (encodeEditText != null) {
            encodeEditText.setFocusableInTouchMode(true);
            encodeEditText.setFocusable(true);
            encodeEditText.requestFocus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause.
        mContext.registerReceiver(mReceiver, mFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mContext.unregisterReceiver(mReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen, and the event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.query, R.id.back, R.id.clear_condition, R.id.date_time_from_layout, R.id.date_time_to_layout,
            R.id.document_marker_search, R.id.encode_imageButton, R.id.status_image_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.encode_imageButton:
                // The camera scanner is started only from the callback given to givePermission for
                // the camera permission. Its result comes back to onActivityResult under
                // REQUEST_QR_CODE.
                CommonUtils.givePermission(this, p -> {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_QR_CODE);
                }, Manifest.permission.CAMERA);
                break;
            case R.id.query:
                queryRequest();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.clear_condition:
                // Clearing sets statusPosition to 0, which getStatusFlag sends as 4. The status
                // label is left blank rather than showing statuses[0], and both dates go back to
                // today.
                encodeEditText.setText("");
                selectDocumentMarker.setText("");
                status.setText("");
                statusPosition = 0;
                dateTimeFrom.setText(CommonUtils.getCurrentDate());
                dateTimeTo.setText(CommonUtils.getCurrentDate());
                break;
            case R.id.date_time_from_layout:
                // type must be set before the popup opens so the OK handler writes to the right
                // field. The window is dimmed here, and the popup's dismiss listener restores it.
                type = 1;
                showPop();
                makeWindowDark();
                break;
            case R.id.date_time_to_layout:
                type = 2;
                showPop();
                makeWindowDark();
                break;
            case R.id.document_marker_search:
                // The "operator" extra is also what onActivityResult checks on the returned data
                // to recognise an operator result.
                Intent searchIntent = new Intent(this, SearchActivity.class);
                searchIntent.putExtra("Title", "移仓单查询");
                searchIntent.putExtra("SearchName", "制单人");
                searchIntent.putExtra("operator", "operator");
                startActivityForResult(searchIntent, OPERATOR_REQUEST_SEARCH_CODE);
                break;
            case R.id.status_image_button:
                showStatusDialog();
                break;
        }
    }


    /**
     * 将状态位转换
     */
    private int getStatusFlag() {
        // Position 1 gives 2, position 2 gives 3, and every other position, including 0 after
        // clearing, gives 4.
        int statusFlag = 4; //全部
        switch (statusPosition) {
            case 1:
                statusFlag = 2;
                break;
            case 2:
                statusFlag = 3;
                break;
            default: //全部
                statusFlag = 4;
                break;
        }
        return statusFlag;
    }

    public void queryRequest() {
        // Sends an analytics event for the query click.
        MobclickAgent.onEvent(this, "Event_Move_Query_Click");
        JSONObject jsonObject = new JSONObject();
        try {
            // The text fields are sent exactly as shown, so blank fields go as empty strings.
            // Dates can be padded (2024-03-05 from the today path) or unpadded (2024-3-5 from the
            // wheels).
            jsonObject.put("PurchaseNo", encodeEditText.getText().toString());
            jsonObject.put("StartDate", dateTimeFrom.getText().toString());
            jsonObject.put("EndDate", dateTimeTo.getText().toString());
            jsonObject.put("Status", getStatusFlag());
            jsonObject.put("SearchOperator", selectDocumentMarker.getText().toString());
            // The verify flag comes from the menu-right lookup in RequestDictionaries for this
            // code.
            jsonObject.put("bVerifi", RequestDictionaries.getInstance().getMenuRight("41106"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            // Always asks for the first page of 20 rows.
            jsonObject.put("PageIndex", 1);
            jsonObject.put("PageSize", 20);
            jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Callback callback = new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The response body is not read. A response only packs the current conditions into
                // the bean, with the status as the flag's text (for example "2"), and returns them
                // under "query_move_store_list".
                Intent intent = new Intent();
                MoveWareHouseRequestBean moveWareHouseRequestBean = new MoveWareHouseRequestBean();
                moveWareHouseRequestBean.setPurchaseNo(encodeEditText.getText().toString());//单号
                moveWareHouseRequestBean.setStartDate(dateTimeFrom.getText().toString());//开始时间
                moveWareHouseRequestBean.setEndDate(dateTimeTo.getText().toString());//结束时间
                moveWareHouseRequestBean.setOperator(selectDocumentMarker.getText().toString());//制单人
                moveWareHouseRequestBean.setStatus(getStatusFlag() + "");//状态
                intent.putExtra("query_move_store_list", moveWareHouseRequestBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        requestData(jsonObject, callback);
    }

    private void requestData(JSONObject json, Callback callback) {
        // A null object sends nothing.
        if (json == null) {
            return;
        }
        // The URL is the saved server base under "IPadress", then the method and the encrypted
        // JSON as the parameter value. The request is tagged with the activity's tag.
        String url = SharedPreferencesUtil.getData(SystemApplication.getInstance(),
                "IPadress", "") + "GetMoveStoreList?parameter=" +
                AesActivity.encrypt(json.toString());
        OkHttpUtils.get()
                .tag(tag)
                .url(url)
                .build()
                .execute(callback);
    }

    /**
     * 单据状态选择弹出popwindow
     */
    private void bottomPopupWindow() {
        // Cleared first so that reopening the popup does not add the statuses twice.
        checkBeanList.clear();
        for (String content : statusContent) {
            CheckBean checkBean = new CheckBean();
            checkBean.setName(content);
            checkBeanList.add(checkBean);
        }
        View view = getLayoutInflater().inflate(R.layout.popdibu_tankuang, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so the focusable popup can be closed by touching outside or
        // pressing back.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        ListView listView = view.findViewById(R.id.poplistview);
        PopAdapter adapter = new PopAdapter(checkBeanList, this);
        listView.setAdapter(adapter);
        view.findViewById(R.id.popquxiao).setOnClickListener(v -> popupWindow.dismiss());
        // Dismissing by either the cancel button or an item pick restores the window brightness
        // through Tools.
        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(this));
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // Sets only the label. statusPosition is unchanged here, so the status flag sent in
            // the query does not follow this choice.
            status.setText(checkBeanList.get(position).getName());
            popupWindow.dismiss();
        });
    }


    private void showStatusDialog() {
        // A pick sets both the label and statusPosition, and statusPosition is what getStatusFlag
        // reads.
        BaseRecycleDialog<String> dialog = new BaseRecycleDialog<String>(this);
        dialog.setData(statuses).setOnItemClickListener((adapter, view, position) -> {
            status.setText(statuses[position]);
            statusPosition = position;
        }).show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //移仓单查询（设置制单人信息）
        if ((data != null)) {
            if ((resultCode == OPERATOR_REQUEST_SEARCH_CODE)
                    && ("operator".equals(data.getStringExtra("operator")))) {
                selectDocumentMarker.setText(data.getStringExtra("operatorData"));
                return;
            }
        }

        // A camera scan is used only when it comes back with RESULT_OK; its text is in the
        // "result" extra.
        if ((resultCode == RESULT_OK) && (requestCode == REQUEST_QR_CODE)) {
            if (data != null) {
                String content = data.getStringExtra("result");
                requestSiteOrNot(content);
            }
        }
    }

    public void requestSiteOrNot(String result) {
        // The bridge callback receives the parsed scan, and only the value extracted under the
        // "单据号" key is written into the number field.
        BusinessUtils.filterScanResultBridge(result, (result1, map, rule) -> {
            encodeEditText.setText(BusinessUtils.filterScanResult(result1, map, "单据号"));
        });
    }

    private void showPop() {
        // If no inflater or view is available, the popup is not shown, but the dim set by the
        // caller stays on.
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (mLayoutInflater != null) {
            view = mLayoutInflater.inflate(R.layout.pop_term_select, null);
        }
        if (view == null) {
            return;
        }
        wlStartYear = view.findViewById(R.id.wl_start_year);
        tvStartTime = view.findViewById(R.id.tv_start_time);
        wlStartMonth = view.findViewById(R.id.wl_start_month);
        wlStartDay = view.findViewById(R.id.wl_start_day);

        TextView tvOk = view.findViewById(R.id.tv_ok);
        // A new popup is built on each open, replacing the one in the shared popupWindow field.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置点击其他区域消失
        popupWindow.setOutsideTouchable(true);
        // 初始化celandar
        initWheelView(view);
        nYear = 0;

        // The header shows today's date until a wheel scroll replaces it with the picked date.
        tvStartTime.setText(CommonUtils.getCurrentDate());

        popupWindow.setOnDismissListener(() -> makeWindowLight());
        tvOk.setOnClickListener(v -> {
            // Dismissing first triggers makeWindowLight before the date is checked, so a rejected
            // date still closes the popup.
            popupWindow.dismiss();
            switch (type) {
                case 1:
                    // nYear is set only by the wheel scroll listener and reset when the popup
                    // opens, so 0 means no wheel has been scrolled in this popup and today's date
                    // is used.
                    if (nYear == 0) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        String date = format.format(new Date());
                        dateTimeFrom.setText(date);
                    } else {
                        // An unpadded date, such as 2024-3-5 for year item 24, month item 2 and
                        // day item 4.
                        String timeform = nYear + "-" + nMonth + "-" + nDay;
                        // If the other field is missing, a fixed all-zero date is compared
                        // instead.
                        String timeto = dateTimeTo != null ? dateTimeTo.getText().toString() : "0000-00-00";
                        // A result of 1 is treated as the start being later than the end. The
                        // toast is shown and the start field keeps its old text.
                        if (CommonUtils.compareToDate(timeform, timeto) == 1) {
                            Toast.makeText(MoveStoreHouseQueryActivity.this, "开始日期大于结束日期,", Toast.LENGTH_SHORT).show();
                        } else
                            dateTimeFrom.setText(timeform);
                    }
                    break;
                case 2:
                    if (nYear == 0) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        String date = format.format(new Date());
                        dateTimeTo.setText(date);
                    } else {
                        String timeto = nYear + "-" + nMonth + "-" + nDay;
                        String timefrom = dateTimeFrom != null ? dateTimeFrom.getText().toString() : "0000-00-00";
                        // A result of -1 is treated as the end being earlier than the start, and
                        // the end field is left unchanged.
                        if (CommonUtils.compareToDate(timeto, timefrom) == -1) {
                            Toast.makeText(MoveStoreHouseQueryActivity.this, "结束日期小于开始日期,", Toast.LENGTH_SHORT).show();
                        } else
                            dateTimeTo.setText(timeto);
                    }
                    break;
            }

        });

        // Anchored to the decor view so the popup sits at the bottom centre of the whole window.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 开始时间
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // The offsets match the adapters: year items start at 2000, so item 24 is 2024, and
            // month items start at 1, so item 2 is March.
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            // Runs before the header text is built, because the day wheel index may point past the
            // end of the newly chosen month.
            setCorrectDay();
            tvStartTime.setText(nYear + "-" + nMonth + "-" + nDay);
        }
    };

    /**
     * 初始化
     *
     * @param view
     */
    private void initWheelView(View view) {
        // curYear and curMonth seed the first day adapter before any wheel moves. The change
        // listeners keep them current afterwards.
        Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR);
        curMonth = c.get(Calendar.MONTH) + 1;
        int curDate = c.get(Calendar.DATE);

        // year
        wlStartYear = view.findViewById(R.id.wl_start_year);
        wlStartMonth = view.findViewById(R.id.wl_start_month);
        wlStartDay = view.findViewById(R.id.wl_start_day);

        // Covers 2000 to 2100 inclusive, 101 items, and wraps around because it is cyclic.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 2000, 2100);
        numericWheelAdapter1.setLabel(" ");
        wlStartYear.setViewAdapter(numericWheelAdapter1);
        numericWheelAdapter1.setTextColor(R.color.black);
        numericWheelAdapter1.setTextSize(20);
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);

        // A year change rebuilds the day wheel so February's length follows leap years.
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;
            initStartDayAdapter();
        });

        // month
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel(" ");
        wlStartMonth.setViewAdapter(numericWheelAdapter2);
        numericWheelAdapter2.setTextColor(R.color.black);
        numericWheelAdapter2.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);

        // A month change rebuilds the day wheel with that month's day count, 28 to 31.
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });
        // Must run before the day wheel's current item is set, so the wheel already has as many
        // entries as this month has days.
        initStartDayAdapter();

        // Positions the wheels on today. For 2024-03-05 that is items 24, 2 and 4.
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDate - 1);
    }

    /**
     * Keeps nDay inside the chosen month when the day wheel still points past its end, and wraps
     * to the start of the month rather than stopping at the last day. In April, index 30 (the
     * 31st) gives 30 % 30 + 1 = 1. In February of a common year, index 28 gives 1. In
     * February of a leap year, index 28 gives 29 and index 29 gives 1.
     */
    private void setCorrectDay() {
        // 判断日期是否正确
        int wheeDay = wlStartDay.getCurrentItem();
        // Gregorian rule: 2000 and 2024 are leap years, 2100 is not.
        boolean isR = (nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0;
        switch (nMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                // Months with 31 days use the wheel index plus one directly.
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 2:
                if (wheeDay > 27) {
                    if (isR)
                        nDay = wheeDay % 29 + 1;
                    else
                        nDay = wheeDay % 28 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            default:
                if (wheeDay > 29) {
                    nDay = wheeDay % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
        }
    }

    /**
     * Halves the window's alpha while a popup is open; makeWindowLight sets it back to 1.
     */
    private void makeWindowDark() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }

    private void makeWindowLight() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }

    private void initStartDayAdapter() {
        // The wheel is sized from getDay for the tracked year and month. For February 2023 it
        // lists 01 to 28.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1,
                getDay(curYear, curMonth), "%02d");
        numericWheelAdapter.setLabel(" ");
        wlStartDay.setViewAdapter(numericWheelAdapter);
        numericWheelAdapter.setTextColor(R.color.black);
        numericWheelAdapter.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * Number of days in a month, used to size the day wheel. Gregorian leap years get a 29-day
     * February, so (2024, 2) gives 29 and (2023, 2) gives 28. Any month value outside 1 to 12
     * falls to the default and gives 30.
     */
    public int getDay(int year, int month) {
        // 每个月多少天
        boolean isR = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        // Adds the extra day that February gets in a leap year.
        int per = isR ? 1 : 0;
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
                return 28 + per;
            default:
                return 30;
        }
    }
}
