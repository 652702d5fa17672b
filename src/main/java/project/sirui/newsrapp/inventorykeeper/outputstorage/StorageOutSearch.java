/*
 * Runs a search form for outbound stock bills, lets the user fill in filters, and hands the
 * finished query back to the activity that opened it. Filters arrive from typing, from
 * SearchActivity results, from barcode scans (broadcast, alpsReceive or camera), from a depot
 * popup, a bill-type multi-select, a delivery-type dialog and a date-wheel popup. checkBeanList is
 * the shared bill-type selection: it is read by formatType, cleared by reset and replaced when the
 * type dialog is confirmed. On Search, a page-one RequestGetWaitOutBillListBean is sent as a trial
 * request, and only on success is that request put into the result intent before the activity
 * finishes. The scan receiver is registered in onResume and unregistered in onPause, so scans are
 * handled only while the screen is in front.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.home.db.DeliveryTypeBeanUtils;
import project.sirui.newsrapp.home.db.bean.DeliveryTypeBean;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.RecyclerMultiPopupWindow;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestGetWaitOutBillListBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetWaitOutBillListBean;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CloneUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * 出库查询界面
 */
public class StorageOutSearch extends BaseActivity {

    public static final int CUSTOMER_REQUEST_SEARCH_CODE = 798;

    private EditText cgSearchInput;
    private ImageView cjBack;
    private CheckBox cb_only_picked;
    private CheckBox cb_remember_delivery_type;
    private TextView dataStart;
    private TextView dataEnd;
    private EditText supplierInput;

    private TextView businessDocumentMakerInput;
    private TextView tv_delivery_type;
    private TextView typeContent;
    private TextView depotContent;
    /**
     * Guards the Search button against duplicate requests. It is cleared when a request starts and
     * set again on callBack, on onError and in onResume, so taps made while a request is in flight
     * are ignored.
     */
    boolean isFirstClick = true;

    /**
     * One entry per bill type from the dictionary, with its select flag. The confirm handler in
     * typeDialog replaces this whole list rather than editing it, and reset only clears the flags.
     */
    private List<CheckBean> checkBeanList = new ArrayList<>();

    private PopupWindow popupWindow;
    /**
     * Request code for CaptureActivity. onActivityResult reads a result for this code from the
     * "result" extra.
     */
    private static final int REQUEST_QR_CODE = 1;
    private WheelView wlStartYear, wlStartMonth, wlStartDay;
    /**
     * nYear/nMonth/nDay hold the date last picked on the wheels, and nYear 0 means no scroll has
     * finished since the popup opened. curYear/curMonth follow the year and month wheels so the
     * day wheel can be sized. type is 1 while the start date is being edited and 2 for the end
     * date.
     */
    private int nYear, nMonth, nDay, curYear, curMonth, type;
    private LinearLayout cgdatastartArrow;
    private LinearLayout cgdataendArrow;
    private TextView tvStartTime;

    private ImageButton cgSupplierClick;
    private RelativeLayout rlMain;

    private Context mContext;
    private IntentFilter mFilter;
    private BroadcastReceiver mReceiver;
    /**
     * The barcode text and state from the last scanner broadcast. Only the "ok" state leads to a
     * lookup.
     */
    private String scanResult;
    private String scanStatus;

