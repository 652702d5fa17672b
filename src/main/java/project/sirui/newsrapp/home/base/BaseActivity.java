/*
 * Common base for activities that ties each one into shared services around a fixed lifecycle.
 * onCreate adds the activity to AppManager, creates its presenter, builds the screen through the
 * initView and initData hooks, then starts background thread singletons when stored tokens exist.
 * onPause and onDestroy release the scan receiver, scanner, tagged requests, event-bus
 * registration and stack entry. A static handler shows a frame-animated loading dialog after a
 * delay and closes it, so a wait shorter than the delay shows nothing. On device brands listed by
 * CommonUtils, a ScanDevice is opened on resume and closed on pause, and each scanned result
 * reaches alpsReceive.
 */
package project.sirui.newsrapp.home.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.device.ScanDevice;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.LoadingDialog1;
import project.sirui.newsrapp.event.EventBusUtils;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.information.im.thread.YJLThread;
import project.sirui.newsrapp.information.message.YJLDialogLoading;
import project.sirui.newsrapp.information.utils.YJLUserSP;
import project.sirui.newsrapp.internalchat.InternalChatYJLThread;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.utils.StatusBarCompat;
import project.sirui.newsrapp.utils.tool.AppManager;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.PdaUtils;

public abstract class BaseActivity extends AppCompatActivity implements BaseContract.View {
    /**
     * Milliseconds per loading-animation frame; with the ten frames added in MyHandler, one cycle
     * lasts 10 × 200 = 2000 ms.
     */
    public static final int ANIMATION_TIME = 200;
    private Toast toast;
    /**
     * Assigned only in tonglian(), which onCreate calls after loadLayout(), so it is still null
     * while initView() and initData() run.
     */
    protected Context ctx;
    private YJLDialogLoading dialogLoading;
    private MyHandler handler;
    private BaseContract.Presenter presenter;
    public String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same check gates unregistering in onDestroy, so an override must return a constant
        // value or the two calls fall out of step.
        if (isRegisterEvent()) {
            EventBusUtils.register(this);
        }
        // Created before presenter.start() and loadLayout(), so hooks that call showDialog or
        // closeDialog find it ready.
        handler = new MyHandler(this);
        // Window features must be requested before content is added, which is why this stays ahead
        // of loadLayout().
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); // 输入法弹出时平移窗口
        tag = getClass().getSimpleName();
        AppManager.getAppManager().addActivity(this);
        // The constructor calls setPresenter(this) on this activity, filling the presenter field;
        // moving this below presenter.start() would leave presenter null.
        new ActivityPresenter(this);
        presenter.start();
        loadLayout();
        tonglian();
        // Pda
        if (CommonUtils.getPdaBrand().contains(Build.BRAND)) {
            sm = new ScanDevice();
            sm.setOutScanMode(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Pda
        if (CommonUtils.getPdaBrand().contains(Build.BRAND)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(SCAN_ACTION);
            // Only reached on listed brands, where onCreate created sm, so onReceive can use it.
            registerReceiver(mScanReceiver, filter);
            if (null != sm) {
                sm.openScan();
                sm.setScanLaserMode(8);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        closeDialog();
        // Cancels requests tagged with the class name; all instances of the same class share that
        // tag.
        OkHttpUtils.getInstance().cancelTag(tag);
        // Pda
        if (CommonUtils.getPdaBrand().contains(Build.BRAND)) {
            unregisterReceiver(mScanReceiver);
            if (null != sm) {
                sm.stopScan();
                sm.closeScan();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDialog();
        BottomPopView.getInstance().onDestroy();
        // 关闭activity销毁
        AppManager.getAppManager().finishActivity(this);
        PdaUtils.getInstance().remove(this);
        if (isRegisterEvent()) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * Runs on every onCreate: sets ctx, builds a YJLDialogLoading, and starts each thread
     * singleton only if isStartThread() allows it and its stored token is non-empty.
     */
    public void tonglian() {
        ctx = this;
        dialogLoadingCreate();
        String token = (String) YJLUserSP.get(ctx, "SP_Token", "");
        if (isStartThread() && !TextUtils.isEmpty(token)) {
            YJLThread.getInstance().start();
        }
        String NBToken = (String) YJLUserSP.get(ctx, "NBSP_Token", ""); //内部聊天
        if (isStartThread() && !TextUtils.isEmpty(NBToken)) {
            InternalChatYJLThread.getInstance().start();
        }
    }

    @Override
    public void showDialog() {
        // Delays the dialog by 800 ms, so a load that finishes sooner never shows it; see
        // closeDialog.
        showDialog(800L);
    }

    public void showDialog(long delay) {
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessageDelayed(msg, delay);
    }

    @Override
    public void closeDialog() {
        // Sent at once; if it is handled before a delayed show, that show is removed. Example:
        // showDialog() at 0 ms and closeDialog() at 300 ms, so the message due at 800 ms is
        // cancelled and no dialog appears.
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    /**
     * Needs ctx, so it must run only after tonglian() has assigned it.
     */
    private void dialogLoadingCreate() {
        dialogLoading = new YJLDialogLoading(ctx, R.style.ProgressDialog);
        dialogLoading.setTitle("正在加载...");
    }

    /**
     * Does nothing on layouts without R.id.bar; where that view exists, it must contain
     * R.id.bar_title, which is used without a null check.
     */
    public void dealBack(final Activity activity, String title) {
        View barView = findViewById(R.id.bar);
        if (barView != null) {
            TextView textView = barView.findViewById(R.id.bar_title);
            textView.setText(title);
            View view = barView.findViewById(R.id.bar_back);
            if (view != null) {
                view.setOnClickListener(v -> {
                    activity.finish();
                });
            }
        }
    }

    public void showToast(String msg) {
        try {
            if (!TextUtils.isEmpty(msg)) {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
                toast.setText(msg);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(BaseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    protected boolean isStartThread() {
        return true;
    }

    protected boolean isRegisterEvent() {
        return false;
    }

    @Subscribe
    public void onEventBus(EventMessage<Object> t) {
        // hook for subclasses
    }

    /**
     * Static and holding the activity only weakly, so queued delayed messages do not keep a
     * finished activity alive.
     */
    static class MyHandler extends Handler {

        private WeakReference<Activity> mWeakReference;
        private LoadingDialog1.Builder loadBuilder;
        private LoadingDialog1 loadingDialog;
        private AnimationDrawable frameAnim;

        public MyHandler(Activity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            if (msg.what == 1) {
                // Once a builder exists, further show messages are ignored until a close message
                // clears it, so dialogs do not stack.
                if (loadBuilder == null) {
                    loadBuilder = new LoadingDialog1.Builder(activity)
                            .setCancelable(false)
                            .setCancelOutside(false);
                    if (loadBuilder != null) {
                        frameAnim = new AnimationDrawable();
                        frameAnim.addFrame(activity.getResources().getDrawable(R.drawable.loading1), ANIMATION_TIME);
                        frameAnim.addFrame(activity.getResources().getDrawable(R.drawable.loading2), ANIMATION_TIME);
                        frameAnim.addFrame(activity.getResources().getDrawable(R.drawable.loading3), ANIMATION_TIME);
                        frameAnim.addFrame(activity.getResources().getDrawable(R.drawable.loading4), ANIMATION_TIME);
                        frameAnim.addFrame(activity.getResources().getDrawable(R.drawable.loading5), ANIMATION_TIME);
                        frameAnim.addFrame(activity.getResources().getDrawable(R.drawable.loading6), ANIMATION_TIME);
                        frameAnim.addFrame(activity.getResources().getDrawable(R.drawable.loading7), ANIMATION_TIME);
                        frameAnim.addFrame(activity.getResources().getDrawable(R.drawable.loading8), ANIMATION_TIME);
                        frameAnim.addFrame(activity.getResources().getDrawable(R.drawable.loading9), ANIMATION_TIME);
                        frameAnim.addFrame(activity.getResources().getDrawable(R.drawable.loading10), ANIMATION_TIME);

                        loadingDialog = loadBuilder.create(frameAnim);

                        if (loadingDialog != null) {
                            loadingDialog.setListener();
                            // If show() throws, both fields are cleared, so the next show message
                            // builds a fresh dialog instead of being ignored.
                            try {
                                loadingDialog.show();
                            } catch (Exception e) {
                                loadingDialog = null;
                                loadBuilder = null;
                            }
                        }
                    }
                }
            } else if (msg.what == 2) {
                // The dialog is dismissed even while the activity is finishing, so its window
                // does not outlive the activity.
                if (loadingDialog != null) {
                    if (frameAnim != null) {
                        if (frameAnim.isRunning()) {
                            frameAnim.stop();
                        }
                        frameAnim = null;
                    }
                    loadingDialog.dismiss();
                    loadingDialog = null;
                    loadBuilder = null;
                } else {
                    // No dialog yet: cancel any delayed show still queued, so a close that wins
                    // the race leaves nothing to appear later.
                    removeMessages(1);
                    loadingDialog = null;
                    loadBuilder = null;
                }
            }
        }
    }

    // Pda Start
    public static final String SCAN_ACTION = "scan.rcv.message";
    private ScanDevice sm;

    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] barocode = intent.getByteArrayExtra("barocode");
            int barocodelen = intent.getIntExtra("length", 0);

            // A missing extra becomes an empty array; with the default length 0, the decoded
            // result is "".
            if (barocode == null) {
                barocode = new byte[0];
            }
            String scanResult = new String(barocode, 0, barocodelen);
            sm.stopScan();
            // Hands the text to the alpsReceive hook on the main thread, since registerReceiver
            // was called without a handler.
            alpsReceive(scanResult);
        }
    };

    // call back
    public void alpsReceive(String statu) {
        // empty
    }
    // Pda End

    public void loadLayout() {
        initView();
        initData();
        StatusBarCompat.setRootViewFitsSystemWindows(this, false);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void initView() {
        // empty
    }

    protected void initData() {
        // empty
    }

}
