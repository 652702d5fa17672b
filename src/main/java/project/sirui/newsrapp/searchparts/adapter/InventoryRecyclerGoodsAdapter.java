/*
 * A single-item RecyclerView adapter that shows and edits one part's stock record (quantity, cost
 * price, depot, depot property, ware location, shelf life, product code, remarks and out prices)
 * held in the superclass's requestData, then submits the changes. On each bind it applies
 * permission checks, fills fields from the record, builds the price editors and the sync-price
 * checkbox grid from the permitted price names, and starts async lookups for depot data and strict
 * mode. Saving goes through setPrintView or the unsaved-changes dialog in dealUnSubmitPage; both
 * validate the ware field before requestData() posts the encrypted bean built by getJson. Shared
 * state: viewHolder (last bound), priceRightArray (rebuilt in setLayoutRight and read by all price
 * code), selectStr, and data/strictMode filled by callbacks.
 */
package project.sirui.newsrapp.searchparts.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.ExtensionListView;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesDepotBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.TabBaseActivity;
import project.sirui.newsrapp.searchparts.bean.InventoryResponseBean;
import project.sirui.newsrapp.searchparts.view.PartOutPriceSingleView;
import project.sirui.newsrapp.statistics.bean.CorpJsonBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

public class InventoryRecyclerGoodsAdapter extends AbstractInventoryRecyclerAdapter {
    /**
     * Checkboxes per row in the sync-price grid; with 6 permitted prices the grid has 2 rows, and
     * the last row holds 2 invisible filler boxes.
     */
    private static final int SYC_PRICE_COLUMN = 4;
    /**
     * Price editor slots per row in the out-price section; 5 permitted prices give 3 rows, and the
     * last row has one empty slot.
     */
    private static final int COLUMN = 2;
    /**
     * REQUEST_WARE is the request code for the camera scan started from iv_scan_ware and checked
     * in setActivityResult; REQUEST_PDA tags a barcode from setPdaListener. Both end in pdaScan
     * writing the ware field.
     */
    public static final int REQUEST_WARE = 100, REQUEST_PDA = 110;

    /**
     * Display names of the price types the user may see, rebuilt on every bind by getRightArray;
     * an empty list hides the whole out-price section and the sync checkboxes.
     */
    private List<String> rightList = new ArrayList<>();
    /**
     * Array form of rightList; its order fixes the editor positions, the checkbox labels and the
     * keys of every price map, so all price UI must be built after getRightArray has run.
     */
    private String[] priceRightArray;
    /**
     * Branch list read from preferences on each bind; the list view and the select-all box toggle
     * its select flags, and getJson passes it to listToArrayAll.
     */
    private List<CorpJsonBean> branchData;
    /**
     * Comma-terminated list of checked sync-price names, for example "A,B,"; it is only used to
     * decide whether the select-all box shows checked.
     */
    private StringBuilder selectStr = new StringBuilder();
    /**
     * Last bound holder; setPrintView, pdaScan, dealUnSubmitPage and the checkbox click handlers
     * read it, so before the first bind those paths return early or have no views to work on.
     */
    private ViewHolder viewHolder;
    // 货位输入框当前的监听
    private TextWatcher wareWatcher;
    // 仓位数据
    private List<DictionariesDepotBean.DataBean> data;
    // 是否是严格模式，默认：0（非严格模式）
    private String strictMode;
    // 登录公司标识
    private String mCropId = "";

