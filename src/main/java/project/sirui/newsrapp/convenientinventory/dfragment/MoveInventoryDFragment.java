/*
 * Shows a dialog that moves one counted stock line (a FastTakeStockPart) from its current depot
 * and ware to a chosen target depot, part property and ware, then posts the move to the server.
 * The caller gets an instance from newInstance, must call setData before showing it, and may chain
 * setOnMoveSuccessListener to hear about a successful save. onCreateView binds the views, fills in
 * the source details and target defaults, fetches parameter A025 into paraValue, and wires the
 * listeners. Typing, PDA scans and camera scans all feed the target ware box, and the flag
 * isShowWarePopupWindow decides whether a change there opens ware suggestions. Confirm and
 * move-all both run isPassValid and then httpBatchSaveMoveStoreDetail.
 */
package project.sirui.newsrapp.convenientinventory.dfragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseDialogFragment;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.convenientinventory.bean.FastTakeStockPart;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.PdaUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 移库弹窗
 *  来源：盘点方案、盘点pda、盘点小记
 */
public class MoveInventoryDFragment extends BaseDialogFragment {

    //移库来源
    public final static String FROM_KEY = "fromKey";

    /**
     * Source keys are used only to choose the order-level Remarks in httpBatchSaveMoveStoreDetail;
     * a key other than these three leaves that Remarks unset.
     */
    public final static int FROM_INVENTORY = 0;  //从盘点方案进入
    public final static int FROM_DAY_INVENTORY = 1;  //从盘点pda进入
    public final static int FROM_CON_INVENTORY = 2;  //从盘点小记进入
    /**
     * Stays 0, the same as FROM_INVENTORY, when the fragment has no arguments bundle.
     */
    private int mFromKey;

    private TextView tv_part_code;
    private TextView tv_part_name;
    private TextView tv_partno_a;
    private TextView tv_brand;
    private TextView tv_factory;
    private TextView tv_model;
    private TextView tv_stype;
    private TextView tv_depot;
    private TextView tv_ware;
    private TextView tv_property;
    private TextView tv_inventory_date;
    private TextView tv_product_no;
    private TextView tv_target_depot;
    private EditText et_target_ware;
    private ImageView iv_scan_target_ware;
    private TextView tv_target_property;
    private EditText et_move_qty;
    private TextView tv_move_qty_total;
    private EditText et_remark;
    private Button bt_cancel;
    private Button bt_move_all;
    private Button bt_confirm;

    /**
     * Used by showPropertyDialog to list the part properties for the current chain code.
     */
    private final WarePropertyUtils warePropertyUtils = new WarePropertyUtils();

