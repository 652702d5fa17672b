/*
 * Shows one stock-take part's details in a dialog and lets the user enter an adjusted purchase
 * price, then saves it to the server. The caller passes the part and the day-clear record through
 * setData before the view is built; onCreateView fills the fields from them, and the confirm
 * button runs isPassValid and then httpAddOrEdit. httpAddOrEdit either updates the price on an
 * order the part already has ("UpdateStocksIprc") or creates a new stocks entry ("AddStocks"),
 * chosen by the part's IsStocks value. On success the shared DayClearScanBean goes to the
 * OnEditSuccessListener and the dialog closes.
 */
package project.sirui.newsrapp.inventorykeeper.inventory.dfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseDialogFragment;
import project.sirui.newsrapp.inventorykeeper.inventory.AddInventory2Activity;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddStocksBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.TakeStockInfo;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class AdjustIprcDFragment extends BaseDialogFragment {

    private TextView tv_part_no, tv_brand, tv_factory, tv_part_name, tv_partno_a,
            tv_model, tv_stype, tv_inventory_date, tv_product_no, tv_depot, tv_ware, tv_property,
            tv_pd_qty, tv_my_his_qty, tv_qty, tv_pi_qty, tv_pi_curr, tv_iprc;
    private ClearEditText et_pd_iprc;
    private LinearLayout ll_io_info;
    private Button bt_cancel, bt_confirm;

    /**
     * The part being adjusted and the day-clear record that holds its order; both come only from
     * setData, not from the arguments Bundle.
     */
    private TakeStockInfo.Ware.Part mData;
    private DayClearScanBean info;

    /**
     * The arguments Bundle stays empty; all data must be supplied afterwards through setData.
     */
    public static AdjustIprcDFragment newInstance() {
        Bundle args = new Bundle();
        AdjustIprcDFragment fragment = new AdjustIprcDFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields set by setData are not kept in the saved state, so a dialog restored after
        // recreation would have no data; it is dismissed instead.
        if (savedInstanceState != null) {
            dismiss();
        }
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dfragment_adjust_iprc, container, false);
        initViews(view);
        // The fields are filled only when setData ran before the view was created; otherwise the
        // views keep their layout defaults.
        if (mData != null) {
            initDatas();
        }
        initListeners();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // dialog 以外点击无消失
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // 宽度为屏幕宽度的85%
            int screenWidth = CommonUtils.getScreenWidth(requireContext());
            // For example, a 1080 px wide screen gives a 918 px wide dialog after the cast
            // truncates.
            params.width = (int) (screenWidth * 0.85);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    private void initViews(View view) {
        tv_part_no = view.findViewById(R.id.tv_part_no);
        tv_brand = view.findViewById(R.id.tv_brand);
        tv_factory = view.findViewById(R.id.tv_factory);

        tv_part_name = view.findViewById(R.id.tv_part_name);
        tv_partno_a = view.findViewById(R.id.tv_partno_a);
        tv_model = view.findViewById(R.id.tv_model);
        tv_stype = view.findViewById(R.id.tv_stype);
        tv_inventory_date = view.findViewById(R.id.tv_inventory_date);
        tv_product_no = view.findViewById(R.id.tv_product_no);
        tv_qty = view.findViewById(R.id.tv_qty);

        tv_depot = view.findViewById(R.id.tv_depot);
        tv_ware = view.findViewById(R.id.tv_ware);
        tv_property = view.findViewById(R.id.tv_property);
        tv_pd_qty = view.findViewById(R.id.tv_pd_qty);
        tv_my_his_qty = view.findViewById(R.id.tv_my_his_qty);
        tv_pi_qty = view.findViewById(R.id.tv_pi_qty);
        tv_pi_curr = view.findViewById(R.id.tv_pi_curr);

        ll_io_info = view.findViewById(R.id.ll_io_info);
        tv_iprc = view.findViewById(R.id.tv_iprc);
        et_pd_iprc = view.findViewById(R.id.et_pd_iprc);

        bt_cancel = view.findViewById(R.id.bt_cancel);
        bt_confirm = view.findViewById(R.id.bt_confirm);
    }

    /**
     * Copies the part's fields into the views and applies the display rules for quantities, prices
     * and the two menu rights.
     */
    private void initDatas() {
        TakeStockInfo.Ware.Part info = mData;

        tv_part_no.setText(info.getPartNo());
        tv_brand.setText(info.getBrand());
        tv_factory.setText(info.getFactory());

        tv_part_name.setText(info.getNameC());
        tv_partno_a.setText(info.getPartNo_A());
        tv_model.setText(info.getModel());
        tv_stype.setText(info.getSType());
        tv_inventory_date.setText(CommonUtils.formatToDate(info.getInventoryDate()));
        tv_product_no.setText(info.getProductNo());
        tv_depot.setText(info.getDepot());
        tv_ware.setText(info.getWare());
        String property = formatProperty(info.getsWareProperty());
        tv_property.setText(property);
        // ShowStatusStr picks which quantities are hidden behind "--": 0 hides all three, 1 hides
        // only my quantity, 2 hides only his quantity, and any other value shows all. With status
        // 1 the summary line reads "--/" followed by HisQty.
        String PDQty = info.getShowStatusStr() == 0 ? "--" : info.getPDQty();
        String myQty = info.getShowStatusStr() == 0 || info.getShowStatusStr() == 1 ? "--" : info.getMyQty();
        String HisQty = info.getShowStatusStr() == 0 || info.getShowStatusStr() == 2 ? "--" : info.getHisQty();

        tv_pd_qty.setText(PDQty);
        tv_my_his_qty.setText(String.format(Locale.getDefault(), "%s/%s", myQty, HisQty));

        // 盘点进价逻辑
        String iprc = AddInventory2Activity.getIprcByCondition(mData);
        String PDIprc = AddInventory2Activity.getPDIprcByCondition(mData);
        tv_iprc.setText(iprc);
        et_pd_iprc.setText(PDIprc);
        // Menu right "41233" controls whether quantities are shown; "99901" controls the currency,
        // and it is checked only when the quantity right is granted.
        boolean Qty_Display = RequestDictionaries.getInstance().getMenuRight("41233");

        // 数量权限
        if (Qty_Display) {
            tv_qty.setText(info.getQty());
            tv_pi_qty.setText(info.getPIQty());
        } else {
            tv_qty.setText("无权查看");
            tv_pi_qty.setText("无权查看");
        }
        // 数量有权查看时再判断币别权限，否则直接显示无权查看
        if (!Qty_Display) {
            tv_pi_curr.setText("无权查看");
        } else {
            if (RequestDictionaries.getInstance().getMenuRight("99901")) {
                tv_pi_curr.setText(info.getPICurr());
            } else {
                tv_pi_curr.setText("无权查看");
            }
        }
        // 调整进价（盘点页面）单号，时间隐藏
        ll_io_info.setVisibility(View.GONE);


    }

    private void initListeners() {
        // Cancel closes the dialog without any request or listener call.
        bt_cancel.setOnClickListener(v -> dismiss());

        bt_confirm.setOnClickListener(v -> {
            if (isPassValid()) {
                httpAddOrEdit();
            }
        });
    }

    /**
     * A null or empty property shows as "完好"; the "%s" format returns any other value unchanged.
     */
    private String formatProperty(String property) {
        if (TextUtils.isEmpty(property))
            property = "完好";
        return String.format(Locale.getDefault(), "%s", property);
    }

    /**
     * Returns this for chaining, e.g. newInstance().setData(part,
     * record).setOnEditSuccessListener(l); it must be called before the dialog is shown so
     * onCreateView can fill the fields.
     */
    public AdjustIprcDFragment setData(TakeStockInfo.Ware.Part info, DayClearScanBean infoClear) {
        mData = info;
        this.info = infoClear;
        return this;
    }

    /**
     * Reads both prices from the views. An empty input is rejected first. A zero input is then
     * rejected only when the original price is non-zero: original "12.5" with input "0" fails,
     * while original "0" with input "0" passes.
     */
    private boolean isPassValid() {
        String realIprc = tv_iprc.getText().toString();
        String pdIprc = et_pd_iprc.getText().toString();

        if (TextUtils.isEmpty(pdIprc)) {
            showToast("请输入调后进价");
            return false;
        }

        if (CommonUtils.stringTwoDouble(realIprc) != 0 && CommonUtils.stringTwoDouble(pdIprc) == 0) {
            showToast("调后进价为0，请检查！");
            return false;
        }

        return true;
    }

    /**
     * 是否存在自有单号
     */
    private boolean isExistSelfOrder() {
        // IsStocks 0 or 1 means the part already has its own order, so the price is edited in
        // place; any other value makes httpAddOrEdit create a new entry.
        return mData.getIsStocks() == 0 || mData.getIsStocks() == 1;
    }

    private void httpAddOrEdit() {
        if (isExistSelfOrder()) {
            httpUpdateStocksIprc();
        } else {
            httpAddStocks();
        }
    }

    /**
     * 如果有自有单号，则更改
     */
    private void httpUpdateStocksIprc() {
        // Identifies the line by the record's PurchaseID and the part's PKID as SubPKID, and sends
        // only the new price.
        String pdIprc = et_pd_iprc.getText().toString();
        TakeStockInfo.Ware.Part part = mData;

        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", info.getPurchaseID());
        builder.put("SubPKID", part.getPKID());
        builder.put("PDIprc", pdIprc);

        String params = builder.build();
        RequestUtils.requestPost(tag, "UpdateStocksIprc", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int resultCode) {
                // The listener gets the same record passed to setData, unchanged, because updating
                // does not create a new order.
                showToast("编辑成功");

                if (onEditSuccessListener != null)
                    onEditSuccessListener.onEditSuccess(info);

                dismiss();
            }
        });
    }

    /**
     * 如果是新单号，则添加
     */
    private void httpAddStocks() {
        // Builds a stocks entry that keeps the original price from tv_iprc, the part's quantities
        // and location, and the record's header fields. The counted location (PDDepot, PDWare,
        // PDWareProperty) is set to the part's current location, and PDQty is sent as 0 with
        // IsWaitPDQty true.
        String iprc = tv_iprc.getText().toString();
        String pdIprc = et_pd_iprc.getText().toString();
        TakeStockInfo.Ware.Part part = mData;

        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", info.getPurchaseID());
        builder.put("ProductNo", part.getProductNo());
        builder.put("PartInno", part.getPartInno());
        builder.put("Iprc", iprc);
        builder.put("Qty", part.getQty());
        builder.put("VQty", part.getVQty());
        builder.put("Depot", part.getDepot());
        builder.put("Ware", part.getWare());
        builder.put("sWareProperty", part.getsWareProperty());
        builder.put("StocksType", 0);
        builder.put("sAgenters", info.getSAgenters());
        builder.put("PurchaseDate", info.getPurchaseDate());
        builder.put("Remarks", info.getRemarks());
        builder.put("IODate", info.getIODate());
        builder.put("IsWaitPDQty", true);
        builder.put("PDIprc", pdIprc);
        builder.put("PDQty", 0);
        builder.put("PDDepot", part.getDepot());
        builder.put("PDWare", part.getWare());
        builder.put("PDWareProperty", part.getsWareProperty());
        builder.put("SubRemarks", "");

        String params = builder.build();
        RequestUtils.requestPost(tag, "AddStocks", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int resultCode) {
                // The response is parsed as a list, and its first element holds the new order's ID
                // and number.
                List<AddStocksBean> list = new Gson().fromJson(response, new TypeToken<List<AddStocksBean>>() {
                }.getType());

                showToast("编辑成功");

                // 更新单号信息
                info.setPurchaseID(list.get(0).getPurchaseID());
                info.setPurchaseNo(list.get(0).getPurchaseNo());

                if (onEditSuccessListener != null)
                    onEditSuccessListener.onEditSuccess(info);

                dismiss();
            }
        });
    }

    /* 编辑成功回调 */
    public interface OnEditSuccessListener {
        void onEditSuccess(DayClearScanBean info);
    }

    /**
     * Public and possibly null; both request paths check it before calling it, and it is called
     * only after a successful response.
     */
    public OnEditSuccessListener onEditSuccessListener;

    /**
     * Returns this so it can be chained after setData.
     */
    public AdjustIprcDFragment setOnEditSuccessListener(OnEditSuccessListener onEditSuccessListener) {
        this.onEditSuccessListener = onEditSuccessListener;
        return this;
    }

}
