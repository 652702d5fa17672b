/*
 * Shows one stock row picked for a warehouse move and lets the user choose a target depot, a
 * distribution property and a target location, then sends the move line to the server. The stock
 * row and a purchase header bean arrive as intent extras built by getStartIntent. onCreate reads
 * them before the views are filled, and initViews must run before initDatas writes into those
 * views. The target location can be typed, with suggestions drawn from the local WareBean table,
 * or it can come from a camera scan or a PDA scan. The isShowWarePopupWindow flag stops text set
 * by code from reopening the suggestion list. Once isValidPass accepts the form, the saved detail
 * is posted on the event bus and the screen closes.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseTitleActivity;
import project.sirui.newsrapp.event.EventBusUtils;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.searchparts.bean.CreateMoveWareHouseOrderBean;
import project.sirui.newsrapp.searchparts.bean.PartsMoveStoreHouseResponseBean;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.ConvertUtils;
import project.sirui.newsrapp.utils.tool.GsonUtils;
import project.sirui.newsrapp.utils.tool.PdaUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class MoveDetailActivity extends BaseTitleActivity {

    /**
     * Extra keys. getStartIntent writes them and getIntentData reads them, so both sides must use
     * these same constants.
     */
    private static final String PART_MOVE_STORE_HOUSE = "PartsMoveStoreHouseResponseBean";
    private static final String CREATE_MOVE_WARE = "CreateMoveWareHouseOrderBean";

    /**
     * Source stock row. It is dereferenced without a null check, and its VQty is the upper bound
     * for the quantity check in isValidPass.
     */
    private PartsMoveStoreHouseResponseBean mPartsMoveStore;
    /**
     * Carries only the PurchaseID and PurchaseNo set in getStartIntent, and the save request
     * copies both.
     */
    private CreateMoveWareHouseOrderBean mCreateMoveWare;

    /**
     * Request code for the camera scan, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_WARE_DETAIL = 5;

    private TextView tv_part_code;
    private TextView tv_part_name;
    private TextView tv_depot;
    private TextView tv_ware;
    private TextView tv_v_qty;
    private TextView tv_product_no;
    private EditText et_number;
    private TextView tv_target_depot;
    private TextView tv_target_property;
    private EditText et_target_ware;
    private ImageView iv_ware_scan;
    private EditText et_remark;
    private Button bt_confirm;
    /**
     * Server parameter read in initDatas. It stays null until its callback runs. Only the value
     * "1" makes the target location mandatory for the "完好" property.
     */
    private String A025;
    /**
     * Local database helper for property names, released in onDestroy.
     */
    private final WarePropertyUtils warePropertyUtils = new WarePropertyUtils();

    // 用于判断是否需要显示货位选择弹窗
    private boolean isShowWarePopupWindow = true;
    /**
     * Local database helper for location lookup, released in onDestroy.
     */
    private final WareBeanUtils wareBeanUtils = new WareBeanUtils();

    /**
     * Builds the launch intent with both extras that getIntentData expects. A new
     * CreateMoveWareHouseOrderBean holds only the purchase id and number, and both beans are later
     * read back with getSerializableExtra.
     */
    public static Intent getStartIntent (Context context,
                                         PartsMoveStoreHouseResponseBean partsMoveStore,
                                         int PurchaseID,
                                         String PurchaseNo) {
        CreateMoveWareHouseOrderBean createMoveWare = new CreateMoveWareHouseOrderBean();
        createMoveWare.setPurchaseID(PurchaseID);
        createMoveWare.setPurchaseNo(PurchaseNo);
        Intent intent = new Intent(context, MoveDetailActivity.class);
        intent.putExtra(PART_MOVE_STORE_HOUSE, partsMoveStore);
        intent.putExtra(CREATE_MOVE_WARE, createMoveWare);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_detail);

        // Must run before initDatas, because setResponseDatas dereferences mPartsMoveStore.
        getIntentData();

        setTitleText("移仓明细");
        setLeftBtn(R.drawable.ic_back_white);

        initViews();
        initDatas();
        initListeners();
    }

    /**
     * 获取上个页面传递过来的数据
     */
    private void getIntentData() {
        mPartsMoveStore = (PartsMoveStoreHouseResponseBean) getIntent().getSerializableExtra(PART_MOVE_STORE_HOUSE);
        mCreateMoveWare = (CreateMoveWareHouseOrderBean) getIntent().getSerializableExtra(CREATE_MOVE_WARE);
    }

    private void initViews() {
        tv_part_code = findViewById(R.id.tv_part_code);
        tv_part_name = findViewById(R.id.tv_part_name);
        tv_depot = findViewById(R.id.tv_depot);
        tv_ware = findViewById(R.id.tv_ware);
        tv_v_qty = findViewById(R.id.tv_v_qty);
        tv_product_no = findViewById(R.id.tv_product_no);
        et_number = findViewById(R.id.et_number);
        tv_target_depot = findViewById(R.id.tv_target_depot);
        tv_target_property = findViewById(R.id.tv_target_property);
        et_target_ware = findViewById(R.id.et_target_ware);
        iv_ware_scan = findViewById(R.id.iv_ware_scan);
        et_remark = findViewById(R.id.et_remark);
        bt_confirm = findViewById(R.id.bt_confirm);
    }

    /**
     * The text watcher fires on every change to et_target_ware, including setText from a list
     * pick, a scan or a clear. showTargetWarePopupWindow therefore uses the flag to tell user
     * typing from changes made by code. The scan icon asks for CAMERA permission first and then
     * opens CaptureActivity. PDA scans go through pdaScan, which is the same path the camera
     * result takes.
     */
    private void initListeners() {
        // 目标仓库的点击事件
        tv_target_depot.setOnClickListener(v -> showTargetDepotPopupWindow());
        // 目标配货性质的点击事件
        tv_target_property.setOnClickListener(v-> showTargetPropertyPopupWindow());
        // 目标货位的输入事件
        et_target_ware.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                showTargetWarePopupWindow(s.toString());
            }
        });
        // 目标货位的扫描事件
        iv_ware_scan.setOnClickListener(v-> CommonUtils.givePermission(this, granted-> startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_WARE_DETAIL), "android.permission.CAMERA"));
        // 保存按钮点击
        bt_confirm.setOnClickListener(v->{
            // Saving happens only after every rule in isValidPass passes. The first rule that
            // fails shows a toast and stops the save.
            if (isValidPass()) {
                httpSaveMoveStoreDetail();
            }
        });
        // PDA事件监听
        PdaUtils.getInstance().addListener(this, (scanType, scanResult) -> pdaScan(scanResult));
    }

    private void initDatas() {
        // Fetches the A025 parameter. If the user saves before this callback sets the field, the
        // "完好" branch treats the location as optional.
        RequestOutPutStorage.getInstance().getParameter(tag, "A025", "0", responseGetParameterBean -> A025 = responseGetParameterBean.getParaValue());
        // Fills the form from the row passed in by the previous screen.
        setResponseDatas(mPartsMoveStore);
    }

    /**
     * Prefills the quantity with the whole VQty, so the default moves all available stock. The
     * target depot starts as the source depot, so only the fields that differ need changing. The
     * target location starts empty.
     */
    private void setResponseDatas (PartsMoveStoreHouseResponseBean responseData) {
        tv_part_code.setText(responseData.getPartNo());
        tv_part_name.setText(responseData.getNameC());
        tv_depot.setText(responseData.getDepot());
        tv_ware.setText(responseData.getWare());
        tv_v_qty.setText(CommonUtils.keepTwoDecimal2(responseData.getVQty()));
        tv_product_no.setText(responseData.getProductNo());
        et_number.setText(CommonUtils.keepTwoDecimal2(responseData.getVQty()));
        tv_target_depot.setText(responseData.getDepot());
        tv_target_property.setText(CommonUtils.formatProperty(responseData.getSWareProperty()));
    }

    /**
     * 显示目标仓库的PopupWindow
     */
    private void showTargetDepotPopupWindow() {
        // The popup list and the click handler index the same array, so position maps straight to
        // a depot name.
        String[] mgeDepotStr = CommonUtils.getMgeDepotStr(this);
        // One BottomPopView singleton serves all three lists, so any popup still open is destroyed
        // before a new one is shown.
        BottomPopView.getInstance().onDestroy();
        BottomPopView.getInstance().fixedHeightPopupWindow(this, Arrays.asList(mgeDepotStr), tv_target_depot, (view, anchorView, position, id, window) -> {
            window.dismiss();
            String depot = mgeDepotStr[position];
            tv_target_depot.setText(depot);
        });
    }

    /**
     * 展示目标配货性质的PopupWindow
     */
    private void showTargetPropertyPopupWindow() {
        // Null entries are skipped, so position in the click handler indexes this list and not
        // wareProperties.
        List list = new ArrayList();
        String ztName = SharedPreferencesUtil.getData(this, "ZTName", "").toString();
        List<WareProperty> wareProperties = warePropertyUtils.queryAllWareProperty(ztName);
        for (int i = 0; i < wareProperties.size(); i++) {
            WareProperty wareProperty = wareProperties.get(i);
            if (wareProperty == null) {
                continue;
            }
            list.add(wareProperty.getName());
        }
        BottomPopView.getInstance().onDestroy();
        BottomPopView.getInstance().fixedHeightPopupWindow(this, list,tv_target_property , (view, anchorView, position, id, window) -> {
            window.dismiss();
            String property = (String) list.get(position);
            tv_target_property.setText(property);
            // Locations are filtered by property, so a location picked earlier may no longer fit
            // and is cleared. The false flag is used up by the next text change, which resets it
            // to true without opening the list.
            isShowWarePopupWindow = false;
            et_target_ware.getText().clear();
        });
    }

    /**
     * 展示货位的PopupWindow
     *
     * @param wareSearch 查询关键字
     */
    private void showTargetWarePopupWindow(String wareSearch) {
        // Empty text, or a change made by code, closes any open list and re-arms the flag, so one
        // false skips exactly one change. For example, picking "A-01" sets the flag to false,
        // setText calls this method, the list closes and the flag returns to true. Typing "A-02"
        // afterwards shows suggestions again.
        if (TextUtils.isEmpty(wareSearch) || !isShowWarePopupWindow) {
            isShowWarePopupWindow = true;
            BottomPopView.getInstance().onDestroy();
            return;
        }
        // 查询数据库
        String depot = tv_target_depot.getText().toString();
        String wareProperty = tv_target_property.getText().toString();
        String ztName = SharedPreferencesUtil.getData(this, "ZTName", "");
        // The query uses the typed text, the current target depot and property on screen, and the
        // stored ZTName, so suggestions follow the latest depot and property choices.
        List<WareBean> wareBeans = wareBeanUtils.accordingToDepotAndPartPropertyQuery(wareSearch, depot, wareProperty, ztName);
        // 拿到对应的货位字符串数据库
        List<String> wares = new ArrayList<>();
        for (WareBean wareBean : wareBeans) {
            wares.add(wareBean.getWare());
        }
        BottomPopView.getInstance().onDestroy();
        BottomPopView.getInstance().fixedHeightPopupWindow(this, wares, et_target_ware, (view, anchorView, position, id, window) -> {
            window.dismiss();
            String ware = wares.get(position);
            isShowWarePopupWindow = false;
            // This setText calls showTargetWarePopupWindow again, which sees the false flag and
            // only closes the list.
            et_target_ware.setText(ware);
            // 将光标移动到文字最后面
            et_target_ware.setSelection(ware.length());
        });
    }

    /**
     * 验证数据合法性
     *
     * @return 数据合法返回true
     *         数据不合法返回false
     */
    private boolean isValidPass() {
        // Source depot and location are read from the displayed text, not from mPartsMoveStore,
        // and the same text is what the save request sends.
        String sDepot = tv_depot.getText().toString();
        String sWare = tv_ware.getText().toString();
        String qty = et_number.getText().toString().trim();
        String tDepot = tv_target_depot.getText().toString();
        String tWareProperty = tv_target_property.getText().toString();
        String tWare = et_target_ware.getText().toString().trim();
        // 数量不能为空
        if (TextUtils.isEmpty(qty)) {
            showToast("数量不能为空，请输入");
            return false;
        }
        // 移仓数量为0时提示
        if (ConvertUtils.string2Double(qty) == 0) {
            showToast("移仓数量不能小于等于0");
            return false;
        }
        // 判断数量是否大于实际的库存动态数目
        if (ConvertUtils.string2Double(qty) > mPartsMoveStore.getVQty()) {
            showToast("数量不能大于库存动态数，请重新输入");
            return false;
        }
        // 目标仓不能为空
        if (TextUtils.isEmpty(tDepot)) {
            showToast("目标仓库不能为空，请输入");
            return false;
        }
        // 配件性质不能为空
        if (TextUtils.isEmpty(tWareProperty)) {
            showToast("配件性质不能为空，请输入");
            return false;
        }
        // 配件性质为 完好 时根据 A025因子的开关来决定是否需要输入目标货位
        if ("完好".equals(tWareProperty)) {
            if ("1".equals(A025)) {
                if (TextUtils.isEmpty(tWare)) {
                    showToast("目标货位不能为空");
                    return false;
                }
            }
        } else {
            if (TextUtils.isEmpty(tWare)) {
                showToast("目标货位不能为空");
                return false;
            }
        }
        // 判断当前源头仓库货位和目标仓库货位是否相同，相同时提示
        if (sDepot.equals(tDepot) && sWare.equals(tWare)) {
            showToast("不能与原仓库、货位相同，请重新填写");
            return false;
        }
        return true;
    }

    /**
     * 保存移仓明细接口
     */
    private void httpSaveMoveStoreDetail() {
        // Rebuilds the values from the screen at send time, so they match what isValidPass just
        // checked.
        String sDepot = tv_depot.getText().toString();
        String sWare = tv_ware.getText().toString();
        String remarks = et_remark.getText().toString().trim();
        String qty = et_number.getText().toString().trim();
        String tDepot = tv_target_depot.getText().toString();
        String tWareProperty = tv_target_property.getText().toString();
        String tWare = et_target_ware.getText().toString();
        PartsMoveStoreHouseResponseBean moveStoreHouseBean = this.mPartsMoveStore;
        CreateMoveWareHouseOrderBean createMoveWare = this.mCreateMoveWare;
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", createMoveWare.getPurchaseID());
        builder.put("PurchaseNo", createMoveWare.getPurchaseNo());
        builder.put("Remarks", remarks);
        builder.put("PKID", 0);
        builder.put("PartInno", moveStoreHouseBean.getPartInno());
        builder.put("qty", qty);
        builder.put("SDepot", sDepot);
        builder.put("SWare", sWare);
        // The source property comes from the stock row, while the target property comes from the
        // screen.
        builder.put("sWareProperty", moveStoreHouseBean.getSWareProperty());
        builder.put("TDepot", tDepot);
        builder.put("TWare", tWare);
        builder.put("TWareProperty", tWareProperty);
        // StockPKID, VQty and StockFlags are copied unchanged from the row passed in.
        builder.put("StockPKID", moveStoreHouseBean.getStockPKID());
        builder.put("VQty", moveStoreHouseBean.getVQty());
        builder.put("StockFlags", moveStoreHouseBean.getStockFlags());
        String requestBody = builder.build();
        // The screen closes only inside onSuccess, so the form stays filled if no success arrives.
        RequestUtils.requestPost(tag, "SaveMoveStoreDetail", requestBody, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int RequestCode) {
                Type type = new TypeToken<CreateMoveWareHouseOrderBean>(){}.getType();
                // The response is parsed as CreateMoveWareHouseOrderBean and posted under
                // ADD_MOVE_ORDER. Finishing comes after the post, so the event carries the saved
                // detail.
                CreateMoveWareHouseOrderBean createMoveWareOrderDetail = (CreateMoveWareHouseOrderBean) GsonUtils.fromJson(response, type);
                EventBusUtils.post(new EventMessage<>(Constants.EventCode.ADD_MOVE_ORDER, createMoveWareOrderDetail));
                MoveDetailActivity.this.finish();
            }
        });
    }

    /**
     * 通过PDA设备扫描获取的数据
     *
     * @param scanResult 扫描获取的结果字符串
     */
    private void pdaScan(String scanResult) {
        // filterScanResult pulls out the "货位" field from the scan. The flag is set to false first,
        // so setting the scanned code does not open the suggestion list.
        BusinessUtils.filterScanResultBridge(scanResult, (scanType, map, t) -> {
            String wareCode = BusinessUtils.filterScanResult(scanResult, map, "货位");
            isShowWarePopupWindow = false;
            et_target_ware.setText(wareCode);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera scan request is handled. A cancelled scan or missing data is ignored.
        // The "result" string then takes the same pdaScan path as a hardware scan.
        switch (requestCode) {
            case REQUEST_CODE_WARE_DETAIL:
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (data == null) {
                    return;
                }
                String stringExtra = data.getStringExtra("result");
                pdaScan(stringExtra);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the two local database helpers created with the activity.
        super.onDestroy();
        if (this.warePropertyUtils != null) {
            this.warePropertyUtils.onDestroy();
        }
        if (this.wareBeanUtils != null) {
            this.wareBeanUtils.onDestroy();
        }
    }
}
