package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;

import okhttp3.Call;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.dayinventory.adapter.DayInventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class AddDayInventoryActivity extends BaseActivity
        implements DayInventoryScanAdapter.Callback {

    /**
     * Only the first record is read or changed by RecallCallback, so it must hold at least one
     * entry before a recall answer arrives; get(0) throws on an empty list.
     */
    private ArrayList<DayClearScanBean> dayClearScanBeans = new ArrayList<>();

    private TextView submitOrCheck;
    private TextView scanCheck;
    private TextView submit;
    private TextView recall;

    private TextView dialogSubmit;
    private AlertDialog checkDialog;

    /**
     * Handles the answer to a recall request: re-enables the dialog button, closes the
     * dialog and resets the first record to "not submitted", then updates the buttons.
     */
    public class RecallCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e,int arg) {
            // Both error overloads restore the same state, so the button is usable again whichever
            // error path is taken.
            super.onError(call, e,arg);
            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
        }

        @Override
        public void onError(Call call, Exception e,int id,String Message) {
            super.onError(call, e,id,Message);
            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
        }
        @Override
        public void onResponse(String response ,int id) {
            Toast.makeText(AddDayInventoryActivity.this, "撤回成功", Toast.LENGTH_SHORT).show();
            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
            // Status 2 with submit status 0 makes the record not submitted again; the label and
            // buttons below are picked from these two values.
            dayClearScanBeans.get(0).setStatus(2);
            dayClearScanBeans.get(0).setISubmitStatus(0);
            // Status is 2 at this point, so the label reads "待提交".
            if (dayClearScanBeans.get(0).getStatus() == 1) {
                submitOrCheck.setText("待审核");
            } else {
                submitOrCheck.setText("待提交");
            }
            // Compares the record's operator with the user name stored under "UserName" in
            // preferences.
            if (dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString())) {

                dayClearScanBeans.get(0).setStatus(2);
                dayClearScanBeans.get(0).setISubmitStatus(0);
                if (dayClearScanBeans.get(0).getStatus() == 1) {
                    // A null verifier is turned into "" so that a missing verifier and an empty
                    // one take the same branch.
                    if (dayClearScanBeans.get(0).getVerifier() == null) {
                        dayClearScanBeans.get(0).setVerifier("");
                    }
                    // Once a verifier is set, submit, audit and recall are all hidden; otherwise
                    // audit and recall stay available.
                    if (!"".equals(dayClearScanBeans.get(0).getVerifier())) {
                        submit.setVisibility(View.GONE);
                        scanCheck.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    } else {
                        submit.setVisibility(View.GONE);
                        showAudit();
                        recall.setVisibility(View.VISIBLE);
                    }
                } else if (dayClearScanBeans.get(0).getStatus() == 0) {
                    // Statuses 0 and 2 both show only the submit button.
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                } else if (dayClearScanBeans.get(0).getStatus() == 2) {
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                }
            } else {
                dayClearScanBeans.get(0).setISubmitStatus(0);

                dayClearScanBeans.get(0).setStatus(2);
                dayClearScanBeans.get(0).setISubmitStatus(0);
                if (dayClearScanBeans.get(0).getStatus() == 1) {
                    if (dayClearScanBeans.get(0).getVerifier() == null) {
                        dayClearScanBeans.get(0).setVerifier("");
                    }
                    if (!"".equals(dayClearScanBeans.get(0).getVerifier())) {
                        submit.setVisibility(View.GONE);
                        scanCheck.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    } else {
                        submit.setVisibility(View.GONE);
                        showAudit();
                        recall.setVisibility(View.VISIBLE);
                    }
                } else if (dayClearScanBeans.get(0).getStatus() == 0) {
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                } else if (dayClearScanBeans.get(0).getStatus() == 2) {
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                }
            }

        }
    }
}
