/*
 * Base activity that locks portrait unless a subclass opts out, creates a loading dialog in
 * onCreate, and offers toast and dialog helpers. Its inner receiver ignores broadcasts tagged with
 * this activity's class name and hands all others to the receiverBroadcast hook, which subclasses
 * override.
 */
package project.sirui.newsrapp.information.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.yanzhenjie.permission.Rationale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.message.utils.LogUtil;
import project.sirui.newsrapp.information.utils.ToastUtils;

public class YJLBaseActivity extends MJCommBaseActivity {

    private static final int REQUEST_PERMISSION = 0;
    private Rationale mRationale;

    protected boolean isRequestPermission = true;

    //=================BroadcastReceiver======================================================================
    private LocalBroadcastManager localBroadcastManager;
    private MyBroadcastReceiver mBroadcastReceiver;

    protected String TAG = "馋猫";

    protected String clientId;
    protected Context ctx;// context使用方式：Context ctx=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 保持竖屏
        if(isRequestedOrientation())setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must be set before dialogLoadingCreate, which builds the dialog with ctx.
        ctx = this;
        dialogLoadingCreate();
    }
    /**
     * 设置方向的，默认是竖屏
     * 子类可自行重写决定
     * @return
     */
    protected boolean isRequestedOrientation() {
        return true;
    }

    /**
     * 显示短时Toast
     *
     * @param str
     */
    protected void showToast(CharSequence str) {
        ToastUtils.showShortToastSafe(null, str);
    }

    //==============等待圈=================================================================
    private YJLDialogLoading dialogLoading;

    private void dialogLoadingCreate() {
        dialogLoading = new YJLDialogLoading(ctx, R.style.ProgressDialog);
        dialogLoading.setTitle("正在加载...");
    }

    /**
     * Recreates the dialog if it is missing, and shows it only when it is not already showing and
     * the activity is not finishing.
     */
    protected void dialogLoadingShow() {
        if (dialogLoading == null) {
            dialogLoadingCreate();
        }
        if (dialogLoading != null && !dialogLoading.isShowing() && !isFinishing()) {
            dialogLoading.show();
        }
    }

    protected void dialogLoadingDismiss() {
        if ((dialogLoading != null) && dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d(TAG, "MyBroadcastReceiver=intent==" + intent);
            // 消除自身发送的广播
            String sentFlag = intent.getStringExtra(YJLBaseConfig.BroadCase_INTENT_sentFlag);
            // A broadcast whose sentFlag extra equals this activity's runtime class simple name is
            // ignored. A missing flag reads as null, never matches, and is processed.
            if (!YJLBaseActivity.this.getClass().getSimpleName().equals(sentFlag)) {//不是自己的广播才处理
                receiverBroadcast(intent);//收到广播处理自己的逻辑
            }
        }

    }

    /**
     * 收到广播后的处理，子类自己实现
     *
     * @param intent
     */
    protected void receiverBroadcast(Intent intent) {
        LogUtil.d(TAG, "receiverBroadcast=intent==" + intent);
    }

    /**
     * 是否要开线程
     *
     * @return
     */
    protected boolean isStartThread() {
        // Defaults to true; subclasses override it to decline.
        return true;
    }
}
