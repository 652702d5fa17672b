/*
 * Subclasses override setStatusBar, which runs right after super.onCreate, and call showDialog
 * before a request. The one loading dialog is built on first use and reused for every later call.
 * onDestroy closes it before the activity goes away.
 */
package project.sirui.commonlib.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the library's activities: status bar set up in onCreate, a toast helper and one loading
 * dialog that ApiDataSubscriber closes when its request ends.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first showDialog; after that the same instance is reused for every call.
     */
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
    }

    protected void setStatusBar() {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showDialog() {
        showDialog(true);
    }

    public void showDialog(boolean cancelable) {
        // A finishing activity can no longer show a dialog window, so the call is dropped.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
        }
        // Re-applied on every call because the dialog is reused; a tap outside never closes it,
        // whatever cancelable says.
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // A second call while it is showing only updates cancelability, so overlapping requests
        // share one dialog.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the superclass tears the activity down, so the dialog does not outlive
        // its window.
        dismissDialog();
        super.onDestroy();
    }
}
