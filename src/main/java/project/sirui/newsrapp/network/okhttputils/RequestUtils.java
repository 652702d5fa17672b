package project.sirui.newsrapp.network.okhttputils;

import okhttp3.Call;
import okhttp3.MediaType;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.network.okhttputils.callback.Callback;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Requests to the company's ERP server, whose address is the "IPadress" preference.
 * param is the encrypted parameter text (AesActivity.encrypt or ParamsBuilder.build()).
 */
public class RequestUtils {

    private static String getAddress() {
        return SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "");
    }

    /**
     * GET IPadress + endpoint + "?parameter=" + param.
     */
    public static void requestGet(Object tag, String endpoint, String param, Callback callback) {
        OkHttpUtils.get()
                .tag(tag)
                .url(getAddress() + endpoint + "?parameter=" + param)
                .build()
                .execute(callback);
    }

    /**
     * POST to IPadress + endpoint with the form body "=" + param, so it arrives as a single form
     * value with an empty key.
     */
    public static void requestPost(Object tag, String endpoint, String param, Callback callback) {
        OkHttpUtils.postString()
                .tag(tag)
                .url(getAddress() + endpoint)
                .content("=" + param)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .build()
                .execute(callback);
    }

    /**
     * Decrypts the reply and hands it to onSuccess. Every failure reaches onError(code, msg); the
     * message is shown as a toast after onError returns, unless isErrorToast is false by then.
     */
    public static abstract class ResponseCallBack extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            onSuccess(AesActivity.decrypt(response), id);
        }

        public abstract void onSuccess(String data, int code);

        public void onError(int code, String msg) {
        }

        @Override
        public void onError(Call call, Exception e, int id, String msg) {
            onError(id, msg);
            super.onError(call, e, id, msg);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            if (call != null && call.isCanceled()) {
                // Cancelled by its tag (the screen went away): nothing to show.
                onError(id, "");
            } else {
                onError(call, e, id, "网络请求失败，请检查网络");
            }
        }
    }
}
