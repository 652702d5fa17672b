/*
 * Wraps either a ready OkHttp Request or the exception that stopped one being built, so a bad url
 * is reported only when the call is executed. buildCall makes the OkHttp Call on the shared client
 * and keeps it, which cancel() needs. execute(Callback) sends every callback step through the
 * main-thread Handler of OkHttpUtils. Every error branch after the call is built goes through
 * sendError.
 */
package project.sirui.newsrapp.network.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.Callback;

/**
 * One built request. execute(Callback) runs it in the background and calls back on the main
 * thread: onBefore, then onResponse (2xx, parsed by the callback) or onError, then onAfter.
 * A reply with a non-2xx status goes to onError(call, e, id, bodyText) with the server's error
 * text; a failure without a reply (no connection, timeout, cancel, unreadable reply) goes to
 * onError(call, e, id). execute() runs it on the calling thread.
 */
public class RequestCall {
    private final Request request;
    /**
     * Set only by the second constructor; request is then null and buildCall turns this into the
     * cause of an IOException.
     */
    private final Exception buildError;
    private final int id;
    /**
     * Null until buildCall runs, so getCall and cancel see null before any execute.
     */
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.buildError = null;
        this.id = id;
    }

    public RequestCall(Exception buildError, int id) {
        this.request = null;
        this.buildError = buildError;
        this.id = id;
    }

    public Request getRequest() {
        return request;
    }

    public Call getCall() {
        return call;
    }

    private Call buildCall() throws IOException {
        if (request == null) {
            // A build failure is raised as an IOException, so the async path reports it through
            // the same onError(call, e, id) as a network failure, with a null call.
            throw new IOException("invalid request url", buildError);
        }
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        return call;
    }

    /**
     * Synchronous call on the calling thread.
     */
    public Response execute() throws IOException {
        return buildCall().execute();
    }

    public void execute(final Callback callback) {
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        if (callback != null) {
            // On the main thread onBefore runs at once; elsewhere it is posted, and because later
            // posts go to the same Handler in order, onBefore still comes before onError or
            // onResponse.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callback.onBefore(request, id);
            } else {
                delivery.post(() -> callback.onBefore(request, id));
            }
        }
        final Call newCall;
        try {
            newCall = buildCall();
        } catch (final IOException e) {
            delivery.post(() -> {
                // The callback check sits inside the posted task; with a null callback nothing is
                // delivered.
                if (callback != null) {
                    callback.onError(null, e, id);
                    callback.onAfter(id);
                }
            });
            return;
        }
        newCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendError(delivery, callback, c, e, null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        ResponseBody body = response.body();
                        // A missing body gives an empty, not null, message, so the four-argument
                        // onError is still chosen; if reading the body throws, the catch below
                        // falls back to onError(call, e, id).
                        String message = body == null ? "" : body.string();
                        sendError(delivery, callback, c,
                                new IOException("request failed, response code is " + response.code()), message);
                        return;
                    }
                    // With no callback the reply is dropped unparsed; the finally still closes its
                    // body.
                    if (callback == null) {
                        return;
                    }
                    // Parsing runs here on OkHttp's thread; only the parsed result crosses to the
                    // main thread.
                    final Object result = callback.parseNetworkResponse(response, id);
                    delivery.post(() -> {
                        callback.onResponse(result, id);
                        callback.onAfter(id);
                    });
                } catch (Exception e) {
                    sendError(delivery, callback, c, e, null);
                } finally {
                    // Closes the body on every path, the early returns included.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void sendError(Handler delivery, final Callback callback, final Call c, final Exception e, final String message) {
        if (callback == null) {
            return;
        }
        delivery.post(() -> {
            // A null message means there is no server reply text: a network failure, a parse error
            // or an unreadable error body.
            if (message == null) {
                callback.onError(c, e, id);
            } else {
                callback.onError(c, e, id, message);
            }
            callback.onAfter(id);
        });
    }

    /**
     * Only reaches a call made by execute; a RequestCall that was never executed, or failed to
     * build, has no call to cancel.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
