/*
 * Shows one picking order as a list of groups, each expanding into its detail rows, grouped by
 * storage position, area or business order according to the type given to newInstance.
 * httpGetPicking loads the order, keeps it in mPickingDetail, hands it to the host
 * AddPicking2Activity, then reassembleData filters and sorts a copy for PickingPositionAdapter.
 * notifyLocalRefresh repeats that filtering without a request. Row clicks expand groups, delete,
 * pick, print, move or open part details, each gated by menu rights and by whether the user is the
 * operator or an agent.
 */
package project.sirui.newsrapp.inventorykeeper.picking.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseLazyFragment;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MovingActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.AddPicking2Activity;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.PickingPositionAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickingDetail;
import project.sirui.newsrapp.inventorykeeper.picking.dialog.PerformPickingDialog;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.CloneUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class PickingPositionFragment extends BaseLazyFragment {

    /**
     * 按货位
     */
    public static final int TYPE_POSITION = 1;
    /**
     * 按库区
     */
    public static final int TYPE_AREA = 2;
    /**
     * 按业务单据
     */
    public static final int TYPE_ORDER = 3;

    /**
     * Picking order id, sent as PurchaseID in every request.
     */
    private int mId;
    /**
     * One of the TYPE_ constants; sent as GroupType and used to choose each group's sort key.
     */
    private int mType;
    private RecyclerView recycler_view;
    private PickingDetail mPickingDetail;//拣货单详情
    /**
     * Holds the filtered groups; only one group is expanded at a time, and its detail rows sit at
     * the adapter positions just after the group row.
     */
    private PickingPositionAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created on first use and reused for later picks.
     */
    private PerformPickingDialog mPerformPickingDialog;

    /**
     * The id and type are stored as arguments, and init reads them back.
     */
    public static PickingPositionFragment newInstance(int id, int type) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("type", type);
        PickingPositionFragment picking = new PickingPositionFragment();
        picking.setArguments(args);
        return picking;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_picking_position;
    }

    @Override
    protected void onFirstVisibleToUser() {

    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void init() {

        // Without arguments mId and mType stay 0, which matches no TYPE_ constant, so getSortValue
        // gives "" for every group.
        if (getArguments() != null) {
            mId = getArguments().getInt("id");
            mType = getArguments().getInt("type");
        }

        initViews();
        initRecyclerView();

    }

    private void initViews() {
        recycler_view = findViewById(R.id.recycler_view);
    }

    private void initRecyclerView() {
        // The adapter takes mType, so it must be built after init has read the arguments.
        mAdapter = new PickingPositionAdapter(mType);
        layoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(layoutManager);
        TextView textView = new TextView(getContext());
        // The footer adds blank space below the last row, roughly a screen height less 232dp,
        // which lets scrollToPositionWithOffset bring even the last rows to the top.
        textView.setHeight(CommonUtils.getScreenHeight(requireContext()) - DensityUtil.dp2px(232));
        mAdapter.addFooterView(textView);
        recycler_view.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position, subPosition) -> {
            int id = view.getId();
            PickingPositionAdapter mAdapter = adapter;
            // position picks the group, and every sub-row action indexes its detail list with
            // subPosition.
            PickingDetail.GroupDetail deatilItem = mAdapter.getData().get(position);
            if (id == R.id.ll_group) {

                // Clicking the expanded group collapses it; clicking another one collapses the old
                // group and expands the new one.
                int position2 = mAdapter.getExpandPosition();
                if (position2 == position) {
                    mAdapter.setExpandPosition(-1);
                    mAdapter.notifyItemRangeRemoved(position + 1, mAdapter.getData().get(position).getDetail().size());
                } else {
                    mAdapter.setExpandPosition(position);
                    // The bounds check guards against an expand position left over from data that
                    // has since shrunk.
                    if (position2 != -1 && position2 < mAdapter.getData().size()) {
                        mAdapter.notifyItemRangeRemoved(position2 + 1, mAdapter.getData().get(position2).getDetail().size());
                        mAdapter.notifyItemChanged(position2);
                    }

                    mAdapter.notifyItemRangeInserted(position + 1, mAdapter.getData().get(position).getDetail().size());
                }

                mAdapter.notifyItemChanged(position);

                // Scrolls the clicked group to the top only when it was just expanded.
                if (position2 != position) {//收起来的时候不跳转
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }

            } else if (id == R.id.tv_sub_delete) {//删除物料

                // Deleting needs menu right 43403, and the user must be the operator or hold menu
                // right 43434; agents get no exception here.
                if (!(RequestDictionaries.getInstance().getMenuRight("43403") && isHasEditOtherPermission())) {
                    showToast("您没有权限不能操作");
                    return;
                }

                showDeleteDialog(deatilItem.getDetail().get(subPosition));
            } else if (id == R.id.tv_sub_all_pick) {//全部拣货

                allPick(deatilItem.getDetail().get(subPosition));
            } else if (id == R.id.tv_sub_print) {//打印

                jumpPrint(deatilItem.getDetail().get(subPosition));
            } else if (id == R.id.tv_sub_move) {//转移

                if (!(isHasEditPermission() && isHasEditOtherPermissionByAgenter())) {
                    showToast("您没有权限不能操作");
                    return;
                }

                // Kept so onActivityResult can add the moved quantity to this same detail.
                mClickItem = deatilItem.getDetail().get(subPosition);
                Intent intent = new Intent(getContext(), MovingActivity.class);
                intent.putExtra("fromKey", MovingActivity.FROM_OTHER_MOVE);
                intent.putExtra("PickingDetail.GroupDetail.Detail", mClickItem);
                // The result comes back through onActivityResult under OTHER_MOVE.
                startActivityForResult(intent, Constants.RequestCode.OTHER_MOVE);
            } else if (id == R.id.ll_sub) {//拣货 添加拣货单明细

                if (!(isHasEditPermission() && RequestDictionaries.getInstance().getMenuRight("43416") //拣货
                        && isHasEditOtherPermissionByAgenter())) {
                    showToast("您没有权限不能操作");
                    return;
                }

                // Picking needs the edit right, menu right 43416 and the operator, agent or 43434
                // check.
                showPerformPickingDialog(position, subPosition);
            } else if (id == R.id.tv_part_code) {

                PickingDetail.GroupDetail.Detail detail = deatilItem.getDetail().get(subPosition);
                PartDetailsBean pjxq = new PartDetailsBean();
                // An empty ware property is sent as "完好" before the part details screen opens.
                pjxq.setsWareProperty(TextUtils.isEmpty(detail.getsWareProperty()) ? "完好" : detail.getsWareProperty());
                pjxq.setPartInno(detail.getPartInno());
                pjxq.setLxtype(1);

                Intent intent = new Intent(getContext(), PartsDetailActivity.class);
                intent.putExtra("pjxq", pjxq);
                startActivity(intent);
            }
        });

    }

    /**
     * 全部拣货
     */
    private void allPick(PickingDetail.GroupDetail.Detail detail) {

        // The same rights check as a tap on the row, so a bulk pick is refused in the same cases.
        if (!(isHasEditPermission() && RequestDictionaries.getInstance().getMenuRight("43416") //拣货
                && isHasEditOtherPermissionByAgenter())) {
            showToast("您没有此权限不能操作");
            return;
        }

        MobclickAgent.onEvent(getContext(), "Event_Picking_Detail_All_in");//友盟统计
        // isAll is true here; the save itself is done by the host activity.
        httpParentSavePickingDetail(detail, true);
    }

    private void showPerformPickingDialog(int position, int subPosition) {
        if (mPerformPickingDialog == null) {
            mPerformPickingDialog = new PerformPickingDialog(requireContext());
            // The dialog's move request is started from this fragment, so its result arrives in
            // this fragment's onActivityResult.
            mPerformPickingDialog.setOnOtherMoveClickListener((data, intent, requestCode) -> {
                startActivityForResult(intent, requestCode);
            });
        }

        // The dialog gets the whole order, the filtered groups and both indices; the dismiss
        // listener is set again on each show and reloads from the server only when the dialog
        // reports a change.
        mPerformPickingDialog.setData(mPickingDetail, mAdapter.getData(), position, subPosition)
                .setOnDismissListener(dialog -> {//dialog消失监听
                    if (mPerformPickingDialog.isNeedRefresh()) {
                        notifyRefresh(false);
                    }
                });

        mPerformPickingDialog.show();
    }

    /**
     * 显示删除子项对话框
     */
    private void showDeleteDialog(PickingDetail.GroupDetail.Detail detail) {
        //自定义一个dialog
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setContentView(R.layout.shehedialog)//自定义布局
                .fullWidth()//占满宽度
                .create();
        TextView titlename = dialog.getView(R.id.titlename);
        TextView deteleneirong = dialog.getView(R.id.deteleneirong);
        ImageView cancel_image_view = dialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = dialog.getView(R.id.shehequxiao);
        TextView shehequeren = dialog.getView(R.id.shehequeren);

        titlename.setText("删除确认");
        deteleneirong.setText("您确定要删除此明细吗?");

        cancel_image_view.setOnClickListener((View view) -> dialog.dismiss());
        shehequxiao.setOnClickListener((View view) -> dialog.dismiss());
        // The dialog closes before the delete request is sent; the cancel text and close icon only
        // dismiss it.
        shehequeren.setOnClickListener((View view) -> {
            dialog.dismiss();
            httpDeletePickingDetail(detail);
        });

        dialog.show();

    }

    /**
     * 打印
     */
    private void jumpPrint(PickingDetail.GroupDetail.Detail deatilItem) {

        // mPickingDetail is set in httpGetPicking, and rows only exist after that load.
        PickingDetail model = mPickingDetail;

        MobclickAgent.onEvent(getContext(), "Event_Home_View_Middle_Quotation");//友盟统计

        PrintJumpBean bean = new PrintJumpBean();
        bean.setType("PickingOrder");//数据来源
        bean.setPurchaseID(model.getPurchaseID());
        bean.setPurchaseNo(model.getPurchaseNo());
        // The detail quantity, parsed to a double, is cast to int and loses any fraction, so 3.7
        // becomes 3.
        bean.setQty((int) CommonUtils.stringTwoDouble(deatilItem.getQty()));
        bean.setWhichTab("EntranceSecond");
        bean.setPurchasePKID(deatilItem.getPKID());
        bean.setDepot(model.getDepot());

        Intent intent = new Intent(getContext(), PrintSettingActivity.class);
        // With menu right 43404 the print screen shows all tabs with Barcode selected; otherwise
        // it shows only the Barcode tab.
        if (RequestDictionaries.getInstance().getMenuRight("43404")) {
            intent.putExtra("TabName", "AllPage");
            intent.putExtra("SelectTabName", "Barcode");
        } else {
            intent.putExtra("TabName", "Barcode");
        }
        intent.putExtra("PrintData", bean);
        startActivity(intent);
    }

    /**
     * 获取是否是代理人
     */
    private boolean isAgenter() {
        // The stored UserName is compared exactly against the operator and each entry of the
        // comma-separated sAgenters, so "a,b" matches user "b" but " b" would not match.
        String userName = SharedPreferencesUtil.getData(getContext(), "UserName", "");
        String sAgenters = mPickingDetail.getsAgenters() != null ? mPickingDetail.getsAgenters() : "";
        String[] agerts = sAgenters.split(",");
        return userName.equals(mPickingDetail.getOperator()) || Arrays.asList(agerts).contains(userName);
    }

    /**
     * 判断 不属于自己的权限 按代理人
     */
    private boolean isHasEditOtherPermissionByAgenter() {
        // An agent passes at once; anyone else needs menu right 43434.
        if (isAgenter()) return true;
        return RequestDictionaries.getInstance().getMenuRight("43434");
    }

    /**
     * 判断 不属于自己的权限
     */
    private boolean isHasEditOtherPermission() {
        // Unlike isHasEditOtherPermissionByAgenter, only the operator passes here, not agents.
        String userName = SharedPreferencesUtil.getData(getContext(), "UserName", "");
        if (userName.equals(mPickingDetail.getOperator())) return true;

        if (RequestDictionaries.getInstance().getMenuRight("43434"))
            return true;

        return false;
    }

    /**
     * 判断权限 编辑权限
     */
    private boolean isHasEditPermission() {
        // On failure this shows its own toast before returning false.
        if (RequestDictionaries.getInstance().getMenuRight("43402")) {
            return true;
        }
        showToast("您没有权限不能操作");
        return false;
    }

    /**
     * 请求 拣货（添加明细）
     */
    private void httpParentSavePickingDetail(PickingDetail.GroupDetail.Detail item, boolean isAll) {
        // Outside AddPicking2Activity the pick request is silently skipped.
        if (!(getActivity() instanceof AddPicking2Activity)) {
            return;
        }

        List<PickingDetail.GroupDetail.Detail> list = new ArrayList<>();
        list.add(item);

        // The quantity passed is the detail's NoCanPickingQty, which conditions treats as the
        // remaining pickable amount.
        double qty = CommonUtils.stringTwoDouble(item.getNoCanPickingQty());
        ((AddPicking2Activity) getActivity()).httpSavePickingDetail(list, qty, false, isAll);
    }

    private void setParentData(PickingDetail data) {
        if (getActivity() instanceof AddPicking2Activity) {
            ((AddPicking2Activity) getActivity()).setData(data);
        }
    }

    private String getParentSort() {
        if (getActivity() instanceof AddPicking2Activity) {
            AddPicking2Activity activity = (AddPicking2Activity) getActivity();
            // The host keeps one sort list and selected index per type, and the selected label is
            // returned.
            return activity.getSortList(mType)[activity.getSortPosition(mType)];
        }
        return "";
    }

    private String getParentPartStatus() {
        if (getActivity() instanceof AddPicking2Activity) {
            return ((AddPicking2Activity) getActivity()).getPartStatus();
        }
        return "";
    }

    private String getParentKeywords() {
        if (getActivity() instanceof AddPicking2Activity) {
            return ((AddPicking2Activity) getActivity()).getKeywords();
        }
        return "";
    }

    /**
     * 拿到排序的值
     */
    private String getSortValue(PickingDetail.GroupDetail group) {
        String value = "";
        // TYPE_ORDER groups sort by bill number or check area depending on the sort label text;
        // any other label gives "" to every group, so the stable sort keeps server order.
        if (mType == TYPE_POSITION) {
            value = group.getWare();
        } else if (mType == TYPE_AREA) {
            value = group.getCheckArea();
        } else if (mType == TYPE_ORDER) {
            if (getParentSort().contains("按业务单")) {
                value = group.getImportBillNo();
            } else if (getParentSort().contains("按验货区")) {
                value = group.getCheckArea();
            }
        }

        return value;
    }

    /**
     * 是否包含关键字
     */
    private boolean containsKeywords(PickingDetail.GroupDetail.Detail detail) {
        String keywords = getParentKeywords();
        if (TextUtils.isEmpty(keywords)) return true;
        // Plain case-sensitive substring match on barcode, part number or name.
        return detail.getBarCode().contains(keywords) ||
                detail.getPartNo().contains(keywords) ||
                detail.getNameC().contains(keywords);
    }

    /**
     * 数据条件
     */
    private boolean conditions(PickingDetail.GroupDetail.Detail detail) {
        String partStatus = getParentPartStatus();  //配件状态
        //剩余可拣货数量
        double qty = CommonUtils.stringTwoDouble(detail.getNoCanPickingQty());

        // "已完" keeps details with nothing left to pick, "未完" keeps those with more than zero left,
        // and any other status filters by keyword only; for example a remaining "2" passes under
        // "未完" but not "已完".
        if (partStatus.contains("已完")) {//已完
            return qty == 0 && containsKeywords(detail);
        } else if (partStatus.contains("未完")) {//未完
            return qty > 0 && containsKeywords(detail);
        }

        return containsKeywords(detail);
    }

    /**
     * 重新组装数据
     *
     * @param data 原始数据
     * @return 返回处理过后的数据
     */
    private List<PickingDetail.GroupDetail> reassembleData(List<PickingDetail.GroupDetail> data) {
        List<PickingDetail.GroupDetail> rel = new ArrayList<>();
        // Filtering and setDetail act on the list returned by CloneUtils.deepClone rather than on
        // the data argument.
        List<PickingDetail.GroupDetail> group = CloneUtils.deepClone(data, PickingDetail.GroupDetail.class);
        for (PickingDetail.GroupDetail item : group) {
            List<PickingDetail.GroupDetail.Detail> details = item.getDetail();
            // Groups with a null detail list are skipped.
            if (details == null) continue;

            List<PickingDetail.GroupDetail.Detail> relDetail = new ArrayList<>();
            for (PickingDetail.GroupDetail.Detail detail : details) {
                if (conditions(detail)) {
                    relDetail.add(detail);
                }
            }

            // Groups left with no matching details are dropped.
            if (relDetail.size() > 0) {
                item.setDetail(relDetail);
                rel.add(item);
            }
        }

        //重新排序
        Collections.sort(rel, (o1, o2) -> {
            String value1 = getSortValue(o1);
            String value2 = getSortValue(o2);
            return value1.compareTo(value2);
        });

        // Descending order reverses the ascending sort, so tied groups also swap order.
        if (getParentSort().contains("降序")) {//降序
            Collections.reverse(rel);
        }

        //默认展开第一项
        mAdapter.setExpandPosition(0);

        return rel;
    }

    public void scrollToHighlightData() {
        scrollToHighlightData(true);//寻找下一个未拣货
    }

    public void scrollToHighlightData(boolean isFindNext) {
        // Stays -1 when there is no highlight or it matches nothing, and then no scroll happens.
        int start = -1;

        if (mAdapter.getHighlightData() != null) {
            out:
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                PickingDetail.GroupDetail groupDetail = mAdapter.getData().get(i);

                for (int j = 0; j < groupDetail.getDetail().size(); j++) {
                    PickingDetail.GroupDetail.Detail detail = groupDetail.getDetail().get(j);

                    if (mAdapter.isSamePartByHighlight(detail)) {//判断是否是同一个配件
                        mAdapter.setExpandPosition(i);
                        // The adapter position is i + j + 1 because only group i is expanded; for
                        // group 2, detail 1 the headers sit at 0 to 2 and the details of group 2
                        // start at 3, giving 4.
                        start = i + j + 1;//每一条数据 + groupDetail
                    }

                    if (start != -1) {
                        if (isFindNext) {
                            boolean found = false;
                            //寻找下一个可拣货数量大于0，每组先从第j条往后找，再从头找到第j条之前
                            out2:
                            for (int m = i; m < mAdapter.getData().size(); m++) {
                                PickingDetail.GroupDetail groupDetail1 = mAdapter.getData().get(m);

                                for (int n = j; n < groupDetail1.getDetail().size(); n++) {
                                    PickingDetail.GroupDetail.Detail detail1 = groupDetail1.getDetail().get(n);
                                    if (CommonUtils.stringTwoDouble(detail1.getNoCanPickingQty()) > 0) {
                                        mAdapter.setHighlightData(detail1);
                                        mAdapter.setExpandPosition(m);
                                        start = m + n + 1;
                                        found = true;
                                        break out2;
                                    }
                                }

                                for (int n = 0; n < j && n < groupDetail1.getDetail().size(); n++) {
                                    PickingDetail.GroupDetail.Detail detail1 = groupDetail1.getDetail().get(n);
                                    if (CommonUtils.stringTwoDouble(detail1.getNoCanPickingQty()) > 0) {
                                        mAdapter.setHighlightData(detail1);
                                        mAdapter.setExpandPosition(m);
                                        start = m + n + 1;
                                        found = true;
                                        break out2;
                                    }
                                }
                            }

                            //寻找上面可拣货数量大于0
                            if (!found) {
                                // Falls back to the groups above i from their first detail; if
                                // nothing has quantity left, the scroll target stays at the
                                // matched detail.
                                out3:
                                for (int m = 0; m < i; m++) {
                                    PickingDetail.GroupDetail groupDetail1 = mAdapter.getData().get(m);

                                    for (int n = 0; n < groupDetail1.getDetail().size(); n++) {
                                        PickingDetail.GroupDetail.Detail detail1 = groupDetail1.getDetail().get(n);
                                        if (CommonUtils.stringTwoDouble(detail1.getNoCanPickingQty()) > 0) {
                                            mAdapter.setHighlightData(detail1);
                                            mAdapter.setExpandPosition(m);
                                            start = m + n + 1;
                                            break out3;
                                        }
                                    }
                                }
                            }
                        }

                        // Only the first detail matching the highlight is used.
                        break out;
                    }
                }
            }

            // Full refresh, since both the expanded group and the highlight may have changed.
            mAdapter.notifyDataSetChanged();
        }

        if (start != -1) {
            layoutManager.scrollToPositionWithOffset(start, 0);
        }
    }

    /**
     * Only marks and redraws the row; it does not scroll to it.
     */
    public void setHighlightData(PickingDetail.GroupDetail.Detail data) {
        mAdapter.setHighlightData(data);
        mAdapter.notifyDataSetChanged();
    }

    public PickingDetail getPickingDetail() {
        return mPickingDetail;
    }

    /**
     * Filters and sorts the cached order again without a request, for example after the keyword or
     * status changes; before the first load it falls back to a network refresh.
     */
    public void notifyLocalRefresh() {
        if (mAdapter == null) return;

        if (mPickingDetail == null) {
            notifyRefresh(false);
        } else {
            mAdapter.getData().clear();
            recycler_view.scrollToPosition(0);
            List<PickingDetail.GroupDetail> data = reassembleData(mPickingDetail.getGroupDetail());
            mAdapter.setData(data);
            mAdapter.setPickingDetail(mPickingDetail);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void notifyRefresh(boolean isScroll) {
        notifyRefresh(isScroll, null);
    }

    /**
     * The list is emptied and scrolled to the top at once, then rebuilt when the response arrives;
     * isScroll then jumps to the next pickable highlighted detail.
     */
    public void notifyRefresh(boolean isScroll, Callback callback) {
        mAdapter.getData().clear();
        recycler_view.scrollToPosition(0);
        mAdapter.notifyDataSetChanged();

        httpGetPicking(isScroll, callback);
    }

    public interface Callback {
        void callback(PickingDetail data);
    }

    /**
     * 请求拣货单商详情
     */
    private void httpGetPicking(boolean isScroll) {
        httpGetPicking(isScroll, null);
    }

    /**
     * 请求拣货单商详情
     */
    private void httpGetPicking(boolean isScroll, Callback callback) {

        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("PurchaseID", mId);
        paramsBuilder.put("GroupType", mType);
        String params = paramsBuilder.build();

        RequestUtils.requestGet(tag, "GetPicking", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int errCode) {

                Gson gson = new Gson();
                Type type = new TypeToken<List<PickingDetail>>() {
                }.getType();
                // The response is a JSON array, and only its first element is used.
                List<PickingDetail> data = gson.fromJson(response, type);

                //拣货单商数据
                PickingDetail model = data.get(0);
                mPickingDetail = model;
                // The host activity receives the unfiltered order before the filtered copy reaches
                // the adapter.
                setParentData(model);

                List<PickingDetail.GroupDetail> data2 = reassembleData(model.getGroupDetail());
                mAdapter.setData(data2);
                mAdapter.setPickingDetail(model);
                mAdapter.notifyDataSetChanged();

                if (isScroll) {
                    scrollToHighlightData();
                }

                if (callback != null) {
                    // The callback runs after the adapter already shows the new data.
                    callback.callback(model);
                }

            }
        });
    }


    /**
     * 请求删除拣货单明细
     */
    private void httpDeletePickingDetail(PickingDetail.GroupDetail.Detail detail) {

        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("PurchaseID", mId);
        // A detail is identified by part, depot, ware and vendor within the order.
        paramsBuilder.put("PartInno", detail.getPartInno());
        paramsBuilder.put("Depot", detail.getDepot());
        paramsBuilder.put("Ware", detail.getWare());
        paramsBuilder.put("VendorInno", detail.getVendorInno());
        String params = paramsBuilder.build();

        RequestUtils.requestPost(tag, "DeletePickingDetail", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int errCode) {
                showToast("删除成功");
                // This counts all details of the order, not only the visible groups.
                List<PickingDetail.GroupDetail> groups = mPickingDetail.getGroupDetail();
                // When the deleted detail was the order's only one, the activity closes instead of
                // reloading.
                if (groups.size() == 1 && groups.get(0).getDetail() != null && groups.get(0).getDetail().size() == 1) {//一条数据全部删除后直接退出
                    requireActivity().finish();
                } else {
                    httpGetPicking(false);
                }
            }
        });
    }

    /**
     * Set by the move click and read back in onActivityResult.
     */
    private PickingDetail.GroupDetail.Detail mClickItem;//转移的item

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the data unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == Constants.RequestCode.OTHER_MOVE) {//转移

            if (data == null) {
                return;
            }

            String moveQty = data.getStringExtra("result_move_qty");
            if (mClickItem != null) {
                // The moved quantity is added locally to both VQty and StoreQty without a reload,
                // so VQty "5" plus a moved "2" becomes "7".
                mClickItem.setVQty(BigDecimalUtils.add(mClickItem.getVQty(), moveQty).toString());
                mClickItem.setStoreQty(BigDecimalUtils.add(mClickItem.getStoreQty(), moveQty).toString());
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == Constants.RequestCode.OTHER_MOVE_DIALOG) {//转移
            if (data == null) {
                return;
            }

            String moveQty = data.getStringExtra("result_move_qty");
            if (mPerformPickingDialog != null) {
                // For a move started from the pick dialog, the dialog is given the quantity and
                // then the whole order is reloaded.
                mPerformPickingDialog.setMoveQty(moveQty);
                notifyRefresh(false);
            }
        }

    }

}
