package app.family.model;

/**
 * An EventBus message: a number saying what happened (read as type or as code) and a text.
 */
public class EventMessage {
    public int type;
    public String content;

    public EventMessage(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
