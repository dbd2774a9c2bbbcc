/*
 * Extends ItemTouchHelper so its TelteVexCallback can be configured through the helper. Every
 * getter and setter forwards to the one callback given at construction, or to a new default
 * callback. Attach it to a RecyclerView as with ItemTouchHelper; listeners and flags may be set
 * before or after, since the callback reads them at each event.
 */
package teltevex;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * 扩充 {@link ItemTouchHelper}，拖动、侧滑
 * 事件通过 {@link OnItemMoveListener} 回调
 */
public class TelteVexHelper extends ItemTouchHelper {

    public TelteVexCallback callback;


    public TelteVexHelper() {
        // The no-argument form builds a default callback with no listeners and with drag and swipe
        // both off.
        this(new TelteVexCallback());
    }

    public TelteVexHelper(TelteVexCallback callback) {
        super(callback);
        // The same instance is kept so the forwarding methods reach the callback the superclass
        // uses.
        this.callback = callback;
    }

    public OnItemMoveListener getMoveListener() {
        return callback.getMoveListener();
    }

    public MovementFlagsProvider getFlagsProvider() {
        return callback.getFlagsProvider();
    }

    public ItemStateListener getStateChangedListener() {
        return callback.getStateChangedListener();
    }

    public boolean isLongPressDragEnabled() {
        return callback.isLongPressDragEnabled();
    }

    public boolean isSwipeEnabled() {
        return callback.isItemViewSwipeEnabled();
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        callback.setLongPressDragEnabled(longPressDragEnabled);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        callback.setSwipeEnabled(swipeEnabled);
    }

    public void setMoveListener(OnItemMoveListener moveListener) {
        callback.setMoveListener(moveListener);
    }

    public void setFlagsProvider(MovementFlagsProvider flagsProvider) {
        callback.setFlagsProvider(flagsProvider);
    }

    public void setStateChangedListener(ItemStateListener stateChangedListener) {
        callback.setStateChangedListener(stateChangedListener);
    }
}
