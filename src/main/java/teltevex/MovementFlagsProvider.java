package teltevex;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 为 {@link TelteVexCallback} 提供拖动、侧滑方向
 */
public interface MovementFlagsProvider {

    /**
     * No movement flags.
     */
    int NONE = 0;
    /**
     * 方向标志，取值同 ItemTouchHelper
     */
    int UP = ItemTouchHelper.UP;
    /**
     * Flags combine with OR. For example, LEFT | RIGHT = 12, and NONE disables that movement.
     */
    int DOWN = ItemTouchHelper.DOWN;

    int LEFT = ItemTouchHelper.LEFT;
    int RIGHT = ItemTouchHelper.RIGHT;

    /**
     * 获取swipe方向
     */
    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * 获取drag方向
     * movement flags for ItemTouchHelper
     */
    int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