    /**
     * Binds the views and wires the row click handlers, reset and Search. It also reads the launch
     * extras, creates the scan receiver and starts two async loads: the bill-type dictionary and
     * parameter A067.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.out_put_storage_activity);

        TextView clearText = (TextView) findViewById(R.id.clear_text_view);
        rlMain = (RelativeLayout) findViewById(R.id.cgrl_main);
        tv_delivery_type = (TextView) findViewById(R.id.tv_delivery_type);
        cb_remember_delivery_type = (CheckBox) findViewById(R.id.cb_remember_delivery_type);
        /*
         * 获得启动该Activity的Intent对象,从而获得其中解析的数据
         */
        cgdataendArrow = (LinearLayout) this.findViewById(R.id.cgdataend_arrow);
        cgdatastartArrow = (LinearLayout) this.findViewById(R.id.cgdatastart_arrow);
        Intent intent = getIntent();
        String data = intent.getStringExtra("data");
        // A local variable separate from the type field used by the date popup. The "data" extra
        // fills the supplier box only when this extra is 1, and with the default of 0 it is
        // ignored.
        int type = intent.getIntExtra("type", 0);
        String checkType = intent.getStringExtra("mergeType");//预选的单据类型
        cgSearchInput = (EditText) findViewById(R.id.cgserchshurukuang);
        cjBack = (ImageView) findViewById(R.id.cjback);
        businessDocumentMakerInput = (TextView) findViewById(R.id.chepaihaoshuru);
        dataStart = (TextView) findViewById(R.id.cgdatastart);
        dataStart.setText(CommonUtils.getCurrentDate());
        supplierInput = (EditText) findViewById(R.id.gongyingshangshuru);
        ImageButton gys = (ImageButton) findViewById(R.id.gyssousuodianji);
        dataEnd = (TextView) findViewById(R.id.cgdataend);
        dataEnd.setText(CommonUtils.getCurrentDate());
        cgSupplierClick = (ImageButton) findViewById(R.id.cglgongyingshangdianji);
        cb_only_picked = (CheckBox) findViewById(R.id.cb_only_picked);
        // Opens SearchActivity for a document maker. onActivityResult matches the reply on result
        // code 97 together with the "operator" extra, not on the request code passed here.
        findViewById(R.id.operator).setOnClickListener((v) -> {
            Intent intent1 = new Intent(StorageOutSearch.this, SearchActivity.class);
            intent1.putExtra("Title", "拣货单查询");
            intent1.putExtra("SearchName", "制单人");
            intent1.putExtra("operator", "operator");
            startActivityForResult(intent1, 97);
        });

        // Supplier search. The reply comes back under Constants.RequestCode.PACK_UNIT as a
        // VendorBean in the "pack_type" extra, and its getNameC() fills supplierInput.
        gys.setOnClickListener((v) -> {
            Intent intent12 = new Intent(StorageOutSearch.this, SearchActivity.class);
            intent12.putExtra("pack_type", "pack_custom_and_provider");
            startActivityForResult(intent12, Constants.RequestCode.PACK_UNIT);
        });

        if (type == 1) {
            supplierInput.setText(data);
        }

        typeContent = (TextView) findViewById(R.id.type_text_view);
        depotContent = (TextView) findViewById(R.id.depot_text_view);

        findViewById(R.id.type_layout).setOnClickListener((v) -> {// 添加单据类型,多选
            typeDialog();
        });

        findViewById(R.id.depot_layout).setOnClickListener((v) -> {//出库仓库
            // Dims the window before the depot popup shows. The popup's dismiss listener restores
            // the brightness through Tools.makeWindowLight.
            Tools.makeWindowDark(this);
            bottomPopupWindow("Depot");
        });

        /*
         * 重置按钮
         */
        clearText.setOnClickListener((v) -> {
            // Reset clears the text filters and the delivery type and puts both dates back to
            // today. It leaves both checkboxes as they are.
            cgSearchInput.setText("");
            supplierInput.setText("");
            businessDocumentMakerInput.setText("");
            typeContent.setText("");
            depotContent.setText("");
            dataStart.setText(CommonUtils.getCurrentDate());
            dataEnd.setText(CommonUtils.getCurrentDate());
            tv_delivery_type.setText("");
            // Clears the stored delivery type only while "remember" is on, so the next launch does
            // not restore a value the user just cleared.
            if (cb_remember_delivery_type.isChecked()) {
                SharedPreferencesUtil.saveData(this, "deliveryTypeOut", "");
            }

            // The select flags are cleared here as well as the label, so the next query's
            // SEmergeType and the next typeDialog open show no types.
            for (CheckBean checkBean : checkBeanList) {
                checkBean.setSelect(false);
            }

        });

        /*
         * 查询按钮
         */

