/*
 * Receives drag moves and finished swipes from TelteVexCallback; onItemMove's return tells
 * ItemTouchHelper whether the move took place.
 */
package teltevex;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link TelteVexCallback} 的拖动、侧滑回调
 */
public interface OnItemMoveListener {
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);
    void onItemSwiped(RecyclerView.ViewHolder viewHolder);
}
