package project.sirui.commonlib.net.datafilter;

/**
 * A failed request: the code (a server code, or one of ExceptionHandle.ErrorCode), the message
 * to show, and the reply's data when the server sent one.
 */
public class ErrorInfo<T> {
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
