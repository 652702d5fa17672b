/*
 * Dialog fragment base that ties its network requests and its PdaUtils entry to the fragment's
 * lifetime and offers a chainable dismiss callback. The simple class name is both the fragment
 * manager tag used by show and the request tag cancelled in onDetach. onDismiss runs the
 * framework's dismissal first, then notifies the listener, if one is set, with this fragment.
 */
package project.sirui.newsrapp.base;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.PdaUtils;

public class BaseDialogFragment extends DialogFragment {

    protected final String tag = getClass().getSimpleName();

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.onDismissListener != null) this.onDismissListener.onDismiss(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels every request tagged with this class name, so no response arrives after detach;
        // all instances of the same class share this tag.
        OkHttpUtils.getInstance().cancelTag(tag);
        PdaUtils.getInstance().remove(this);
    }

    /**
     * 显示弹出消息
     *
     * @param msg 消息
     */
    protected void showToast(String msg) {
        CommonUtils.showToast(getContext(), msg);
    }

    /**
     * 显示DialogFragment
     */
    public void show(@NonNull FragmentManager manager) {
        // Uses the class name as the fragment tag, the same value used for request cancellation.
        this.show(manager, tag);
    }

    protected OnDismissListener onDismissListener;

    /**
     * 设置dismiss 监听
     *
     * @param onDismissListener listener
     */
    public BaseDialogFragment setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        // Returns this so the call can be chained with show.
        return this;
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialogFragment dialog);
    }
}
