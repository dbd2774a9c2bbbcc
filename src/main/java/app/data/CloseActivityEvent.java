package app.data;

/** EventBus event asking a screen to close; code 10001 closes the login screen. */
public class CloseActivityEvent {

    public int code;
    public String message;

    public CloseActivityEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
