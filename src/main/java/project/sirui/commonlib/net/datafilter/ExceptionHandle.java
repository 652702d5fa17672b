/*
 * Turns a Throwable from a network call into an ErrorInfo carrying a string code from ErrorCode
 * and a short user-facing message. handleException tests the exception type in a fixed order:
 * Retrofit HTTP errors, then Gson, org.json or java.text parse errors, connection failures, SSL
 * handshake failures, and socket or concurrent timeouts. Anything else, including null, falls
 * through to UNKNOWN.
 */
package project.sirui.commonlib.net.datafilter;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 异常处理实体
 * @Des: 网络请求异常统一处理类
 */
public class ExceptionHandle extends Exception {

    /**
     * Codes are strings and are what ErrorInfo.setCode receives; the HTTP status number itself is
     * never stored.
     */
    public static class ErrorCode {
        public static final String UNKNOWN = "1000";
        public static final String PARSE_ERROR = "1001";
        public static final String NETWORK_ERROR = "1002";
        public static final String HTTP_ERROR = "1003";
        public static final String SSL_ERROR = "1005";
        public static final String TIMEOUT = "1006";
    }

    public static class Error {
        public static final String SERVICE_ERROR = "亲，服务器开小差啦~";
    }

    private static final int UNAUTHORIZED          = 401;
    private static final int FORBIDDEN             = 403;
    private static final int NOT_FOUND             = 404;
    private static final int REQUEST_TIMEOUT       = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY           = 502;
    private static final int SERVICE_UNAVAILABLE   = 503;
    private static final int GATEWAY_TIMEOUT       = 504;


    /**
     * T is fixed by the caller and never touched here, and a fresh ErrorInfo is returned on each
     * call. A null argument matches no instanceof test, so it yields code 1000.
     */
    public static <T> ErrorInfo<T> handleException(Throwable e) {
        ErrorInfo<T> error = new ErrorInfo<>();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            error.setCode(ErrorCode.HTTP_ERROR);
            // Every case falls through to default, so 404 and 503 alike produce code 1003 with the
            // same message; the constants only label the statuses.
            switch (httpException.code()) {
                case UNAUTHORIZED:

                case NOT_FOUND:

                case REQUEST_TIMEOUT:

                case GATEWAY_TIMEOUT:

                case INTERNAL_SERVER_ERROR:

                case BAD_GATEWAY:

                case SERVICE_UNAVAILABLE:

                default:
                    error.setMessage("亲，服务器开小差啦~");
                    break;
            }
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            error.setCode(ErrorCode.PARSE_ERROR);
            error.setMessage("解析错误");
        } else if (e instanceof ConnectException) {
            error.setCode(ErrorCode.NETWORK_ERROR);
            error.setMessage("连接失败");
        } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
            error.setCode(ErrorCode.SSL_ERROR);
            error.setMessage("证书验证失败");
        } else if (e instanceof java.net.SocketTimeoutException || e instanceof TimeoutException) {
            error.setCode(ErrorCode.TIMEOUT);
            error.setMessage("连接超时");
        } else {
            error.setCode(ErrorCode.UNKNOWN);
            error.setMessage("亲，服务器开小差啦~");
        }
        return error;
    }


}
