/*
 * Handles the reply to a create-statement request. It closes the progress dialog, decrypts the
 * body with AesActivity, and parses it into a CreateStatementsBean. On errNum 0 it opens a new
 * CheckTheReconciliation in "ToCheckFor" mode for the created statement and finishes the current
 * screen. On errNum 1 or 2 it shows the server's error message.
 */
package project.sirui.newsrapp.statementaccount;

import android.content.Intent;

import com.google.gson.Gson;

import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.statementaccount.bean.CreateStatementsBean;
import project.sirui.newsrapp.utils.tool.AesActivity;

class CheckTheReconciliation$14 extends StringCallback {
    final CheckTheReconciliation this$0;
    final CreateStatementsBean val$newBean;
    final int val$dzVendorInno;

    CheckTheReconciliation$14(final CheckTheReconciliation this$0, final CreateStatementsBean val$newBean, final int val$dzVendorInno) {
        this.this$0 = this$0;
        this.val$newBean = val$newBean;
        this.val$dzVendorInno = val$dzVendorInno;
    }

    @Override
    public void onResponse(final String s, final int n) {
        // Closed first, so the dialog goes away whatever the reply contains.
        this.this$0.closeDialog();
        final CreateStatementsBean creteStatementsInfo = (CreateStatementsBean)new Gson().fromJson(AesActivity.decrypt(s), new CheckTheReconciliation$14$1(this).getType());
        // A null parse result, or an errNum other than 0, 1 or 2, leaves the screen as it is with
        // no message.
        if (creteStatementsInfo != null) {
            final int errNum = creteStatementsInfo.getErrNum();
            if (0 == errNum) {
                this.this$0.showToast("添加成功");
                final Intent intent = new Intent(this.this$0, CheckTheReconciliation.class);
                // These extras carry the PurchaseID of the submitted bean and the vendor number
                // captured when the request was sent.
                intent.putExtra("Reconciliation", "ToCheckFor");
                intent.putExtra("PurchaseID", this.val$newBean.getPurchaseID());
                intent.putExtra("DZVendorInno", this.val$dzVendorInno);
                this.this$0.startActivity(intent);
                // Finishing after startActivity replaces this screen with the new instance instead
                // of stacking them.
                this.this$0.finish();
            }
            else if (1 == errNum || 2 == errNum) {
                this.this$0.showToast(creteStatementsInfo.getErrorMsg());
            }
        }
    }
}
