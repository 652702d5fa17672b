/*
 * Shows the customer statements of one repair order and lets the user delete a statement or edit
 * its text and remarks. The hosting OfferAndTurnToRepair activity supplies the order number, id
 * and check status once, when the view is created. getProjectList loads the order through
 * ReceptionRequest into offerListBean and rebuilds the adapter from its statement list. It runs
 * again on every resume and after every successful delete or edit. Row taps arrive through the
 * OfferStatemenAdapter.Callback methods. Each one checks the check status and the menu rights
 * before it opens a dialog, and the dialogs read their row from offerListBean by position.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.adapter.OfferStatemenAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean.OfferAndTurnToRepairBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;

/**
 * 客户陈述的功能
 */
public class OfferStatementFragment extends Fragment implements OfferStatemenAdapter.Callback {



    @BindView(R.id.addProject)
    TextView addProject;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Snapshot from the latest non-null response. Both dialogs take statementID, statementKind and
     * the prefilled texts from it by row position.
     */
    private OfferAndTurnToRepairBean offerListBean;
    private OfferStatemenAdapter statemenAdapter;
    private String repairNo;
    private int repairID;
    private int iCheckStatus;
    /**
     * Edit dialog, kept in a field so its back button and the save callback can dismiss it.
     */
    private AlertDialog CustomerAlertDialog;
    /**
     * Delete confirmation dialog. Its click lambdas refer to this field, and they only run after
     * create() has assigned it.
     */
    private AlertDialog alertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offer_fragment, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager); //创建布局管理
        //获取单号
        OfferAndTurnToRepair offerAndTurnToRepair = (OfferAndTurnToRepair) getActivity();
        repairNo = offerAndTurnToRepair.getRepairNo();
        repairID = offerAndTurnToRepair.getRepairID();
        iCheckStatus = offerAndTurnToRepair.getiCheckStatus();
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
        // Fetching again on resume keeps the list current after returning to this screen; on first
        // display it follows the fetch from onCreateView.
        getProjectList();
    }

    /**
     * 获取客户陈述列表
     */
    final void getProjectList() {
        // A missing or empty statement list shows the placeholder and removes the adapter;
        // otherwise a new adapter wraps the list. A null response changes nothing.
        ReceptionRequest.getInstance().ConsumptionAddServiceList(getActivity(), "", repairID, repairNo, false, new ReceptionRequest.CallBackOfferAndTurnToRepair() {
            @Override
            public void response(OfferAndTurnToRepairBean offerAndTurnToRepairBean) {
                if (offerAndTurnToRepairBean != null) {
                    offerListBean = offerAndTurnToRepairBean;
                    if (offerListBean.getStatementList() == null || offerListBean.getStatementList().size() <= 0) {
                        addProject.setVisibility(View.VISIBLE);
                        addProject.setText("还未添加客户陈述");
                        recyclerView.setAdapter(null);
                    } else {
                        addProject.setVisibility(View.GONE);
                        // The answer is asynchronous, so the adapter is only built while the
                        // activity is alive and not finishing.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            statemenAdapter = new OfferStatemenAdapter(getActivity(), offerListBean.getStatementList(), OfferStatementFragment.this);
                            recyclerView.setAdapter(statemenAdapter);
                            statemenAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * 客户陈述删除按钮
     */
    @Override
    public void StatementDeleteClick(int position) {
        // Checks run in this order: status 2 shows the inspection-finished message; otherwise one
        // of the two inspection rights is required. An unloaded or empty list then does nothing
        // and shows no message. Last, one of the two delete rights is required before the
        // confirmation opens.
        if (iCheckStatus != 2) {
            if (!RequestDictionaries.getInstance().getMenuRight("200881") && !RequestDictionaries.getInstance().getMenuRight("20100181")) {
                Toast.makeText(getActivity(), "您没有检车权限", Toast.LENGTH_SHORT).show();
            } else {
                if (offerListBean != null && offerListBean.getStatementList() != null && offerListBean.getStatementList().size() > 0) {
                    if (!RequestDictionaries.getInstance().getMenuRight("200803") && !RequestDictionaries.getInstance().getMenuRight("20100103")) {
                        Toast.makeText(getActivity(), "您没有删除权限", Toast.LENGTH_SHORT).show();
                    } else {
                        submitMakeSureDialog(position);
                    }
                }
            }
        } else {
            Toast.makeText(getActivity(), "检车完毕不能操作", Toast.LENGTH_SHORT).show();
        }
    }

    //删除弹框的页面
    private void submitMakeSureDialog(int position) {
        // The cancel text and the close icon only dismiss the dialog; the confirm button alone
        // sends the delete.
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
            ReceptionRequest.getInstance().ConsumptionAddServiceDeleteStatementItem("", repairNo, offerListBean.getStatementList().get(position).getStatementID(), offerListBean.getStatementList().get(position).getStatementKind(), new ReceptionRequest.CallBackCloseVerifyReceipt() {
                @Override
                public void response(String s) {
                    // If the fragment has lost its activity by the time the answer arrives, the
                    // toast is skipped, but the list fetch still runs.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                    }
                    getProjectList();
                }

                @Override
                public void onError() {

                }
            });
            // Closed right after the request is sent; the refresh happens later, in response.
            alertDialog.dismiss();
        });
        titlename.setText("提交确认");
        TextView textView = alertDialog.getView(R.id.deteleneirong);
        textView.setText("您确定要删除此条陈述吗?");
        alertDialog.show();
    }

    /**
     * 客户陈述编辑
     */
    @Override
    public void StatementItemClick(int position) {
        // Same gate as deletion, except that the last check uses the edit rights, so a user may be
        // allowed to edit but not delete, or the reverse.
        if (iCheckStatus != 2) {
            if (!RequestDictionaries.getInstance().getMenuRight("200881") && !RequestDictionaries.getInstance().getMenuRight("20100181")) {
                Toast.makeText(getActivity(), "您没有检车权限", Toast.LENGTH_SHORT).show();
            } else {
                if (offerListBean != null && offerListBean.getStatementList() != null && offerListBean.getStatementList().size() > 0) {
                    if (!RequestDictionaries.getInstance().getMenuRight("200802") && !RequestDictionaries.getInstance().getMenuRight("20100102")) {
                        Toast.makeText(getActivity(), "您没有编辑权限", Toast.LENGTH_SHORT).show();
                    } else {
                        CustomerStatementDialog(position);
                    }
                }
            }
        } else {
            Toast.makeText(getActivity(), "检车完毕不能操作", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a full-screen edit form filled from the row: the type label, the statement text and
     * the remarks. The title is the type followed by a fixed edit suffix.
     */
    private void CustomerStatementDialog(int position) {
        CustomerAlertDialog = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.offer_customer_item_popwindow)
                .fullWidth()
                .setOnclickListener(R.id.returnBack, view -> CustomerAlertDialog.dismiss())
                .fullWidth().fullhight()
                .create();
        final TextView statementNumber = CustomerAlertDialog.getView(R.id.statementNumber);
        statementNumber.setText(offerListBean.getStatementList().get(position).getStatementType());
        final EditText customerStatement = CustomerAlertDialog.getView(R.id.customerStatement);
        customerStatement.setText(offerListBean.getStatementList().get(position).getStatement());
        final EditText remark = CustomerAlertDialog.getView(R.id.remark);
        remark.setText(offerListBean.getStatementList().get(position).getRemarks());
        TextView otherName = CustomerAlertDialog.getView(R.id.otherName);
        otherName.setText(offerListBean.getStatementList().get(position).getStatementType() + "-陈述编辑");
        TextView makeSure = CustomerAlertDialog.getView(R.id.makeSure);
        makeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length statement is rejected, so text made only of spaces passes;
                // the remark may be empty.
                if (customerStatement.length() == 0) {
                    Toast.makeText(getActivity(), "客户陈述不能为空，请检查！", Toast.LENGTH_SHORT).show();
                } else {
                    // The type sent back is the label's text, which was set from the row's
                    // statementType; the id and kind come from the same row of offerListBean.
                    ReceptionRequest.getInstance().ConsumptionAddServiceEditorCustomerStatementItem(getActivity(), "", repairNo,
                            offerListBean.getStatementList().get(position).getStatementID(),
                            statementNumber.getText().toString(), customerStatement.getText().toString(),
                            offerListBean.getStatementList().get(position).getStatementKind(),
                            remark.getText().toString(), new ReceptionRequest.CallBackCloseVerifyReceipt() {
                                @Override
                                public void response(String s) {
                                    if (getActivity() != null) {
                                        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                                    }
                                    getProjectList();
                                    // The dialog closes only on a successful save, so after a
                                    // failure the form stays open with the user's input.
                                    CustomerAlertDialog.dismiss();
                                }

                                @Override
                                public void onError() {

                                }
                            });
                }
            }
        });
        CustomerAlertDialog.show();
    }

}
