/*
 * Screen for adding goods to a packing box. onCreate reads the PackUpInfo passed by the caller,
 * then loads the list of goods still waiting to be packed from "GetWaitPackUpList". That request
 * uses the PurchaseID and iFromPKID stored under "pack_*" SharedPreferences keys. The search box
 * filters that list, and camera, PDA-broadcast and alpsReceive scans all write into the search
 * box. Saving checked rows, or a single row, posts "SavePackUpInfo". Its response writes the
 * purchase and box keys back to SharedPreferences, calls setResult(RESULT_OK) for the caller and
 * reloads the list, so those keys are shared state between every request here.
 */
package project.sirui.newsrapp.putpackage;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.putpackage.adapter.AddPutBoxGoodsAdapter;
import project.sirui.newsrapp.putpackage.bean.PackUpInfo;
import project.sirui.newsrapp.putpackage.bean.SavePackUpInfo;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 添加装箱商品
 */
public class AddPutBoxGoodsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra holding the PackUpInfo. When it is missing, onCreate returns before any view or
     * request is set up.
     */
    public static final String INTENT_DATA = "com.AddPutBoxGoodsActivity.data.object";
    public static final String INTENT_CHECK_LIST = "com.AddPutBoxGoodsActivity.check.data.list";

    private TextView tv_back;
    private TextView tv_box;
    private TextView tv_new_box;

    private EditText et_search;
    private ImageView iv_search;

    private ImageView iv_scanner;

    private CheckBox cb_check_all;
    private SmartRefreshLayout refresh_layout;
    private RecyclerView recycler_view;
    private TextView tv_total_number;
    private TextView tv_check_total_number;
    private Button bt_cancel;
    private Button bt_confirm;

    /**
     * Supplies the bill numbers for the list query and, while no purchase ID is stored yet, the
     * header fields of the save request.
     */
    private PackUpInfo mPackUpInfo;
    private boolean isNewAdd;

    private AddPutBoxGoodsAdapter mAdapter;
    /**
     * Full, unfiltered result of the last list query. The adapter only gets filtered copies from
     * filterSearchData, so narrowing a search never loses rows.
     */
    private List<PackUpInfo.WaitPackUp> mWaitPackUpList = new ArrayList<>();

    //扫描枪相关
    private BroadcastReceiver mReceiver;
    /**
     * Action of the scanner broadcast. mReceiver is registered with this filter in onResume and
     * unregistered in onPause.
     */
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPackUpInfo = (PackUpInfo) getIntent().getSerializableExtra(INTENT_DATA);
        // Returning here leaves the screen without a layout, and mReceiver stays null, so onResume
        // and onPause skip the receiver.
        if (null == mPackUpInfo) {
            return;
        }

        setContentView(R.layout.activity_add_put_box_goods);
        // Order matters: the views must exist before the recycler setup, the adapter before the
        // search listener, and all of them before httpPackUpInfo's callback fills them.
        initViews();
        initRecyclerView();
        initDatas();
        initListeners();
        //扫描枪相关
        scanMethods();
        httpPackUpInfo();
    }

    private void initViews() {
        tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);
        tv_box = findViewById(R.id.tv_box);
        tv_box.setOnClickListener(this);
        tv_new_box = findViewById(R.id.tv_new_box);
        tv_new_box.setOnClickListener(this);
        et_search = findViewById(R.id.et_search);
        iv_search = findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        iv_scanner = findViewById(R.id.iv_scanner);
        iv_scanner.setOnClickListener(this);
        cb_check_all = findViewById(R.id.cb_check_all);
        cb_check_all.setOnClickListener(this);
        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);
        tv_total_number = findViewById(R.id.tv_total_number);
        tv_check_total_number = findViewById(R.id.tv_check_total_number);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(this);
        bt_confirm = findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(this);
    }

    private void initDatas() {
        // Restores the box label from the last stored box name and number. With nothing stored,
        // both are empty and the label is blank.
        String partName = SharedPreferencesUtil.getData(this, "pack_sPAName_String", "");
        String purchaseNo = SharedPreferencesUtil.getData(this, "pack_PAPurchaseNo_String", "");
        setBox(purchaseNo, partName);


    }

    private void initListeners() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters again from the full mWaitPackUpList, so deleting characters
                // brings hidden rows back.
                mAdapter.setData(filterSearchData());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new AddPutBoxGoodsAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);

        //下拉刷新
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reruns the list query, and its callback ends the refresh
                // animation on both success and error.
                httpPackUpInfo();
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current, possibly filtered, rows.
            // filterSearchData copies references, so changing this item also changes it in
            // mWaitPackUpList.
            PackUpInfo.WaitPackUp data = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.cb_check:
                    // Stores the checkbox state on the item, then syncs the select-all box and the
                    // checked total with the adapter's new state.
                    data.setChecked(((CheckBox) view).isChecked());
                    mAdapter.notifyDataSetChanged();
                    cb_check_all.setChecked(mAdapter.isCheckedAll());
                    tv_check_total_number.setText(CommonUtils.keepTwoDecimal2(mAdapter.getCheckedNumber()));
                    break;
                case R.id.iv_join://加入装箱
                    // The per-row join rejects an empty or numerically zero quantity. Otherwise it
                    // sends a one-item list through the same save path as the confirm button.
                    if (TextUtils.isEmpty(data.getInputQty())) {
                        showToast("请输入装箱数量！");
                    } else if (CommonUtils.stringTwoDouble(data.getInputQty()) == 0) {
                        showToast("装箱数量不能为0 ！");
                    } else {
                        List<PackUpInfo.WaitPackUp> lists = new ArrayList<>();
                        lists.add(data);
                        httpSavePackUpInfo(lists);
                    }
                    break;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_box:
                // The box label fetches the existing boxes for the stored PurchaseID and lets the
                // user pick one.
                httpGetPackUpDtlList();
                break;
            case R.id.tv_new_box:
                // Starting a new box blanks the label, resets the stored iFromPKID to 0 and clears
                // the stored box name and number. The following reload and the next save then send
                // iFromPKID 0.
                showToast("新箱");
                tv_box.setText("");
                SharedPreferencesUtil.saveData(this, "pack_iFromPKID_int", 0);
                SharedPreferencesUtil.saveData(ctx, "pack_sPAName_String", "");
                SharedPreferencesUtil.saveData(ctx, "pack_PAPurchaseNo_String", "");
                setResult(RESULT_OK);
                httpPackUpInfo();
                break;
            case R.id.iv_search:
                mAdapter.setData(filterSearchData());
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_scanner:
                // The capture screen opens only after camera permission is granted. Its result
                // returns through onActivityResult with the SCANNER request code.
                CommonUtils.givePermission(this, (result) -> startActivityForResult(new Intent(AddPutBoxGoodsActivity.this, CaptureActivity.class), Constants.RequestCode.SCANNER), Manifest.permission.CAMERA);
                break;
            case R.id.cb_check_all:
                // Applies the select-all state to the rows the adapter holds, then recomputes the
                // checked total.
                mAdapter.setCheckAll(cb_check_all.isChecked());
                mAdapter.notifyDataSetChanged();
                tv_check_total_number.setText(CommonUtils.keepTwoDecimal2(mAdapter.getCheckedNumber()));
                break;
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_confirm:
                List<PackUpInfo.WaitPackUp> checkList = new ArrayList<>();
                // Walks only the rows the adapter currently holds. The first checked row with an
                // empty or zero quantity stops the whole save. Example: checked rows with
                // quantities "2", "" and "5" show the toast at the second row, and no request is
                // sent.
                for (PackUpInfo.WaitPackUp waitPackUp : mAdapter.getData()) {
                    if (waitPackUp.isChecked()) {
                        if (TextUtils.isEmpty(waitPackUp.getInputQty())) {
                            showToast("选中的商品中，存在未输入的装箱数量！");
                            return;
                        } else if (CommonUtils.stringTwoDouble(waitPackUp.getInputQty()) == 0) {
                            showToast("装箱数量不能为0 ！");
                            return;
                        } else {
                            checkList.add(waitPackUp);
                        }
                    }
                }
                // Nothing checked means no request is sent.
                if (checkList.size() == 0) {
                    showToast("请选择装箱商品！");
                } else {
                    httpSavePackUpInfo(checkList);
                }
                break;
            default:
                break;
        }
    }

    private void httpGetPackUpDtlList() {
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        // Uses the purchase ID saved by an earlier save or by the calling screen, or 0 if none is
        // stored.
        paramsBuilder.put("PurchaseID", SharedPreferencesUtil.getData(this, "pack_PurchaseID_int", 0));
        String params = paramsBuilder.build();
        RequestUtils.requestGet(tag, "GetPackUpDtlList", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int requestId) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<PackUpInfo.PackUpDtl>>() {
                }.getType();
                List<PackUpInfo.PackUpDtl> list = gson.fromJson(response, type);
                // A null or empty answer only shows a toast, and no picker opens.
                if (null == list || list.size() == 0) {
                    showToast("暂无数据！");
                    return;
                }
                showChoosePackDialog(list);
            }

            @Override
            public void onError(int requestId, String ex) {
            }
        });
    }

    public void setBox(String purchaseNo, String partName) {
        // Joins the number with the name in parentheses. Example: "P01" and "A" give "P01(A)";
        // "P01" with an empty name gives "P01"; both empty give an empty label.
        tv_box.setText(String.format(Locale.getDefault(), "%s%s",
                purchaseNo, TextUtils.isEmpty(partName) ? "" : "(" + partName + ")"));
    }

    private void showChoosePackDialog(List<PackUpInfo.PackUpDtl> list) {
        new BaseRecycleDialog<PackUpInfo.PackUpDtl>(AddPutBoxGoodsActivity.this)
                .setData(list)
                .setOnItemViewListener((adapter, view, position) -> {
                    // Each picker row shows the box purchase number and PartName, separated by
                    // four spaces.
                    view.setText(String.format(Locale.getDefault(), "%s    %s", list.get(position).getsPAPurchaseNo(), list.get(position).getPartName()));
                })
                .setOnItemClickListener((adapter, view, position) -> {
                    // Picking a box shows it in the label and stores its PKID as iFromPKID, along
                    // with its name and number. It then signals the caller and reloads the waiting
                    // list for that box.
                    PackUpInfo.PackUpDtl result = list.get(position);
                    setBox(result.getsPAPurchaseNo(), result.getsPAName());
                    SharedPreferencesUtil.saveData(ctx, "pack_iFromPKID_int", result.getPKID());
                    SharedPreferencesUtil.saveData(ctx, "pack_sPAName_String", result.getsPAName());
                    SharedPreferencesUtil.saveData(ctx, "pack_PAPurchaseNo_String", result.getsPAPurchaseNo());
                    setResult(RESULT_OK);
                    httpPackUpInfo();
                })
                .show();
    }

    private List<PackUpInfo.WaitPackUp> filterSearchData() {
        List<PackUpInfo.WaitPackUp> list = new ArrayList<>();
        // Search text is trimmed first, so a key of spaces only counts as empty and keeps every
        // row.
        String searchKey = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            list.addAll(mWaitPackUpList);
        } else {
            for (PackUpInfo.WaitPackUp data : mWaitPackUpList) {
                // Case-sensitive substring match on barcode, part number or part name. Example:
                // the key "AB" keeps a row whose part number is "XAB1".
                if (data.getBarCode().contains(searchKey)
                        || data.getPartNo().contains(searchKey)
                        || data.getPartName().contains(searchKey)) {
                    list.add(data);
                }
            }
        }
        return list;
    }

    private void httpPackUpInfo() {
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        // The list query combines the stored purchase and box keys with the bill numbers from the
        // intent's PackUpInfo.
        paramsBuilder.put("PurchaseID", SharedPreferencesUtil.getData(this, "pack_PurchaseID_int", 0));
        paramsBuilder.put("iFromPKID", SharedPreferencesUtil.getData(this, "pack_iFromPKID_int", 0));
        paramsBuilder.put("BillPurchaseNoList", mPackUpInfo.getBillPurchaseNo());
        String params = paramsBuilder.build();
        RequestUtils.requestGet(tag, "GetWaitPackUpList", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int requestId) {
                // Ends the refresh state at once with no delay, whether or not data arrived.
                refresh_layout.finishRefresh(0);
                Gson gson = new Gson();
                Type type = new TypeToken<List<PackUpInfo.WaitPackUp>>() {
                }.getType();
                List<PackUpInfo.WaitPackUp> list = gson.fromJson(response, type);
                // An empty or null answer still replaces the list, with an empty one for null, so
                // stale rows from the previous query disappear.
                if (null == list || list.size() == 0) {
                    showToast("暂无数据！");
                }
                mWaitPackUpList = null == list ? new ArrayList<>() : list;
                mAdapter.setData(filterSearchData());
                mAdapter.notifyDataSetChanged();
                // The waiting total is computed by the adapter over the filtered rows it now
                // holds.
                tv_total_number.setText(String.format(Locale.getDefault(), "%s", CommonUtils.keepTwoDecimal2(mAdapter.getWaitTotalNumber())));
                // The checked total resets to "0" because the rows were just replaced with newly
                // parsed items.
                tv_check_total_number.setText("0");
            }

            @Override
            public void onError(int requestId, String ex) {
                refresh_layout.finishRefresh(false);
            }
        });
    }

    private void httpSavePackUpInfo(List<PackUpInfo.WaitPackUp> checkList) {
        // Both the confirm button and the per-row join end up here, with the list of rows to save.
        RequestUtils.requestPost(tag, "SavePackUpInfo", getSavePackUpInfoParams(checkList), new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int requestId) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<SavePackUpInfo>>() {
                }.getType();
                List<SavePackUpInfo> list = gson.fromJson(response, type);
                // A null or empty answer returns silently: no toast, no stored keys change, and no
                // reload.
                if (null == list || list.size() == 0) {
                    return;
                }
                showToast("成功！");
                // Only the first element of the answer is used.
                SavePackUpInfo savePackUpInfo = list.get(0);
                // The stored box name, number and label change only when the answer carries a
                // non-empty box name. Otherwise the current label is kept.
                if(!TextUtils.isEmpty(savePackUpInfo.getsPAName())) {
                    SharedPreferencesUtil.saveData(ctx, "pack_sPAName_String", savePackUpInfo.getsPAName());
                    SharedPreferencesUtil.saveData(ctx, "pack_PAPurchaseNo_String", savePackUpInfo.getPAPurchaseNo());
                    setBox(savePackUpInfo.getPAPurchaseNo(),savePackUpInfo.getsPAName());
                }
                // These keys are always overwritten. After a first save made with PurchaseID 0,
                // later saves send the returned ID and skip the header fields.
                SharedPreferencesUtil.saveData(ctx, "pack_PurchaseID_int", savePackUpInfo.getPurchaseID());
                SharedPreferencesUtil.saveData(ctx, "pack_PurchaseNo_String", savePackUpInfo.getPurchaseNo());
                SharedPreferencesUtil.saveData(ctx, "pack_iFromPKID_int", savePackUpInfo.getiFromPKID());
                setResult(RESULT_OK);
                // Sets PackingActivity's static IS_REFRESH flag to true, alongside the RESULT_OK
                // set just above.
                PackingActivity.IS_REFRESH = true;
                httpPackUpInfo();
            }

            @Override
            public void onError(int requestId, String ex) {
            }
        });
    }

    private String getSavePackUpInfoParams(List<PackUpInfo.WaitPackUp> checkList) {
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        // The stored ID is read once here because it both goes into the request and decides
        // whether header fields are added.
        int PurchaseID = (int) SharedPreferencesUtil.getData(this, "pack_PurchaseID_int", 0);
        paramsBuilder.put("PurchaseID", PurchaseID);
        paramsBuilder.put("PurchaseNo", SharedPreferencesUtil.getData(this, "pack_PurchaseNo_String", ""));
        paramsBuilder.put("iFromPKID", SharedPreferencesUtil.getData(this, "pack_iFromPKID_int", 0));
        // Header fields from the intent's PackUpInfo are sent only while no purchase ID is stored.
        if (PurchaseID == 0) {
            paramsBuilder.put("VendorInno", mPackUpInfo.getVendorInno());
            paramsBuilder.put("RemeID", mPackUpInfo.getRemeID());
            paramsBuilder.put("PayCode", mPackUpInfo.getPayCode());
            paramsBuilder.put("SendType", mPackUpInfo.getSendType());
            paramsBuilder.put("SHMan", mPackUpInfo.getSHMan());
            paramsBuilder.put("SHMobile", mPackUpInfo.getSHMobile());
            paramsBuilder.put("SHAddr", mPackUpInfo.getSHAddr());
            paramsBuilder.put("LogisticsCompany", mPackUpInfo.getLogisticsCompany());
            paramsBuilder.put("PackUpBillList", mPackUpInfo.getPackUpBillList());
        }
        List<Map<String, Object>> mapList = new ArrayList<>();
        for (PackUpInfo.WaitPackUp data : checkList) {
            Map<String, Object> map = new HashMap<>();
            map.put("PartInno", data.getPartInno());
            map.put("PartNo", data.getPartNo());
            // An empty ware property is sent as "完好".
            map.put("sWareProperty", TextUtils.isEmpty(data.getsWareProperty()) ? "完好" : data.getsWareProperty());
            // Sends the typed quantity added to the row's current OverPackUpQty through
            // BigDecimalUtils. Example: typing 3 on a row with 2 already recorded sends 5.
            map.put("OverPackUpQty", BigDecimalUtils.add(data.getInputQty(), String.valueOf(data.getOverPackUpQty())).toString());
            mapList.add(map);
        }
        paramsBuilder.put("PackUpPartList", mapList);
        return paramsBuilder.build();
    }

    private void scanMethods() {
        // The receiver is only built here. Registration waits for onResume, so scans are handled
        // only while the screen is in the foreground.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String result = intent.getStringExtra("SCAN_BARCODE1");
                String state = intent.getStringExtra("SCAN_STATE");
                // Only broadcasts whose SCAN_STATE equals "ok" are used, and the barcode is read
                // from the SCAN_BARCODE1 extra.
                if ("ok".equals(state)) {
                    pdaScan(result);
                }
            }
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This null check matters when onCreate returned early and never built the receiver.
        if (null != mReceiver) {
            registerReceiver(mReceiver, mFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mReceiver) {
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void alpsReceive(String result) {
        super.alpsReceive(result);
        // Null or empty scan results are ignored.
        if (null != result && !"".equals(result)) {
            pdaScan(result);
        }
    }

    private void pdaScan(String result) {
        // BusinessUtils parses the scan and picks a field by the listed labels. Writing it to the
        // search box fires afterTextChanged, which filters the list. The isDZM value is not used
        // here.
        BusinessUtils.filterScanResultBridge(result, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String result, Map<String, String> scanMap, int isDZM) {
                et_search.setText(BusinessUtils.filterScanResult(result, scanMap, "配件条码", "配件编码", "编码", "配件名称", "名称"));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scanner request that returned RESULT_OK is handled, and the scanned text is read
        // from the "result" extra.
        if (resultCode == RESULT_OK && requestCode == Constants.RequestCode.SCANNER) {
            if (null == data) {
                return;
            }
            String result = data.getStringExtra("result");
            pdaScan(result);
        }
    }
}
