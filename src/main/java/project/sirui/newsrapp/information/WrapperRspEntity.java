package project.sirui.newsrapp.information;

/**
 * Envelope of the chat servers' replies: {"code": "ok", "message": "...", "data": ...}.
 * ResponseCheckInterceptor has already failed every reply whose code is not "ok".
 */
public class WrapperRspEntity<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
