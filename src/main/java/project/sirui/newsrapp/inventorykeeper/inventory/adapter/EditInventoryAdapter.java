/*
 * Binds editable stock-count detail rows in a RecyclerView. Each field is gated by whether the
 * row's agent matches the logged-in user name and by menu rights, and mFromKey picks which set of
 * right codes applies. Each bind detaches the TextWatchers stored in the EditText tags, refills
 * the views from the Detail, then installs new watchers that write edits back to the item only
 * while the field has focus. Focusing or clicking a field moves the highlight through
 * notifyItemChangedBg, whose payload makes onBindViewHolder only recolour rows. The depot,
 * property and ware pickers write each choice into both the views and the Detail.
 */
package project.sirui.newsrapp.inventorykeeper.inventory.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.TakeStockSub;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class EditInventoryAdapter extends BaseRecyclerViewAdapter<TakeStockSub.Detail> {

    /**
     * Chooses the permission set: 0 and 1 map to different right codes, and any other value makes
     * most isHas...Permission checks return false, while isHasPrintPermission treats it like 1.
     */
    private final int mFromKey;
    private final String userName;

    public EditInventoryAdapter(int fromKey) {
        super(R.layout.item_edit_inventory, null);
        mFromKey = fromKey;
        // Read once at construction from the "UserName" preference, defaulting to empty; isSelf
        // compares it with each row's agent, so a later login change is not seen by this instance.
        userName = SharedPreferencesUtil.getData(Utils.getContext(), "UserName", "").toString();
    }

    /**
     * -1 means no row is highlighted; both bind paths compare this with the holder's click
     * position to choose between the highlight colour and white.
     */
    private int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public boolean isSelf(TakeStockSub.Detail item) {
        return CommonUtils.equals(userName, item.getsAgenter());
    }

    /**
     * A row is editable when it belongs to the current user or the current mode grants the
     * update-others right.
     */
    public boolean isCanEdit(TakeStockSub.Detail item) {
        return isSelf(item) || isHasUpdateOtherPermission();
    }

    /**
     * Ware editing also needs at least one of the depot, ware or property rights, e.g. own row
     * with only the property right gives true, while another user's row without the update-others
     * right gives false whatever the other rights are.
     */
    public boolean isCanEditWare(TakeStockSub.Detail item) {
        return isCanEdit(item)
                && (isHasDepotPermission() || isHasWarePermission() || isHasPropertyPermission());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {
        // An empty payload list means a full rebind; any payload (notifyItemChangedBg sends
        // "selectedPosition") only repaints the background, leaving the fields' text, listeners
        // and watchers as they are.
        if (payloads.isEmpty()) {
            onBindViewHolder(helper, position);
        } else {
            LinearLayout ll_main = helper.bind(R.id.ll_item);
            int color = selectedPosition == helper.getClickPosition() ? R.color.color_E0F2FF : R.color.white;
            ll_main.setBackgroundColor(ContextCompat.getColor(mContext, color));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeStockSub.Detail item, int position) {
        LinearLayout ll_main = helper.bind(R.id.ll_item);
        EditText et_pd_qty = helper.bind(R.id.et_pd_qty);
        TextView tv_agenter = helper.bind(R.id.tv_agenter);
        TextView tv_depot = helper.bind(R.id.tv_depot);
        TextView tv_property = helper.bind(R.id.tv_property);
        ClearEditText et_ware = helper.bind(R.id.et_ware);
        ImageView iv_scan_ware = helper.bind(R.id.iv_scan_ware);
        ClearEditText et_remark = helper.bind(R.id.et_remark);

        Button bt_delete = helper.bind(R.id.bt_delete);
        Button bt_print = helper.bind(R.id.bt_print);
        Button bt_save = helper.bind(R.id.bt_save);
        Button bt_save_close = helper.bind(R.id.bt_save_close);

        int color = selectedPosition == helper.getClickPosition() ? R.color.color_E0F2FF : R.color.white;
        ll_main.setBackgroundColor(ContextCompat.getColor(mContext, color));

        // A recycled holder still carries the watcher from its previous row, and that watcher
        // writes into the previous row's Detail, so it is removed before setText refills the
        // fields.
        clearWatcher(et_pd_qty);
        clearWatcher(et_ware);
        clearWatcher(et_remark);
        et_pd_qty.setText(item.getPDQty());
        tv_agenter.setText(item.getsAgenter());
        tv_depot.setText(item.getPDDepot());
        tv_property.setText(item.getPDWareProperty());
        et_ware.setText(item.getPDWare());
        et_remark.setText(item.getRemarks());

        // These flags are captured by the listeners below at bind time, so a permission change
        // only takes effect after the row is rebound.
        boolean isCanEdit = isCanEdit(item);
        boolean isCanEditDepot = isHasDepotPermission();
        boolean isCanEditProperty = isHasPropertyPermission();
        isHasWarePermission();

        BusinessUtils.setViewEnabled(isCanEdit, et_pd_qty, et_remark);

        // The depot and property labels follow the row-level edit flag for their enabled state and
        // arrow icon, while their click handlers separately check the depot or property right and
        // show a no-permission toast when it is missing.
        BusinessUtils.setViewEnabled(isCanEdit, tv_depot);
        tv_depot.setCompoundDrawablesWithIntrinsicBounds(0, 0, isCanEdit ? R.drawable.ic_arrow_bottom : 0, 0);

        BusinessUtils.setViewEnabled(isCanEdit, tv_property);
        tv_property.setCompoundDrawablesWithIntrinsicBounds(0, 0, isCanEdit ? R.drawable.ic_arrow_bottom : 0, 0);

        // The ware field and its scan icon use the stricter isCanEditWare, so a row can be
        // editable while its ware stays locked and the scan icon is gone.
        BusinessUtils.setViewEnabled(isCanEditWare(item), et_ware);
        iv_scan_ware.setVisibility(isCanEditWare(item) ? View.VISIBLE : View.GONE);

        // 监听数量焦点
        TextWatcher qtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The focus guard ignores programmatic setText calls such as the refill during
                // bind, so only typing in the focused field updates the Detail.
                if (!et_pd_qty.hasFocus()) return;
                item.setPDQty(s.toString());
            }
        };
        // The watcher is added on focus gain and removed on focus loss, so edits are recorded only
        // while this field holds focus; gaining focus also moves the highlight to this row.
        et_pd_qty.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                notifyItemChangedBg(helper.getClickPosition());
                et_pd_qty.addTextChangedListener(qtyWatcher);
            } else {
                et_pd_qty.removeTextChangedListener(qtyWatcher);
            }
        });
        // Stores the watcher in the tag for the next clearWatcher, and adds it now if the field
        // already has focus, because the focus listener does not fire again for focus the field
        // already holds.
        attachWatcher(et_pd_qty, qtyWatcher);

        // 监听配件焦点
        TextWatcher wareWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke in the focused ware field stores the text on the item and
                // refreshes the suggestion popup for that text.
                if (!et_ware.hasFocus()) return;
                item.setPDWare(s.toString());
                showWarePopupWindow(tv_property, et_ware, item, s.toString());
            }
        };
        et_ware.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                notifyItemChangedBg(helper.getClickPosition());
                et_ware.addTextChangedListener(wareWatcher);
            } else {
                et_ware.removeTextChangedListener(wareWatcher);
            }
        });
        attachWatcher(et_ware, wareWatcher);

        // 监听备注焦点
        TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!et_remark.hasFocus()) return;
                item.setRemarks(s.toString());
            }
        };
        et_remark.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                notifyItemChangedBg(helper.getClickPosition());
                et_remark.addTextChangedListener(remarkWatcher);
            } else {
                et_remark.removeTextChangedListener(remarkWatcher);
            }
        });
        attachWatcher(et_remark, remarkWatcher);

        // The depot click is handed to EditInventoryClickListener together with the bind-time
        // depot right and the views and item it needs.
        tv_depot.setOnClickListener(new EditInventoryClickListener(this, isCanEditDepot, helper, tv_depot, et_ware, item));

        // Uses the property right captured at bind time; with it the row is highlighted and the
        // property dialog opens, without it only a toast is shown.
        tv_property.setOnClickListener(v -> {
            if (isCanEditProperty) {
                notifyItemChangedBg(helper.getClickPosition());
                showPropertyDialog(tv_property, et_ware, item);
            } else {
                CommonUtils.showToast(mContext, "您没有权限，不能操作！");
            }
        });

        // The scan icon and the four buttons are reported through the holder's child-click
        // mechanism, and their handling lives in whoever listens to this adapter.
        helper.addOnClickListener(iv_scan_ware)
                .addOnClickListener(bt_delete)
                .addOnClickListener(bt_print)
                .addOnClickListener(bt_save)
                .addOnClickListener(bt_save_close);
    }

    /**
     * Does nothing when the position is unchanged; otherwise it records the new position and sends
     * a "selectedPosition" payload to the new and the old row, skipping either one outside
     * 0..size-1 (e.g. old -1 on the first selection). Example: selected 2, click 5, so the
     * selection becomes 5 and rows 5 and 2 are repainted.
     */
    public void notifyItemChangedBg(int clickPosition) {
        int oldSelectPosition = getSelectedPosition();
        if (oldSelectPosition == clickPosition) {
            return;
        }
        setSelectedPosition(clickPosition);
        if (clickPosition >= 0 && clickPosition < getData().size()) {
            notifyItemChanged(clickPosition, "selectedPosition");
        }
        if (oldSelectPosition >= 0 && oldSelectPosition < getData().size()) {
            notifyItemChanged(oldSelectPosition, "selectedPosition");
        }
    }

    private void clearWatcher(EditText et) {
        // The watcher is kept in the tag slot keyed by the view's own id; anything that is not a
        // TextWatcher in that slot is left alone.
        Object old = et.getTag(et.getId());
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
    }

    private void attachWatcher(EditText et, TextWatcher watcher) {
        et.setTag(et.getId(), watcher);
        if (et.hasFocus()) {
            et.addTextChangedListener(watcher);
        }
    }

    private void addOnClickListener(View view, int position) {
        view.setOnClickListener(v -> {
            notifyItemChangedBg(position);
            if (getOnItemChildClickListener() != null) {
                getOnItemChildClickListener().onItemChildClick(this, v, position);
            }
        });
    }

    /**
     * The depot click of convert, reached through EditInventoryClickListener.
     */
    void _lambda$convert$3$EditInventoryAdapter(boolean isCanEditDepot, BaseViewHolder helper, TextView tv_depot, ClearEditText et_ware, TakeStockSub.Detail item, View v) {
            // Relies on the depot right captured when the row was bound rather than a fresh check.
            if (isCanEditDepot) {
                notifyItemChangedBg(helper.getClickPosition());
                showDepotDialog(tv_depot, et_ware, item);
            } else {
                CommonUtils.showToast(mContext, "您没有权限，不能操作！");
            }
    }

    /**
     * 显示仓库选择框
     */
    private void showDepotDialog(TextView mTvDepotName, EditText mEtWareName, TakeStockSub.Detail _Item) {
        String[] selectMgeDepot = CommonUtils.getSelectMgeDepot();
        // An empty list of managed depots stops here with a toast instead of opening an empty
        // dialog.
        if (selectMgeDepot.length == 0) {
            CommonUtils.showToast(mContext, "该员工没有管辖的仓库！");
            return;
        }
        new BaseRecycleDialog<>(mContext)
                .setData(selectMgeDepot)
                .setOnItemClickListener((adapter, v, position) -> {
                    String oldDepot = mTvDepotName.getText().toString();
                    String newDepot = selectMgeDepot[position];
                    // Picking the same depot changes nothing; a new depot also clears the ware in
                    // both view and item, since ware suggestions are queried by depot.
                    if (!oldDepot.equals(newDepot)) {
                        mTvDepotName.setText(newDepot);
                        mEtWareName.setText("");
                        _Item.setPDDepot(newDepot);
                        _Item.setPDWare("");
                    }
                })
                .show();
    }

    /**
     * One query helper is shared by all property dialogs this adapter opens.
     */
    private final WarePropertyUtils warePropertyUtils = new WarePropertyUtils();

    /**
     * 显示配件性质选择框
     */
    private void showPropertyDialog(TextView mTvPropertyName, EditText mEtWareName, TakeStockSub.Detail _Item) {
        // The property list comes from a local query keyed by the value stored under "ZTName",
        // defaulting to empty.
        String ZTCode = SharedPreferencesUtil.getData(mContext, "ZTName", "");
        List<WareProperty> itemList = warePropertyUtils.queryAllWareProperty(ZTCode);
        new BaseRecycleDialog<WareProperty>(mContext)
                .setData(itemList)
                .setOnItemViewListener((adapter, v, position) -> {
                    v.setText(itemList.get(position).getName());
                })
                .setOnItemClickListener((adapter, v, position) -> {
                    // Unlike the depot dialog there is no same-value check, so choosing the
                    // current property again still clears the ware.
                    String newTxt = itemList.get(position).getName();
                    mTvPropertyName.setText(newTxt);
                    mEtWareName.setText("");
                    _Item.setPDWareProperty(newTxt);
                    _Item.setPDWare("");
                }).show();
    }

    /**
     * One-shot flag: it is set to false just before the popup writes the chosen ware into the
     * field, so the afterTextChanged that follows closes the popup and re-arms the flag instead of
     * reopening suggestions.
     */
    private boolean isShowWarePopupWindow = true;
    private final WareBeanUtils wareBeanUtils = new WareBeanUtils();

    /**
     * 显示配件联想框
     */
    private void showWarePopupWindow(TextView mTvPropertyName, EditText mEtWareName, TakeStockSub.Detail _Item, String newWarrantNo) {
        // Empty text or a suppressed call closes any popup and resets the flag to true for the
        // next keystroke.
        if (TextUtils.isEmpty(newWarrantNo) || !isShowWarePopupWindow) {
            isShowWarePopupWindow = true;
            BottomPopView.getInstance().onDestroy();
            return;
        }

        String mDepotFmcode = _Item.getPDDepot();
        String mPropertyName = _Item.getPDWareProperty();

        String ZTCode = SharedPreferencesUtil.getData(mContext, "ZTName", "");
        // Suggestions match the typed text within the item's current depot and property, scoped by
        // the "ZTName" value.
        List<WareBean> itemList = wareBeanUtils.accordingToDepotAndPartPropertyQuery(newWarrantNo, mDepotFmcode, mPropertyName, ZTCode);
        List<String> ware = new ArrayList<>();
        for (WareBean wareBean : itemList) {
            ware.add(wareBean.getWare());
        }

        // Any existing popup is torn down first, so each keystroke replaces the list instead of
        // stacking popups.
        BottomPopView.getInstance().onDestroy();
        BottomPopView.getInstance().fixedHeightPopupWindow(mContext, ware, mEtWareName, (parent, view, position, id, popupWindow) -> {
            popupWindow.dismiss();
            // The position indexes both ware and itemList, because ware was built from itemList in
            // the same order.
            String newWarrantNo1 = ware.get(position);
            isShowWarePopupWindow = false;
            mEtWareName.setText(newWarrantNo1);
            mEtWareName.setSelection(newWarrantNo1.length());
            // The property label and the item's property follow the chosen ware.
            String property = CommonUtils.formatProperty(itemList.get(position).getSWareProperty());
            mTvPropertyName.setText(property);
            _Item.setPDWareProperty(property);
        });
    }

    /**
     * 是否拥有修改数量权限
     */
    public boolean isHasUpdatePermission() {
        // Mode 0 and mode 1 check different right codes; any other mode denies.
        if (mFromKey == 0) {
            //盘点-修改数量
            return RequestDictionaries.getInstance().getMenuRight("41202");
        } else if (mFromKey == 1) {
            //复查-修改数量
            return RequestDictionaries.getInstance().getMenuRight("41802");
        }
        return false;
    }

    /**
     * 是否拥有删除权限
     */
    public boolean isHasDeletePermission() {
        if (mFromKey == 0) {
            //盘点-删除
            return RequestDictionaries.getInstance().getMenuRight("41203");
        } else if (mFromKey == 1) {
            //复查-删除
            return RequestDictionaries.getInstance().getMenuRight("41803");
        }
        return false;
    }

    /**
     * 修改其他人数据权限
     */
    public boolean isHasUpdateOtherPermission() {
        // isCanEdit uses this, so granting it makes every row editable whoever its agent is.
        if (mFromKey == 0) {
            //盘点-更新他人数据权限
            return RequestDictionaries.getInstance().getMenuRight("41234");
        } else if (mFromKey == 1) {
            //复查-更新他人数据权限
            return RequestDictionaries.getInstance().getMenuRight("41834");
        }
        return false;
    }

    /**
     * 保存时检测盘点数量是否大于账存数量权限
     */
    public boolean isHasCheckQtyPermission() {
        if (mFromKey == 0) {
            //盘点-保存检测盘点数量是否大于账存数量权限
            return RequestDictionaries.getInstance().getMenuRight("41233");
        } else if (mFromKey == 1) {
            //复查-保存检测盘点数量是否大于账存数量权限
            return RequestDictionaries.getInstance().getMenuRight("41833");
        }
        return false;
    }

    /**
     * 是否修改仓库权限
     */
    public boolean isHasDepotPermission() {
        // Gates the depot dialog and also counts toward isCanEditWare.
        if (mFromKey == 0) {
            //盘点-修改仓库
            return RequestDictionaries.getInstance().getMenuRight("41230");
        } else if (mFromKey == 1) {
            //复查-修改仓库
            return RequestDictionaries.getInstance().getMenuRight("41830");
        }
        return false;
    }

    /**
     * 是否修改配件权限
     */
    public boolean isHasWarePermission() {
        // Within this adapter its result only matters through isCanEditWare.
        if (mFromKey == 0) {
            //盘点-修改配件
            return RequestDictionaries.getInstance().getMenuRight("41231");
        } else if (mFromKey == 1) {
            //复查-修改配件
            return RequestDictionaries.getInstance().getMenuRight("41831");
        }
        return false;
    }

    /**
     * 是否修改配件性质权限
     */
    public boolean isHasPropertyPermission() {
        // Gates the property dialog and also counts toward isCanEditWare.
        if (mFromKey == 0) {
            //盘点-修改配件性质
            return RequestDictionaries.getInstance().getMenuRight("41232");
        } else if (mFromKey == 1) {
            //复查-修改配件性质
            return RequestDictionaries.getInstance().getMenuRight("41832");
        }
        return false;
    }

    /**
     * 是否拥有打印权限
     */
    public boolean isHasPrintPermission() {
        // Unlike the other checks, every mode other than 0 falls through to the second code.
        if (mFromKey == 0) {
            //盘点-打印
            return RequestDictionaries.getInstance().getMenuRight("41204");
        } else {
            //复查-打印
            return RequestDictionaries.getInstance().getMenuRight("41804");
        }
    }

}
