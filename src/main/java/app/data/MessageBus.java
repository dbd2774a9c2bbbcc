package app.data;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's message bus: posts go to the default EventBus, whose subscribers receive them.
 */
public class MessageBus {
    public static MessageBus instance;

    public static MessageBus getInstance() {
        if (instance == null) {
            instance = new MessageBus();
        }
        return instance;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
