/*
 * Each source is mapped to an Outcome, and its failure is turned into a failure Outcome, so
 * neither stream errors out and zip waits for one value from each. The combined result then closes
 * the loading dialog of a BaseActivity context and goes to onSuccess or onError. The returned
 * Disposable lets the caller cancel both calls.
 */
package project.sirui.commonlib.utils;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import project.sirui.commonlib.base.BaseActivity;
import project.sirui.commonlib.entity.ResultData;
import project.sirui.commonlib.net.datafilter.ErrorInfo;
import project.sirui.commonlib.net.datafilter.ExceptionHandle;

/**
 * Runs two catalogue requests together and reports once both have ended: onSuccess with both
 * data when both succeeded, otherwise onError with the error of each failed one (null for one
 * that succeeded).
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    public static <A, B> Disposable zipWith(Context context, Observable<ResultData<A>> observable1,
                                            Observable<ResultData<B>> observable2, Fun2<A, B> fun2) {
        // Because each side recovers from its own error, one failing call does not cut the other
        // short. A source that completes without a value makes zip complete without emitting, and
        // then neither callback runs.
        return Observable.zip(
                observable1.map(Outcome::<A>of).onErrorReturn(Outcome::<A>failure),
                observable2.map(Outcome::<B>of).onErrorReturn(Outcome::<B>failure),
                (o1, o2) -> new Object[]{o1, o2})
                .subscribe(pair -> {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).dismissDialog();
                    }
                    @SuppressWarnings("unchecked") Outcome<A> o1 = (Outcome<A>) pair[0];
                    @SuppressWarnings("unchecked") Outcome<B> o2 = (Outcome<B>) pair[1];
                    // For example, if the first call succeeds and the second replies with a
                    // non-success code, the result is onError(null, error2).
                    if (o1.error == null && o2.error == null) {
                        fun2.onSuccess(o1.data, o2.data);
                    } else {
                        fun2.onError(o1.error, o2.error);
                    }
                }, throwable -> {
                    // Reached only when something past the mapped sources fails, such as an
                    // exception thrown inside the success block above; both sides get an error
                    // built from the same throwable.
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).dismissDialog();
                    }
                    fun2.onError(ExceptionHandle.<A>handleException(throwable), ExceptionHandle.<B>handleException(throwable));
                });
    }

    public abstract static class Fun2<A, B> {
        protected abstract void onSuccess(A data1, B data2);

        /**
         * Does nothing by default; override it to report failures.
         */
        protected void onError(ErrorInfo<A> errInfo1, ErrorInfo<B> errInfo2) {
        }
    }

    /**
     * The result of one side: error is null on success, though data may still be null if the reply
     * carried none.
     */
    private static class Outcome<T> {
        private T data;
        private ErrorInfo<T> error;

        static <T> Outcome<T> of(ResultData<T> resultData) {
            Outcome<T> outcome = new Outcome<>();
            if (resultData != null && resultData.isSuccess()) {
                outcome.data = resultData.getData();
            } else {
                ErrorInfo<T> errorInfo = new ErrorInfo<>();
                // A null reply counts as a parse error with the generic service message; the
                // reply's data is not kept on failure.
                errorInfo.setCode(resultData == null ? ExceptionHandle.ErrorCode.PARSE_ERROR : resultData.getCode());
                errorInfo.setMessage(resultData == null ? ExceptionHandle.Error.SERVICE_ERROR : resultData.getMsg());
                outcome.error = errorInfo;
            }
            return outcome;
        }

        static <T> Outcome<T> failure(Throwable throwable) {
            Outcome<T> outcome = new Outcome<>();
            outcome.error = ExceptionHandle.handleException(throwable);
            return outcome;
        }
    }
}
