/*
 * Carries an integer event code and an optional payload whose type is fixed by the type parameter.
 */
package project.sirui.newsrapp.event;

/**
 * An EventBus event: a code (Constants.EventCode) and an optional payload.
 */
public class EventMessage<T> {
    private int code;
    private T data;

    /**
     * With this constructor data stays null, so a receiver must not assume getData returns a
     * value.
     */
    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
