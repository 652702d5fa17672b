/*
 * Shows a repair order's other fees in a list and lets the user edit or delete one entry through a
 * dialog. The host activity, which must be OfferAndTurnToRepair, supplies the repair number,
 * repair ID and check status when the view is created. getProjectList then loads the fee bean,
 * passes its total cost back to the activity and rebuilds the list adapter. The adapter reports
 * row taps through OtherDeleteClick and OtherItemClick with a position, and those check status and
 * menu rights before opening a dialog. After a successful delete or edit the list is reloaded from
 * the server, so offerListBean is replaced rather than patched.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.adapter.OfferBalanceOtherAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean.OfferAndTurnToRepairBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * Implements the adapter callback so that each row's delete and edit taps arrive here with the
 * row's position.
 */
public class OfferOtherFragment extends Fragment implements OfferBalanceOtherAdapter.Callback {

    @BindView(R.id.addProject)
    TextView addProject;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Latest non-null response; it stays null until the first load returns a bean. Every position
     * p handed to the dialogs indexes its getBalanceOtherList.
     */
    private OfferAndTurnToRepairBean offerListBean;
    private OfferBalanceOtherAdapter otherAdapter;
    /**
     * Read once from the activity in onCreateView and not refreshed on resume; the value 2 blocks
     * both delete and edit.
     */
    private int iCheckStatus;
    private String repairNo;
    /**
     * Kept in a field so the click lambdas can dismiss the dialog; a new instance replaces it each
     * time the confirmation opens.
     */
    private AlertDialog alertDialog;
    private int repairID;
    /**
     * Same pattern as alertDialog, for the edit form; rebuilt on every OtherDialog call.
     */
    private AlertDialog otherAlertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offer_fragment, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        OfferAndTurnToRepair activity = (OfferAndTurnToRepair) getActivity();
        repairNo = activity.getRepairNo();
        repairID = activity.getRepairID();
        iCheckStatus = activity.getiCheckStatus();
        // onResume runs after this on first display and calls getProjectList again, so the list is
        // requested twice at startup.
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
        getProjectList();

    }

    /**
     * Loads asynchronously; if the bean is null, offerListBean and the visible list stay as they
     * were.
     */
    final void getProjectList() {
        ReceptionRequest.getInstance().ConsumptionAddServiceList(getActivity(), "",repairID,repairNo, false, new ReceptionRequest.CallBackOfferAndTurnToRepair() {
            @Override
            public void response(OfferAndTurnToRepairBean bean) {
                if (bean != null) {
                    offerListBean = bean;
                    // The response can arrive after the host has finished; the check stops the
                    // cast and the UI updates, though offerListBean has already been replaced.
                    if (getActivity() == null || getActivity().isFinishing()){return;}
                    ((OfferAndTurnToRepair) getActivity()).getCost(offerListBean.getSumCost());
                    // A non-empty list hides the placeholder and gets a brand-new adapter on each
                    // load instead of updating the old one.
                    if (offerListBean.getBalanceOtherList() != null && offerListBean.getBalanceOtherList().size() > 0) {
                        addProject.setVisibility(View.GONE);
                        // 创建Adapter
                        if (getActivity() == null || getActivity().isFinishing()){return;}
                        otherAdapter = new OfferBalanceOtherAdapter(getActivity(), offerListBean.getBalanceOtherList(), OfferOtherFragment.this);
                        recyclerView.setAdapter(otherAdapter);
                        otherAdapter.notifyDataSetChanged();
                    }else {
                        addProject.setVisibility(View.VISIBLE);
                        addProject.setText("还未添加其他费用");
                        // Removing the adapter clears the old rows, so deleting the last fee does
                        // not leave a stale entry on screen.
                        recyclerView.setAdapter(null);
                    }
                }
            }
        });
    }


    /**
     * Checks run in order: a checked vehicle (status 2) is refused, then one of two check-right
     * codes is needed, then the list must be non-empty (otherwise nothing happens), then one of
     * two delete-right codes.
     */
    @Override
    public void OtherDeleteClick(int p) {
        if(iCheckStatus == 2){
            //Status=2 已检车
            Toast.makeText(getActivity(), "检车完毕不能操作", Toast.LENGTH_SHORT).show();
        }else {
            if(!RequestDictionaries.getInstance().getMenuRight("200881") && !RequestDictionaries.getInstance().getMenuRight("20100181")  ){
                Toast.makeText(getActivity(), "您没有检车权限", Toast.LENGTH_SHORT).show();
            }else {
                if(offerListBean !=null && offerListBean.getBalanceOtherList() != null && offerListBean.getBalanceOtherList().size() > 0){
                    if(!RequestDictionaries.getInstance().getMenuRight("200803") && !RequestDictionaries.getInstance().getMenuRight("20100103")){
                        Toast.makeText(getActivity(), "您没有删除权限", Toast.LENGTH_SHORT).show();
                    }else {
                        submitMakeSureDialog(p);
                    }
                }
            }
        }

    }

    /**
     * 确定弹窗
     */
    private void submitMakeSureDialog(final int p) {
        // Both the cancel button and the close icon just dismiss the dialog without any request.
        alertDialog = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> alertDialog.dismiss())
                .create();
        ImageView deteleImage = alertDialog.getView(R.id.cancel_image_view);
        deteleImage.setOnClickListener(view -> alertDialog.dismiss());
        TextView title = alertDialog.getView(R.id.titlename);
        TextView shehequeren = alertDialog.getView(R.id.shehequeren);
        // Confirming sends a delete for the PKID at position p; the dialog closes as soon as the
        // request is sent, whatever its outcome.
        shehequeren.setOnClickListener(view -> {
            //设置确认删除信息
            ReceptionRequest.getInstance().ConsumptionAddServiceDeleteOtherItem("", repairNo, offerListBean.getBalanceOtherList().get(p).getPKID(), new ReceptionRequest.CallBackCloseVerifyReceipt() {
                @Override
                public void response(String querenUpdata) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                    }
                    // Reloading after the delete keeps later positions in step with the server's
                    // list.
                    getProjectList();
                }

                @Override
                public void onError() {

                }
            });
            alertDialog.dismiss();
        });
        title.setText("提交确认");
        TextView deteleneirong = alertDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("您确定要删除此费用吗?");
        alertDialog.show();
    }


    /**
     * Same gate as OtherDeleteClick, except that the last check needs one of the two edit-right
     * codes before the form opens.
     */
    @Override
    public void OtherItemClick(int p) {
        if(iCheckStatus == 2){
            //Status=2 已检车
            Toast.makeText(getActivity(), "检车完毕不能操作", Toast.LENGTH_SHORT).show();
        }else {
            if(!RequestDictionaries.getInstance().getMenuRight("200881") && !RequestDictionaries.getInstance().getMenuRight("20100181")){
                Toast.makeText(getActivity(), "您没有检车权限", Toast.LENGTH_SHORT).show();
            }else {
                if(offerListBean !=null && offerListBean.getBalanceOtherList() != null && offerListBean.getBalanceOtherList().size() >0){
                    if(!RequestDictionaries.getInstance().getMenuRight("200802") && !RequestDictionaries.getInstance().getMenuRight("20100102")){
                        Toast.makeText(getActivity(), "您没有编辑权限", Toast.LENGTH_SHORT).show();
                    }else {
                        OtherDialog(p);
                    }
                }
            }
        }
    }


    /**
     * Fills the edit form from row p, keeps the total showing quantity times unit price while
     * either field changes, then validates and submits.
     */
    private void OtherDialog(final int p) {
        otherAlertDialog = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.offer_other_item_popwindow)
                .fullWidth()
                .setOnclickListener(R.id.returnBack, view -> otherAlertDialog.dismiss())
                .fullWidth()
                .fullhight()
                .create();

        EditText otherCostName = otherAlertDialog.getView(R.id.otherCostName);
        otherCostName.setText(offerListBean.getBalanceOtherList().get(p).getItemName());
        EditText otherTheUnitPrice = otherAlertDialog.getView(R.id.otherTheUnitPrice);
        // Price and quantity are formatted by keepTwoDecimal2 and turned into text by appending an
        // empty string.
        otherTheUnitPrice.setText(CommonUtils.keepTwoDecimal2(offerListBean.getBalanceOtherList().get(p).getItemPrice()) + "");
        EditText otherNumber = otherAlertDialog.getView(R.id.otherNumber);
        otherNumber.setText(CommonUtils.keepTwoDecimal2(offerListBean.getBalanceOtherList().get(p).getQty()) + "");
        TextView otherPrice = otherAlertDialog.getView(R.id.otherPrice);
        // Shows the starting total, e.g. price 12.5 and quantity 2 give keepTwoDecimal2 of 25.0.
        if (!"".equals(otherTheUnitPrice.getText().toString()) && !"".equals(otherNumber.getText().toString())) {
            otherPrice.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(otherNumber.getText().toString()) * Double.valueOf(otherTheUnitPrice.getText().toString())) + "");
        }
        otherNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." typed into an empty field is cleared.
                if (s.length() == 1 && s.toString().equals(".")) {
                    otherNumber.setText("");
                }
                if (otherNumber.getText().toString().indexOf(".") >= 0) {
                    // A second "." is removed by dropping the last character, which assumes it was
                    // typed at the end, e.g. "1.2." becomes "1.2".
                    if (otherNumber.getText().toString().indexOf(".", otherNumber.getText().toString().indexOf(".") + 1) > 0) {
                        otherNumber.setText(otherNumber.getText().toString().substring(0, otherNumber.getText().toString().length() - 1));
                        otherNumber.setSelection(otherNumber.getText().toString().length());
                    }
                }
                if (s.toString().contains(".")) {
                    // Limits input to two decimals, e.g. "3.456" has 5 - 1 - 1 = 3 digits after
                    // the dot, so it is cut to "3.45". The setText call fires this watcher again,
                    // which then finds nothing to trim.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        otherNumber.setText(s);
                        otherNumber.setSelection(s.length());
                    }
                }

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The total is recomputed only when both fields have text; it is cleared when this
                // field is empty, and left as it was when only the price is empty.
                if (!"".equals(otherTheUnitPrice.getText().toString()) && !"".equals(otherNumber.getText().toString())) {
                    otherPrice.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(otherTheUnitPrice.getText().toString()) * Double.valueOf(otherNumber.getText().toString())) + "");
                } else if ("".equals(otherNumber.getText().toString())) {
                    otherPrice.setText("");
                }
            }
        });
        // Applies the same input rules as the quantity watcher to the unit price; here the total
        // is cleared only when the price field is empty.
        otherTheUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1 && s.toString().equals(".")) {
                    otherTheUnitPrice.setText("");
                }
                if (otherTheUnitPrice.getText().toString().indexOf(".") >= 0) {
                    if (otherTheUnitPrice.getText().toString().indexOf(".", otherTheUnitPrice.getText().toString().indexOf(".") + 1) > 0) {
                        otherTheUnitPrice.setText(otherTheUnitPrice.getText().toString().substring(0, otherTheUnitPrice.getText().toString().length() - 1));
                        otherTheUnitPrice.setSelection(otherTheUnitPrice.getText().toString().length());
                    }
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        otherTheUnitPrice.setText(s);
                        otherTheUnitPrice.setSelection(s.length());
                    }
                }

            }
            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(otherTheUnitPrice.getText().toString()) && !"".equals(otherNumber.getText().toString())) {
                    otherPrice.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(otherTheUnitPrice.getText().toString()) * Double.valueOf(otherNumber.getText().toString())) + "");
                } else if ("".equals(otherTheUnitPrice.getText().toString())) {
                    otherPrice.setText("");
                }
            }
        });

        EditText remark = otherAlertDialog.getView(R.id.remark);
        // The remark is shown for editing and sent back unchanged unless the user alters it.
        remark.setText(offerListBean.getBalanceOtherList().get(p).getRemarks());


        TextView otherName = otherAlertDialog.getView(R.id.otherName);
        // The title is the fee's name followed by a fixed suffix meaning fee editing.
        otherName.setText(offerListBean.getBalanceOtherList().get(p).getItemName()+"-费用编辑");

        TextView makeSure = otherAlertDialog.getView(R.id.makeSure);
        makeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: name non-empty, unit price above 0, quantity above 0; the
                // first failure shows a toast and stops the submit.
                if(otherCostName.length() == 0){
                    Toast.makeText(getActivity(), "请输入费用名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(otherTheUnitPrice.length() == 0 || Double.valueOf(otherTheUnitPrice.getText().toString()) <=0){
                    Toast.makeText(getActivity(), "单价必须大于0，请检查！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (otherNumber.length() == 0 || Double.valueOf(otherNumber.getText().toString()) <=0){
                    Toast.makeText(getActivity(), "数量必须大于0，请检查！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the edited name, price, quantity and remark for this row's PKID. Unlike
                // the delete dialog, this one stays open until the server confirms.
                ReceptionRequest.getInstance().ConsumptionAddServiceEditorOtherItem(getActivity(), "", repairNo, offerListBean.getBalanceOtherList().get(p).getPKID(), otherCostName.getText().toString(),Double.valueOf(otherTheUnitPrice.getText().toString()),Double.valueOf(otherNumber.getText().toString()),remark.getText().toString(), "", new ReceptionRequest.CallBackCloseVerifyReceipt() {
                    @Override
                    public void response(String querenUpdata) {
                        // The reload comes before the dismiss, so the list refreshes even though
                        // the form is still on screen when the request returns.
                        getProjectList();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                        }
                        otherAlertDialog.dismiss();

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        });

        // The dialog is shown only after all fields and listeners are set, so the watchers do not
        // fire while the stored values are being filled in.
        otherAlertDialog.show();
    }

}
