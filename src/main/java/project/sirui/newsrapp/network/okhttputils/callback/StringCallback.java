package project.sirui.newsrapp.network.okhttputils.callback;

import android.text.TextUtils;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import project.sirui.newsrapp.SystemApplication;

/**
 * Hands the raw body text to onResponse (callers decrypt it themselves). A reply with an error
 * status shows its text as a toast unless isErrorToast is false at that moment.
 */
public abstract class StringCallback extends Callback<String> {
    public boolean isErrorToast = true;

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id, String msg) {
        if (isErrorToast && !TextUtils.isEmpty(msg)) {
            Toast.makeText(SystemApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
