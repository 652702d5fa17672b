/*
 * Collects search criteria for picking lists and sends them to the server's GetPickingList
 * endpoint. On a response it hands the filled SearchBean back to the caller and closes. Scans from
 * a hardware broadcast, alpsReceive or the camera capture screen all pass through pdaScan, which
 * fills the document-number field. A three-wheel popup sets the start or end date: the shared
 * field type picks the target, and nYear/nMonth/nDay hold the chosen date. Merge types load
 * asynchronously into checkBeenList. The delivery type can be remembered across visits under the
 * "deliveryTypePick" preference.
 */
package project.sirui.newsrapp.inventorykeeper.picking;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.home.db.DeliveryTypeBeanUtils;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.home.db.bean.DeliveryTypeBean;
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

public class PickingSearch extends BaseActivity {

    /**
     * Request code for CaptureActivity; its result is fed to pdaScan the same way a hardware scan
     * is.
     */
    private static final int REQUEST_QR_CODE = 0x1;


    private TextView cjBack;
    private RelativeLayout rlMain;
    private WheelView wlStartYear, wlStartMonth, wlStartDay;
    private TextView dataStart;
    private LinearLayout dataStartArrow;
    private LinearLayout dataEndArrow;
    private TextView dataEnd;
    private TextView tvStartTime;
    /**
     * Which date field the open date popup writes: 1 is the start date and 2 is the end date. The
     * four date click listeners set it, and the popup's OK handler reads it.
     */
    private int type;
    private EditText cgSearchInput;
    private TextView cgQuery;
    /**
     * Year and month the day wheel is sized for. Set from today in initWheelView, then updated by
     * the year and month wheels' changing listeners.
     */
    private int curYear, curMonth;
    /**
     * Date picked by scrolling. nYear is 0 until a wheel finishes scrolling inside the current
     * popup, which is how the OK handler tells "no choice made" from a real selection.
     */
    int nYear, nMonth, nDay;
    private EditText supplierInput;
    private TextView businessDocumentMakerInput;
    private TextView deportInput, typeInput;
    private ImageButton cgSupplierClick;
    private ImageButton dSelect;
    private TextView tv_delivery_type;
    private CheckBox cb_remember_delivery_type;
    private ImageButton gysSearchClick;
    private RelativeLayout typeClick, deportClick;
    private BroadcastReceiver mReceiver;
    private TextView empty;
    private SearchBean searchBean;
    /**
     * Merge-type options with their selection flags, filled once by the dictionary callback in
     * initView. It is replaced as a whole when the type popup is confirmed.
     */
    private List<CheckBean> checkBeenList = new ArrayList<>();


    private Context mContext;
    private String scanStatus;
    private String scanResult;
    private final DeliveryTypeBeanUtils deliveryTypeBeanUtils = new DeliveryTypeBeanUtils();

