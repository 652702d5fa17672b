/*
 * Shows one stock-take line in a centred dialog, lets the user enter the counted quantity,
 * adjusted purchase price, depot, ware and property, and saves it to the server. The host must
 * call setData and setTakeStockInfo before the view is built, because initViews, initDatas and
 * initListeners run in that order in onCreateView and read mData and info at once. Menu rights,
 * chosen per source by mFromKey, decide which fields show or can be edited. Typing, list picks and
 * barcode scans all feed the adjust-ware field, and the isShowWarePopupWindow flag keeps text set
 * by code from opening the ware suggestion popup. Saving validates first, may ask for
 * confirmation, then edits an existing line (EditStocksAgent) or adds a new one (AddStocks), and
 * reports the order's PurchaseID to onEditSuccessListener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseDialogFragment;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.convenientinventory.ConvenientInventoryListActivity;
import project.sirui.newsrapp.convenientinventory.bean.FastTakeStockPart;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.inventory.AddInventory2Activity;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddStocksBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.TakeStockInfo;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.PdaUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * description ： 编辑盘点
 */
public class EditInventoryDFragment extends BaseDialogFragment {

    /**
     * 盘点
     */
    public static final int FROM_INVENTORY = 0;
    /**
     * 日常盘点
     */
    public static final int FROM_DAY_INVENTORY = 1;
    /**
     * 便捷盘点
     */
    public static final int FROM_CON_INVENTORY = 2;

    /**
     * Bundle key for the source passed to newInstance and read back in onCreateView.
     */
    public static final String FROM_KEY = "fromKey";
    /**
     * Holds one of FROM_INVENTORY, FROM_DAY_INVENTORY or FROM_CON_INVENTORY. It picks the menu
     * rights checked, whether the price row is shown, and the request fields sent on save. Any
     * other value makes every permission check return false.
     */
    private int mFromKey;

    private String A058;

    /**
     * The line being edited, set only through setData. It is not saved in the bundle, which is why
     * a recreated dialog is dismissed in onCreate.
     */
    private FastTakeStockPart mData;
    /**
     * Order key sent as PurchaseID on both save paths and passed back unchanged after an edit.
     */
    private int mPurchaseID;
    /**
     * Order header, set through setTakeStockInfo. initDatas reads its operator and agents, and
     * httpAddStocks copies its agents, dates and remarks into a new line.
     */
    private TakeStockInfo info;//盘点信息

    private TextView tv_part_code;
    private TextView tv_brand;
    private TextView tv_factory;
    private TextView tv_part_name;
    private TextView tv_partno_a;
    private TextView tv_inventory_date;
    private TextView tv_product_no;
    private TextView tv_model;
    private TextView tv_stype;
    private TextView tv_qty;
    private TextView tv_v_qty;
    private EditText et_real_qty;
    private TextView tv_pi_qty;
    private LinearLayout ll_iprc;
    private TextView tv_iprc;
    private EditText et_adjust_iprc;
    private TextView tv_depot;
    private TextView tv_ware;
    private TextView tv_property;

    private TextView tv_adjust_depot;
    private EditText et_adjust_ware;
    private ImageView iv_scan_adjust_ware;

    private TextView tv_adjust_property;
    private EditText et_remark;
    private Button bt_cancel;
    private Button bt_equal;
    private Button bt_confirm;

    /**
     * 调整货位字段
     */
    private final WarePropertyUtils warePropertyUtils = new WarePropertyUtils();
    /**
     * One-shot guard for the adjust-ware watcher. Code sets it to false just before it changes the
     * field's text, so the next afterTextChanged takes the else branch in showWarePopupWindow,
     * closes any popup and sets it back to true.
     */
    private boolean isShowWarePopupWindow = true;
    private final WareBeanUtils wareBeanUtils = new WareBeanUtils();

    /**
     * Filled in asynchronously by the parameter request in initDatas. Until the reply arrives it
     * stays null, so isPassValid does not require a ware for the intact property during that time.
     */
    private String paraValue;//货位是否必填

