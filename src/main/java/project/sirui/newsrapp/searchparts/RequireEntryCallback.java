/*
 * Handles the reply to a requirement-entry request made from the sale activity's parts adapter. On
 * a response it shows a short success toast in the adapter's activity and closes the dialog it was
 * given.
 */
package project.sirui.newsrapp.searchparts;

import android.widget.Toast;

import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;

class RequireEntryCallback extends StringCallback {
    private final PartsListSaleActivity.PartsAdapter partsAdapter;
    private final AlertDialog alertDialog;

    RequireEntryCallback(PartsListSaleActivity.PartsAdapter adapter, AlertDialog alertDialog) {
        this.partsAdapter = adapter;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onResponse(String response, int id) {
        // The response text is not inspected; any response reaching onResponse is reported as
        // success.
        Toast.makeText(partsAdapter.activity, "需求录入成功", Toast.LENGTH_SHORT).show();
        alertDialog.dismiss();
    }
}
