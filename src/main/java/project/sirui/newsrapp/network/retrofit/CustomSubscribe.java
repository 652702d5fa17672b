package project.sirui.newsrapp.network.retrofit;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import project.sirui.newsrapp.SystemApplication;
import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber of the Retrofit observables: onCompleted calls onCompletedOk; a failure shows the
 * server's error text (the body of a non-2xx reply) as a toast and calls onError().
 */
public abstract class CustomSubscribe<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        onCompletedOk();
    }

    @Override
    public void onError(Throwable e) {
        Log.e("CustomSubscribe", "request failed", e);
        String message = null;
        if (e instanceof HttpException) {
            try {
                retrofit2.Response<?> response = ((HttpException) e).response();
                if (response != null && response.errorBody() != null) {
                    message = response.errorBody().string();
                }
            } catch (Exception ignored) {
                message = null;
            }
        }
        if (TextUtils.isEmpty(message)) {
            message = "网络请求失败，请检查网络";
        }
        Toast.makeText(SystemApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        onError();
    }

    public void onError() {
    }

    public void onCompletedOk() {
    }
}