    /**
     * The logged-in company ID is read once here; setLayoutRight compares it with the record's
     * CorpID to choose which set of permission codes applies.
     */
    public InventoryRecyclerGoodsAdapter(Context context) {
        super(context);
        mCropId = SharedPreferencesUtil.getData(context, "CorpID", "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemCount is 1 and getItemViewType maps position 0 to 0, so this branch always
        // supplies the single item.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_recycler_goods, parent, false);
            return new ViewHolder(v);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the only position requested while getItemCount returns 1.
        if (position == 0) {
            return 0;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Without record data the item is left unbound and keeps whatever the layout shows.
            if (requestData == null) {
                return;
            }
            viewHolder = (ViewHolder) holder;

            // Order matters: setLayoutRight enables fields by permission and rebuilds
            // priceRightArray; setDynamicNot can then disable fields again when the record isn't
            // editable. The price editors and checkboxes built below read the fresh
            // priceRightArray.
            setLayoutRight(viewHolder);
            setDynamicNot(viewHolder);

            // No permitted price types: the out-price header and content, the select-all box and
            // the checkbox grid are all hidden.
            if (rightList.size() == 0) {
                //不能配置出库价格
                viewHolder.partOutPriceLayout.setVisibility(View.GONE);
                //隐藏配置出库价格
                viewHolder.partOutPriceContent.setVisibility(View.GONE);

                //隐藏全选按钮和多选框布局
                viewHolder.selectAll.setVisibility(View.GONE);
                viewHolder.checkBoxLayout.setVisibility(View.GONE);
            }
            // updateData runs after the permission steps because it may itself disable the cost
            // price field when getMenuRight("99901") is false.
            updateData(viewHolder);
            addAndUpdatePrice(viewHolder);
            clickListener(viewHolder);
            branchListData(viewHolder);
            sycBranchCheckBox(viewHolder);
            // 获取当前账套的仓位数据
            RequestDictionaries.getInstance().requestDepotInfo(tag, result -> {
                data = result.get(0).getData();
            });
            // 是否是严格模式
            requestIsStrictMode();
        }
    }

    /**
     * 不可编辑时禁用相关控件
     *
     * @param holder 控件父布局
     */
    private void setDynamicNot(ViewHolder holder) {
        // Only disables fields; when isEqual() is true, the states chosen by setLayoutRight stand
        // unchanged.
        if (!jumpBean.isEqual()) {
            // 库存数量
            CommonUtils.setEnabledFalse(holder.number);
            // 隐藏仓位和仓位属性
            holder.selectContentDepotMore.setVisibility(View.GONE);
            holder.selectContentPropertyMore.setVisibility(View.GONE);
            // 隐藏货位扫描
            holder.iv_scan_ware.setVisibility(View.GONE);
            // 货位
            CommonUtils.setEnabledFalse(holder.partNameValue);
            // 产品编码
            CommonUtils.setEnabledFalse(holder.productNumber);
            // 成本价
            CommonUtils.setEnabledFalse(holder.costPriceValue);
        }
    }

    /**
     * 是否是严格模式
     * A025 = 判断是否是严格模式，默认：0（非严格模式）
     */
    private void requestIsStrictMode() {
        // 默认为：0（非严格模式）
        RequestOutPutStorage.getInstance().getParameter(tag, "A025", "0", (ResponseGetParameterBean response) -> {
            // 0：非严格模式；1：严格模式
            strictMode = response.getParaValue();
        });

    }

    /**
     * 根据权限进行控件的状态设置
     *
     * @param holder 所有控件
     */
    private void setLayoutRight(ViewHolder holder) {
        // The record's company decides which set of codes applies. A null record CorpID never
        // equals mCropId, so such a record uses the other-company branch.
        if (mCropId.equals(requestData.getCorpID())) {
            // 登录公司的权限
            // 库存数量
            if (RequestDictionaries.getInstance().getMenuRight("40217")) {
                CommonUtils.setEnabledTrue(holder.number);
            } else {
                CommonUtils.setEnabledFalse(holder.number);
            }
            // 成本价
            if (RequestDictionaries.getInstance().getMenuRight("40218")) {
                CommonUtils.setEnabledTrue(holder.costPriceValue);
            } else {
                CommonUtils.setEnabledFalse(holder.costPriceValue);
            }
            // One right covers the depot picker, the property picker, the scan icon, the ware
            // field and the product code together.
            if (RequestDictionaries.getInstance().getMenuRight("40219")) {
                holder.selectContentDepotMore.setVisibility(View.VISIBLE);
                holder.selectContentPropertyMore.setVisibility(View.VISIBLE);
                holder.iv_scan_ware.setVisibility(View.VISIBLE);
                CommonUtils.setEnabledTrue(holder.partNameValue);
                CommonUtils.setEnabledTrue(holder.productNumber);
            } else {
                holder.selectContentDepotMore.setVisibility(View.GONE);
                holder.selectContentPropertyMore.setVisibility(View.GONE);
                holder.iv_scan_ware.setVisibility(View.GONE);
                CommonUtils.setEnabledFalse(holder.partNameValue);
                CommonUtils.setEnabledFalse(holder.productNumber);
            }
        } else {
            // 其他公司的权限
            if (RequestDictionaries.getInstance().getMenuRight("40227")) {
                CommonUtils.setEnabledTrue(holder.number);
            } else {
                CommonUtils.setEnabledFalse(holder.number);
            }
            // 成本价
            if (RequestDictionaries.getInstance().getMenuRight("40228")) {
                CommonUtils.setEnabledTrue(holder.costPriceValue);
            } else {
                CommonUtils.setEnabledFalse(holder.costPriceValue);
            }
            // Same grouping as the own-company branch, checked against the other-company code.
            if (RequestDictionaries.getInstance().getMenuRight("40229")) {
                holder.selectContentDepotMore.setVisibility(View.VISIBLE);
                holder.selectContentPropertyMore.setVisibility(View.VISIBLE);
                holder.iv_scan_ware.setVisibility(View.VISIBLE);
                CommonUtils.setEnabledTrue(holder.partNameValue);
                CommonUtils.setEnabledTrue(holder.productNumber);
            } else {
                holder.selectContentDepotMore.setVisibility(View.GONE);
                holder.selectContentPropertyMore.setVisibility(View.GONE);
                holder.iv_scan_ware.setVisibility(View.GONE);
                CommonUtils.setEnabledFalse(holder.partNameValue);
                CommonUtils.setEnabledFalse(holder.productNumber);
            }
        }
        // 同步修改
        if (RequestDictionaries.getInstance().getMenuRight("40226")) {
            holder.sycUpdate.setVisibility(View.VISIBLE);
        } else {
            holder.sycUpdate.setVisibility(View.GONE);
        }
        // 获取权限的数据
        getRightArray();
    }

    /**
     * 获取权限数据
     */
    private void getRightArray() {
        // Cleared first because this runs on every bind; without it, each rebind would append the
        // names again. The order of the checks fixes the display order of prices everywhere.
        rightList.clear();
        if (RequestDictionaries.getInstance().getMenuRight("99904")) {
            rightList.add(context.getResources().getString(R.string.retail_price));
        }
        if (RequestDictionaries.getInstance().getMenuRight("99905")) {
            rightList.add(context.getResources().getString(R.string.trade_price));
        }
        if (RequestDictionaries.getInstance().getMenuRight("99906")) {
            rightList.add(context.getResources().getString(R.string.allot_price));
        }
        if (RequestDictionaries.getInstance().getMenuRight("99945")) {
            rightList.add(context.getResources().getString(R.string.platform_price));
        }
        if (RequestDictionaries.getInstance().getMenuRight("99913")) {
            rightList.add(context.getResources().getString(R.string.trade_price1));
        }
        if (RequestDictionaries.getInstance().getMenuRight("99914")) {
            rightList.add(context.getResources().getString(R.string.trade_price2));
        }
        if (RequestDictionaries.getInstance().getMenuRight("99915")) {
            rightList.add(context.getResources().getString(R.string.trade_price3));
        }
        if (RequestDictionaries.getInstance().getMenuRight("99916")) {
            rightList.add(context.getResources().getString(R.string.trade_price4));
        }
        // Copied to an array so the layout and lookup code can index by position.
        priceRightArray = new String[rightList.size()];
        priceRightArray = rightList.toArray(priceRightArray);
    }

    /**
     * 同步价格多选框数据处理
     *
     * @param holder 控件布局
     */
    private void sycBranchCheckBox(ViewHolder holder) {
        // Rows are the length divided by 4, rounded up: 6 names give 6 % 4 = 2, so 6 / 4 + 1 = 2
        // rows. An empty array gives 0 rows and an empty grid.
        int row = 0;
        if (priceRightArray != null && priceRightArray.length > 0) {
            row = priceRightArray.length % SYC_PRICE_COLUMN == 0 ? priceRightArray.length / SYC_PRICE_COLUMN : priceRightArray.length / SYC_PRICE_COLUMN + 1;
        }
        // Old rows are removed so a rebind replaces the grid instead of stacking a second one
        // under it.
        holder.checkBoxLayout.removeAllViews();
        for (int i = 0; i < row; i++) {
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 52f));
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(params1);
            holder.checkBoxLayout.addView(layout);
            for (int j = 0; j < SYC_PRICE_COLUMN; j++) {
                // 初始化布局
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                final CheckBox box = new CheckBox(context);
                box.setLayoutParams(params);
                // Row-major slot index: with 6 names, row 1 slots j=2 and j=3 give index 6 and 7,
                // which are past the end and become filler.
                int index = i * SYC_PRICE_COLUMN + j;
                //如果是数组内没有的，就设置不可见，保持布局整齐
                if (index < priceRightArray.length) {
                    box.setText(priceRightArray[index]);
                } else {
                    // INVISIBLE rather than GONE keeps the filler's weight, so every row splits
                    // into 4 equal columns.
                    box.setVisibility(View.INVISIBLE);
                }
                box.setTextSize(12);
                // The platform check mark and background are removed and the check_style drawable
                // is drawn to the left of the text instead.
                box.setButtonDrawable(null);
                box.setBackground(null);
                Drawable drawable = context.getResources().getDrawable(R.drawable.check_style);
                box.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                box.setCompoundDrawablePadding(CommonUtils.dip2px(context, 6));
                ColorStateList colorStateList = CommonUtils.createColorStateList("#FF171F24", "#FFAAB2B7");
                box.setTextColor(colorStateList);
                box.setSingleLine();
                layout.addView(box);

                box.setOnClickListener(v -> {
                    // The click arrives after the toggle, so isChecked is the new state.
                    // Unchecking rebuilds selectStr without the first matching name: "A,B," with A
                    // unchecked becomes ["", "B"] and then "B,". Checking appends "name,".
                    if (!box.isChecked()) {
                        // 取消选中
                        String[] strings = selectStr.toString().split(",");
                        for (int k = 0; k < strings.length; k++) {
                            if (box.getText().toString().equals(strings[k])) {
                                strings[k] = "";
                                break;
                            }
                        }
                        selectStr.delete(0, selectStr.length());
                        for (String s : strings) {
                            if (!"".equals(s)) {
                                selectStr.append(s).append(",");
                            }
                        }
                    } else {
                        selectStr.append(box.getText()).append(",");
                    }
                    // 设置全选还是反选
                    if (selectStr.toString().length() > 0) {
                        // 此处切去selectStr最后的逗号
                        String[] split = selectStr.toString().substring(0, selectStr.length() - 1).split(",");
                        if (split.length == priceRightArray.length) {
                            viewHolder.selectAll.setChecked(true);
                            viewHolder.selectAll.setText("反选");
                        } else {
                            viewHolder.selectAll.setChecked(false);
                            viewHolder.selectAll.setText("全选");
                        }
                    }
                });
            }
        }
    }

    //分店列表数据
    private void branchListData(@NonNull ViewHolder holder) {
        // A new adapter and a fresh branch list from preferences are made on each bind, so earlier
        // selection flags are replaced by the stored ones.
        CheckBoxItemAdapter adapter = new CheckBoxItemAdapter(context);
        branchData = CommonUtils.getBranchData(context, "AllCorpJson", false);
        if (branchData != null) {
            adapter.setList(branchData);

            holder.listView.setAdapter(adapter);
        }
        // A row click toggles that branch and then rechecks all flags, so the select-all box shows
        // checked only when every branch is selected.
        holder.listView.setOnItemClickListener((parent, view, position, id) -> {
            if (branchData != null) {
                CorpJsonBean bean = branchData.get(position);
                bean.setSelect(!bean.isSelect());
                if (branchData.size() > 0) {
                    boolean isAllSelect = true;
                    for (CorpJsonBean corpJsonBean : branchData) {
                        if (!corpJsonBean.isSelect()) {
                            isAllSelect = false;
                        }
                    }
                    if (isAllSelect) {
                        holder.listViewSelectAll.setChecked(true);
                    } else {
                        holder.listViewSelectAll.setChecked(false);
                    }

                }
                adapter.setList(branchData);
                adapter.notifyDataSetChanged();
            }
        });
        // 分店列表全选框
        holder.listViewSelectAll.setOnClickListener(v -> {
            if (holder.listViewSelectAll.isChecked()) {
                // 将所有数据设置为选中
                if (branchData != null) {
                    for (CorpJsonBean bean : branchData) {
                        bean.setSelect(true);
                    }
                    adapter.setList(branchData);
                    // 刷新
                    adapter.notifyDataSetChanged();
                }
            } else {
                // 将所有数据设置为取消选中
                if (branchData != null) {
                    for (CorpJsonBean bean : branchData) {
                        bean.setSelect(false);
                    }
                    adapter.setList(branchData);
                    // 刷新
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 更新数据
     *
     * @param holder 控件布局
     */
    private void updateData(@NonNull ViewHolder holder) {
        // 数量
        holder.number.setText(CommonUtils.keepTwoDecimal2(requestData.getQty()));
        // 成本价
        if (RequestDictionaries.getInstance().getMenuRight("99901")) {
            // Cost shown: with the right and A016 "0", A008 "0" shows Iprc and any other A008
            // value shows Niprc; when A016 is not "0", Iprc is shown. dealUnSubmitPage repeats
            // this choice to detect edits, so both places must change together.
            if ("0".equals(getA016Parameter())) {
                if ("0".equals(getA008Parameter())) {
                    holder.costPriceValue.setText(String.valueOf(requestData.getIprc()));
                } else {
                    holder.costPriceValue.setText(String.valueOf(requestData.getNiprc()));
                }
            } else {
                holder.costPriceValue.setText(String.valueOf(requestData.getIprc()));
            }

        } else {
            // Without the right, the field is disabled and shows the no-permission text; getJson
            // ignores that text because it writes cost prices only when the same right holds.
            CommonUtils.setEnabledFalse(holder.costPriceValue);
            holder.costPriceValue.setText(context.getString(R.string.no_permission_see));

        }
        // 仓位
        holder.selectContentDepot.setText(requestData.getDepot());
        // 仓位属性
        holder.selectContentProperty.setText(requestData.getSWareProperty());
        // 货位
        holder.partNameValue.setText(requestData.getWare());
        // 产品保质期
        holder.factoryProtectValue.setText(CommonUtils.keepTwoDecimal2(requestData.getWrtPeriod()));
        // 产品编码
        holder.productNumber.setText(requestData.getProductNo());
        // 备注
        holder.partCodeValue.setText(requestData.getRemarks());
    }

    /**
     * 控件布局的点击事件
     *
     * @param holder 控件布局
     */
    private void clickListener(@NonNull ViewHolder holder) {
        // 库存数量
        holder.inventoryNumberLayout.setOnClickListener(v -> {
            // Each header toggles its content section; the header's arrow image is set selected
            // while the section is expanded.
            if (holder.inventoryNumberContent.isShown()) {
                holder.inventoryNumberContent.setVisibility(View.GONE);
                holder.titleNameImage.setSelected(false);
            } else {
                holder.inventoryNumberContent.setVisibility(View.VISIBLE);
                holder.titleNameImage.setSelected(true);
            }
        });
        // 仓位
        holder.inventoryDepotLayout.setOnClickListener(v -> {
            if (holder.inventoryDepotContent.isShown()) {
                holder.inventoryDepotContent.setVisibility(View.GONE);
                holder.titleNameImage2.setSelected(false);
            } else {
                holder.inventoryDepotContent.setVisibility(View.VISIBLE);
                holder.titleNameImage2.setSelected(true);
            }
        });
        // 配件出库价格
        holder.partOutPriceLayout.setOnClickListener(v -> {
            if (holder.partOutPriceContent.isShown()) {
                holder.partOutPriceContent.setVisibility(View.GONE);
                holder.titleNameImage3.setSelected(false);
            } else {
                holder.partOutPriceContent.setVisibility(View.VISIBLE);
                holder.titleNameImage3.setSelected(true);
            }
        });
        // 其它信息
        holder.otherInformationLayout.setOnClickListener(v -> {
            if (holder.otherInformationContent.isShown()) {
                holder.otherInformationContent.setVisibility(View.GONE);
                holder.titleNameImage4.setSelected(false);
            } else {
                holder.otherInformationContent.setVisibility(View.VISIBLE);
                holder.titleNameImage4.setSelected(true);
            }
        });
        // 同步修改
        holder.sycUpdate.setOnClickListener(v -> {
            // Checking sync reveals the branch and price options, and the scroll view jumps to the
            // bottom so the revealed block is in view.
            if (holder.sycUpdate.isChecked()) {
                holder.sycUpdateContent.setVisibility(View.VISIBLE);
                // 将ScrollView滚动到底部
                holder.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            } else {
                holder.sycUpdateContent.setVisibility(View.GONE);
            }
        });
        // 全选反选按钮
        holder.selectAll.setOnClickListener(v -> {
            // The box has already toggled; getOrderOrHideString then sets every box in the grid to
            // the same state and rebuilds selectStr to match.
            if (holder.selectAll.isChecked()) {
                holder.selectAll.setText("反选");
                // 全选
                getOrderOrHideString(holder.checkBoxLayout, true);
            } else {
                holder.selectAll.setText("全选");
                // 反选
                getOrderOrHideString(holder.checkBoxLayout, false);
            }
        });
        // 点击仓位下箭头的监听事件的
        holder.selectContentDepotMore.setOnClickListener(v -> {
            // Any open popup is closed first. Only depots whose company matches the record are
            // offered; a record CorpID "12" matches a depot whose getCorpIDX() gives 12.
            BottomPopView.getInstance().onDestroy();
            if (data != null && data.size() > 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (requestData != null && requestData.getCorpID() != null) {
                        if (requestData.getCorpID().equals("" + data.get(i).getCorpIDX())) {
                            list.add(data.get(i).getDepotX());
                        }
                    }
                }
                // Depot data is loaded but has no entries for this company, so a toast is shown
                // instead of an empty popup.
                if (list.size() == 0) {
                    CommonUtils.showToast(context, R.string.no_content);
                    return;
                }
                String[] str = new String[list.size()];
                str = list.toArray(str);
                // A final copy of the array for use inside the lambda.
                String finalStr[] = str;
                BottomPopView.getInstance().bottomPopupWindow(context, str, holder.selectContentDepotMore, (adapterView, view, i, l, tag) -> {
                    // The ware is cleared because ware suggestions are looked up per depot and
                    // property, so a ware from the old depot would no longer belong.
                    holder.selectContentDepot.setText(finalStr[i]);
                    // 清除货位的值
                    holder.partNameValue.setText("");
                    BottomPopView.getInstance().onDestroy();
                });
            }
        });
        //点击仓位属性下箭头的监听事件
        holder.selectContentPropertyMore.setOnClickListener(v -> {
            BottomPopView.getInstance().onDestroy();
            // Properties come from the local database for the current account set (ZTName); null
            // entries are skipped.
            List<WareProperty> properties = new WarePropertyUtils().queryAllWareProperty(SharedPreferencesUtil.getData(context, "ZTName", ""));
            List<String> data = new ArrayList<>();
            for (int i = 0; i < properties.size(); i++) {
                WareProperty bean = properties.get(i);
                if (bean != null) {
                    data.add(bean.getName());
                }
            }
            if (data.size() == 0) {
                CommonUtils.showToast(context, R.string.no_content);
                return;
            }
            String[] str = new String[data.size()];
            str = data.toArray(str);
            String finalStr[] = str;
            BottomPopView.getInstance().bottomPopupWindow(context, str, holder.selectContentPropertyMore, (adapterView, view, i, l, tag) -> {
                holder.selectContentProperty.setText(finalStr[i]);
                // 清除货位的值
                holder.partNameValue.setText("");
                BottomPopView.getInstance().onDestroy();
            });
        });
        /**
         * 货位的editText监听事件
         */
        if (wareWatcher != null) {
            holder.partNameValue.removeTextChangedListener(wareWatcher);
        }
        holder.partNameValue.addTextChangedListener(wareWatcher = new TextWatcher() {
            // setStr holds the last value picked from the popup, and preStr the text as it was
            // before the current edit.
            String setStr = "";
            String preStr;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //此处记录改变前EditText的值
                preStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No lookup for empty text or for the record's own ware, so filling the field in
                // updateData never opens the popup.
                if (!"".equals(s.toString())) {
                    if (!s.toString().equals(requestData.getWare())) {
                        // 防止数据改变后依然触发自身
                        if (preStr.equals(s.toString()) || s.toString().equals(setStr)) {
                            BottomPopView.getInstance().onDestroy();
                            return;
                        }
                        List<String> data = new ArrayList<>();
                        // 查询数据
                        List<WareBean> wareBeans = new WareBeanUtils().accordingToDepotAndPartPropertyQuery(s.toString(), holder.selectContentDepot.getText().toString(),
                                holder.selectContentProperty.getText().toString(), SharedPreferencesUtil.getData(context, "ZTName", ""));
                        for (int i = 0; i < wareBeans.size(); i++) {
                            WareBean wareBean = wareBeans.get(i);
                            if (wareBean != null) {
                                String ware = wareBean.getWare();
                                // 模糊搜索
                                if (ware.contains(s)) {
                                    data.add(ware);
                                }
                            }
                        }
                        // With no match, a toast is shown on each keystroke and no popup opens.
                        if (data.size() == 0) {
                            CommonUtils.showToast(context, R.string.no_content);
                            return;
                        }
                        String[] str = new String[data.size()];
                        str = data.toArray(str);
                        // The popup opens only while the ware field is editable.
                        if (viewHolder.partNameValue.isEnabled()) {

                            String finalStr[] = str;
                            BottomPopView.getInstance().bottomPopupWindow(context, str, holder.partNameValue, (adapterView, view, i, l, tag) -> {
                                BottomPopView.getInstance().onDestroy();
                                // 防止数据改变后依然触发自身
                                setStr = finalStr[i];
                                holder.partNameValue.setText(setStr);
                                //设置EditText的光标在最后显示
                                holder.partNameValue.setSelection(setStr.length());
                            });
                        }
                    }

                }
            }
        });
        // The scan starts only after camera permission is granted; the result returns through
        // setActivityResult with REQUEST_WARE. context must be an Activity for the cast to work.
        holder.iv_scan_ware.setOnClickListener(v -> {
            // 跳转到扫码界面
            CommonUtils.givePermission(context, o -> {
                Intent intent = new Intent(context, CaptureActivity.class);
                ((Activity) context).startActivityForResult(intent, REQUEST_WARE);
            }, Manifest.permission.CAMERA);
        });
    }

    /**
     * 添加并设置配件出库价格数据
     *
     * @param holder 控件布局
     */
    private void addAndUpdatePrice(@NonNull ViewHolder holder) {
        // 根据布局显示对应价格
        Map<String, Double> showPricesMap = getShowPricesMap(priceRightArray);
        // 此处需要动态将控件添加到布局中
        dynamicAddPrice(holder.partOutPriceContent, showPricesMap);
    }

    /**
     * 获取显示价格数据
     *
     * @param priceRightArray 显示的价格名称
     * @return 价格名称与价格的对应关系
     */
    @NonNull
    private Map<String, Double> getShowPricesMap(String[] priceRightArray) {
        // Maps each permitted name to the record's value for that type by matching it against the
        // string resources; a name that matches no resource is left out of the map.
        Map<String, Double> showPricesMap = new HashMap<>(16);
        for (String name : priceRightArray) {
            if (context.getResources().getString(R.string.retail_price).equals(name)) {
                showPricesMap.put(name, requestData.getOprc());
            } else if (context.getResources().getString(R.string.trade_price).equals(name)) {
                showPricesMap.put(name, requestData.getOprp());
            } else if (context.getResources().getString(R.string.allot_price).equals(name)) {
                showPricesMap.put(name, requestData.getOprd());
            } else if (context.getResources().getString(R.string.platform_price).equals(name)) {
                showPricesMap.put(name, requestData.getPTPrice());
            } else if (context.getResources().getString(R.string.trade_price1).equals(name)) {
                showPricesMap.put(name, requestData.getOPrp1());
            } else if (context.getResources().getString(R.string.trade_price2).equals(name)) {
                showPricesMap.put(name, requestData.getOPrp2());
            } else if (context.getResources().getString(R.string.trade_price3).equals(name)) {
                showPricesMap.put(name, requestData.getOPrp3());
            } else if (context.getResources().getString(R.string.trade_price4).equals(name)) {
                showPricesMap.put(name, requestData.getOPrp4());
            }
        }
        return showPricesMap;
    }

    /**
     * 动态添加价格单个View到布局中
     *
     * @param layout 外层布局
     * @param map    显示价格的数据
     */
    private void dynamicAddPrice(ViewGroup layout, Map<String, Double> map) {
        // Rows are the length divided by 2, rounded up: 5 names give 5 / 2 + 1 = 3 rows.
        int row = 0;
        if (priceRightArray != null && priceRightArray.length > 0) {
            row = priceRightArray.length % COLUMN == 0 ?
                    priceRightArray.length / COLUMN : priceRightArray.length / COLUMN + 1;
        }
        // Old rows are removed so a rebind rebuilds the section from the current priceRightArray.
        layout.removeAllViews();
        for (int i = 0; i < row; i++) {
            LinearLayout layout1 = new LinearLayout(context);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 52f), 1);
            // The left and right margins are 16dp; the top and bottom margins are raw pixel values
            // 5 and 10.
            params1.setMargins(CommonUtils.dip2px(context, 16f), 5, CommonUtils.dip2px(context, 16f), 10);
            layout1.setLayoutParams(params1);
            layout.addView(layout1);
            for (int j = 0; j < COLUMN; j++) {
                // 初始化布局
                LinearLayout layout2 = new LinearLayout(context);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                layout2.setLayoutParams(params2);
                int index = i * COLUMN + j;
                // An empty slot still gets its weight-1 container, so a lone last price takes half
                // the row, not the whole row.
                if (index < priceRightArray.length) {
                    PartOutPriceSingleView singleView = new PartOutPriceSingleView(context);
                    // getPricesData and the cancel path in dealUnSubmitPage read the entered
                    // prices back by walking into this view's children, so its inner layout must
                    // keep the name at child 0 and the EditText at child 1.
                    singleView.intData(priceRightArray[index], map);
                    layout2.addView(singleView);
                }
                // 将初始化的布局添加到外层布局中
                layout1.addView(layout2);
            }
        }
    }

    /**
     * 校验货位后提交修改
     *
     * @param printView 打印view
     */
    @Override
    public void setPrintView(TextView printView) {
        // Submit entry point: it returns silently before the first bind. Otherwise it validates
        // the ware field and, when valid, calls requestData().
        if (context == null || viewHolder == null || viewHolder.selectContentProperty == null ||
                viewHolder.partNameValue == null) {
            return;
        }
        boolean isError = false;
        // Ware rule: with the property "完好", an empty ware is rejected only in strict mode ("1");
        // with any other property, an empty ware is always rejected. The same rule is repeated in
        // dealUnSubmitPage's confirm handler.
        if ("完好".equals(viewHolder.selectContentProperty.getText().toString())) {
            // 严格模式且货位为空，不允许提交
            if ("1".equals(strictMode) && "".equals(viewHolder.partNameValue.getText().toString())) {
                CommonUtils.showToast(context, "货位不能为空，请输入");
                ((TabBaseActivity) context).setCurrentItemPosition(1);
                isError = true;
            }
        } else {
            if ("".equals(viewHolder.partNameValue.getText().toString())) {
                CommonUtils.showToast(context, "货位不能为空，请输入");
                ((TabBaseActivity) context).setCurrentItemPosition(1);
                isError = true;
            }
        }
        if (!isError) {
            // 相当于走了确认按钮的事件
            requestData();
        }
    }

    @Override
    public void setPdaListener(String barcode) {
        // The base handling runs first; the barcode is applied to the ware only while the scan
        // icon is visible, which follows the ware-edit permission and setDynamicNot.
        super.setPdaListener(barcode);
        if (viewHolder != null && viewHolder.iv_scan_ware != null && viewHolder.iv_scan_ware.getVisibility() == View.VISIBLE) {
            pdaScan(REQUEST_PDA, barcode);
        }
    }

    /**
     * 扫描后的数据处理
     *
     * @param requestCode 请求码
     * @param barcode     扫描返回的参数
     */
    private void pdaScan(int requestCode, String barcode) {
        // Both request codes extract the "货位" value from the scan and write it to the ware field.
        // That setText also triggers wareWatcher, which can open the suggestion popup.
        BusinessUtils.filterScanResultBridge(barcode, (data, array, flag) -> {
            switch (requestCode) {
                case REQUEST_WARE:
                    String ware = BusinessUtils.filterScanResult(data, array, "货位");
                    viewHolder.partNameValue.setText(ware);
                    //设置EditText的光标在最后显示
                    viewHolder.partNameValue.setSelection(viewHolder.partNameValue.getText().toString().length());
                    break;
                case REQUEST_PDA:
                    ware = BusinessUtils.filterScanResult(data, array, "货位");
                    viewHolder.partNameValue.setText(ware);
                    //设置EditText的光标在最后显示
                    viewHolder.partNameValue.setSelection(viewHolder.partNameValue.getText().toString().length());
                    break;
            }
        });
    }

    @Override
    public void setActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs first; only a successful camera scan with a non-null intent
        // reaches pdaScan, which reads the barcode from the "result" extra.
        super.setActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_WARE:
                    if (data == null) return;
                    // 返回的扫描数据
                    String barcode = data.getStringExtra("result");
                    pdaScan(REQUEST_WARE, barcode);
                    break;
            }
        }
    }

    /**
     * 获取json并请求数据
     */
    private void requestData() {
        // 组装请求参数
        InventoryResponseBean responseBean = getJson(viewHolder);
        // The bean is serialized with Gson, encrypted with AesActivity.encrypt and posted to
        // UpdatePartStock under this adapter's tag.
        String json = new Gson().toJson(responseBean);
        String encryptJson = AesActivity.encrypt(json);
        RequestUtils.requestPost(tag, "UpdatePartStock", encryptJson, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A numeric response is stored as the stock PKID on both requestData and jumpBean;
                // any other text stores 0. refreshData then reloads the screen.
                int pkid;
                try {
                    pkid = Integer.parseInt(response);
                } catch (NumberFormatException exception) {
                    pkid = 0;
                }
                requestData.setPKID(pkid);
                jumpBean.setStockPKID(pkid);
                CommonUtils.showToast(context, "修改成功");
                // 刷新界面的数据
                refreshData();
            }
        });
    }

    /**
     * 返回要提交的json
     *
     * @param viewHolder 控件布局
     * @return 提交的数据
     */
    private InventoryResponseBean getJson(ViewHolder viewHolder) {
        // The submitted bean starts from requestData.clone(); the UpdBefore* fields further down
        // still read the values from requestData.
        InventoryResponseBean bean = (InventoryResponseBean) requestData.clone();
        // 数量
        String numberStr = viewHolder.number.getText().toString();
        double num;
        try {
            // Unparsable text, such as an empty field, submits a quantity of 0.0.
            num = Double.parseDouble(numberStr);
        } catch (NumberFormatException exception) {
            num = 0;
        }
        bean.setQty(num);
        // 成本价
        String costPriceStr = viewHolder.costPriceValue.getText().toString();
        double price;
        try {
            price = Double.parseDouble(costPriceStr);
        } catch (NumberFormatException exception) {
            price = 0;
        }
        // Both cost fields get the same entered value, and only when the cost right holds;
        // otherwise the clone's values are sent unchanged.
        if (RequestDictionaries.getInstance().getMenuRight("99901")) {
            bean.setIprc(price);
            bean.setNiprc(price);
        }
        // 仓位
        bean.setDepot(viewHolder.selectContentDepot.getText().toString());
        // 仓位属性
        bean.setSWareProperty(viewHolder.selectContentProperty.getText().toString());
        // 货位
        bean.setWare(viewHolder.partNameValue.getText().toString());
        // 产品保质期
        String factoryProtectStr = viewHolder.factoryProtectValue.getText().toString();
        int period;
        try {
            // Shelf life is parsed as an int; any text Integer.parseInt rejects submits 0.
            period = Integer.parseInt(factoryProtectStr);
        } catch (NumberFormatException exception) {
            period = 0;
        }
        bean.setWrtPeriod(period);
        // 产品编码
        bean.setProductNo(viewHolder.productNumber.getText().toString());
        // 备注
        bean.setRemarks(viewHolder.partCodeValue.getText() == null ? "" : viewHolder.partCodeValue.getText().toString());

        // 配件价格设置------根据布局显示对应价格
        // 获取所有价格
        Map<String, Double> pricesData = getPricesData(viewHolder);
        // 获取默认价格
        Map<String, Double> preShowPriceMap = getShowPricesMap(priceRightArray);
        StringBuilder updStockStr = new StringBuilder();
        StringBuilder updStockLog = new StringBuilder();
        // Only changed prices are written. For example, retail originally 10.0 and entered 12.5
        // sets Oprc, appends "Oprc = 12.5," and logs "修改零售价[10.0]-->[12.5]". The doubles are
        // compared exactly, and HashMap order makes the order of the entries unspecified.
        for (Map.Entry<String, Double> entry : preShowPriceMap.entrySet()) {
            String name = entry.getKey();
            double value = entry.getValue();
            double otherValue = pricesData.get(name);
            if (context.getResources().getString(R.string.retail_price).equals(name)) {
                if (value != otherValue) {
                    bean.setOprc(otherValue);
                    updStockStr.append("Oprc = ").append(otherValue).append(",");
                    updStockLog.append("修改零售价[").append(value).append("]-->[").append(otherValue).append("]");
                }
            } else if (context.getResources().getString(R.string.trade_price).equals(name)) {
                if (value != otherValue) {
                    bean.setOprp(otherValue);
                    updStockStr.append("Oprp = ").append(otherValue).append(",");
                    updStockLog.append("修改批发价[").append(value).append("]-->[").append(otherValue).append("]");
                }
            } else if (context.getResources().getString(R.string.allot_price).equals(name)) {
                if (value != otherValue) {
                    bean.setOprd(otherValue);
                    updStockStr.append("Oprd = ").append(otherValue).append(",");
                    updStockLog.append("修改调拨价[").append(value).append("]-->[").append(otherValue).append("]");
                }
            } else if (context.getResources().getString(R.string.platform_price).equals(name)) {
                if (value != otherValue) {
                    bean.setPTPrice(otherValue);
                    updStockStr.append("PTPrice = ").append(otherValue).append(",");
                    updStockLog.append("修改平台价[").append(value).append("]-->[").append(otherValue).append("]");
                }
            } else if (context.getResources().getString(R.string.trade_price1).equals(name)) {
                if (value != otherValue) {
                    bean.setOPrp1(otherValue);
                    updStockStr.append("OPrp1 = ").append(otherValue).append(",");
                    updStockLog.append("修改批发价1[").append(value).append("]-->[").append(otherValue).append("]");
                }
            } else if (context.getResources().getString(R.string.trade_price2).equals(name)) {
                if (value != otherValue) {
                    bean.setOPrp2(otherValue);
                    updStockStr.append("OPrp2 = ").append(otherValue).append(",");
                    updStockLog.append("修改批发价2[").append(value).append("]-->[").append(otherValue).append("]");
                }
            } else if (context.getResources().getString(R.string.trade_price3).equals(name)) {
                if (value != otherValue) {
                    bean.setOPrp3(otherValue);
                    updStockStr.append("OPrp3 = ").append(otherValue).append(",");
                    updStockLog.append("修改批发价3[").append(value).append("]-->[").append(otherValue).append("]");
                }
            } else if (context.getResources().getString(R.string.trade_price4).equals(name)) {
                if (value != otherValue) {
                    bean.setOPrp4(otherValue);
                    updStockStr.append("OPrp4 = ").append(otherValue).append(",");
                    updStockLog.append("修改批发价4[").append(value).append("]-->[").append(otherValue).append("]");
                }
            }
        }
        bean.setPartStockType(2);
        bean.setClearOeCodeType(0);

        // The trailing comma is cut: "Oprc = 12.5,Oprp = 8.0," becomes "Oprc = 12.5,Oprp = 8.0";
        // with no changes the string is empty.
        bean.setUpdStockStr(updStockStr.toString().length() > 0 ? updStockStr.toString().substring(0, updStockStr.length() - 1) : "");
        bean.setUpdStockLog(updStockLog.toString());
        // 同步修改
        bean.setIsUpdCorpStock(viewHolder.sycUpdate.isChecked());
        // 同步价格多选框
        StringBuilder corpStr = new StringBuilder();
        // Every checked box adds "Column = entered value,", whether or not that price changed.
        // Filler boxes have empty text and match no branch.
        for (int i = 0; i < viewHolder.checkBoxLayout.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) viewHolder.checkBoxLayout.getChildAt(i);
            for (int j = 0; j < layout.getChildCount(); j++) {
                CheckBox checkBox = (CheckBox) layout.getChildAt(j);
                if (checkBox.isChecked()) {
                    // 比较数据
                    if (context.getResources().getString(R.string.retail_price).equals(checkBox.getText().toString())) {
                        corpStr.append("Oprc = ").append(pricesData.get(context.getResources().getString(R.string.retail_price))).append(",");
                    } else if (context.getResources().getString(R.string.trade_price).equals(checkBox.getText().toString())) {
                        corpStr.append("Oprp = ").append(pricesData.get(context.getResources().getString(R.string.trade_price))).append(",");
                    } else if (context.getResources().getString(R.string.allot_price).equals(checkBox.getText().toString())) {
                        corpStr.append("Oprd = ").append(pricesData.get(context.getResources().getString(R.string.allot_price))).append(",");
                    } else if (context.getResources().getString(R.string.platform_price).equals(checkBox.getText().toString())) {
                        corpStr.append("PTPrice = ").append(pricesData.get(context.getResources().getString(R.string.platform_price))).append(",");
                    } else if (context.getResources().getString(R.string.trade_price1).equals(checkBox.getText().toString())) {
                        corpStr.append("OPrp1 = ").append(pricesData.get(context.getResources().getString(R.string.trade_price1))).append(",");
                    } else if (context.getResources().getString(R.string.trade_price2).equals(checkBox.getText().toString())) {
                        corpStr.append("OPrp2 = ").append(pricesData.get(context.getResources().getString(R.string.trade_price2))).append(",");
                    } else if (context.getResources().getString(R.string.trade_price3).equals(checkBox.getText().toString())) {
                        corpStr.append("OPrp3 = ").append(pricesData.get(context.getResources().getString(R.string.trade_price3))).append(",");
                    } else if (context.getResources().getString(R.string.trade_price4).equals(checkBox.getText().toString())) {
                        corpStr.append("OPrp4 = ").append(pricesData.get(context.getResources().getString(R.string.trade_price4))).append(",");
                    }
                }
            }
        }
        // Same trailing-comma trim as updStockStr.
        bean.setUpdCorpStockStr(corpStr.toString().length() > 0 ? corpStr.toString().substring(0, corpStr.length() - 1) : "");
        bean.setUpdCorpStockCorpIDStr(CommonUtils.listToArrayAll(branchData));

        // The before values come from requestData; numbers are turned into text by concatenation,
        // so a quantity of 5.0 becomes "5.0".
        bean.setUpdBeforeQty("" + this.requestData.getQty());
        bean.setUpdBeforeIprc("" + this.requestData.getIprc());
        bean.setUpdBeforeNiprc("" + this.requestData.getNiprc());
        bean.setUpdBeforeDepot(this.requestData.getDepot());
        bean.setUpdBeforeWare(this.requestData.getWare());
        bean.setUpdBeforeProductNo(this.requestData.getProductNo());

        // Session identity comes from preferences, "" when missing; CorpID here is the logged-in
        // company and replaces the cloned record's value.
        bean.setZTName(SharedPreferencesUtil.getData(context, "ZTName", ""));
        bean.setCorpID(SharedPreferencesUtil.getData(context, "CorpID", ""));
        bean.setLoginID(SharedPreferencesUtil.getData(context, "LoginID", ""));
        bean.setPhoneMac(SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        bean.setOperator(SharedPreferencesUtil.getData(context, "UserName", ""));
        return bean;

    }

    /**
     * 获取界面填入的价格数据
     *
     * @param viewHolder 控件布局
     * @return 价格名称与填入价格的对应关系
     */
    private Map<String, Double> getPricesData(ViewHolder viewHolder) {
        // Walks the tree built by dynamicAddPrice: row, slot, PartOutPriceSingleView (cast to
        // LinearLayout), then its inner LinearLayouts with the name TextView at index 0 and the
        // EditText at index 1. The key is the displayed name, and unparsable text maps to 0. Empty
        // slots have no children and are skipped.
        int layoutCount = viewHolder.partOutPriceContent.getChildCount();
        Map<String, Double> backData = new HashMap<>();
        for (int i = 0; i < layoutCount; i++) {
            LinearLayout waiLayout = (LinearLayout) viewHolder.partOutPriceContent.getChildAt(i);
            if (waiLayout != null) {
                for (int j = 0; j < waiLayout.getChildCount(); j++) {
                    LinearLayout layout = (LinearLayout) waiLayout.getChildAt(j);
                    if (layout != null) {
                        for (int k = 0; k < layout.getChildCount(); k++) {
                            LinearLayout layoutChild = (LinearLayout) layout.getChildAt(k);
                            if (layoutChild != null) {
                                for (int l = 0; l < layoutChild.getChildCount(); l++) {
                                    LinearLayout layoutChild2 = (LinearLayout) layoutChild.getChildAt(l);
                                    if (layoutChild2 != null) {
                                        TextView nameView = (TextView) layoutChild2.getChildAt(0);
                                        EditText priceView = (EditText) layoutChild2.getChildAt(1);
                                        // 价格数据的原始值都要记录，先把所有价格都获取到键值对中
                                        String numStr = priceView.getText().toString();
                                        double num;
                                        // 数据转换
                                        try {
                                            num = Double.parseDouble(numStr);
                                        } catch (NumberFormatException exception) {
                                            num = 0;
                                        }
                                        backData.put(nameView.getText().toString(), num);
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        return backData;
    }

    /**
     * selectStr is reset first. Every box, filler boxes included, is set to isOrder; when
     * selecting, every box's text is appended, and when clearing, selectStr stays empty.
     */
    private void getOrderOrHideString(LinearLayout layout, boolean isOrder) {
        selectStr.delete(0, selectStr.length());
        for (int i = 0; i < layout.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) layout.getChildAt(i);
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                CheckBox box = (CheckBox) linearLayout.getChildAt(j);
                box.setChecked(isOrder);
                if (isOrder) {
                    selectStr.append(box.getText().toString()).append(",");
                }
            }
        }
    }

    /**
     * @param flag           为1时处理未提交的页面
     * @param isFinishThisUI 是否要结束当前Activity
     */
    @Override
    public void dealUnSubmitPage(int flag, boolean isFinishThisUI) {
        // Only flag 1 acts. With no holder bound there is nothing to compare, so the method
        // returns without finishing the activity.
        if (flag == 1) {
            if (viewHolder == null) {
                return;
            }
            Map<String, Double> pricesData = getPricesData(viewHolder);
            boolean isEqual = isEdit(pricesData);
            // The cost shown is chosen as in updateData, so an untouched field compares equal to
            // String.valueOf of that cost. The cost check is skipped without the right, because
            // the field then holds the no-permission text. Any difference, or a checked sync box,
            // opens the dialog.
            double costPrice = 0;
            if ("0".equals(getA016Parameter())) {
                if ("0".equals(getA008Parameter())) {
                    costPrice = requestData.getIprc();
                } else {
                    costPrice = requestData.getNiprc();
                }
            } else {
                costPrice = requestData.getIprc();
            }

            // 数量、成本价、仓位、仓位属性、货位、产品保质期、产品编码、备注、出库价格、同步修改
            if (viewHolder.number.getText().toString().equals(CommonUtils.keepTwoDecimal2(requestData.getQty())) &&
                    (!RequestDictionaries.getInstance().getMenuRight("99901") || viewHolder.costPriceValue.getText().toString().equals(String.valueOf(costPrice))) &&
                    viewHolder.selectContentDepot.getText().toString().equals(CommonUtils.nullToString(requestData.getDepot())) &&
                    viewHolder.selectContentProperty.getText().toString().equals(CommonUtils.nullToString(requestData.getSWareProperty())) &&
                    viewHolder.partNameValue.getText().toString().equals(CommonUtils.nullToString(requestData.getWare())) &&
                    viewHolder.factoryProtectValue.getText().toString().equals(CommonUtils.keepTwoDecimal2(requestData.getWrtPeriod())) &&
                    viewHolder.productNumber.getText().toString().equals(CommonUtils.nullToString(requestData.getProductNo())) &&
                    viewHolder.partCodeValue.getText().toString().equals(CommonUtils.nullToString(requestData.getRemarks())) &&
                    isEqual &&
                    !viewHolder.sycUpdate.isChecked()) {
                // 都没有进行修改，可直接退出该Activity界面,否则不退出
                if (isFinishThisUI) {
                    ((Activity) context).finish();
                }
            } else {
                // 如果数据有修改，是否需要提交？
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setContentView(R.layout.tip_pop)
                        .fullWidth()
                        .create();
                // The dismiss listener restores the window brightness through
                // Tools.makeWindowLight on every path that closes the dialog.
                dialog.show();
                dialog.setOnDismissListener(dialog2 -> Tools.makeWindowLight((Activity) context));
                dialog.findViewById(R.id.cancel_image_view).setOnClickListener(v -> {
                    dialog.dismiss();
                });
                ((TextView) dialog.findViewById(R.id.tip)).setText(context.getResources().getString(R.string.inventory_move_tips));
                ((TextView) dialog.findViewById(R.id.queren)).setOnClickListener(v -> {
                    // 先进行数据校验
                    boolean isError = false;
                    // Same ware rule as setPrintView. The dialog closes either way; on an error
                    // the activity stays open on tab 1.
                    if ("完好".equals(viewHolder.selectContentProperty.getText().toString())) {
                        // 严格模式且货位为空，不允许提交
                        if ("1".equals(strictMode) && "".equals(viewHolder.partNameValue.getText().toString())) {
                            CommonUtils.showToast(context, "货位不能为空，请输入");
                            ((TabBaseActivity) context).setCurrentItemPosition(1);
                            isError = true;
                        }
                    } else {
                        if ("".equals(viewHolder.partNameValue.getText().toString())) {
                            CommonUtils.showToast(context, "货位不能为空，请输入");
                            ((TabBaseActivity) context).setCurrentItemPosition(1);
                            isError = true;
                        }
                    }
                    dialog.dismiss();
                    // requestData() is asynchronous, so finish can run before the server reply
                    // arrives.
                    if (!isError) {
                        //1.提交数据
                        requestData();

                        //2.退出当前界面
                        if (isFinishThisUI) {
                            ((Activity) context).finish();
                        }
                    }
                });
                ((TextView) dialog.findViewById(R.id.cancle)).setOnClickListener(v -> {
                    // Cancel restores the fields through updateData, then resets each price
                    // EditText to the record's value by walking the same tree as getPricesData.
                    // The sync checkbox and branch selections are not reset.
                    dialog.dismiss();
                    // 数据恢复原始值
                    updateData(viewHolder);
                    Map<String, Double> showPricesMap = getShowPricesMap(priceRightArray);
                    int layoutCount = viewHolder.partOutPriceContent.getChildCount();
                    for (int i = 0; i < layoutCount; i++) {
                        LinearLayout waiLayout = (LinearLayout) viewHolder.partOutPriceContent.getChildAt(i);
                        if (waiLayout != null) {
                            for (int j = 0; j < waiLayout.getChildCount(); j++) {
                                LinearLayout layout = (LinearLayout) waiLayout.getChildAt(j);
                                if (layout != null) {
                                    for (int k = 0; k < layout.getChildCount(); k++) {
                                        LinearLayout layoutChild = (LinearLayout) layout.getChildAt(k);
                                        if (layoutChild != null) {
                                            for (int l = 0; l < layoutChild.getChildCount(); l++) {
                                                LinearLayout layoutChild2 = (LinearLayout) layoutChild.getChildAt(l);
                                                if (layoutChild2 != null) {
                                                    TextView nameView = (TextView) layoutChild2.getChildAt(0);
                                                    EditText priceView = (EditText) layoutChild2.getChildAt(1);
                                                    // 赋值
                                                    priceView.setText(CommonUtils.keepTwoDecimal2(showPricesMap.get(nameView.getText().toString()).doubleValue()));
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The activity closes only when the caller asked for it; otherwise the
                    // restored values stay on screen.
                    if (isFinishThisUI) {
                        ((Activity) context).finish();
                    }
                });
            }
        }

    }

    /**
     * 判断配件出库价格是否更改了
     *
     * @return 价格是否均未更改
     */
    private boolean isEdit(Map<String, Double> pricesData) {
        // Returns true when every entered price, formatted with keepTwoDecimal2, equals the
        // record's formatted value; names matching no resource are ignored, and an empty map gives
        // true. getJson instead compares raw doubles.
        boolean isEqual = true;
        for (Map.Entry<String, Double> entry : pricesData.entrySet()) {
            String name = entry.getKey();
            double value = entry.getValue();
            // 比较数据
            if (context.getResources().getString(R.string.retail_price).equals(name)) {
                isEqual = isEqual && CommonUtils.keepTwoDecimal2(requestData.getOprc()).equals(CommonUtils.keepTwoDecimal2(value));
            } else if (context.getResources().getString(R.string.trade_price).equals(name)) {
                isEqual = isEqual && CommonUtils.keepTwoDecimal2(requestData.getOprp()).equals(CommonUtils.keepTwoDecimal2(value));
            } else if (context.getResources().getString(R.string.allot_price).equals(name)) {
                isEqual = isEqual && CommonUtils.keepTwoDecimal2(requestData.getOprd()).equals(CommonUtils.keepTwoDecimal2(value));
            } else if (context.getResources().getString(R.string.platform_price).equals(name)) {
                isEqual = isEqual && CommonUtils.keepTwoDecimal2(requestData.getPTPrice()).equals(CommonUtils.keepTwoDecimal2(value));

            } else if (context.getResources().getString(R.string.trade_price1).equals(name)) {
                isEqual = isEqual && CommonUtils.keepTwoDecimal2(requestData.getOPrp1()).equals(CommonUtils.keepTwoDecimal2(value));
            } else if (context.getResources().getString(R.string.trade_price2).equals(name)) {
                isEqual = isEqual && CommonUtils.keepTwoDecimal2(requestData.getOPrp2()).equals(CommonUtils.keepTwoDecimal2(value));
            } else if (context.getResources().getString(R.string.trade_price3).equals(name)) {
                isEqual = isEqual && CommonUtils.keepTwoDecimal2(requestData.getOPrp3()).equals(CommonUtils.keepTwoDecimal2(value));
            } else if (context.getResources().getString(R.string.trade_price4).equals(name)) {
                isEqual = isEqual && CommonUtils.keepTwoDecimal2(requestData.getOPrp4()).equals(CommonUtils.keepTwoDecimal2(value));
            }
        }
        return isEqual;
    }

    @Override
    public int getItemCount() {
        // The adapter always shows exactly one item, the stock record form.
        return 1;
    }

    /**
     * ButterKnife fills the annotated fields. The private ones are found by hand inside the
     * headers and the two selector containers, because these reuse the same child ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.scrollView)
        ScrollView scrollView;
        @BindView(R.id.inventory_number_layout)
        View inventoryNumberLayout;
        @BindView(R.id.inventory_depot_layout)
        View inventoryDepotLayout;
        @BindView(R.id.part_out_price_layout)
        View partOutPriceLayout;
        @BindView(R.id.other_information_layout)
        View otherInformationLayout;
        @BindView(R.id.number)
        EditText number;
        @BindView(R.id.cost_price_value)
        EditText costPriceValue;
        @BindView(R.id.inventory_number_content)
        LinearLayout inventoryNumberContent;
        @BindView(R.id.checkbox_prices_layout)
        LinearLayout checkBoxLayout;
        @BindView(R.id.part_name_value)
        EditText partNameValue;
        @BindView(R.id.iv_scan_ware)
        ImageView iv_scan_ware;
        @BindView(R.id.inventory_depot_content)
        LinearLayout inventoryDepotContent;
        @BindView(R.id.part_out_price_content)
        LinearLayout partOutPriceContent;
        @BindView(R.id.factory_protect_value)
        EditText factoryProtectValue;
        @BindView(R.id.product_number)
        EditText productNumber;
        @BindView(R.id.part_code_value)
        EditText partCodeValue;
        @BindView(R.id.syc_update)
        CheckBox sycUpdate;
        @BindView(R.id.select_all)
        CheckBox selectAll;
        @BindView(R.id.list_view_select_all)
        CheckBox listViewSelectAll;
        @BindView(R.id.list_view)
        ExtensionListView listView;
        @BindView(R.id.syc_update_content)
        LinearLayout sycUpdateContent;
        @BindView(R.id.other_information_content)
        LinearLayout otherInformationContent;
        @BindView(R.id.part_depot_layout)
        View partDepotLayout;
        @BindView(R.id.part_property_layout)
        View partPropertyLayout;
        /**
         * Arrow images of the four section headers; clickListener keeps each one selected while
         * its section is expanded.
         */
        private ImageView titleNameImage;
        private ImageView titleNameImage2;
        private ImageView titleNameImage3;
        private ImageView titleNameImage4;
        /**
         * The drop-down icons and text views of the depot and property selectors, looked up inside
         * their own containers.
         */
        private ImageView selectContentDepotMore;
        private TextView selectContentDepot;
        private TextView selectContentProperty;
        private ImageView selectContentPropertyMore;

        private ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // 数量
            TextView titleNameTxt = inventoryNumberLayout.findViewById(R.id.title_name_txt);
            titleNameImage = inventoryNumberLayout.findViewById(R.id.title_name_image);
            // Every section starts expanded, so all four arrows start selected.
            titleNameImage.setSelected(true);
            titleNameTxt.setText("库存数量");
            // 仓位
            titleNameTxt = inventoryDepotLayout.findViewById(R.id.title_name_txt);
            titleNameImage2 = inventoryDepotLayout.findViewById(R.id.title_name_image);
            titleNameImage2.setSelected(true);
            titleNameTxt.setText("库存仓位");
            // 配件出库价格
            titleNameTxt = partOutPriceLayout.findViewById(R.id.title_name_txt);
            titleNameImage3 = partOutPriceLayout.findViewById(R.id.title_name_image);
            titleNameTxt.setText("配置出库价格");
            titleNameImage3.setSelected(true);
            // 其他信息
            titleNameTxt = otherInformationLayout.findViewById(R.id.title_name_txt);
            titleNameImage4 = otherInformationLayout.findViewById(R.id.title_name_image);
            titleNameTxt.setText("其他信息");
            titleNameImage4.setSelected(true);
            // 获取仓库位控件的TextView
            selectContentDepot = partDepotLayout.findViewById(R.id.select_content);
            selectContentDepot.setText("");
            // 获取仓库位更多图标
            selectContentDepotMore = partDepotLayout.findViewById(R.id.select_content_more);
            // 获取仓库位属性控件的TextView
            selectContentProperty = partPropertyLayout.findViewById(R.id.select_content);
            selectContentProperty.setText("");
            // 获取仓库位属性更多图标
            selectContentPropertyMore = partPropertyLayout.findViewById(R.id.select_content_more);
        }
    }
}
