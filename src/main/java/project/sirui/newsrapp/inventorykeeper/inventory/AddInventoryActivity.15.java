package project.sirui.newsrapp.inventorykeeper.inventory;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;

import okhttp3.Call;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.inventory.adapter.InventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class AddInventoryActivity extends BaseActivity implements InventoryScanAdapter.Callback {

    /**
     * Element 0 is the record whose status drives the status label and the submit, audit and
     * recall buttons. It must exist before a recall response arrives, or get(0) throws.
     */
    private ArrayList<DayClearScanBean> dayClearScanBeanArrayList = new ArrayList<>();
    private AlertDialog auditDialog;
    private TextView submitOrCheckStatus;
    private TextView dialogSubmit;
    private TextView submit;
    private TextView scanAudit;
    private TextView recall;

    /**
     * Handles the result of a recall request and updates the audit controls.
     */
    public class RecallBack extends StringCallback {

        /**
         * Both error overloads re-enable the dialog's submit button and close the dialog, so the
         * user can try the recall again.
         */
        @Override
        public void onError(Call call, Exception e, int id, String requestPath) {
            super.onError(call, e, id, requestPath);
            dialogSubmit.setClickable(true);
            auditDialog.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            dialogSubmit.setClickable(true);
            auditDialog.dismiss();
        }

        /**
         * A successful recall puts the record back in an editable state: status 2 with submit
         * status 0.
         */
        @Override
        public void onResponse(String response, int id) {
            Toast.makeText(AddInventoryActivity.this, "撤回成功", Toast.LENGTH_SHORT).show();
            dialogSubmit.setClickable(true);
            auditDialog.dismiss();
            // Only status 1 shows 待审核. After this reset the label falls through to 待提交.
            dayClearScanBeanArrayList.get(0).setStatus(2);
            dayClearScanBeanArrayList.get(0).setISubmitStatus(0);
            if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                // 待审核
                submitOrCheckStatus.setText("待审核");
            }else {
                // 待提交
                submitOrCheckStatus.setText("待提交");
            }

            // The operator is compared with the stored "UserName", which is "" when nothing is
            // stored. getOperator() must not be null here.
            if (dayClearScanBeanArrayList.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString())) {
                                                // the current user is the operator of this record
                                                dayClearScanBeanArrayList.get(0).setStatus(2);
                                                // Status and submit status are set again before the
                                                // button state is chosen, so the checks below see
                                                // the recalled values.
                                                dayClearScanBeanArrayList.get(0).setISubmitStatus(0);
                                                if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                                                    // 待审核
                                                    if (dayClearScanBeanArrayList.get(0).getVerifier() == null) {
                                                        // A null verifier is stored as "", so the check
                                                        // below treats a missing verifier the same as an
                                                        // empty one.
                                                        dayClearScanBeanArrayList.get(0).setVerifier("");
                                                    }
                                                    // A non-empty verifier means the record is already
                                                    // audited, so all three actions are hidden.
                                                    // Otherwise the audit controls and recall are
                                                    // offered.
                                                    if (!"".equals(dayClearScanBeanArrayList.get(0).getVerifier())) {
                                                        submit.setVisibility(View.GONE);
                                                        scanAudit.setVisibility(View.GONE);
                                                        recall.setVisibility(View.GONE);
                                                    } else {
                                                        submit.setVisibility(View.GONE);
                                                        showAudit();
                                                        recall.setVisibility(View.VISIBLE);
                                                    }
                                                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 0) {
                                                    // 待提交
                                                    submit.setVisibility(View.VISIBLE);
                                                    scanAudit.setVisibility(View.GONE);
                                                    recall.setVisibility(View.GONE);
                                                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 2) {
                                                    // A recalled record (status 2) gets the same buttons
                                                    // as one waiting to be submitted (status 0): only
                                                    // submit is shown.
                                                    submit.setVisibility(View.VISIBLE);
                                                    scanAudit.setVisibility(View.GONE);
                                                    recall.setVisibility(View.GONE);
                                                }

                                            } else {
                                                // the current user is not the operator of this record
                                                dayClearScanBeanArrayList.get(0).setISubmitStatus(0);
                                                dayClearScanBeanArrayList.get(0).setStatus(2);

                                                dayClearScanBeanArrayList.get(0).setISubmitStatus(0);
                                                if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                                                    // 待审核
                                                    if (dayClearScanBeanArrayList.get(0).getVerifier() == null) {
                                                        // Same normalisation as for the operator's own
                                                        // record, so the equals check never sees null.
                                                        dayClearScanBeanArrayList.get(0).setVerifier("");
                                                    }

                                                    if (!"".equals(dayClearScanBeanArrayList.get(0).getVerifier())) {
                                                        submit.setVisibility(View.GONE);
                                                        scanAudit.setVisibility(View.GONE);
                                                        recall.setVisibility(View.GONE);
                                                    } else {
                                                        submit.setVisibility(View.GONE);
                                                        showAudit();
                                                        recall.setVisibility(View.VISIBLE);
                                                    }
                                                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 0) {
                                                    // 待提交
                                                    submit.setVisibility(View.VISIBLE);
                                                    scanAudit.setVisibility(View.GONE);
                                                    recall.setVisibility(View.GONE);
                                                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 2) {
                                                    // The button layout for a recalled record does not
                                                    // depend on whether the current user is the
                                                    // operator.
                                                    submit.setVisibility(View.VISIBLE);
                                                    scanAudit.setVisibility(View.GONE);
                                                    recall.setVisibility(View.GONE);
                                                }

                                            }

        }
    }

}
