/*
 * Abstract base fragment that hands visibility tracking to MJFragmentUserVisibleController by
 * forwarding activityCreated, resume, pause and setUserVisibleHint to it. A listener added in the
 * constructor logs each visibility change and passes it to onFragmentVisibleChange for subclasses.
 * The inflated root view is cached and reused when the view is recreated, while initView runs on
 * every onCreateView. The loading dialog is built per view and released in onDestroyView.
 */
package project.sirui.newsrapp.information.message;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.message.utils.LogUtil;
import project.sirui.newsrapp.information.utils.ToastUtils;

public abstract class YJLBaseFragment extends Fragment implements MJFragmentUserVisibleController.UserVisibleCallback, MJFragmentUserVisibleController.OnUserVisibleListener {

    protected static final String TAG = "馋猫";

    protected Activity mActivity;

    /**
     * This fragment is passed both as the controller's UserVisibleCallback and as its
     * OnUserVisibleListener.
     */
    private MJFragmentUserVisibleController userVisibleController = new MJFragmentUserVisibleController(this, this);
    protected View rootView;

    public YJLBaseFragment() {
        // Registered in the constructor, so it is in place before any lifecycle call reaches the
        // controller.
        userVisibleController.addOnUserVisibleListener(new MJFragmentUserVisibleController.OnUserVisibleListener() {
            @Override
            public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
                if (isVisibleToUser) {
                    LogUtil.d("YJLBaseFragment", "Fragment " + getClass().getSimpleName() + " Visible");
                } else {
                    LogUtil.d("YJLBaseFragment", "Fragment " + getClass().getSimpleName() + " Gone");

                }
                onFragmentVisibleChange(isVisibleToUser);
            }
        });
    }

    /**
     * 当fragment可见状态发生变化时会回调该方法
     *
     * @param visible true表示对用户可见
     */
    protected void onFragmentVisibleChange(boolean visible) {

    }

    /**
     * Left empty; subclasses react through onFragmentVisibleChange, fed by the listener added in
     * the constructor.
     */
    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userVisibleController.activityCreated();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view is recreated, the cached rootView is reused rather than inflated again,
        // and initView still runs on it.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        // Relies on mActivity, which onAttach sets before onCreateView runs.
        dialogLoadingCreate();
        initView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        userVisibleController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        userVisibleController.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field lets dialogLoadingShow build a fresh dialog for the next view.
        if (dialogLoading != null) {
            dialogLoading.dismiss();
            dialogLoading = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Updates Fragment's own hint first, then tells the controller.
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleController.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Fragment是否对用户可见
     */
    @Override
    public boolean isVisibleToUser() {
        return userVisibleController.isVisibleToUser();
    }

    /**
     * 获取布局ID
     */
    protected abstract int getLayoutResource();

    /**
     * 初始化布局
     *
     * @param rootView 根布局
     */
    protected abstract void initView(View rootView);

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
        dialogLoading = new YJLDialogLoading(mActivity, R.style.ProgressDialog);
        dialogLoading.setTitle("正在加载...");
    }

    protected void dialogLoadingShow() {
        if (dialogLoading == null) {
            dialogLoadingCreate();
        }
        if (dialogLoading != null && !dialogLoading.isShowing()) {
            dialogLoading.show();
        }
    }

    protected void dialogLoadingDismiss() {
        if (dialogLoading != null && dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
    }

    @Override
    public void setWaitingShowToUser(boolean waitingShowToUser) {
        userVisibleController.setWaitingShowToUser(waitingShowToUser);
    }

    @Override
    public boolean isWaitingShowToUser() {
        return userVisibleController.isWaitingShowToUser();
    }

    /**
     * Lets the controller set Fragment's hint directly, without going through the override above,
     * which would forward to the controller again.
     */
    @Override
    public void callSuperSetUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
