package event;

/**
 * Posted on the event bus to make a list reload: a state (1 refresh), the list's type (which list
 * reacts) and an extra value.
 */
public class RefreshEvent {
    private final int state;
    private final int type;
    private final String value;

    public RefreshEvent(int state, int type, String value) {
        this.state = state;
        this.type = type;
        this.value = value;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