    /**
     * Builds the dialog with its source in the arguments. Data must still be supplied through
     * setData and setTakeStockInfo before the dialog is shown.
     */
    public static EditInventoryDFragment newInstance(int fromKey) {
        Bundle args = new Bundle();
        args.putInt(FROM_KEY, fromKey);
        EditInventoryDFragment fragment = new EditInventoryDFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the system restores this dialog, mData and info are null because they were never
        // put in the bundle, so the restored dialog closes itself at once.
        if (savedInstanceState != null) {
            dismiss();
        }
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dfragment_edit_inventory, container, false);
        if (savedInstanceState != null) {
            // Recreated dialog is being closed in onCreate; its data was not kept.
            return rootView;
        }
        if (getArguments() != null) {
            mFromKey = getArguments().getInt(FROM_KEY);
        }
        initViews(rootView);
        initDatas();
        initListeners();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Sizes the window to 85% of the screen width and 80% of the height; on a 1080 by 2160
            // screen that is 918 by 1728 pixels. Touches outside the window do not close it.
            params.width = (int) (0.85 * CommonUtils.getScreenWidth(requireContext()));
            params.height = (int) (0.8 * CommonUtils.getScreenHeight(requireContext()));
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * Binds every field used later. It must run before initDatas and initListeners, which write to
     * these views.
     */
    private void initViews(View rootView) {
        tv_part_code = rootView.findViewById(R.id.tv_part_code);
        tv_part_name = rootView.findViewById(R.id.tv_part_name);
        tv_partno_a = rootView.findViewById(R.id.tv_partno_a);
        tv_brand = rootView.findViewById(R.id.tv_brand);
        tv_factory = rootView.findViewById(R.id.tv_factory);
        tv_inventory_date = rootView.findViewById(R.id.tv_inventory_date);
        tv_product_no = rootView.findViewById(R.id.tv_product_no);
        tv_model = rootView.findViewById(R.id.tv_model);
        tv_stype = rootView.findViewById(R.id.tv_stype);
        tv_qty = rootView.findViewById(R.id.tv_qty);
        tv_v_qty = rootView.findViewById(R.id.tv_v_qty);
        et_real_qty = rootView.findViewById(R.id.et_real_qty);
        tv_pi_qty = rootView.findViewById(R.id.tv_pi_qty);
        ll_iprc = rootView.findViewById(R.id.ll_iprc);
        tv_iprc = rootView.findViewById(R.id.tv_iprc);
        et_adjust_iprc = rootView.findViewById(R.id.et_adjust_iprc);
        tv_depot = rootView.findViewById(R.id.tv_depot);
        tv_ware = rootView.findViewById(R.id.tv_ware);
        tv_property = rootView.findViewById(R.id.tv_property);

        tv_adjust_depot = rootView.findViewById(R.id.tv_adjust_depot);
        et_adjust_ware = rootView.findViewById(R.id.et_adjust_ware);
        iv_scan_adjust_ware = rootView.findViewById(R.id.iv_scan_adjust_ware);
        tv_adjust_property = rootView.findViewById(R.id.tv_adjust_property);

        et_remark = rootView.findViewById(R.id.et_remark);
        bt_cancel = rootView.findViewById(R.id.bt_cancel);
        bt_equal = rootView.findViewById(R.id.bt_equal);
        bt_confirm = rootView.findViewById(R.id.bt_confirm);
    }

