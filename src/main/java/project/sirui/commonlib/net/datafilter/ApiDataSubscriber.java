package project.sirui.commonlib.net.datafilter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.reactivex.observers.DisposableObserver;
import project.sirui.commonlib.base.BaseActivity;
import project.sirui.commonlib.entity.ResultData;

/**
 * Observer of one catalogue request. A reply whose code is success goes to onSuccess with its
 * message and data; a reply with another code, or a failure of the call itself, goes to onError,
 * whose default shows the message as a toast. When the request ends, the loading dialog of the
 * activity it was made for is closed.
 */
public abstract class ApiDataSubscriber<T> extends DisposableObserver<ResultData<T>> {
    private final Context mContext;

    public ApiDataSubscriber(Context context) {
        this.mContext = context;
    }

    public ApiDataSubscriber(Fragment fragment) {
        this.mContext = fragment.getActivity();
    }

    protected abstract void onSuccess(String msg, T data);

    protected void onError(ErrorInfo<T> errorInfo) {
        if (mContext != null && errorInfo != null && !TextUtils.isEmpty(errorInfo.getMessage())) {
            Toast.makeText(mContext, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onNext(ResultData<T> resultData) {
        dismissDialog();
        if (resultData != null && resultData.isSuccess()) {
            onSuccess(resultData.getMsg(), resultData.getData());
        } else {
            ErrorInfo<T> errorInfo = new ErrorInfo<>();
            if (resultData == null) {
                errorInfo.setCode(ExceptionHandle.ErrorCode.PARSE_ERROR);
                errorInfo.setMessage(ExceptionHandle.Error.SERVICE_ERROR);
            } else {
                errorInfo.setCode(resultData.getCode());
                errorInfo.setMessage(resultData.getMsg());
                errorInfo.setData(resultData.getData());
            }
            onError(errorInfo);
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        onError(ExceptionHandle.<T>handleException(e));
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).dismissDialog();
        }
    }
}
