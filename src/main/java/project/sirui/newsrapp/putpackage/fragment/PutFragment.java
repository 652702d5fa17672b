/*
 * Lists the packed details of the packing bill held by the host PackingActivity and turns taps on
 * row elements into actions: opening the box editor, expanding or collapsing a group, deleting a
 * group or one part in it, printing a group label, or opening part details. The fragment keeps no
 * bill of its own: notifyRefresh reads the activity's bill and search text each time the fragment
 * becomes visible, and a finished delete asks the activity to refresh. Opening, deleting and
 * printing first check a menu-right code. A bill with status 5 puts the adapter in non-edit mode
 * and makes row taps skip the box editor.
 */
package project.sirui.newsrapp.putpackage.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseLazyFragment;
import project.sirui.newsrapp.bluetoothprinter.PrintRepairActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.putpackage.PackingActivity;
import project.sirui.newsrapp.putpackage.PutBoxActivity;
import project.sirui.newsrapp.putpackage.adapter.PutAdapter;
import project.sirui.newsrapp.putpackage.bean.PackUpInfo;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 已装箱界面
 */
public class PutFragment extends BaseLazyFragment {
    private RecyclerView recycler_view;
    private PutAdapter mAdapter;

    public static PutFragment newInstance() {
        return new PutFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_put;
    }

