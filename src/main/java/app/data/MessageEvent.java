package app.data;

/**
 * A named bus message: what it is about (e.g. "message") and what happened (e.g. "update").
 */
public class MessageEvent {
    public String type;
    public String content;

    public MessageEvent(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
