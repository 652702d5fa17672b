package project.sirui.newsrapp.information.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import org.json.JSONObject;

import project.sirui.newsrapp.information.WrapperRspEntity;

/**
 * Network state and the chat screens' common reply handling.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the reply carries data; otherwise shows the reply's message (or a general one).
     */
    public static boolean isDataNotNull(Context context, WrapperRspEntity<?> entity) {
        if (entity != null && entity.getData() != null) {
            return true;
        }
        String message = entity != null && !TextUtils.isEmpty(entity.getMessage()) ? entity.getMessage() : "获取数据失败";
        ToastUtils.showShortToastSafe(context, message);
        return false;
    }

    /**
     * Shows why a chat request failed: the "message" of a JSON error text (ResponseCheckInterceptor
     * and NetErrorInterceptor throw the reply envelope as the exception message), else a general
     * network message.
     */
    public static void HttpFailureToast(Context context, Throwable t) {
        String message = "网络请求失败，请检查网络";
        if (t != null && t.getMessage() != null) {
            try {
                JSONObject object = new JSONObject(t.getMessage());
                if (!TextUtils.isEmpty(object.optString("message"))) {
                    message = object.optString("message");
                }
            } catch (Exception ignored) {
                // not a reply envelope: keep the general message
            }
        }
        ToastUtils.showShortToastSafe(context, message);
    }
}