    /**
     * Wires the quantity, depot, property and ware inputs, the camera and PDA scanners, and the
     * three buttons. Save actions all go through isPassValid and then httpAddOrEdit.
     */
    private void initListeners() {
        //实盘数量改变监听
        et_real_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The difference is shown only to users allowed to see quantities; otherwise
                // tv_pi_qty keeps its no-permission text.
                if (isHasCheckQtyPermission()) {
                    // Difference is counted minus book quantity. For example, a book Qty of 10 and
                    // a typed 7 give -3.
                    String qtyDifference = BigDecimalUtils.subtract(editable.toString(), mData.getQty()).toString();
                    tv_pi_qty.setText(qtyDifference);
                }
            }
        });

        //点击选择调整仓库
        tv_adjust_depot.setOnClickListener(view -> {
            // The click always responds: with the right it opens the depot list, without it only a
            // toast appears.
            if (isHasDepotPermission()) {
                showDepotDialog();
            } else {
                showToast("对不起，您无此权限");
            }

        });

        //点击选择调整属性
        tv_adjust_property.setOnClickListener(view -> {
            if (isHasPropertyPermission()) {
                showPropertyDialog();
            } else {
                showToast("对不起，您无此权限");
            }
        });

        //输入框变化，弹出popupWindow
        et_adjust_ware.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change, typed or set by code, passes through showWarePopupWindow, which
                // uses isShowWarePopupWindow to tell the two apart.
                showWarePopupWindow(editable.toString());
            }
        });

        //扫码
        iv_scan_adjust_ware.setOnClickListener(v -> CommonUtils.givePermission(getContext(), granted -> {
            // Runs only after the camera permission callback; the scan result returns through
            // onActivityResult with Constants.RequestCode.CAMERA.
            Intent intent = new Intent(getContext(), CaptureActivity.class);
            startActivityForResult(intent, Constants.RequestCode.CAMERA);
        }, Manifest.permission.CAMERA));


        bt_cancel.setOnClickListener(view -> dismiss());

        //等同实盘点击事件
        bt_equal.setOnClickListener(view -> {
            // Fills in the counted quantity as book quantity minus historical quantity, fills in
            // the adjusted price, and saves with IsPDEqual set to 1. For example, Qty 10 and
            // HisQty 2 give 8.
            if (isHasCheckQtyPermission()) {
                BigDecimal qtyDecimal = BigDecimalUtils.subtract(mData.getQty(), mData.getHisQty());
                // Setting this text also fires the quantity watcher, so tv_pi_qty is updated
                // before validation runs.
                et_real_qty.setText(qtyDecimal.toString());

                String adjustIprc = ConvenientInventoryListActivity.getPDIprcByCondition(mData);
                et_adjust_iprc.setText(adjustIprc);

                // Validation still applies here, so a zero or negative result can raise the same
                // confirmation dialogs as a normal save.
                isPassValid(view1 -> httpAddOrEdit(1));//保存
            } else {
                showToast("您没有权限，不能做此操作！");
            }
        });

        // A normal save sends IsPDEqual 0 on the edit path.
        bt_confirm.setOnClickListener(view -> isPassValid(view1 -> httpAddOrEdit(0)));//保存

        //PDA扫码监听
        PdaUtils.getInstance().addListener(this, (type, barcode) -> pdaScan(barcode));
    }

    /**
     * Fills the read-only part fields from mData and the adjust fields from either the original or
     * the previous count values. It also sets field visibility and editability from menu rights
     * and starts the request for the ware-required parameter.
     */
    private void initDatas() {
        FastTakeStockPart data = mData;
        tv_part_code.setText(data.getPartNo());
        tv_brand.setText(data.getBrand());
        tv_factory.setText(data.getFactory());
        tv_part_name.setText(data.getNameC());
        tv_partno_a.setText(data.getPartNo_A());
        tv_inventory_date.setText(CommonUtils.formatToDate(data.getInventoryDate()));
        tv_product_no.setText(data.getProductNo());
        tv_model.setText(data.getModel());
        tv_stype.setText(data.getSType());
        tv_depot.setText(data.getDepot());
        tv_ware.setText(data.getWare());
        et_remark.setText(data.getSubRemarks());

        String wareProperty = formatProperty(data.getsWareProperty());
        tv_property.setText(wareProperty);

        // Without the quantity right, the book, V and difference fields show a no-permission text
        // instead of numbers. The watcher and the equal button respect the same right.
        if (isHasCheckQtyPermission()) {
            tv_qty.setText(data.getQty());
            tv_v_qty.setText(data.getVQty());
            tv_pi_qty.setText(data.getPIQty());
        } else {
            tv_qty.setText("无权查看");
            tv_v_qty.setText("无权查看");
            tv_pi_qty.setText("无权查看");
        }

        // The equal button is hidden whenever this check on the order's operator and agents
        // returns true.
        if (AddInventory2Activity.isHasOtherAgenter(info.getOperator(), info.getsAgenters())) {
            bt_equal.setVisibility(View.GONE);
        } else {
            bt_equal.setVisibility(View.VISIBLE);
        }

        //判断是否允许无货位
        RequestOutPutStorage.getInstance().getParameter(tag, "A025", "0", (ResponseGetParameterBean bean) -> {
            // Stored for isPassValid. The value "1" makes a ware required when the adjusted
            // property is the intact one.
            paraValue = bean.getParaValue();
        });

        //日常盘点没有进价
        if (mFromKey == FROM_DAY_INVENTORY) {
            // The price row is hidden for daily counts. In that mode httpEditStocksAgent also
            // sends IsUpdateIprc false.
            ll_iprc.setVisibility(View.GONE);
        } else {
            // One menu right decides whether the price row is visible, and a second decides
            // whether the adjusted price can be edited.
            boolean isHasRight = RequestDictionaries.getInstance().getMenuRight("99901");
            ll_iprc.setVisibility(isHasRight ? View.VISIBLE : View.GONE);
            BusinessUtils.setViewEnabled(RequestDictionaries.getInstance().getMenuRight("41218"), et_adjust_iprc);
        }

        // Any one of the depot, ware or property rights is enough to enable the adjust-ware field
        // and show its scan icon.
        boolean isHasPropertyRight = isHasPropertyPermission();
        boolean isHasDepotRight = isHasDepotPermission();
        boolean isHasWareRight = isHasWarePermission();
        BusinessUtils.setViewEnabled((isHasDepotRight || isHasWareRight || isHasPropertyRight), et_adjust_ware);
        iv_scan_adjust_ware.setVisibility((isHasDepotRight || isHasWareRight || isHasPropertyRight) ? View.VISIBLE : View.GONE);

        String pdProperty = formatProperty(data.getPDWareProperty());

        //状态不为0时回显实盘数量
        if (data.getShowStatusStr() != 0) {
            // When the status is 0 the field stays empty, so isPassValid asks for a quantity
            // before any save.
            et_real_qty.setText(data.getPDQty2());
        }

        String iprc = ConvenientInventoryListActivity.getIprcByCondition(data);
        String adjustIprc = ConvenientInventoryListActivity.getPDIprcByCondition(data);

        tv_iprc.setText(iprc);
        et_adjust_iprc.setText(adjustIprc);

        //IsStocks为-1时沿用原仓库、货位和属性
        if (data.getIsStocks() == -1) {
            // These are the same values shown as the current location, so saving without changes
            // keeps the part where it is.
            tv_adjust_depot.setText(data.getDepot());
            et_adjust_ware.setText(data.getWare());
            tv_adjust_property.setText(wareProperty);
        } else {
            // Otherwise the previously counted depot, ware and property are shown for further
            // editing.
            tv_adjust_depot.setText(data.getPDDepot());
            et_adjust_ware.setText(data.getPDWare());
            tv_adjust_property.setText(pdProperty);
        }
    }

    /**
     * A null or empty property becomes the intact label, and any other value is returned
     * unchanged. For example, null gives "完好" and "破损" stays "破损".
     */
    private String formatProperty(String sWareProperty) {
        String property = TextUtils.isEmpty(sWareProperty) ? "完好" : sWareProperty;
        return String.format(Locale.getDefault(), "%s", property);
    }

    //实盘数量
    private boolean isHasCheckQtyPermission() {
        // Inventory and convenient counts share one right, and daily counts use another. Any other
        // source is denied. The next three checks follow the same pattern for depot, ware and
        // property.
        if (mFromKey == FROM_INVENTORY || mFromKey == FROM_CON_INVENTORY) {
            return RequestDictionaries.getInstance().getMenuRight("41233");
        } else if (mFromKey == FROM_DAY_INVENTORY) {
            return RequestDictionaries.getInstance().getMenuRight("41833");
        }
        return false;
    }

    //调整仓库
    private boolean isHasDepotPermission() {
        if (mFromKey == FROM_INVENTORY || mFromKey == FROM_CON_INVENTORY) {
            return RequestDictionaries.getInstance().getMenuRight("41230");
        } else if (mFromKey == FROM_DAY_INVENTORY) {
            return RequestDictionaries.getInstance().getMenuRight("41830");
        }
        return false;
    }

    //调整货位
    private boolean isHasWarePermission() {
        if (mFromKey == FROM_INVENTORY || mFromKey == FROM_CON_INVENTORY) {
            return RequestDictionaries.getInstance().getMenuRight("41231");
        } else if (mFromKey == FROM_DAY_INVENTORY) {
            return RequestDictionaries.getInstance().getMenuRight("41831");
        }
        return false;
    }

    //调整属性
    private boolean isHasPropertyPermission() {
        if (mFromKey == FROM_INVENTORY || mFromKey == FROM_CON_INVENTORY) {
            return RequestDictionaries.getInstance().getMenuRight("41232");
        } else if (mFromKey == FROM_DAY_INVENTORY) {
            return RequestDictionaries.getInstance().getMenuRight("41832");
        }
        return false;
    }

    /**
     * 选择调整仓库
     */
    private void showDepotDialog() {
        // The list comes from the depots this employee manages. When that list is empty, only a
        // toast is shown and no dialog opens.
        final String[] mgeDepots = CommonUtils.getSelectMgeDepot();
        if (mgeDepots.length == 0) {
            showToast("该员工没有管辖的仓库！");
        } else {
            new BaseRecycleDialog<String>(requireContext()).setData(mgeDepots).setOnItemClickListener((adapter, view, position) -> {
                String originalDepot = tv_adjust_depot.getText().toString();
                String depot = mgeDepots[position];
                // Choosing the depot already shown does nothing, so the entered ware is kept.
                if (!originalDepot.equals(depot)) {
                    tv_adjust_depot.setText(depot);
                    // Clearing the ware fires the watcher; the flag set to false here makes that
                    // call close the popup instead of searching on empty text.
                    isShowWarePopupWindow = false;
                    et_adjust_ware.setText("");//重新选定仓库，清空调整货位
                }
            }).show();
        }

    }

    /**
     * 选择调整属性
     */
    private void showPropertyDialog() {
        // Properties are looked up for the account stored under the "ZTName" preference, the same
        // key used for the ware search.
        String userId = SharedPreferencesUtil.getData(getContext(), "ZTName", "");
        final List<WareProperty> wareProperties = warePropertyUtils.queryAllWareProperty(userId);
        new BaseRecycleDialog<WareProperty>(requireContext()).setData(wareProperties).setOnItemViewListener((adapter, view, position) -> view.setText(wareProperties.get(position).getName())).setOnItemClickListener((adapter, view, position) -> {
            WareProperty property = wareProperties.get(position);
            tv_adjust_property.setText(property.getName());
            // Unlike the depot picker, this runs on every pick, even the current one, so the ware
            // is cleared each time.
            isShowWarePopupWindow = false;
            et_adjust_ware.setText("");//重新选定属性，清空调整货位
        }).show();

    }

    //显示弹窗
    private void showWarePopupWindow(String ware) {
        // Searches only for non-empty text typed by the user. Empty text, or a change made by code
        // with the flag false, goes to the else branch.
        if (!TextUtils.isEmpty(ware) && isShowWarePopupWindow) {
            String Depot = tv_adjust_depot.getText().toString();
            String partProperty = tv_adjust_property.getText().toString();
            String userId = SharedPreferencesUtil.getData(getContext(), "ZTName", "");

            // Matches wares for the typed text within the chosen adjust depot and property.
            // wareBeans and warePopDatas stay index-aligned, so a popup position maps back to its
            // bean.
            final List<WareBean> wareBeans = wareBeanUtils.accordingToDepotAndPartPropertyQuery(ware, Depot, partProperty, userId);
            final List<String> warePopDatas = new ArrayList<>();
            for (WareBean wareBean : wareBeans) {
                warePopDatas.add(wareBean.getWare());
            }
            //关闭上一个窗口，重新加载数据
            BottomPopView.getInstance().onDestroy();
            // The previous popup is destroyed first, so only one list is open and it reflects the
            // latest text.
            BottomPopView.getInstance().fixedHeightPopupWindow(getContext(), warePopDatas, et_adjust_ware, (parent, view1, position, id, popupWindow) -> {
                popupWindow.dismiss();
                String s = warePopDatas.get(position);
                // Prevents the following setText from opening the popup again.
                isShowWarePopupWindow = false;
                WareBean wareBean = wareBeans.get(position);
                et_adjust_ware.setText(s);
                et_adjust_ware.setSelection(s.length());
                // Picking a ware also switches the adjusted property to that ware's own property,
                // with empty mapped to the intact label.
                tv_adjust_property.setText(formatProperty(wareBean.getSWareProperty()));
            });
        } else {
            // Re-arms the popup for the next change typed by the user.
            isShowWarePopupWindow = true;
            BottomPopView.getInstance().onDestroy();
        }
    }

    //校验
    private boolean isPassValid(View.OnClickListener listener) {
        // Checks run in order and stop at the first failure with a toast. The order is counted
        // quantity, then adjusted price, then a zero adjusted price while the original price is
        // non-zero, then the ware rule. For the intact property a ware is required only when
        // paraValue is "1"; for any other property it is always required.
        String realQty = et_real_qty.getText().toString();
        String iprc = tv_iprc.getText().toString();
        String adjustIprc = et_adjust_iprc.getText().toString();
        String adjustProperty = tv_adjust_property.getText().toString();
        String adjustWare = et_adjust_ware.getText().toString().trim();

        if (TextUtils.isEmpty(realQty)) {
            showToast("请录入实盘数");
            et_real_qty.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(adjustIprc)) {
            showToast("请输入调整进价");
            return false;
        } else if (CommonUtils.stringTwoDouble(iprc) != 0 && CommonUtils.stringTwoDouble(adjustIprc) == 0) {
            showToast("调整进价为0，请检查！");
            return false;
        } else if ("完好".equals(adjustProperty)) {
            // For example, property "完好", paraValue "1" and an empty ware fail here, while the
            // same input with paraValue "0" passes.
            if ("1".equals(paraValue)) {//必填
                if (TextUtils.isEmpty(adjustWare)) {
                    showToast("调整货位不能为空");
                    return false;
                }
            }
        } else if (TextUtils.isEmpty(adjustWare)) {
            // For a non-intact property, such as one set from a picked ware, a blank ware is
            // always rejected.
            showToast("调整货位不能为空");
            return false;
        }
        //账载大于0，实盘等于0
        if (CommonUtils.stringTwoDouble(mData.getQty()) > 0 && CommonUtils.stringTwoDouble(realQty) == 0) {
            // Book quantity above 0 with a count of 0 needs confirmation first. For example, Qty 5
            // and a count of 0 open this dialog, and the save runs only from its confirm button.
            showRealQtyDialog(listener);
            return false;
        } else if (CommonUtils.stringTwoDouble(realQty) < 0 && CommonUtils.stringTwoDouble(mData.getQty()) != CommonUtils.stringTwoDouble(realQty)) {
            showRealQty2Dialog(listener);
            return false;
        }
        // Passing null is fine because each save listener in this class ignores its view argument.
        listener.onClick(null);
        return true;
    }

    /**
     * 当实盘数 = 0的时候弹窗提示
     */
    private void showRealQtyDialog(View.OnClickListener listener) {
        // Cancel and the close icon only dismiss the dialog; cancel also returns focus to the
        // quantity field. Confirm dismisses it and runs the save listener.
        AlertDialog mAlertDialog = new AlertDialog.Builder(requireContext()).setContentView(R.layout.shehedialog).fullWidth().create();
        ImageView cancel_image_view = mAlertDialog.getView(R.id.cancel_image_view);
        cancel_image_view.setOnClickListener(view -> mAlertDialog.dismiss());
        TextView titlename = mAlertDialog.getView(R.id.titlename);
        titlename.setText("提示信息");
        TextView deteleneirong = mAlertDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("您确认实盘数为0吗？");
        TextView shehequxiao = mAlertDialog.getView(R.id.shehequxiao);
        shehequxiao.setText("取消");
        TextView shehequeren = mAlertDialog.getView(R.id.shehequeren);
        shehequeren.setText("确定");
        shehequxiao.setOnClickListener(view -> {
            mAlertDialog.dismiss();
            et_real_qty.requestFocus();
        });
        // The save runs only from here on this path; isPassValid has already returned false.
        shehequeren.setOnClickListener(view -> {
            mAlertDialog.dismiss();
            listener.onClick(view);
        });
        mAlertDialog.show();
    }

    /**
     * 当实盘数<0的时候弹窗提示
     */
    private void showRealQty2Dialog(View.OnClickListener listener) {
        // Same flow as showRealQtyDialog with negative-count wording, except the close icon here
        // does not move focus.
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).setContentView(R.layout.shehedialog).fullWidth().create();

        TextView titlename = alertDialog.getView(R.id.titlename);
        TextView deteleneirong = alertDialog.getView(R.id.deteleneirong);
        ImageView cancel_image_view = alertDialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = alertDialog.getView(R.id.shehequxiao);
        TextView shehequeren = alertDialog.getView(R.id.shehequeren);

        titlename.setText("提示信息");
        deteleneirong.setText("您确认实盘数为负数吗?");
        shehequxiao.setText("取消");
        shehequeren.setText("确定");

        cancel_image_view.setOnClickListener(view -> alertDialog.dismiss());

        shehequxiao.setOnClickListener(view -> {
            alertDialog.dismiss();
            et_real_qty.requestFocus();
        });

        shehequeren.setOnClickListener(view -> {
            alertDialog.dismiss();
            listener.onClick(view);
        });

        alertDialog.show();
    }

    //是否存在盘点单据明细
    private boolean isExistSelfOrder() {
        // IsStocks 0 or 1 marks a line that already exists in the order. Any other value, such as
        // -1, which initDatas also treats as not yet counted, is sent as a new line.
        return mData.getIsStocks() == 0 || mData.getIsStocks() == 1;
    }

    //新增或编辑
    private void httpAddOrEdit(int isPDEqual) {
        // isPDEqual reaches only the edit request; the add request has no such field.
        if (isExistSelfOrder()) {
            httpEditStocksAgent(isPDEqual);
        } else {
            httpAddStocks();
        }
    }

    //编辑即时盘点盈亏单明细
    private void httpEditStocksAgent(int isPDEqual) {
        // All values are read from the fields at save time. They are not trimmed, unlike the ware
        // checked in isPassValid.
        String pdQty = et_real_qty.getText().toString();//实盘数量
        String pdIprc = et_adjust_iprc.getText().toString();//调整进价
        String pdDepot = tv_adjust_depot.getText().toString();//调整仓库
        String pdWare = et_adjust_ware.getText().toString();//调整货位
        String subRemarks = et_remark.getText().toString();//备注
        String pdWareProperty = tv_adjust_property.getText().toString();//调整属性

        FastTakeStockPart data = mData;

        ParamsBuilder builder = ParamsBuilder.create();
        // AgentPKID is always sent as -1 on this path.
        builder.put("PurchaseID", mPurchaseID);
        builder.put("AgentPKID", -1);
        builder.put("ProductNo", data.getProductNo());
        builder.put("SubPKID", data.getPKID());
        builder.put("Depot", data.getDepot());
        builder.put("Ware", data.getWare());
        // The original location is sent with an empty property mapped to the intact label, and the
        // earlier counted depot and ware go as OldDepot and OldWare. The request therefore carries
        // the original, earlier and new locations together.
        builder.put("sWareProperty", TextUtils.isEmpty(data.getsWareProperty()) ? "完好" : data.getsWareProperty());
        builder.put("OldDepot", data.getPDDepot());
        builder.put("OldWare", data.getPDWare());
        builder.put("PDQty", pdQty);
        builder.put("PDIprc", pdIprc);
        builder.put("PDDepot", pdDepot);
        builder.put("PDWare", pdWare);
        builder.put("PDWareProperty", pdWareProperty);
        builder.put("SubRemarks", subRemarks);
        builder.put("IsPDEqual", isPDEqual);

        // Price updates apply to inventory and convenient counts but not to daily ones, and only
        // convenient counts add IsFastTake.
        if (mFromKey == FROM_INVENTORY) {
            builder.put("IsUpdateIprc", true);
        } else if (mFromKey == FROM_DAY_INVENTORY) {
            builder.put("IsUpdateIprc", false);
        } else if (mFromKey == FROM_CON_INVENTORY) {
            builder.put("IsUpdateIprc", true);
            builder.put("IsFastTake", true);
        }

        String params = builder.build();

        RequestUtils.requestPost(tag, "EditStocksAgent", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String content, int code) {
                showToast("编辑成功");
                // An edit keeps the same order, so the existing mPurchaseID is reported back
                // before the dialog closes.
                if (onEditSuccessListener != null) {
                    onEditSuccessListener.onEditSuccess(mPurchaseID);
                }
                dismiss();
            }
        });
    }

    //新增即時盤點盈虧單明細
    private void httpAddStocks() {
        // Builds a new line from the part's book values, the order header in info and the values
        // entered in the dialog.
        String pdQty = et_real_qty.getText().toString();//实盘数量
        // The original price is read from its text view as shown, and the adjusted price is sent
        // separately as PDIprc.
        String pdIprc = tv_iprc.getText().toString();//进价
        String pdIprc2 = et_adjust_iprc.getText().toString();//调整进价
        String pdDepot = tv_adjust_depot.getText().toString();//调整仓库
        String pdWare = et_adjust_ware.getText().toString();//调整货位
        String subRemarks = et_remark.getText().toString();//备注
        String pdWareProperty = tv_adjust_property.getText().toString();//调整属性

        FastTakeStockPart data = mData;

        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mPurchaseID);
        builder.put("ProductNo", data.getProductNo());
        builder.put("PartInno", data.getPartInno());
        // Iprc is the displayed original price, PDIprc the adjusted one.
        builder.put("Iprc", pdIprc);
        builder.put("Qty", data.getQty());
        builder.put("VQty", data.getVQty());
        builder.put("Depot", data.getDepot());
        builder.put("Ware", data.getWare());
        builder.put("sWareProperty", data.getsWareProperty());

        // StocksType is 0 for inventory and convenient counts and 1 for daily counts. Only
        // convenient counts also send IsFastTake and the line's SubPKID.
        if (mFromKey == FROM_INVENTORY) {
            builder.put("StocksType", 0);
        } else if (mFromKey == FROM_DAY_INVENTORY) {
            builder.put("StocksType", 1);
        } else if (mFromKey == FROM_CON_INVENTORY) {
            builder.put("StocksType", 0);
            builder.put("IsFastTake", true);
            builder.put("SubPKID", data.getPKID());
        }

        // Header fields come from info, which is why setTakeStockInfo is required before saving.
        builder.put("sAgenters", info.getsAgenters());
        builder.put("PurchaseDate", info.getPurchaseDate());
        builder.put("Remarks", info.getRemarks());
        builder.put("IODate", info.getIODate());

        builder.put("PDIprc", pdIprc2);
        builder.put("PDQty", pdQty);
        builder.put("PDDepot", pdDepot);
        builder.put("PDWare", pdWare);
        builder.put("PDWareProperty", pdWareProperty);
        builder.put("SubRemarks", subRemarks);

        String params = builder.build();

        RequestUtils.requestPost(tag, "AddStocks", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String content, int code) {
                // The reply is read as a list of AddStocksBean, and the PurchaseID of its first
                // element is reported. This lets the caller pick up an order the server created or
                // assigned while adding the line.
                Gson gson = new Gson();
                List<AddStocksBean> addStocksBeans = gson.fromJson(content, new TypeToken<List<AddStocksBean>>() {
                }.getType());
                showToast("编辑成功");
                if (onEditSuccessListener != null) {
                    onEditSuccessListener.onEditSuccess(addStocksBeans.get(0).getPurchaseID());
                }
                dismiss();
            }
        });
    }

    /**
     * Callback fired once after a successful save, just before the dialog dismisses itself.
     */
    public interface OnEditSuccessListener {
        void onEditSuccess(int purchaseId);
    }

    /**
     * data  盘点列表子项数据
     * purchaseId 盘点单主键
     */
    public EditInventoryDFragment setData(FastTakeStockPart data, int purchaseId) {
        // Must be called before the dialog is shown, because onCreateView reads mData right away.
        this.mData = data;
        mPurchaseID = purchaseId;
        return this;
    }

    /**
     * Required before showing as well: initDatas reads the operator and agents from info.
     */
    public EditInventoryDFragment setTakeStockInfo(TakeStockInfo info) {
        this.info = info;
        return this;
    }

    /**
     * PDA 和二维码扫描回调
     */
    private void pdaScan(String code) {
        // Both PDA and camera scans end up here. Only the value under the ware label is taken from
        // the scan result.
        BusinessUtils.filterScanResultBridge(code, (result, resultMap, type) -> {
            String scanWare = BusinessUtils.filterScanResult(code, resultMap, "货位");
            // Stops the following setText from opening the suggestion popup.
            isShowWarePopupWindow = false;
            // A scan is ignored when the adjust-ware field is disabled because the user has none
            // of the depot, ware or property rights.
            if (!et_adjust_ware.isEnabled()) return;
            et_adjust_ware.setText(scanWare);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK, or without data, are ignored. The camera scan returns its text in
        // the "result" extra and goes through the same path as PDA scans.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == Constants.RequestCode.CAMERA) {
            if (data == null) return;
            String result = data.getStringExtra("result");
            pdaScan(result);
        }
    }

    /**
     * Set through setOnEditSuccessListener. It may stay null, and both save paths check it before
     * calling.
     */
    public OnEditSuccessListener onEditSuccessListener;

    /**
     * Returns this so the setters can be chained after newInstance.
     */
    public EditInventoryDFragment setOnEditSuccessListener(OnEditSuccessListener onEditSuccessListener) {
        this.onEditSuccessListener = onEditSuccessListener;
        return this;
    }
}