    @Override
    protected void init() {
        recycler_view = findViewById(R.id.recycler_view);

        mAdapter = new PutAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(mAdapter);

        // The listener receives the row position in the adapter's current (possibly
        // search-filtered) data and, for sub rows, the child index into that detail's overPackUp
        // list.
        mAdapter.setOnItemChildClickListener((adapter, view, position, child) -> {
            PackUpInfo.PackUpDtl packUpDtl = adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_group:
                case R.id.ll_sub:
                    // Requires the host to be PackingActivity; any other host throws
                    // ClassCastException here.
                    PackingActivity packingActivity = (PackingActivity) requireActivity();
                    PackUpInfo packUpInfo = packingActivity.getPackUpInfo();
                    // A bill with status 5 ignores row taps, so the box editor never opens for it.
                    if (packUpInfo.getBillStatus() == 5) {
                        return;
                    }

                    if (RequestDictionaries.getInstance().getMenuRight("309102")) {
                        Intent intent = new Intent(getContext(), PutBoxActivity.class);
                        intent.putExtra("com.PutBoxActivity.data.object", packingActivity.getPackUpInfo());
                        intent.putExtra("com.PutBoxActivity.isNewAdd", false);
                        // The position is looked up in the bill's full detail list rather than
                        // taken from the adapter, because a search filter can make the two differ.
                        // For example, if the filter leaves only the third detail visible, adapter
                        // position 0 maps to index 2 here.
                        intent.putExtra("com.PutBoxActivity.data.over.position", packUpInfo.getPackUpDtlList().indexOf(packUpDtl));
                        startActivity(intent);
                    } else {
                        CommonUtils.showToast(getContext(), "您没有此权限不能操作");
                    }
                    break;
                case R.id.tv_group_expand:
                    // Flips only the tapped group's collapsed flag, then redraws the whole list so
                    // its child rows appear or disappear.
                    packUpDtl.setClose(!packUpDtl.isClose());
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.tv_group_delete:
                    if (RequestDictionaries.getInstance().getMenuRight("309103")) {
                        // Deleting a whole group goes through a confirmation dialog first, with
                        // delete type 2.
                        showDeleteDialog(2, packUpDtl);
                    } else {
                        CommonUtils.showToast(getContext(), "您没有此权限不能操作");
                    }
                    break;
                case R.id.tv_group_print:
                    if (RequestDictionaries.getInstance().getMenuRight("309104")) {
                        BigDecimal bigDecimal = BigDecimalUtils.newBigDecimal(String.valueOf(packUpDtl.getnQty()));
                        int scale = bigDecimal.setScale(0, RoundingMode.FLOOR).intValue();
                        String sPAPurchaseNo = packUpDtl.getsPAPurchaseNo();
                        Intent intent = new Intent(getContext(), PrintRepairActivity.class);
                        PrintJumpBean printJumpBean = new PrintJumpBean();
                        printJumpBean.setType("PutBoxPrint");
                        printJumpBean.setPurchaseID(packUpDtl.getPKID());
                        // The print number joins the stored pack purchase number and this detail's
                        // purchase number with an underscore. For example, "P10" and "A3" give
                        // "P10_A3"; if nothing is stored, the result starts with "_".
                        printJumpBean.setPurchaseNo(SharedPreferencesUtil.getData(getContext(), "pack_PurchaseNo_String", "") + "_" + sPAPurchaseNo);
                        // The print quantity is always 1, whatever the detail's quantity.
                        printJumpBean.setQty(1);
                        intent.putExtra("PrintData", printJumpBean);
                        startActivity(intent);
                    } else {
                        showToast("您没有此权限不能操作！");
                    }
                    break;
                case R.id.tv_sub_delete:
                    if (RequestDictionaries.getInstance().getMenuRight("309103")) {
                        // Deleting a single part skips the dialog and sends delete type 3 with the
                        // tapped child entry.
                        PackUpInfo.PackUpDtl.OverPackUp overPackUp = packUpDtl.getOverPackUpList().get(child);
                        httpDeletePackUpInfo(3, packUpDtl, overPackUp);
                    } else {
                        CommonUtils.showToast(getContext(), "您没有此权限不能操作");
                    }
                    break;
                case R.id.tv_part_no:
                    PackUpInfo.PackUpDtl.OverPackUp overPackUp = packUpDtl.getOverPackUpList().get(child);
                    PartDetailsBean partDetailsBean = new PartDetailsBean();
                    String sWareProperty = CommonUtils.formatProperty(overPackUp.getsWareProperty());
                    partDetailsBean.setsWareProperty(sWareProperty);
                    partDetailsBean.setPartInno(overPackUp.getPartInno());
                    partDetailsBean.setLxtype(1);
                    Intent pjxq = new Intent(getContext(), PartsDetailActivity.class);
                    pjxq.putExtra("pjxq", partDetailsBean);
                    startActivity(pjxq);
                    break;
            }
        });
    }

    /**
     * Refreshing both on first display and on every later display keeps the list in step with the
     * activity's current bill and search text whenever this tab is shown.
     */
    @Override
    protected void onFirstVisibleToUser() {
        notifyRefresh();
    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void onVisibleToUser() {
        notifyRefresh();
    }

    /**
     * Rebuilds the adapter data from the activity's bill on each call. With no bill, the list is
     * emptied. Otherwise every detail is shown when the search text is empty, or only matching
     * details are shown.
     */
    public void notifyRefresh() {
        if (getActivity() instanceof PackingActivity) {
            PackingActivity packingActivity = (PackingActivity) getActivity();
            String searchContent = packingActivity.getSearchContent();
            PackUpInfo packUpInfo = packingActivity.getPackUpInfo();
            if (packUpInfo == null) {
                mAdapter.setData(null);
            } else {
                List<PackUpInfo.PackUpDtl> dataList = new ArrayList<>();
                if (TextUtils.isEmpty(searchContent)) {
                    dataList.addAll(packUpInfo.getPackUpDtlList());
                } else {
                    for (PackUpInfo.PackUpDtl packUpDtl : packUpInfo.getPackUpDtlList()) {
                        List<PackUpInfo.PackUpDtl.OverPackUp> overPackUpList = packUpDtl.getOverPackUpList();
                        // When searching, details with a null or empty overPackUp list are always
                        // left out.
                        if (overPackUpList != null && overPackUpList.size() > 0) {
                            boolean addData = false;
                            for (PackUpInfo.PackUpDtl.OverPackUp overPackUp : overPackUpList) {
                                // Matching is a case-sensitive substring test on barcode, part
                                // number or part name. The loop stops at the first hit, so a
                                // detail is added at most once; for example, the search "123"
                                // matches a barcode "A1234".
                                if (overPackUp.getBarCode().contains(searchContent) ||
                                        overPackUp.getPartNo().contains(searchContent) ||
                                        overPackUp.getPartName().contains(searchContent)) {
                                    addData = true;
                                    break;
                                }
                            }
                            if (addData) {
                                dataList.add(packUpDtl);
                            }
                        }
                    }
                }
                mAdapter.setData(dataList);
                // Edit mode is set on each rebuild, so it tracks the bill's current status.
                mAdapter.setEdit(packUpInfo.getBillStatus() != 5);
            }
            // Runs for both the null-bill and filtered branches, so the cleared or rebuilt data is
            // drawn either way.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示删除提示窗口
     *
     * @param type       删除类型
     * @param packUpDtl  要删除的装箱明细
     */
    private void showDeleteDialog(int type, PackUpInfo.PackUpDtl packUpDtl) {
        // The dialog only gathers confirmation; the delete request is sent only from the confirm
        // button, after the dialog is dismissed.
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).
                setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        ImageView cancel_image_view = dialog.getView(R.id.cancel_image_view);
        cancel_image_view.setOnClickListener(v -> dialog.dismiss());

        TextView titlename = dialog.getView(R.id.titlename);
        titlename.setText("提示信息");

        TextView deteleneirong = dialog.getView(R.id.deteleneirong);
        deteleneirong.setText("您确定要删除吗？");

        TextView tvCancel = dialog.getView(R.id.shehequxiao);
        tvCancel.setText("取消");

        TextView tvConfirm = dialog.getView(R.id.shehequeren);
        tvConfirm.setText("确定");

        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            httpDeletePackUpInfo(type, packUpDtl, null);
        });
        dialog.show();
    }

    /**
     * 删除已装箱的配件
     *
     * @param type        删除类型：2-整个料包，3-料包中的配件
     * @param packUpDtl   已装箱明细
     * @param overPackUp  已装箱配件具体信息(type为3时必传)
     */
    private void httpDeletePackUpInfo(final int type, PackUpInfo.PackUpDtl packUpDtl, PackUpInfo.PackUpDtl.OverPackUp overPackUp) {
        // getActivity returns null once the fragment is detached, in which case no request is
        // sent.
        final PackingActivity packingActivity = (PackingActivity) getActivity();
        if (packingActivity == null) {
            return;
        }
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        // The purchase ID comes from shared preferences, with 0 when nothing is stored, not from
        // the activity's bill object.
        paramsBuilder.put("PurchaseID", SharedPreferencesUtil.getData(getContext(), "pack_PurchaseID_int", 0));
        paramsBuilder.put("BillPurchaseNo", "");
        paramsBuilder.put("iEmergeType", 0);
        paramsBuilder.put("iFromPKID", packUpDtl.getPKID());
        // Only type 3 adds the part identity (PartInno and ware property), so overPackUp must be
        // non-null for type 3; type 2 sends the detail ID alone.
        if (type == 3) {
            paramsBuilder.put("PartInno", overPackUp.getPartInno());
            paramsBuilder.put("sWareProperty", overPackUp.getsWareProperty());
        }
        paramsBuilder.put("Type", type);

        String requestParams = paramsBuilder.build();
        RequestUtils.requestPost(packingActivity.tag, "DeletePackUpInfo", requestParams, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                // When the server replies "0", the three stored pack keys are reset to their
                // defaults, so later requests read 0 or an empty string.
                if ("0".equals(response)) {
                    SharedPreferencesUtil.saveData(getContext(), "pack_PurchaseID_int", 0);
                    SharedPreferencesUtil.saveData(getContext(), "pack_PurchaseNo_String", "");
                    SharedPreferencesUtil.saveData(getContext(), "pack_iFromPKID_int", 0);
                }
                // Every successful response, "0" or not, makes the activity refresh, which also
                // refreshes this list when it is shown.
                packingActivity.notifyRefresh();
            }

            @Override
            public void onError(int id, String errInfo) {

            }
        });
    }
}