        findViewById(R.id.search_text_view).setOnClickListener((v) -> {
            if (isFirstClick) {
                isFirstClick = false;
                // Builds page 1 from the current form state, with the search box text as the bill
                // number.
                RequestGetWaitOutBillListBean firstRequestGetWaitOutBillListBean = getFirstRequestGetWaitOutBillListBean(1, cgSearchInput.getText().toString());
                // The response list is not used here. A successful call only acts as a check that
                // the query works, and the caller receives the request bean, not the results.
                RequestOutPutStorage.getInstance().requestGetWaitOutBillList(tag, firstRequestGetWaitOutBillListBean, new RequestOutPutStorage.OutPutStorageResponse() {
                    @Override
                    public void callBack(List<ResponseGetWaitOutBillListBean> responseGetWaitOutBillListBeans) {
                        isFirstClick = true;
                        MobclickAgent.onEvent(StorageOutSearch.this, "Event_EX_WareHouse_Query_Click");
                        Intent intent = new Intent();
                        intent.putExtra("requestGetWaitOutBillListBean", firstRequestGetWaitOutBillListBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError() {
                        // On failure the screen stays open and the button is re-armed, so the user
                        // can change the filters and try again.
                        isFirstClick = true;
                    }
                });
            }
        });


        mContext = this;
        // 扫码广播接收器
        mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent1) {
                scanResult = intent1.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent1.getStringExtra("SCAN_STATE");
                // Only a state of "ok" fills the search box. Any other state, null included, shows
                // a no-data toast and leaves the box unchanged.
                if ("ok".equals(scanStatus)) {
                    requestSiteOrNot(scanResult);
                } else {
                    Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Keeps only dictionary entries of type "Emerge" and skips the one whose value is "全部", so
        // the list holds just concrete bill types.
        RequestDictionaries.getInstance().getTypeChoose(tag,(typeChooseBeans)-> {
            for (int i = 0; i < typeChooseBeans.size(); i++) {
                if ("Emerge".equals(typeChooseBeans.get(i).getType())) {
                    if ("全部".equals(typeChooseBeans.get(i).getValue())) {
                        continue;
                    }
                    CheckBean checkBean = new CheckBean();
                    checkBean.setName(typeChooseBeans.get(i).getValue());
                    // Preselection tests the mergeType extra, the list's "、"-joined label. A name is
                    // ticked if it is one of its entries, and nothing is ticked when the extra is
                    // absent.
                    checkBean.setSelect(checkType != null && ("、" + checkType + "、").contains("、" + typeChooseBeans.get(i).getValue() + "、"));
                    checkBeanList.add(checkBean);
                }
            }
            // Shows the preselected types joined with "、" once the async dictionary load finishes.
            // Until then the label stays empty.
            typeContent.setText(formatType("、"));
        });

        /*读取参数A067,决定是否显示"只查已拣货"*/
        RequestOutPutStorage.getInstance().getParameter(tag, "A067", "0", (responseGetParameterBean -> {
            // Any value other than "1", including the default "0", hides the box and unchecks it.
            // The request then always sends checkPicking false.
            if ("1".equals(responseGetParameterBean.getParaValue())) {
                cb_only_picked.setVisibility(View.VISIBLE);
                cb_only_picked.setChecked(true);
            } else {
                cb_only_picked.setVisibility(View.GONE);
                cb_only_picked.setChecked(false);
            }
        }));

        // Restores the remembered delivery type. The remember box starts checked only when a
        // non-empty value was stored, which keeps the box and the stored value in agreement.
        String deliveryType = SharedPreferencesUtil.getData(this, "deliveryTypeOut", "").toString();
        tv_delivery_type.setText(deliveryType);
        cb_remember_delivery_type.setChecked(!TextUtils.isEmpty(deliveryType));
    }

    /**
     * A second scan entry point, alongside the broadcast receiver. Null and empty results are
     * ignored, and anything else goes through the same bill-number extraction.
     */
    @Override
    public void alpsReceive(String result) {
        super.alpsReceive(result);
        if (!"".equals(result) && result != null) {
            scanResult = result;
            requestSiteOrNot(scanResult);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so each register has a matching unregister.
        // isFirstClick is re-armed in case a request did not call back before the screen was left.
        registerReceiver(mReceiver, mFilter);
        isFirstClick = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mReceiver);
    }

    private RequestGetWaitOutBillListBean getFirstRequestGetWaitOutBillListBean(int pageIndex, String purchaseNo) {
        return getRequestGetWaitOutBillListBean(pageIndex, purchaseNo);
    }

    /**
     * Copies the visible form state into a new request and adds session values read from
     * SharedPreferences. Page size is fixed at 20 and vagueWhere is always empty.
     */
    private RequestGetWaitOutBillListBean getRequestGetWaitOutBillListBean(int pageIndex, String purchaseNo) {
        RequestGetWaitOutBillListBean requestGetWaitOutBillListBean = new RequestGetWaitOutBillListBean();
        requestGetWaitOutBillListBean.setPurchaseNo(purchaseNo);
        requestGetWaitOutBillListBean.setVagueWhere("");
        requestGetWaitOutBillListBean.setCheckPicking(cb_only_picked.isChecked());
        requestGetWaitOutBillListBean.setStartTime(dataStart.getText().toString());
        requestGetWaitOutBillListBean.setEndTime(dataEnd.getText().toString());
        requestGetWaitOutBillListBean.setVendorName(supplierInput.getText().toString());
        requestGetWaitOutBillListBean.setOperatorBill(businessDocumentMakerInput.getText().toString());
        // Bill types go to the server joined with "," while the label uses "、". With types A and C
        // selected out of A, B, C, the server gets "A,C" and the label shows "A、C".
        requestGetWaitOutBillListBean.setSEmergeType(formatType(","));
        requestGetWaitOutBillListBean.setDepot(depotContent.getText().toString());
        requestGetWaitOutBillListBean.setMgeDepotStr(SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
        requestGetWaitOutBillListBean.setPageIndex(pageIndex);
        requestGetWaitOutBillListBean.setPageSize(20);
        requestGetWaitOutBillListBean.setSendType(tv_delivery_type.getText().toString());
        requestGetWaitOutBillListBean.setZTName(SharedPreferencesUtil.getData(this, "ZTName", ""));
        requestGetWaitOutBillListBean.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", ""));
        requestGetWaitOutBillListBean.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", ""));
        requestGetWaitOutBillListBean.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        requestGetWaitOutBillListBean.setOperator(SharedPreferencesUtil.getData(this, "UserName", ""));
        requestGetWaitOutBillListBean.setPhone(SharedPreferencesUtil.getData(this, "Phone", "").toString());
        return requestGetWaitOutBillListBean;
    }


    //PopupWindow
    private PopupWindow popupWindow1;

    /**
     * Shows a bottom list popup. Only the key "Depot" gets an adapter of depot names, and any
     * other key leaves the list without an adapter.
     */
    public void bottomPopupWindow(String string) {
        View view = LayoutInflater.from(StorageOutSearch.this).inflate(R.layout.botoom_popwindow, null);
        popupWindow1 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setBackgroundDrawable(new ColorDrawable());
        popupWindow1.setFocusable(true);
        popupWindow1.setAnimationStyle(R.style.Popupwindow);
        popupWindow1.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The caller dims the window first, so this listener undoes it however the popup closes:
        // cancel, item pick or outside touch.
        popupWindow1.setOnDismissListener(() -> Tools.makeWindowLight(this));
        ListView ls = (ListView) view.findViewById(R.id.list_view_popWindow);


        TextView cancelPopWindow = (TextView) view.findViewById(R.id.cancel_popWindow);

        String[] depotArray = CommonUtils.getSelectMgeDepot();

        ArrayAdapter<String> depotAdapter = "Depot".equals(string) ? new ArrayAdapter<String>(this, R.layout.bottom_popwindow_item, depotArray) : null;

        ls.setAdapter(depotAdapter);

        cancelPopWindow.setOnClickListener((v) -> popupWindow1.dismiss());

        ls.setOnItemClickListener((parent, view1, position, id) -> {
            if ("Depot".equals(string)) {
                String depotName = "";
                // Guards the index against the array before reading it, so an out-of-range
                // position leaves the depot text unchanged.
                if (position < depotArray.length) {
                    depotName = depotArray[position];
                    depotContent.setText(depotName);
                }
            }
            if (popupWindow1 != null) {
                popupWindow1.dismiss();
            }
        });
    }

    /*
     * 单据类型多选弹窗
     */
    private void typeDialog() {

        // The dialog works on a deep copy, so toggles only reach checkBeanList on confirm. Closing
        // without confirming discards them.
        List<CheckBean> typeBeanList = CloneUtils.deepClone(checkBeanList, CheckBean.class);

        new RecyclerMultiPopupWindow<CheckBean>(this)
                .setData(typeBeanList)
                .setOnItemViewListener((baseRecyclerViewAdapter, typeCheckedName, itemView, index) -> {
                    CheckBean bean = typeBeanList.get(index);
                    typeCheckedName.setText(bean.getName());
                    typeCheckedName.setTextColor(ContextCompat.getColor(mContext, bean.isSelect() ? R.color.colorStartGradient : R.color.colorText1));
                    // The item's indicator view is shown only for selected types, and the text
                    // colour changes along with it.
                    itemView.setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
                })
                .setOnItemClickListener((dialog, baseRecyclerViewAdapter, itemView, index) -> {
                    CheckBean bean = typeBeanList.get(index);
                    // Toggles the copy and redraws the list so the colour and indicator update at
                    // once.
                    bean.setSelect(!bean.isSelect());
                    baseRecyclerViewAdapter.notifyDataSetChanged();
                })
                .setOnConfirmClickListener((dialog, baseRecyclerViewAdapter, itemList) -> {
                    // Adopts the dialog's list as the new selection, then rebuilds the label from
                    // it.
                    checkBeanList = itemList;
                    typeContent.setText(formatType("、"));
                })
                .show(typeContent);
    }

    /**
     * Joins the names of selected entries in list order, putting split only between names. With
     * none selected it returns an empty string, which is what the label and SEmergeType then
     * carry.
     */
    private String formatType(String split) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < checkBeanList.size(); i++) {
            if (checkBeanList.get(i).isSelect()) {
                if (s.length() > 0) {
                    s.append(split);
                }
                s.append(checkBeanList.get(i).getName());
            }
        }
        return s.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The depot or date popup may still be showing when the activity is destroyed. Dismissing
        // them here avoids leaking their windows.
        if (popupWindow1 != null) {
            popupWindow1.dismiss();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Reads the delivery types stored for a ZTName, used by showDeliveryTypeDialog.
     */
    private final DeliveryTypeBeanUtils deliveryTypeBeanUtils = new DeliveryTypeBeanUtils();


    /**
     * Wires the remaining controls: camera scan, back, the two date rows, delivery type and the
     * remember checkbox.
     */
    @Override
    protected void initData() {


        /*
         * 二维码扫描
         */

        cgSupplierClick.setOnClickListener((v) -> {
            // Camera permission is requested before CaptureActivity starts. The scan comes back
            // through onActivityResult under REQUEST_QR_CODE.
            CommonUtils.givePermission(StorageOutSearch.this, aBoolean -> {
                Intent intent = new Intent(StorageOutSearch.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_QR_CODE);
            }, Manifest.permission.CAMERA);
        });

        /*
         * 返回
         */

        cjBack.setOnClickListener((v) -> {
            finish();
        });


        /*
         * 开始日期选择
         */

        cgdatastartArrow.setOnClickListener((v) -> {
            // Sets which date the shared popup's confirm writes before the popup is built.
            type = 1;
            showPop();
            makeWindowDark();
        });

        /*
         * 结束日期选择
         */

        cgdataendArrow.setOnClickListener((v) -> {
            type = 2;
            showPop();
            makeWindowDark();
        });

        tv_delivery_type.setOnClickListener((v) -> {
            showDeliveryTypeDialog();
        });

        // Checking the box stores the delivery type shown now, and unchecking it stores an empty
        // string. Later picks are saved by showDeliveryTypeDialog only while the box is checked.
        cb_remember_delivery_type.setOnCheckedChangeListener((buttonView, isChecked) -> {
            String deliveryType = tv_delivery_type.getText().toString();
            SharedPreferencesUtil.saveData(this, "deliveryTypeOut", isChecked ? deliveryType : "");
        });

    }

    /**
     * Lists the delivery types for the current ZTName. A pick sets the label and is saved only
     * while "remember" is checked.
     */
    private void showDeliveryTypeDialog() {
        List<DeliveryTypeBean> deliveryTypeBeans = deliveryTypeBeanUtils.queryAllDeliveryTypeBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());

        new BaseRecycleDialog<DeliveryTypeBean>(this)
                .setData(deliveryTypeBeans)
                .setOnItemViewListener((baseRecyclerViewAdapter, itemView, index) -> {
                    itemView.setText(deliveryTypeBeans.get(index).getName());
                })
                .setOnItemClickListener((baseRecyclerViewAdapter, itemView, index) -> {
                    DeliveryTypeBean typeBean = deliveryTypeBeans.get(index);
                    tv_delivery_type.setText(typeBean.getName());
                    if (cb_remember_delivery_type.isChecked()) {
                        SharedPreferencesUtil.saveData(StorageOutSearch.this, "deliveryTypeOut", typeBean.getName());
                    }
                })
                .show();
    }

    /**
     * Builds a new focusable date popup on each call, with its wheels set to today. The dismiss
     * listener brings the window back from the dim set by makeWindowDark.
     */
    @SuppressWarnings("deprecation")
    private void showPop() {
        View popView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_term_select, null);
        tvStartTime = (TextView) popView.findViewById(R.id.tv_start_time);
        TextView tvConfirm = (TextView) popView.findViewById(R.id.tv_ok);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        initWheelView(popView);
        // Reset after initWheelView has set the wheels, so a date from an earlier popup is not
        // taken as a new choice.
        nYear = 0;
        popupWindow.setOnDismissListener(StorageOutSearch.this::makeWindowLight);
        tvConfirm.setOnClickListener((v) -> {
            popupWindow.dismiss();

            if (type == 1) {
                // nYear is set only when a wheel scroll finishes and is reset to 0 when the popup
                // opens. Until a scroll in this popup it is 0, and today's date, which the wheels
                // show on opening, is used.
                if (nYear == 0) {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String m = df.format(new Date());
                    dataStart.setText(m);
                } else {
                    // Built without zero padding, so month 3 and day 5 give "-3-5". The no-scroll
                    // branch writes yyyy-MM-dd instead.
                    String str = nYear + "-" + nMonth + "-" + nDay;
                    // A result of 1 is treated as start later than end. The toast shows and the
                    // old start date stays.
                    if (CommonUtils.compareToDate(str, dataEnd != null ? dataEnd.getText().toString() : "0000-00-00") == 1) {
                        Toast.makeText(StorageOutSearch.this, "开始日期大于结束日期,", Toast.LENGTH_SHORT).show();
                    } else {
                        dataStart.setText(str);
                    }
                }
            } else if (type == 2) {
                if (nYear == 0) {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String m = df.format(new Date());
                    dataEnd.setText(m);
                } else {
                    String end = nYear + "-" + nMonth + "-" + nDay;
                    // A result of -1 is treated as end earlier than start, and the old end date
                    // stays.
                    if (CommonUtils.compareToDate(end, dataStart != null ? dataStart.getText().toString() : "0000-00-00") == -1) {
                        Toast.makeText(StorageOutSearch.this, "结束日期小于开始日期,", Toast.LENGTH_SHORT).show();
                    } else {
                        dataEnd.setText(end);
                    }
                }
            }
        });
        // Anchored at the bottom of rlMain, the root layout bound in initView.
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The year wheel covers 2000 to 2100, so index = year - 2000. The month index is month - 1 and
     * the day index is day - 1. The day adapter must exist before the three setCurrentItem calls
     * place the wheels on today.
     */
    private void initWheelView(View wheelView) {
        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH) + 1;
        int curDate = calendar.get(Calendar.DATE);

        wlStartYear = (WheelView) wheelView.findViewById(R.id.wl_start_year);
        wlStartMonth = (WheelView) wheelView.findViewById(R.id.wl_start_month);
        wlStartDay = (WheelView) wheelView.findViewById(R.id.wl_start_day);

        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 2000, 2100);
        numericWheelAdapter1.setLabel(" ");
        wlStartYear.setViewAdapter(numericWheelAdapter1);
        numericWheelAdapter1.setTextColor(R.color.black);
        numericWheelAdapter1.setTextSize(20);//设置文字大小
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            // Index 5 gives 2005. The day wheel is rebuilt so its length matches the new year,
            // which matters for February.
            curYear = newValue + 2000;
            initStartDayAdapter();
        });

        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel(" ");
        wlStartMonth.setViewAdapter(numericWheelAdapter2);
        numericWheelAdapter2.setTextColor(R.color.black);
        numericWheelAdapter2.setTextSize(20);//设置文字大小
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            // Index 1 gives month 2, and the day wheel is rebuilt to 28 or 29 entries.
            curMonth = newValue + 1;
            initStartDayAdapter();
        });

        initStartDayAdapter();
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDate - 1);
    }

    private void initStartDayAdapter() {
        // Replaces the day adapter with 1 to getDay(curYear, curMonth) entries. The day wheel's
        // current index is not changed here, and setCorrectDay handles an index past the new
        // month's end.
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, 1, getDay(curYear, curMonth), "%02d");
        numericWheelAdapter3.setLabel(" ");
        wlStartDay.setViewAdapter(numericWheelAdapter3);
        numericWheelAdapter3.setTextColor(R.color.black);
        numericWheelAdapter3.setTextSize(20);//设置文字大小
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * Shared by all three wheels. When any wheel stops, it reads all three, clamps the day through
     * setCorrectDay and previews the date in tvStartTime.
     */
    private OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheelView) {
        }

        public void onScrollingFinished(WheelView wheelView) {
            // Converts wheel indices back to values, the reverse of the offsets set in
            // initWheelView.
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            setCorrectDay();
            tvStartTime.setText(nYear + "-" + nMonth + "-" + nDay);
        }
    };

    /**
     * Turns the day wheel's index into a day that exists in the month nMonth. When the wheel still
     * points past the month's end, the modulo wraps the day to the start of the month. In a
     * non-leap February, index 29 gives 29 % 28 + 1 = 2. In a 30-day month, index 30 gives 30 % 30
     * + 1 = 1. Leap years follow the Gregorian rule.
     */
    private void setCorrectDay() {
        int selectDay = wlStartDay.getCurrentItem();
        // The same Gregorian leap rule as getDay, so the picker and the day adapter agree on
        // February's length.
        boolean isLeapYear = (nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0;
        switch (nMonth) {

            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                // Months with 31 days accept every index from 0 to 30 as is.
                nDay = wlStartDay.getCurrentItem() + 1;
                break;

            case 2:
                if (selectDay > 27) {
                    if (isLeapYear) {
                        nDay = selectDay % 29 + 1;
                    } else {
                        nDay = selectDay % 28 + 1;
                    }
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;

            case 4:
            case 6:
            case 9:
            case 11:
            // default also catches any month outside 1 to 12 and treats it as a 30-day month.
            default:
                if (selectDay > 29) {
                    nDay = selectDay % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
        }
    }

    /**
     * Days in a month by the Gregorian rule. Year 1900 gives February 28, and 2000 or 2004 give
     * 29. A month outside 1 to 12 gives 30.
     */
    public int getDay(int year, int month) {
        boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        switch (month) {

            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;

            case 4:
            case 6:
            case 9:
            case 11:
                return 30;

            case 2:
                if (isLeapYear) {
                    return 29;
                } else {
                    return 28;
                }

            default:
                return 30;
        }
    }

    /**
     * Dims the whole activity window to half opacity while the date popup is open. makeWindowLight
     * sets it back to 1.
     */
    private void makeWindowDark() {
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.alpha = 0.5f;
        window.setAttributes(windowParams);
    }

    private void makeWindowLight() {
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.alpha = 1f;
        window.setAttributes(windowParams);
    }


    /*
     * 处理制单人、供应商选择及扫码返回结果
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The document maker reply is matched on result code 97 and the "operator" extra, then the
        // method returns so the later branches do not run.
        if (intent != null && resultCode == 97 && "operator".equals(intent.getStringExtra("operator"))) {
            String operatorData = intent.getStringExtra("operatorData");
            businessDocumentMakerInput.setText(operatorData);
            return;
        }
        // The supplier reply is taken whatever the result code, as long as an intent came back.
        if (requestCode == Constants.RequestCode.PACK_UNIT && intent != null) {
            VendorBean typeBean = intent.getParcelableExtra("pack_type");
            String providerName = typeBean.getNameC();
            supplierInput.setText(providerName);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE && intent != null) {
            // Camera scans need RESULT_OK and are extracted the same way as hardware scans.
            requestSiteOrNot(intent.getStringExtra("result"));
        }
    }

    /**
     * 从扫码结果中提取单据号并填入搜索框
     */
    public void requestSiteOrNot(String QRValue) {
        // Only fills the search box with the "单据号" field of the parsed scan. It does not start a
        // search, so the user still presses Search.
        BusinessUtils.filterScanResultBridge(QRValue, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String qrCode, Map<String, String> map, int qrLength) {
                cgSearchInput.setText(BusinessUtils.filterScanResult(qrCode, map, "单据号"));
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife is bound after the base class has finished its own onCreate work.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Subscribe
    public void onEvent() {

    }

}