    /**
     * Only the source key goes into the arguments; the part data is passed through setData and
     * held in a field, so it is not part of any saved state.
     */
    public static MoveInventoryDFragment newInstance(int fromKey) {
        Bundle args = new Bundle();
        args.putInt(FROM_KEY, fromKey);
        MoveInventoryDFragment fragment = new MoveInventoryDFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation mData is null because it was never saved, so the dialog closes itself;
        // onCreateView returns early in that case instead of reading mData.
        if(savedInstanceState != null) {
            dismiss();
        }
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dfragment_move_inventory, container, false);
        if (savedInstanceState != null) {
            // Recreated dialog is being closed in onCreate; its data was not kept.
            return view;
        }
        if(getArguments() != null) {
            mFromKey = getArguments().getInt(FROM_KEY);
        }
        // Views must be bound before initDatas writes to them. Listeners are attached afterwards,
        // so setting the quantity to "0" in initDatas does not run the clamp watcher.
        initViews(view);
        initDatas();
        initListeners();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);    //设置点击屏幕Dialog不消失
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog is 85% of the screen width; for example, a 1080 px screen gives a width
            // of 918 px.
            params.width = ((int) (CommonUtils.getScreenWidth(requireContext()) * 0.85));
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    private void initViews(View view) {
        tv_part_code = view.findViewById(R.id.tv_part_code);
        tv_part_name = view.findViewById(R.id.tv_part_name);
        tv_partno_a = view.findViewById(R.id.tv_partno_a);
        tv_brand = view.findViewById(R.id.tv_brand);
        tv_factory = view.findViewById(R.id.tv_factory);
        tv_model = view.findViewById(R.id.tv_model);
        tv_stype = view.findViewById(R.id.tv_stype);
        tv_depot = view.findViewById(R.id.tv_depot);
        tv_ware = view.findViewById(R.id.tv_ware);
        tv_property = view.findViewById(R.id.tv_property);
        tv_inventory_date = view.findViewById(R.id.tv_inventory_date);
        tv_product_no = view.findViewById(R.id.tv_product_no);
        tv_target_depot = view.findViewById(R.id.tv_target_depot);
        et_target_ware = view.findViewById(R.id.et_target_ware);
        iv_scan_target_ware = view.findViewById(R.id.iv_scan_target_ware);
        tv_target_property = view.findViewById(R.id.tv_target_property);
        et_move_qty = view.findViewById(R.id.et_move_qty);
        tv_move_qty_total = view.findViewById(R.id.tv_move_qty_total);
        et_remark = view.findViewById(R.id.et_remark);

        bt_cancel = view.findViewById(R.id.bt_cancel);
        bt_move_all = view.findViewById(R.id.bt_move_all);
        bt_confirm = view.findViewById(R.id.bt_confirm);
    }

    /**
     * Precondition: setData must be called before the view is created, because initDatas, the
     * watchers and the validation read this field directly.
     */
    private FastTakeStockPart mData;
    private void initDatas() {
        tv_part_code.setText(mData.getPartNo());
        tv_brand.setText(mData.getBrand());
        tv_factory.setText(mData.getFactory());
        tv_model.setText(mData.getModel());
        tv_stype.setText(mData.getSType());
        tv_part_name.setText(mData.getNameC());
        tv_partno_a.setText(mData.getPartNo_A());
        tv_depot.setText(mData.getDepot());
        tv_ware.setText(mData.getWare());
        tv_product_no.setText(mData.getProductNo());
        // An empty or null source property is shown as "完好". The same text becomes the default
        // target property, so a dialog the user leaves untouched keeps the source property.
        String property = formatProperty(mData.getsWareProperty());
        tv_property.setText(property);
        tv_inventory_date.setText(CommonUtils.formatToDate(mData.getInventoryDate()));
        // The target depot defaults to the source depot, so the user must change either the depot
        // or the ware to pass the same-location check in isPassValid.
        tv_target_depot.setText(mData.getDepot());
        tv_target_property.setText(String.format(Locale.getDefault(), "%s", property));
        // The quantity starts at "0", so confirming without editing it fails with "移出数量不能为0".
        et_move_qty.setText("0");
        String vQty = mData.getVQty();
        // paraValue is filled in asynchronously by the A025 request below. Until the response
        // arrives it is null, and validation then treats the target ware as optional when the
        // property is "完好".
        tv_move_qty_total.setText(String.format(Locale.getDefault(), "可移出数量：%s", vQty));

        //目标货位是否必填的参数
        RequestOutPutStorage.getInstance().getParameter(tag, "A025", "0",
                responseGetParameterBean -> paraValue = responseGetParameterBean.getParaValue());
    }

    private void initListeners() {
        tv_target_depot.setOnClickListener(v -> showDepotDialog());

        tv_target_property.setOnClickListener(v -> showPropertyDialog());

        //必须输入才能显示货位
        et_target_ware.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable edt) {
                // This runs for programmatic setText as well as for typing, which is why the code
                // that sets the text itself lowers isShowWarePopupWindow first.
                String targetWare = edt.toString();
                showWarePopupWindow(targetWare);    //输入显示货位
            }
        });

        //扫描货位
        iv_scan_target_ware.setOnClickListener(v -> CommonUtils.givePermission(getContext(), integer -> {
            Intent intent = new Intent(getContext(), CaptureActivity.class);
            startActivityForResult(intent, Constants.RequestCode.CAMERA);
        }, Manifest.permission.CAMERA));

        //移库数量限制
        et_move_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable edt) {
                String moveQtyStr = edt.toString();
                double moveQty = CommonUtils.stringTwoDouble(moveQtyStr);
                String vQtyOfMax = mData.getVQty();
                double maxVQty = CommonUtils.stringTwoDouble(vQtyOfMax);
                // Entries above the available quantity are clamped. For example, with VQty "5",
                // typing "8" resets the text to "5" and moves the cursor to the end. The reset
                // runs this watcher again, but 5 is not greater than 5, so it does not loop.
                if (moveQty > maxVQty) {
                    et_move_qty.setText(mData.getVQty());
                    et_move_qty.setSelection(et_move_qty.getText().length());
                }
            }
        });

        bt_cancel.setOnClickListener(v -> dismiss());
        // Fills in the full available quantity, then validates and submits in a single tap. The
        // setText passes through the clamp watcher without change because the two values are
        // equal.
        bt_move_all.setOnClickListener(v -> {
            et_move_qty.setText(mData.getVQty());
            if(isPassValid()) {
                httpBatchSaveMoveStoreDetail();
            }
        });
        bt_confirm.setOnClickListener(v -> {
            if(isPassValid()) {
                httpBatchSaveMoveStoreDetail();
            }
        });

        // Hardware scanner messages are delivered to pdaScan while this fragment is registered as
        // the listener owner.
        PdaUtils.getInstance().addListener(this, (sender, msg) -> pdaScan(msg));
    }

    /** 目标仓库 */
    private void showDepotDialog() {
        String[] selectStrings = CommonUtils.getSelectMgeDepot();
        // If the employee manages no depots, a toast is shown and no dialog opens.
        if (selectStrings.length == 0) {
            CommonUtils.showToast(getContext(), "该员工没有管辖的仓库！");
            return;
        }
        new BaseRecycleDialog<>(requireContext())
                .setData(selectStrings)
                .setOnItemClickListener((adapter, view, position) -> {
                    String oldDepot = tv_target_depot.getText().toString();
                    String newDepot = selectStrings[position];
                    // Picking the same depot again changes nothing. A new depot clears the target
                    // ware, because a ware belongs to one depot. Clearing fires the watcher with
                    // empty text, which closes any popup and sets the flag back to true.
                    if (!oldDepot.equals(newDepot)) {
                        tv_target_depot.setText(newDepot);
                        isShowWarePopupWindow = false;
                        et_target_ware.setText("");
                    }
                }).show();
    }

    /** 目标配件性质 */
    private void showPropertyDialog() {
        String chainCode = SharedPreferencesUtil.getData(getContext(), "ZTName", "");
        List<WareProperty> wpList = warePropertyUtils.queryAllWareProperty(chainCode);
        new BaseRecycleDialog<WareProperty>(requireContext())
                .setData(wpList)
                .setOnItemViewListener((adapter, view, position) -> view.setText(wpList.get(position).getName()))
                .setOnItemClickListener((adapter, view, position) -> {
                    // Unlike the depot dialog, any choice here clears the target ware, even when
                    // the same property is picked again.
                    tv_target_property.setText(wpList.get(position).getName());
                    isShowWarePopupWindow = false;
                    et_target_ware.setText("");
                }).show();
    }

    //货位联想
    private boolean isShowWarePopupWindow = true;
    private final WareBeanUtils wareBeanUtils = new WareBeanUtils();
    /**
     * When the flag is down and the text is not empty, the else branch skips the popup once and
     * sets the flag back up. So each programmatic setText that lowers the flag suppresses exactly
     * one suggestion list. Empty text always closes the popup.
     */
    private void showWarePopupWindow(String txt) {
        if (!TextUtils.isEmpty(txt) && isShowWarePopupWindow) {
            String depot = tv_target_depot.getText().toString();
            String property = tv_target_property.getText().toString();
            String chainCode = SharedPreferencesUtil.getData(getContext(), "ZTName", "");
            // Candidates are looked up with the typed text, the current target depot and property,
            // and the chain code, so a change of depot or property changes the suggestions.
            List<WareBean> wareBeans = wareBeanUtils.accordingToDepotAndPartPropertyQuery(txt, depot, property, chainCode);
            List<String> wareStr = new ArrayList<>();
            for (WareBean bean : wareBeans) {
                wareStr.add(bean.getWare());
            }
            // The previous popup is destroyed before a new one is built, so each keystroke leaves
            // at most one suggestion list on screen.
            BottomPopView.getInstance().onDestroy();
            BottomPopView.getInstance().fixedHeightPopupWindow(
                    getContext(), wareStr, et_target_ware, (parent, anchorView, position, id, window) -> {
                        window.dismiss();
                        String wStr = wareStr.get(position);
                        // The flag is lowered before setText so that the watcher does not reopen
                        // suggestions for the value just chosen.
                        isShowWarePopupWindow = false;
                        et_target_ware.setText(wStr);
                        et_target_ware.setSelection(wStr.length());
                    });
        } else {
            isShowWarePopupWindow = true;
            BottomPopView.getInstance().onDestroy();
        }
    }

    //零部件性质
    private String formatProperty(String property) {
        // TextUtils.isEmpty covers both null and "", so either one is shown as "完好".
        return TextUtils.isEmpty(property) ? "完好" : property;
    }

    //校验
    private String paraValue;
    /**
     * The checks run in a fixed order, and the first failure shows its toast and returns false.
     * The target ware is required for a non-"完好" property, and for "完好" only when paraValue is
     * "1".
     */
    private boolean isPassValid() {
        String tDepot = tv_target_depot.getText().toString();
        String tProperty = tv_target_property.getText().toString();
        String tWare = et_target_ware.getText().toString();
        String qty = et_move_qty.getText().toString();
        if(TextUtils.isEmpty(tDepot)) {
            showToast("请选择目标仓库");
            return false;
        }
        if ("完好".equals(tProperty)) {
            if ("1".equals(paraValue) && TextUtils.isEmpty(tWare)) {
                showToast("目标货位不能为空");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(tWare)) {
                showToast("目标货位不能为空");
                return false;
            }
        }
        // The property is not compared here. For example, depot "A" and ware "W1" that match the
        // source are rejected even if the target property differs.
        if(tDepot.equals(mData.getDepot()) && tWare.equals(mData.getWare())) {
            showToast("目标仓库、货位与原仓库货位一致，不能移出商品！");
            return false;
        }
        if(TextUtils.isEmpty(qty)) {
            showToast("请输入移出数量");
            return false;
        }
        // Any text that parses to zero, such as "0" or "0.00", is rejected here.
        if(CommonUtils.stringTwoDouble(qty) == 0.0) {
            showToast("移出数量不能为0");
            return false;
        }
        return true;
    }

    //移库 SaveOtherMoveStore
    public void httpBatchSaveMoveStoreDetail(){
        // The form is read again at submit time; in this class the method is called only after
        // isPassValid has passed.
        String tDepot = tv_target_depot.getText().toString();
        String tProperty = tv_target_property.getText().toString();
        String tWare = et_target_ware.getText().toString();

        String qty = et_move_qty.getText().toString();
        String remark = et_remark.getText().toString();

        // Exactly one detail row is sent per request. It carries the source depot, ware, property
        // and the stock line's PKID, while the target location goes in the header fields below.
        List<Map<String, Object>> listOfMove = new ArrayList<>(); //移库子单   移一行一单

        Map<String, Object> map = new HashMap<>();
        map.put("PartInno", mData.getPartInno());
        map.put("ProductNo", mData.getProductNo());
        map.put("Qty", qty);
        map.put("SDepot", mData.getDepot());
        map.put("SWare", mData.getWare());
        map.put("sWareProperty", mData.getsWareProperty());
        map.put("StocksSubPKID", mData.getPKID());
        // The user's remark goes on the detail row; the header Remarks below is chosen by
        // mFromKey.
        map.put("Remarks", remark);
        listOfMove.add(map);

        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("MgeDepotStr", SharedPreferencesUtil.getData(getContext(), "MgeDepotStr",""));
        builder.put("PurchaseID", 0);
        builder.put("TDepot", tDepot);
        builder.put("TWareProperty", tProperty);
        builder.put("TWare", tWare);
        builder.put("MoveStoreDetailList", listOfMove);
        builder.put("AutoConfirm", 1);
        builder.put("MoveType", 1);
        //定义一个备注 是什么原因移出
        if (mFromKey == FROM_INVENTORY) {
            builder.put("Remarks", "移出商品");
        } else if (mFromKey == FROM_DAY_INVENTORY) {
            builder.put("Remarks", "移出商品");
        } else if (mFromKey == FROM_CON_INVENTORY) {
            builder.put("Remarks", "移动端随手盘从盘点货位移出商品");
        }
        String jsonParams = builder.build();
        // Only success is handled here: a toast, then the listener, then dismiss, so the listener
        // runs while the dialog is still attached.
        RequestUtils.requestPost(tag, "SaveOtherMoveStore", jsonParams,
                new RequestUtils.ResponseCallBack() {
                    @Override
                    public void onSuccess(String unParsedJson, int success) {
                        showToast("移仓成功");
                        if(onMoveSuccessListener != null) {
                            onMoveSuccessListener.onMoveSuccess();
                        }
                        dismiss();
                    }
                });
    }

    /**
     * Chainable setter; call it before the dialog is shown.
     */
    public MoveInventoryDFragment setData(FastTakeStockPart mData) {
        this.mData = mData;
        return this;
    }

    private OnMoveSuccessListener onMoveSuccessListener;
    public interface OnMoveSuccessListener {
        void onMoveSuccess();
    }

    /**
     * Chainable and optional; without a listener a successful save only shows a toast and closes
     * the dialog.
     */
    public MoveInventoryDFragment setOnMoveSuccessListener(OnMoveSuccessListener onMoveSuccessListener) {
        this.onMoveSuccessListener = onMoveSuccessListener;
        return this;
    }

    //pda扫码

    private void pdaScan(String scanCode) {
        // The scan text is filtered to its ware ("货位") value. The flag is lowered first so that
        // the scanned ware goes straight into the box without opening suggestions.
        BusinessUtils.filterScanResultBridge(scanCode, (type, queryAll, whereStr) -> {
            String str = BusinessUtils.filterScanResult(scanCode, queryAll, "货位");
            isShowWarePopupWindow = false;
            et_target_ware.setText(str);
        });
    }

    //相机扫码

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK camera request is handled, and a null intent is ignored. The "result"
        // extra then follows the same path as a PDA scan.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.CAMERA) { // 扫一扫
            if (intent == null) return;
            String result = intent.getStringExtra("result");
            pdaScan(result);
        }
    }
}
