/*
 * Reports drag and swipe state changes of an item. The three constants equal ItemTouchHelper's
 * action states, so a received state can be compared with them directly.
 */
package teltevex;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * item拖动状态
 */
public interface ItemStateListener {

    /**
     * 静止
     */
    int STATE_IDLE = ItemTouchHelper.ACTION_STATE_IDLE;
    /**
     * 拖动
     */
    int STATE_DRAG = ItemTouchHelper.ACTION_STATE_DRAG;
    /**
     * 滑动
     */
    int STATE_SWIPE = ItemTouchHelper.ACTION_STATE_SWIPE;

    void onStateChanged(RecyclerView.ViewHolder viewHolder, int state);
}
