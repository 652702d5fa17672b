/*
 * Shows a centered dialog that steps through every detail row of a picking task, displays one
 * row's stock figures, and posts the quantity entered for that row to the server. setData flattens
 * the groups into one list and finds the index of the starting row. The previous and next buttons
 * and the warehouse and location pickers then move that index and redraw the fields. When the
 * entered quantity has changed, it is saved before moving, and the move runs only from the save's
 * success callback. A successful save sets needRefresh, which the owner can read after closing;
 * setData must run before most handlers, since they read mSubList at mSubPosition.
 */
package project.sirui.newsrapp.inventorykeeper.picking.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.inventorykeeper.inventory.AddInventory2Activity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MovingActivity;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickingDetail;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class PerformPickingDialog extends Dialog {

    private List<PickingDetail.GroupDetail> mData; // 全部数据
    /**
     * Every Detail of every group, flattened in group order and holding the same objects as mData,
     * so an index here counts across group boundaries.
     */
    private List<PickingDetail.GroupDetail.Detail> mSubList; // 子项数据列表
    /**
     * Stays -1 until setData runs, and afterwards indexes the row of mSubList being shown; any
     * handler that fires before setData would call get(-1).
     */
    private int mSubPosition = -1; // 子项下标
    private PickingDetail mPickingDetail; // 服务器请求的完整数据
    private OnAllPickClickListener onAllPickClickListener;
    private OnOtherMoveClickListener onOtherMoveClickListener;
    /**
     * Only a successful save sets this, and nothing here clears it, so once true it stays true for
     * this dialog instance.
     */
    private boolean needRefresh = false; // 是否刷新任务详情

    private TextView tv_warehouse; // 仓库
    private TextView tv_position; // 货位
    private TextView tv_part_no; // 图号
    private TextView tv_property; // 属性
    private TextView tv_name; // 配件名称
    private TextView tv_brand; // 品牌
    private TextView tv_factory; // 厂家
    private TextView tv_partno_a; // A件
    private TextView tv_store_qty; // 库存数量
    private TextView tv_can_qty; // 可拣数量
    private TextView tv_v_qty; // V待上架数量
    private TextView tv_other_qty; // 它号还数(条码)
    private TextView tv_zt_qty; // 紫条数量
    private EditText et_self_qty; // 自己调上架
    private Button bt_move_ware; // 平移货位
    private Button bt_all_pick; // 全拣
    private Button bt_close; // 关闭
    private Button bt_previous; // 上一条
    private Button bt_next; // 下一条
    private Button bt_save; // 保存

    public PerformPickingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_perform_picking);
        setCanceledOnTouchOutside(false);
        initViews();
        initListeners();


        // The width is 85% of the screen, for example 918 px on a 1080 px wide screen; the height
        // keeps the layout's own value.
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = (int) ((CommonUtils.getScreenWidth(context) * 0.85));
            window.setAttributes(lp);
        }
    }

    private void initViews() {
        tv_warehouse = findViewById(R.id.tv_warehouse);
        tv_position = findViewById(R.id.tv_position);
        tv_part_no = findViewById(R.id.tv_part_no);
        tv_property = findViewById(R.id.tv_property);
        tv_name = findViewById(R.id.tv_name);

        tv_brand = findViewById(R.id.tv_brand);
        tv_factory = findViewById(R.id.tv_factory);
        tv_partno_a = findViewById(R.id.tv_partno_a);
        tv_store_qty = findViewById(R.id.tv_store_qty);
        tv_can_qty = findViewById(R.id.tv_can_qty);

        tv_v_qty = findViewById(R.id.tv_v_qty);
        tv_other_qty = findViewById(R.id.tv_other_qty);
        tv_zt_qty = findViewById(R.id.tv_zt_qty);
        et_self_qty = findViewById(R.id.et_self_qty);
        bt_move_ware = findViewById(R.id.bt_move_ware);

        bt_all_pick = findViewById(R.id.bt_all_pick);
        bt_close = findViewById(R.id.bt_close);
        bt_previous = findViewById(R.id.bt_previous);
        bt_next = findViewById(R.id.bt_next);
        bt_save = findViewById(R.id.bt_save);
    }

    private void initListeners() {
        this.tv_warehouse.setOnClickListener(view -> showDepotDialog());
        this.tv_position.setOnClickListener(view -> showWareDialog());
        // The dialog starts nothing itself: it packs the current row into the intent and hands it,
        // with the request code, to the listener, so without a listener the button does nothing.
        this.bt_move_ware.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), MovingActivity.class);
            intent.putExtra("fromKey", MovingActivity.FROM_OTHER_MOVE);
            intent.putExtra("PickingDetail.GroupDetail.Detail", mSubList.get(mSubPosition));
            if (onOtherMoveClickListener != null) {
                onOtherMoveClickListener.onOtherMoveClick(this, intent, Constants.RequestCode.OTHER_MOVE_DIALOG);
            }
        });
        this.bt_all_pick.setOnClickListener(view -> {
            PickingDetail.GroupDetail.Detail detail = mSubList.get(mSubPosition);

            // The quantity left to pick is the pickable quantity minus the TJ quantity; for
            // example 10 and 3 give 7, which is saved, and the dialog then advances to the next
            // row.
            double qty = BigDecimalUtils.subtract(detail.getCanPickingQty(), detail.getTJQty()).doubleValue();
            httpSavePickingDetail(qty, view1 -> setNext());
        });
        // 关闭
        this.bt_close.setOnClickListener(view -> dismiss());
        this.bt_previous.setOnClickListener(view -> {
            // The dialog moves only after the changed quantity has been saved, because the move
            // runs from the save's success callback; an unchanged entry moves at once.
            if (isNeedSave()) {
                httpSavePickingDetail(CommonUtils.stringTwoDouble(this.et_self_qty.getText().toString()),
                        view1 -> setPrevious());
            } else {
                setPrevious();
            }
        });
        this.bt_next.setOnClickListener(view -> {
            if (isNeedSave()) {
                httpSavePickingDetail(CommonUtils.stringTwoDouble(this.et_self_qty.getText().toString()),
                        view1 -> setNext());
            } else {
                setNext();
            }
        });
        // A plain save passes a no-op follow-up, so the same row stays on screen.
        this.bt_save.setOnClickListener(view -> httpSavePickingDetail(
                CommonUtils.stringTwoDouble(this.et_self_qty.getText().toString()),
                v -> {}));

        this.et_self_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This watcher also fires when setData writes the field, so each newly shown row
                // is checked against its own limit.
                PickingDetail.GroupDetail.Detail detail = mSubList.get(mSubPosition);
                BigDecimal finalQty = BigDecimalUtils.subtract(detail.getCanPickingQty(), detail.getTJQty());
                double appDouble = CommonUtils.stringTwoDouble(editable.toString());
                // Any entry above the remaining quantity is replaced by the limit, for example
                // typing 9 with a limit of 7 gives "7". The setText call fires the watcher again,
                // but the value then equals the limit, so the text is not reset a second time.
                if (appDouble > finalQty.doubleValue()) {
                    PerformPickingDialog.this.et_self_qty.setText(finalQty.toString());
                    // This moves the cursor to the end after the rewrite.
                    PerformPickingDialog.this.et_self_qty.setSelection(PerformPickingDialog.this.et_self_qty.getText().length());
                }
            }
        });
    }

    /**
     * 设置数据
     *
     * @param pickingDetail  访问服务器返回的所有数据
     * @param pickingDetails 组详情
     * @param refIndex       ref控件下标
     * @param detailIndex    具体哪一项位置的下标
     * @return
     */
    public PerformPickingDialog setData(PickingDetail pickingDetail,
                                        List<PickingDetail.GroupDetail> pickingDetails,
                                        int refIndex, int detailIndex) {
        this.mPickingDetail = pickingDetail;
        this.mData = pickingDetails;
        // INVISIBLE keeps the button's space in the layout, so the other buttons do not shift when
        // all-pick is hidden.
        if (AddInventory2Activity.isHasOtherAgenter(this.mPickingDetail.getOperator(), this.mPickingDetail.getsAgenters())) {
            this.bt_all_pick.setVisibility(View.INVISIBLE);
        } else {
            this.bt_all_pick.setVisibility(View.VISIBLE);
        }
        PickingDetail.GroupDetail.Detail detail = pickingDetails.get(refIndex).getDetail().get(detailIndex);
        mSubList = new ArrayList<>();
        boolean isSetPos = false;
        // The index is reset here because the dialog can be filled more than once.
        mSubPosition = -1;
        for (PickingDetail.GroupDetail groupDetail : pickingDetails) {
            List<PickingDetail.GroupDetail.Detail> subDetail = groupDetail.getDetail();

            for (PickingDetail.GroupDetail.Detail detailSub : subDetail) {
                mSubList.add(detailSub);
                // The counter grows for each row up to and including the first one equal to the
                // target, so it ends on the target's flat index. For example, with groups of 2 and
                // 3 rows and a target at the second row of group two, it counts 0 to 3 and stops
                // at 3. Without a match, it ends on the last row.
                if (!isSetPos) {
                    mSubPosition++;
                }

                // The match uses Detail's equals.
                if (detailSub.equals(detail)) {
                    isSetPos = true;
                }
            }
        }

        // The target row is shown directly, even though mSubPosition was computed separately.
        setData(detail);
        return this;
    }

    /**
     * 设置显示数据
     */
    private void setData(PickingDetail.GroupDetail.Detail detail) {
        // These fields show the stored strings as they are. Writing et_self_qty last triggers the
        // clamp watcher against this row.
        this.tv_warehouse.setText(detail.getDepot());
        this.tv_position.setText(detail.getWare());
        this.tv_part_no.setText(detail.getPartNo());
        this.tv_property.setText(detail.getsWareProperty());
        this.tv_name.setText(detail.getNameC());

        this.tv_brand.setText(detail.getBrand());
        this.tv_factory.setText(detail.getFactory());
        this.tv_partno_a.setText(detail.getPartNoA());
        this.tv_store_qty.setText(detail.getStoreQty());
        this.tv_can_qty.setText(detail.getCanPickingQty());

        this.tv_v_qty.setText(detail.getVQty());
        this.tv_other_qty.setText(detail.getTJQty());
        this.tv_zt_qty.setText(detail.getZtQty());
        this.et_self_qty.setText(detail.getZJQty());
    }

    /**
     * 外部设置 进行更改显示的值 即刻上架上去
     *
     * @param qty
     */
    public void setMoveQty(String qty) {
        // The moved quantity is added to both the pending-shelving quantity and the stock quantity
        // of the current row, for example VQty 2 and StoreQty 10 with qty 3 become 5 and 13.
        // Because mSubList shares objects with mData, the change shows up in both lists.
        PickingDetail.GroupDetail.Detail detail = mSubList.get(mSubPosition);
        String newQty = BigDecimalUtils.add(detail.getVQty(), qty).toString();
        detail.setVQty(newQty);
        String newTotalCount = BigDecimalUtils.add(detail.getStoreQty(), qty).toString();
        detail.setStoreQty(newTotalCount);
        setData(detail);
    }

    //********************************************************点击操作***************************************************

    /**
     * 设置上一个数据
     */
    private void setPrevious() {
        // Pre-decrementing only when not already at the first row keeps the index from going below
        // 0; at the first row only a toast is shown.
        if (mSubPosition == 0) {
            CommonUtils.showToast(getContext(), "已到首项");
        } else {
            PickingDetail.GroupDetail.Detail detail = mSubList.get(--mSubPosition);
            setData(detail);
        }

    }

    /**
     * 设置下一个数据
     */
    private void setNext() {
        // This is the mirror check at the last row, so the index never passes mSubList.size() - 1.
        if (mSubPosition == mSubList.size() - 1) {
            CommonUtils.showToast(getContext(), "已到尾项");
        } else {
            PickingDetail.GroupDetail.Detail detail = mSubList.get(++mSubPosition);
            setData(detail);
        }
    }

    /**
     * 设置数据通过仓库和货位
     */
    private void setDataByDepotAndWare() {
        String selectDepot = tv_warehouse.getText().toString();
        String selectWare = tv_position.getText().toString();
        // The running total of group sizes gives each group's first flat index. For example, with
        // group sizes 2, 3 and 4 and a match on the third group, the total reaches 5, is bumped to
        // 6, and the row set is 6 - 1 = 5. If no group matches, mSubPosition keeps its old value.
        int position = 0;
        for (PickingDetail.GroupDetail groupDetail : mData) {
            String depot = groupDetail.getDepot();
            String ware = groupDetail.getWare();
            if (selectDepot.equals(depot) && selectWare.equals(ware)) {
                position++;
                mSubPosition = position - 1;
                break;
            }
            position += groupDetail.getDetail().size();
        }

        PickingDetail.GroupDetail.Detail detail = mSubList.get(mSubPosition);
        setData(detail);
    }

    private void showDepotDialog() {
        // Picking a warehouse also selects the first location listed for it, then jumps to the
        // first row of that warehouse and location. get(0) cannot be empty, since the warehouse
        // came from mData.
        List<String> mDepotList = reassembleDepotList();

        new BaseRecycleDialog<String>(getContext())
                .setData(mDepotList)
                .setOnItemClickListener((adapter, view, position) -> {
                    String warehouse = mDepotList.get(position);
                    tv_warehouse.setText(warehouse);
                    String ware = reassembleWareListByDepot().get(0);
                    tv_position.setText(ware);
                    setDataByDepotAndWare();
                }).show();
    }

    private void showWareDialog() {
        // The locations offered are limited to the warehouse currently shown.
        List<String> mWareList = reassembleWareListByDepot();

        new BaseRecycleDialog<String>(getContext())
                .setData(mWareList)
                .setOnItemClickListener((adapter, view, position) -> {
                    String ware = mWareList.get(position);
                    tv_position.setText(ware);
                    setDataByDepotAndWare();
                }).show();
    }

    /**
     * 重新构造仓库列表
     */
    private List<String> reassembleDepotList() {
        // The warehouse list holds distinct names in their first-appearance order in mData.
        List<String> depotList = new ArrayList<>();
        for (PickingDetail.GroupDetail groupDetail : mData) {
            String depot = groupDetail.getDepot();
            if (!depotList.contains(depot)) {
                depotList.add(depot);
            }
        }
        return depotList;
    }

    /**
     * 通过当前仓库重新构造货位列表
     */
    private List<String> reassembleWareListByDepot() {
        // The location list holds distinct locations, in group order, of groups whose warehouse
        // equals the displayed text.
        List<String> wareList = new ArrayList<>();
        String currentDepot = tv_warehouse.getText().toString();
        for (PickingDetail.GroupDetail groupDetail : mData) {
            String depot = groupDetail.getDepot();
            String ware = groupDetail.getWare();
            if (currentDepot.equals(depot) && !wareList.contains(ware)) {
                wareList.add(ware);
            }
        }
        return wareList;
    }

    //*************************************************get()/set()************************************************

    public PerformPickingDialog setOnAllPickClickListener(OnAllPickClickListener onAllPickClickListener) {
        // This returns the dialog so that calls can be chained after setData.
        this.onAllPickClickListener = onAllPickClickListener;
        return this;
    }

    public void setOnOtherMoveClickListener(OnOtherMoveClickListener onOtherMoveClickListener) {
        this.onOtherMoveClickListener = onOtherMoveClickListener;
    }

    /**
     * 当前选中项是否需要保存
     *
     * @return true:需要
     */
    private boolean isNeedSave() {
        String selfInputText = this.et_self_qty.getText().toString();
        PickingDetail.GroupDetail.Detail detail = mSubList.get(mSubPosition);
        // Both sides are parsed to double before comparing, so "5" and "5.0" count as unchanged
        // and no request is sent.
        return CommonUtils.stringTwoDouble(detail.getZJQty()) != CommonUtils.stringTwoDouble(selfInputText);
    }

    //***********************************************************网络访问***********************************************

    /**
     * 拣货上架
     */
    private void httpSavePickingDetail(double nQty, View.OnClickListener listener) {
        // The row object is captured now, so the success callback updates this row even if the
        // index has changed by the time the response arrives.
        PickingDetail.GroupDetail.Detail detail = mSubList.get(mSubPosition);
        ParamsBuilder params = ParamsBuilder.create();
        params.put("PurchaseID", mPickingDetail.getPurchaseID());
        List<Map<String, Object>> mapList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("Depot", detail.getDepot());
        map.put("Ware", detail.getWare());
        map.put("PartInno", detail.getPartInno());
        map.put("VendorInno", detail.getVendorInno());
        map.put("Qty", nQty);
        mapList.add(map);
        // Each request carries exactly one detail entry for the current row, along with the order
        // ID and the agent list from the full task data.
        params.put("DetailList", mapList);
        params.put("Agenters", mPickingDetail.getsAgenters());
        String json = params.build();
        // The request is tagged with this class's name. Only onSuccess is handled here, so on any
        // other outcome the follow-up never runs.
        RequestUtils.requestPost(getClass().getName(), "SavePickingDetail", json, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                CommonUtils.showToast(PerformPickingDialog.this.getContext(), "编辑成功!");
                // Storing the saved quantity, for example 7.0 stored as "7.0", and writing it back
                // to the field makes isNeedSave false for this row until the user edits it again.
                detail.setZJQty(String.valueOf(nQty));
                PerformPickingDialog.this.et_self_qty.setText(detail.getZJQty());
                PerformPickingDialog.this.needRefresh = true;
                // The follow-up receives a null view, so listeners passed in must not use their
                // argument.
                listener.onClick(null);
            }
        });
    }

    /**
     * The owner reads this after closing to decide whether to reload the task details.
     */
    public boolean isNeedRefresh() {
        return needRefresh;
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    public interface OnAllPickClickListener {
        void onAllPickClick(PerformPickingDialog dialog, PickingDetail.GroupDetail.Detail detail);
    }


    public interface OnOtherMoveClickListener {
        /**
         * This receives the dialog, the prepared intent and its request code; the implementer
         * decides how to launch the move screen.
         */
        void onOtherMoveClick(PerformPickingDialog dialog, Intent intent, int requestCode);
    }
}
