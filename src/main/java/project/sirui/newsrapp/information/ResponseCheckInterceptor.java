/*
 * Reads every response as a JSON envelope with a "code" field. "ok" passes through. "token-err" is
 * reported to the optional listener and the response is still returned. Any other code, or an
 * unparseable body, becomes an IOException that reaches the caller's failure path.
 */
package project.sirui.newsrapp.information;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.information.utils.InterceptorUtils;

public class ResponseCheckInterceptor implements Interceptor {

    private OnCodeListener onCodeListener;

    public void setOnCodeListener(OnCodeListener onCodeListener) {
        this.onCodeListener = onCodeListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        try {
            ResponseBody responseBody = response.body();
            JSONObject jsonObject = new JSONObject(InterceptorUtils.getRspData(responseBody));
            String code = jsonObject.getString("code");
            if (!"ok".equals(code)) {
                if (!"token-err".equals(code)) {
                    // The whole JSON object becomes the exception message, so callers can read the
                    // server's code and message from it.
                    throw new IOException(jsonObject.toString());
                }
                String message = jsonObject.getString("message");
                if (onCodeListener != null) {
                    onCodeListener.tokenErr(message);
                }
            }
        } catch (JSONException ex) {
            // Replies from the WeChat API host do not use this envelope, so parse failures there
            // are ignored and the response is returned.
            if (!request.url().host().equals("api.weixin.qq.com")) {
                ex.printStackTrace();
                throw new IOException("parase data error");
            }
        } catch (Exception ex) {
            // Rethrows the IOException raised above; any other exception is dropped and the
            // response returned as is.
            if (ex instanceof IOException) {
                throw (IOException) ex;
            }
        }
        return response;
    }

    public interface OnCodeListener {
        //tokenErr
        void tokenErr(String message);
    }
}
