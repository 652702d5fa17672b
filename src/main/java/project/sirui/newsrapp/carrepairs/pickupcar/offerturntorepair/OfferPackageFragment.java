/*
 * Shows the service packages of one repair order in a list and lets the user delete a package
 * after confirming. The hosting activity must be OfferAndTurnToRepair, and it supplies the order
 * number, id and check status once, when the view is created. getProjectList fetches the order
 * through ReceptionRequest and rebuilds the adapter from its group list. Row taps come back
 * through the OfferGroupAdapter.Callback methods. GroupDeleteClick checks the check status and the
 * menu rights before it opens the confirmation dialog. A successful delete calls getProjectList
 * again, so the list and offerListBean follow the server.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.adapter.OfferGroupAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean.OfferAndTurnToRepairBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * 套餐列表
 */
public class OfferPackageFragment extends Fragment implements OfferGroupAdapter.Callback {
    @BindView(R.id.addProject)
    TextView addProject;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the last non-null order returned by the fetch. The delete path reads both the group
     * list and the order number from it, so a row position refers to this snapshot.
     */
    private OfferAndTurnToRepairBean offerListBean;
    private OfferGroupAdapter groupAdapter;
    private String repairNo;
    private int repairID;
    private int iCheckStatus;
    /**
     * Kept in a field so the click lambdas added while the Builder is chained can dismiss it; they
     * only run on a click, after create() has assigned it.
     */
    private AlertDialog alertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offer_fragment, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager); //创建布局管理
        //获取单号
        OfferAndTurnToRepair manager = (OfferAndTurnToRepair) getActivity();
        repairNo = manager.getRepairNo();
        repairID = manager.getRepairID();
        iCheckStatus = manager.getiCheckStatus();
        //获取主单信息
        getProjectList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching again on each resume makes the list show changes made while the fragment was
        // hidden; on first display this runs after the fetch started in onCreateView.
        getProjectList();
    }

    /**
     * 获取套餐列表
     */
    final void getProjectList() {
        // Both branches replace what the RecyclerView shows. A missing or empty group list shows
        // the placeholder text and removes the adapter; otherwise a new adapter wraps the new
        // list. A null response is ignored and leaves the previous list and offerListBean as they
        // were.
        ReceptionRequest.getInstance().ConsumptionAddServiceList(getActivity(), "", repairID, repairNo, false, new ReceptionRequest.CallBackOfferAndTurnToRepair() {
            @Override
            public void response(OfferAndTurnToRepairBean offerAndTurnToRepairBean) {
                if (offerAndTurnToRepairBean != null) {
                    offerListBean = offerAndTurnToRepairBean;
                    if (offerListBean.getGroupList() == null || offerListBean.getGroupList().size() <= 0) {
                        addProject.setVisibility(View.VISIBLE);
                        addProject.setText("还未添加套餐");
                        recyclerView.setAdapter(null);
                    } else {
                        addProject.setVisibility(View.GONE);
                        // The answer arrives asynchronously, so the adapter is only built while
                        // the activity still exists and is not finishing.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            groupAdapter = new OfferGroupAdapter(getActivity(), offerListBean.getGroupList(), OfferPackageFragment.this);
                            recyclerView.setAdapter(groupAdapter);
                            groupAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }
    /**
     * 删除套餐
     */
    @Override
    public void GroupDeleteClick(int position) {
        // The checks run in a fixed order. Status 2 stops everything with the inspection-finished
        // message. Next, one of the two inspection rights must be held. An unloaded or empty list
        // then does nothing and shows no message. Last, one of the two delete rights must be held
        // before the dialog opens.
        if (iCheckStatus != 2) {
            if (!RequestDictionaries.getInstance().getMenuRight("200881") && !RequestDictionaries.getInstance().getMenuRight("20100181")) {
                CommonUtils.showToast(getContext(), "您没有检车权限");
            } else {
                if (offerListBean != null && offerListBean.getGroupList() != null && offerListBean.getGroupList().size() > 0) {
                    if (!RequestDictionaries.getInstance().getMenuRight("200803") && !RequestDictionaries.getInstance().getMenuRight("20100103")) {
                        CommonUtils.showToast(getContext(), "您没有删除权限");
                    } else {
                        submitMakeSureDialog(position);
                    }
                }
            }
        } else {
            CommonUtils.showToast(getContext(), "检车完毕不能操作");
        }
    }

    @Override
    public void GroupItemClick(int position) {

    }
    //删除弹框的页面
    private void submitMakeSureDialog(int position) {
        // The cancel text and the close icon only dismiss the dialog; only the confirm button
        // sends a request.
        alertDialog = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> alertDialog.dismiss())
                .create();

        ImageView cancel_image_view = alertDialog.getView(R.id.cancel_image_view);
        cancel_image_view.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        TextView titlename = alertDialog.getView(R.id.titlename);
        TextView shehequeren = alertDialog.getView(R.id.shehequeren);
        shehequeren.setOnClickListener(v -> {
            //确认删除
            ReceptionRequest.getInstance().ConsumptionAddServiceDeletePackageItem("", offerListBean.getRepairNo(),offerListBean.getGroupList().get(position).getStatementID(), new ReceptionRequest.CallBackCloseVerifyReceipt() {
                @Override
                public void response(String s) {
                    CommonUtils.showToast(getContext(), "删除成功");
                    getProjectList();
                }

                @Override
                public void onError() {

                }
            });
            // Dismissed as soon as the request is sent, without waiting for the answer; the list
            // is refreshed later, in response.
            alertDialog.dismiss();
        });
        titlename.setText("删除确认");
        TextView textView = alertDialog.getView(R.id.deteleneirong);
        textView.setText("此套餐删除后对应的项目和零件全部都删除，确定删除吗?");
        alertDialog.show();
    }
}
