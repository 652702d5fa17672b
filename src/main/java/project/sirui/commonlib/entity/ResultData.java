package project.sirui.commonlib.entity;

import java.io.Serializable;

/**
 * Envelope of every catalogue reply: {"code": "0", "msg": "...", "data": ...}. Code "0" is
 * success; any other code carries the error text in msg.
 */
public class ResultData<T> implements Serializable {
    public static final String SUCCESS = "0";

    private String code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
