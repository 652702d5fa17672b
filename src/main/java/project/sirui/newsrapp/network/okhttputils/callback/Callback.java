package project.sirui.newsrapp.network.okhttputils.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of an OkHttpUtils request; every method except onResponse and parseNetworkResponse
 * runs on the main thread. onError(call, e, id) is a failure without a reply from the server;
 * onError(call, e, id, msg) is a reply with an error status, msg being its body text.
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    /**
     * Runs on the network thread.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public void onError(Call call, Exception e, int id) {
    }

    public void onError(Call call, Exception e, int id, String msg) {
    }

    public abstract void onResponse(T response, int id);
}