    /**
     * Status filter passed in by the caller. getBranchList maps it to the PickType request field.
     */
    private String typeChooses;
    private VendorBeanUtils vendorBeanUtils;
    /**
     * Request code whose result carries a plain supplier name in the "VendorData" extra.
     */
    public static final int VENDOR_CODE = 11;
    private AlertDialog typeLetDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.chukudanserch);
        mContext = this;
        Bundle bundle = getIntent().getExtras();
        // The caller must supply extras; typeChooses may still be null, in which case PickType is
        // left out of the request.
        typeChooses = bundle.getString("typeChoose");
        String mergeType = getIntent().getStringExtra("mergeType");

        vendorBeanUtils = new VendorBeanUtils();
        gysSearchClick = findViewById(R.id.gyssousuodianji);
        tv_delivery_type = findViewById(R.id.tv_delivery_type);
        cb_remember_delivery_type = findViewById(R.id.cb_remember_delivery_type);
        rlMain = findViewById(R.id.cgrl_main);
        empty = findViewById(R.id.qingkong);
        TextView title = findViewById(R.id.cjname);
        title.setText("拣货单查询");
        typeClick = findViewById(R.id.leixingdianji);
        deportClick = findViewById(R.id.cangkudianji);
        cgSearchInput = findViewById(R.id.cgserchshurukuang);
        cjBack = findViewById(R.id.cjback);
        businessDocumentMakerInput = findViewById(R.id.chepaihaoshuru);
        dataStart = findViewById(R.id.cgdatastart);
        dataStartArrow = findViewById(R.id.cgdatastart_arrow);
        dataEndArrow = findViewById(R.id.cgdataend_arrow);
        supplierInput = findViewById(R.id.gongyingshangshuru);
        deportInput = findViewById(R.id.yewuyuanshuru);
        deportInput.setFocusable(false);
        typeInput = findViewById(R.id.zhuangtaishuru);
        dataEnd = findViewById(R.id.cgdataend);
        cgQuery = findViewById(R.id.cgchaxun);
        cgSupplierClick = findViewById(R.id.cglgongyingshangdianji);
        dSelect = findViewById(R.id.zhidanrenduoxuan);
        dataStart.setText(CommonUtils.getCurrentDate());
        dataEnd.setText(CommonUtils.getCurrentDate());

        //PDA扫码
        IntentFilter filter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        // Handles the scanner's result broadcast. Only a SCAN_STATE of "ok" triggers a lookup;
        // other states only overwrite the stored scan fields.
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
        // Registered on this activity's context and paired with the unregister call in onDestroy.
        mContext.registerReceiver(mReceiver, filter);

        // The callback may run after the screen is shown. Until it does, checkBeenList is empty
        // and formatType returns "".
        RequestDictionaries.getInstance().getTypeChoose(tag, typeChoose -> {
            for (int i = 0; i < typeChoose.size(); i++) {
                if ("Emerge".equals(typeChoose.get(i).getType())) {
                    if (!"全部".equals(typeChoose.get(i).getValue())) {
                        // Only entries of type "Emerge" become options, and the "全部" entry is
                        // skipped. For mergeType "A、B", entry "B" is preselected because "、A、B、"
                        // contains "、B、", but an entry "AB" is not.
                        CheckBean checkBean = new CheckBean();
                        checkBean.setName(typeChoose.get(i).getValue());
                        // Preselection matches whole entries of mergeType, the list's "、"-joined
                        // type label.
                        checkBean.setSelect(mergeType != null && ("、" + mergeType + "、").contains("、" + typeChoose.get(i).getValue() + "、"));
                        checkBeenList.add(checkBean);
                    }
                }
            }
            // The display uses "、" as the separator, while the query built on the search button
            // uses ",".
            typeInput.setText(formatType("、"));
        });

        //检测转态并显示
        String data = SharedPreferencesUtil.getData(this, "deliveryTypePick", "").toString();
        tv_delivery_type.setText(data);
        // A non-empty remembered delivery type means remembering was left on, so the checkbox is
        // restored to checked.
        cb_remember_delivery_type.setChecked(!TextUtils.isEmpty(data));
    }

    @Override
    public void alpsReceive(String str) {
        super.alpsReceive(str);
        // A null str fails the first test and is caught by the second, so both empty and null
        // input are ignored.
        if ("".equals(str) || str == null) {
            return;
        }
        scanResult = str;
        pdaScan(scanResult);
    }

    /**
     * The bridge parses the raw scan into a map. The callback keeps only the "单据号" value,
     * replacing the search input text.
     */
    private void pdaScan(String s) {
        BusinessUtils.filterScanResultBridge(s, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String scan, Map<String, String> map, int type) {
                cgSearchInput.setText(BusinessUtils.filterScanResult(scan, map, "单据号"));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vendorBeanUtils != null) {
            vendorBeanUtils.onDestroy();
        }
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this relies on initView having run.
        mContext.unregisterReceiver(mReceiver);
    }

    @Override
    protected void initData() {
        typeClick.setOnClickListener(v1 -> typeDialog());

        // The result comes back under Constants.RequestCode.PACK_UNIT as a VendorBean whose NameC
        // fills the customer field.
        gysSearchClick.setOnClickListener(v -> {
            Intent intent = new Intent(PickingSearch.this, SearchActivity.class);
            intent.putExtra("pack_type", "pack_custom_and_provider");
            startActivityForResult(intent, Constants.RequestCode.PACK_UNIT);
        });

        deportClick.setOnClickListener(v -> bottomPopupWindow());

        //清空按钮
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cgSearchInput.setText("");
                supplierInput.setText("");
                businessDocumentMakerInput.setText("");
                deportInput.setText("");
                tv_delivery_type.setText("");
                if (cb_remember_delivery_type.isChecked()) {
                    SharedPreferencesUtil.saveData(PickingSearch.this, "deliveryTypePick", "");
                }
            }
        });

        supplierInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        //制单人多选
        dSelect.setOnClickListener(v -> {
            // Opens the operator search with request code 97. onActivityResult recognizes the
            // reply by the "operator" extra it carries back.
            Intent i = new Intent(this, SearchActivity.class);
            i.putExtra("Title", "移仓单查询");
            i.putExtra("SearchName", "制单人");
            i.putExtra("operator", "operator");
            startActivityForResult(i, 97);
        });

        //扫码点击
        cgSupplierClick.setOnClickListener(v -> {
            // The capture screen is started only once the camera permission has been granted.
            CommonUtils.givePermission(this, o -> {
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_QR_CODE);
            }, Manifest.permission.CAMERA);
        });

        cjBack.setOnClickListener(v -> finish());

        businessDocumentMakerInput.setOnClickListener(v -> {
        });


        //查询按钮
        cgQuery.setOnClickListener(v -> {

            // A fresh bean is built from the current field values on each tap, so the bean handed
            // back always matches what was on screen.
            searchBean = new SearchBean();
            searchBean.setDanhao(cgSearchInput.getText().toString());
            searchBean.setStartdata(dataStart.getText().toString());
            searchBean.setEnddata(dataEnd.getText().toString());
            searchBean.setKehu(supplierInput.getText().toString());
            searchBean.setYewuzhidanren(businessDocumentMakerInput.getText().toString());
            // Selected merge types are joined with ",". For example, A and C selected gives "A,C".
            searchBean.setLeixing(formatType(","));
            searchBean.setCangku(deportInput.getText().toString());

            String type_name = tv_delivery_type.getText().toString();
            searchBean.setSendType(type_name);
            // Always requests the first page; the caller gets the criteria and can page on its
            // own.
            getBranchList(1);
        });

        // The text and the arrow of each date open the same popup. Setting type first tells the OK
        // handler which field to write.
        dataStart.setOnClickListener(v -> {
            type = 1;
            showPop();
            makeWindowDark();
        });

        dataEnd.setOnClickListener(v -> {
            type = 2;
            showPop();
            makeWindowDark();
        });

        dataStartArrow.setOnClickListener(v -> {
            type = 1;
            showPop();
            makeWindowDark();
        });

        dataEndArrow.setOnClickListener(v -> {
            type = 2;
            showPop();
            makeWindowDark();
        });

        tv_delivery_type.setOnClickListener(v -> showDeliveryTypeDialog());
        //勾选
        cb_remember_delivery_type.setOnCheckedChangeListener((buttonView, isChecked) -> {
            String temp = tv_delivery_type.getText().toString(); //获取控件内容
            SharedPreferencesUtil.saveData(PickingSearch.this, "deliveryTypePick", isChecked ? temp : "");
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen without setting RESULT_OK, so the caller gets no criteria.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //配送方式选择
    private void showDeliveryTypeDialog() {
        // Delivery types are read from the local database, filtered by the current account name
        // stored as "ZTName".
        String SNID = SharedPreferencesUtil.getData(this, "ZTName", "").toString();
        List<DeliveryTypeBean> deliveryTypeBeans = deliveryTypeBeanUtils.queryAllDeliveryTypeBean(SNID);
        new BaseRecycleDialog<DeliveryTypeBean>(this)
                .setData(deliveryTypeBeans)
                .setOnItemViewListener((adapter, view, position) -> view.setText(deliveryTypeBeans.get(position).getName()))
                .setOnItemClickListener((adapter, view, position) -> {
                    DeliveryTypeBean temp = deliveryTypeBeans.get(position);
                    tv_delivery_type.setText(temp.getName());
                    if (cb_remember_delivery_type.isChecked()) {
                        SharedPreferencesUtil.saveData(this, "deliveryTypePick", temp.getName());
                    }
                })
                .show();
    }

    private void typeDialog() {
        // The popup edits a deep copy, so toggles made before cancelling never reach
        // checkBeenList. Only confirm replaces the list.
        List<CheckBean> temp = CloneUtils.deepClone(checkBeenList, CheckBean.class);
        new RecyclerMultiPopupWindow<CheckBean>(this)
                .setData(temp)
                .setOnItemViewListener((adapter, view, icon, position) -> {
                    CheckBean checkBean = temp.get(position);
                    view.setText(checkBean.getName());
                    view.setTextColor(ContextCompat.getColor(mContext, checkBean.isSelect()
                            ? R.color.colorStartGradient : R.color.colorText1));
                    icon.setVisibility(checkBean.isSelect() ? View.VISIBLE : View.GONE);
                })
                .setOnItemClickListener((popupWindow, adapter, view, position) -> {
                    CheckBean checkBean = temp.get(position);
                    checkBean.setSelect(!checkBean.isSelect());
                    adapter.notifyDataSetChanged();
                })
                .setOnConfirmClickListener((popupWindow, adapter, checkBeenList) -> {
                    // The confirmed list replaces the field, and the display is rebuilt from it
                    // with the "、" separator.
                    this.checkBeenList = checkBeenList;
                    typeInput.setText(formatType("、"));
                })
                .show(typeInput);
    }

    /**
     * Joins the names of selected options, putting the delimiter only between them. For example, A
     * and C selected with "、" gives "A、C", and no selection gives "".
     */
    private String formatType(String delimiter) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < checkBeenList.size(); i++) {
            if (checkBeenList.get(i).isSelect()) {
                if (builder.length() > 0) {
                    builder.append(delimiter);
                }
                builder.append(checkBeenList.get(i).getName());
            }
        }
        return builder.toString();
    }

    public void bottomPopupWindow() {
        // The depot names come from CommonUtils. The chosen entry is copied as-is into the
        // read-only depot field.
        String[] MgeStr = CommonUtils.getSelectMgeDepot();
        new BaseRecycleDialog<>(this)
                .setData(MgeStr)
                .setOnItemClickListener((adapter, view, position) -> deportInput.setText(MgeStr[position]))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A camera scan is handled only on RESULT_OK. Any reply to that request returns here, so
        // later branches never see it.
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE) {
            if (data != null) {
                String scan = data.getStringExtra("result");//扫码结果
                pdaScan(scan);
            }
            return;
        }
        if (requestCode == VENDOR_CODE && data != null) {
            String supplierName = data.getStringExtra("VendorData");
            supplierInput.setText(supplierName);
        }

        if (data != null && resultCode == 97
                && "operator".equals(data.getStringExtra("operator"))) {
            businessDocumentMakerInput.setText(data.getStringExtra("operatorData"));
            return;
        }

        // The PACK_UNIT reply carries a VendorBean parcel under "pack_type"; its NameC becomes the
        // customer text.
        if (requestCode == Constants.RequestCode.PACK_UNIT && data != null) {
            VendorBean vendor = data.getParcelableExtra("pack_type");
            supplierInput.setText(vendor.getNameC());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Builds a new date popup on each open, so its wheels always start at today's date.
     */
    private void showPop() {
        // 获取日期选择弹窗的视图
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = null;
        if (inflater != null) {
            mMenuView = inflater.inflate(R.layout.pop_term_select, null);
        }
        // 绑定TextView控件
        if (mMenuView != null) {
            tvStartTime = mMenuView.findViewById(R.id.tv_start_time);
        }
        TextView tvOk = null;
        if (mMenuView != null) {
            tvOk = mMenuView.findViewById(R.id.tv_ok);
        }
        PopupWindow popEndDate = new PopupWindow(mMenuView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that, together with outside-touchable, a tap outside the
        // popup dismisses it. The dismiss listener below then restores window brightness.
        popEndDate.setBackgroundDrawable(new ColorDrawable(0));
        popEndDate.setOutsideTouchable(true);
        initWheelView(mMenuView);
        nYear = 0;
        popEndDate.setOnDismissListener(() -> makeWindowLight());
        if (tvOk != null) {
            tvOk.setOnClickListener(v -> {
                popEndDate.dismiss();
                if (type == 1) {
                    // nYear stays 0 until a wheel finishes scrolling, so confirming without
                    // scrolling writes today's date in yyyy-MM-dd. nYear is reset to 0 each time
                    // a popup opens, so a later popup does not reuse an earlier value.
                    if (nYear == 0) {
                        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
                        String date = df1.format(new Date());// new Date()为获取当前系统时间
                        dataStart.setText(date);
                    } else {
                        // Parts are not zero-padded, so March 5, 2024 becomes "2024-3-5", while
                        // the no-scroll path writes "yyyy-MM-dd".
                        String date = nYear + "-" + nMonth + "-" + nDay;
                        String endData = dataEnd == null ? "0000-00-00" : dataEnd.getText().toString();
                        // The current end date is passed first and the new start second. A result
                        // of -1 is treated as "end before start": a toast is shown and the start
                        // date is left unchanged.
                        int a = CommonUtils.compareToDate(endData, date);
                        if (a == -1) {
                            Toast toast = Toast.makeText(this, "结束日期小于开始日期,", Toast.LENGTH_SHORT);
                            toast.show();
                        } else {
                            dataStart.setText(date);
                        }
                    }
                } else if (type == 2) {
                    if (nYear == 0) {
                        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
                        String date = df1.format(new Date());// new Date()为获取当前系统时间
                        dataEnd.setText(date);
                    } else {
                        String date = nYear + "-" + nMonth + "-" + nDay;
                        String endData = dataStart == null ? "0000-00-00" : dataStart.getText().toString();
                        // Here the new end date goes first and the existing start second, the same
                        // order as the start-date check, so both branches reject the same invalid
                        // ranges.
                        int a = CommonUtils.compareToDate(date, endData);
                        if (a == -1) {
                            Toast toast = Toast.makeText(this, "结束日期小于开始日期,", Toast.LENGTH_SHORT);
                            toast.show();
                        } else {
                            dataEnd.setText(date);
                        }
                    }
                }
            });
        }
        popEndDate.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initWheelView(View mMenuView) {

        // The wheels open on today's date. curYear and curMonth also size the day wheel via
        // initStartDayAdapter.
        final Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR);
        curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);
        wlStartYear = mMenuView.findViewById(R.id.wl_start_year);
        wlStartMonth = mMenuView.findViewById(R.id.wl_start_month);
        wlStartDay = mMenuView.findViewById(R.id.wl_start_day);
        // Year wheel item i is year 2000 + i, covering 2000 to 2100. The changing listener and
        // onScrollingFinished rely on this offset.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 2000, 2100);
        numericWheelAdapter1.setLabel(" ");
        wlStartYear.setViewAdapter(numericWheelAdapter1);
        numericWheelAdapter1.setTextColor(R.color.black);
        numericWheelAdapter1.setTextSize(20);
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;
            initStartDayAdapter();
        });
        // Month wheel item i is month i + 1. Changing the year or month rebuilds the day adapter
        // for the new month length.
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel(" ");
        wlStartMonth.setViewAdapter(numericWheelAdapter2);
        numericWheelAdapter2.setTextColor(R.color.black);
        numericWheelAdapter2.setTextSize(20);//字体大小
        wlStartMonth.setCyclic(true);//循环
        wlStartMonth.addScrollingListener(startScrollListener);
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });
        // The day adapter must exist before the current items are set, because setting wlStartDay
        // below needs a day wheel sized for today's month.
        initStartDayAdapter();
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDate - 1);
    }

    private void initStartDayAdapter() {
        // The day count comes from getDay. For example, February 2024 gives days 01 to 29.
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, 1, getDay(curYear, curMonth), "%02d");
        numericWheelAdapter3.setLabel(" ");
        wlStartDay.setViewAdapter(numericWheelAdapter3);
        numericWheelAdapter3.setTextColor(R.color.black);
        numericWheelAdapter3.setTextSize(20);//字体大小
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * Shared by all three wheels, so a scroll ending on any of them recomputes the whole date from
     * the current wheel positions.
     */
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            setCorrectDay();
            // Shows the live selection in the popup's header without zero padding, for example
            // "2024-3-5".
            tvStartTime.setText(nYear + "-" + nMonth + "-" + (nDay));
        }
    };

    /**
     * 根据所选年月校正选中的天数
     */
    private void setCorrectDay() {
        // The wheel index can run past the month's last day, so it is wrapped back into range. For
        // example, index 29 in a 28-day February gives 29 % 28 + 1 = 2, and index 30 in a 30-day
        // month gives 30 % 30 + 1 = 1. Leap years follow the Gregorian rule, the same rule
        // getDay uses.
        int n = wlStartDay.getCurrentItem();
        boolean f = (nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0;
        switch (nMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                // Thirty-one-day months use the wheel index directly, since every index of a
                // 31-day adapter is a valid day.
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 2:
                if (n > 27) {
                    if (f) {
                        nDay = n % 29 + 1;//复原到[1,29]范围
                    } else {
                        nDay = n % 28 + 1;//复原到[1,28]范围
                    }
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            default:
                if (n > 29) {
                    nDay = n % 30 + 1;//复原到[1,30]范围
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
        }
    }

    /**
     * Returns the number of days in the month: 31, 30, or 28/29 for February, where February has
     * 29 in a leap year (Gregorian rule).
     */
    public int getDay(int nYear, int nMonth) {
        // For example, 2024 and 2000 are leap years, while 1900 and 2100 are not.
        boolean flag = (nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0;
        switch (nMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;

            case 2:
                return flag ? 29 : 28;
        }
        // Any month not listed, including values outside 1 to 12, falls through to 30 days.
        return 30;
    }


    /**
     * Dims the whole activity window to half opacity while the date popup is shown. The popup's
     * dismiss listener calls makeWindowLight to undo it.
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

    /**
     * 查询拣货单列表，成功后带回查询条件
     */
    public void getBranchList(int page) {

        // All values go into one JSON object, which is encrypted and sent as a single query
        // parameter.
        JSONObject obj = new JSONObject();

        try {
            if (searchBean != null) {
                obj.put("VagueWhere", "");
                obj.put("PurchaseNo", searchBean.getDanhao());//单据号
                obj.put("StartDate", searchBean.getStartdata());//单据起始日期
                obj.put("EndDate", searchBean.getEnddata());//单据截止日
                obj.put("VendorName", searchBean.getKehu());//客户
                // A merge type of "全部" is sent as "". Otherwise the comma-joined selection goes
                // out as-is.
                if ("全部".equals(searchBean.getLeixing())) {
                    obj.put("sEmergeType", "");
                } else {
                    obj.put("sEmergeType", searchBean.getLeixing());
                }
                obj.put("Depot", searchBean.getCangku());//仓库
                obj.put("SearchOperator", searchBean.getYewuzhidanren());//业务/制单人
                obj.put("SendType", searchBean.getSendType());
            } else {
                obj.put("VagueWhere", "");
                obj.put("PurchaseNo", "");//单据号
                obj.put("StartDate", "");//单据起始日期
                obj.put("EndDate", "");//单据截止日
                obj.put("VendorName", "");//客户
                obj.put("SearchOperator", "");
                obj.put("sEmergeType", "");
                obj.put("Depot", "");
            }
            // "未处理" maps to PickType "1", "处理中" to "0" and "全部" to "". Any other value, including
            // null, leaves PickType out.
            if ("未处理".equals(typeChooses)) {
                obj.put("PickType", "1");
            } else if ("处理中".equals(typeChooses)) {
                obj.put("PickType", "0");
            } else if ("全部".equals(typeChooses)) {
                obj.put("PickType", "");
            }
            obj.put("MgeDepotStr", SharedPreferencesUtil.getData(PickingSearch.this, "MgeDepotStr", "").toString());
            obj.put("PageIndex", page);
            // The page size is fixed at 20 and sent as a string, while PageIndex is sent as a
            // number.
            obj.put("PageSize", "20");
            obj.put("ZTName", SharedPreferencesUtil.getData(PickingSearch.this, "ZTName", ""));
            obj.put("CorpID", SharedPreferencesUtil.getData(PickingSearch.this, "CorpID", ""));
            obj.put("LoginID", SharedPreferencesUtil.getData(PickingSearch.this, "LoginID", ""));
            obj.put("PhoneMac", SharedPreferencesUtil.getData(PickingSearch.this, "PhoneMac", ""));
            obj.put("Operator", SharedPreferencesUtil.getData(PickingSearch.this, "UserName", ""));
            obj.put("Phone", SharedPreferencesUtil.getData(PickingSearch.this, "Phone", ""));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole JSON text is AES-encrypted and appended after the base address stored as
        // "IPadress".
        String encrypt = AesActivity.encrypt(obj.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "")
                + "GetPickingList?parameter=" + encrypt;

        OkHttpUtils
                .get()
                .tag(tag)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    // On any response, the search bean is returned to the caller under "lhserch"
                    // with RESULT_OK, an analytics event is logged, and the screen closes.
                    @Override
                    public void onResponse(String response, int id) {
                        Intent intent = new Intent();
                        intent.putExtra("lhserch", searchBean);
                        setResult(RESULT_OK, intent);
                        //友盟事件
                        MobclickAgent.onEvent(PickingSearch.this, "Event_Picking_Query_Click");
                        finish();
                    }
                });
    }
}
