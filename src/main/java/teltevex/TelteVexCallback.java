/*
 * Drives RecyclerView drag and swipe by answering ItemTouchHelper from parts that can be set. An
 * OnItemMoveListener performs moves and swipes, an optional MovementFlagsProvider picks
 * directions, and an ItemStateListener hears state changes. Without a provider, directions come
 * from the layout manager's type and orientation. Swiped rows fade with distance while drawn, and
 * clearView restores full opacity and reports IDLE. Long-press drag and swipe both stay off until
 * their flags are set.
 */
package teltevex;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TelteVexCallback extends ItemTouchHelper.Callback {

    /**
     * The public fields and setters reach the same state, and each is read when an event arrives;
     * a null listener or provider just makes the matching hook do nothing or fall back.
     */
    public OnItemMoveListener moveListener;
    public MovementFlagsProvider flagsProvider;
    public ItemStateListener stateChangedListener;
    /**
     * Returned from isLongPressDragEnabled; false by default, so a long press starts no drag until
     * it is set.
     */
    public boolean longPressDragEnabled;
    public boolean swipeEnabled;

    public TelteVexCallback() {
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // With no listener this returns false, so ItemTouchHelper treats the drag as not moved and
        // the adapter order stays.
        if (moveListener != null) {
            return moveListener.onItemMove(viewHolder, target);
        }
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // ItemTouchHelper reports IDLE here with a null holder, so the idle state is left to
        // clearView, which has the real holder.
        if (stateChangedListener != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            stateChangedListener.onStateChanged(viewHolder, actionState);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Alpha is reset because onChildDraw fades swiped rows, and a recycled view would
        // otherwise keep its partial transparency.
        viewHolder.itemView.setAlpha(1.0f);
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(viewHolder, ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags, swipeFlags;
        // A provider, when set, decides both directions for every holder and bypasses the
        // layout-based defaults below.
        if (flagsProvider != null) {
            dragFlags = flagsProvider.getDragFlags(recyclerView, viewHolder);
            swipeFlags = flagsProvider.getSwipeFlags(recyclerView, viewHolder);
        } else {
            // 未设置时按布局方向决定拖动和侧滑方向
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager must be tested first because it extends LinearLayoutManager; grids
            // can be dragged in all four directions.
            if (layoutManager instanceof GridLayoutManager) {
                dragFlags = MovementFlagsProvider.UP | MovementFlagsProvider.DOWN | MovementFlagsProvider.LEFT | MovementFlagsProvider.RIGHT;
                // The cast to the superclass reads the orientation: a horizontal grid swipes up or
                // down and a vertical one swipes left or right.
                if (((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
                    swipeFlags = MovementFlagsProvider.UP | MovementFlagsProvider.DOWN;
                } else {
                    swipeFlags = MovementFlagsProvider.LEFT | MovementFlagsProvider.RIGHT;
                }
                return makeMovementFlags(dragFlags, swipeFlags);
            } else if (layoutManager instanceof LinearLayoutManager) {
                if (((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
                    dragFlags = MovementFlagsProvider.LEFT | MovementFlagsProvider.RIGHT;
                    swipeFlags = MovementFlagsProvider.UP | MovementFlagsProvider.DOWN;
                } else {
                    dragFlags = MovementFlagsProvider.UP | MovementFlagsProvider.DOWN;
                    swipeFlags = MovementFlagsProvider.LEFT | MovementFlagsProvider.RIGHT;
                }
            } else {
                // Any other layout manager, or none, gets NONE for both, so its items can be
                // neither dragged nor swiped.
                dragFlags = MovementFlagsProvider.NONE;
                swipeFlags = MovementFlagsProvider.NONE;
            }
        }
        // makeMovementFlags packs the drag and swipe directions into one int per action state; a
        // vertical list yields UP|DOWN for drag and LEFT|RIGHT for swipe.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c,
                            @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX,
                            float dY,
                            int actionState,
                            boolean isCurrentlyActive) {
        // 侧滑时按滑动距离渐隐
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            float alpha = 1.0f;
            // A swipe runs across the scroll axis, so a vertical list fades by its horizontal
            // offset. On a 1080-px-wide row, a dX of 540 gives alpha 0.5 and a full swipe gives 0.
            // Grids follow the same rule, and other managers keep alpha 1.
            if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                if (orientation == RecyclerView.HORIZONTAL) {
                    alpha = 1.0f - Math.abs(dY) / viewHolder.itemView.getHeight();
                } else if (orientation == RecyclerView.VERTICAL) {
                    alpha = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
                }
            }
            viewHolder.itemView.setAlpha(alpha);
        }
        // super applies the dX/dY translation; alpha changes only during a swipe, so dragged rows
        // keep their opacity.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (moveListener != null) {
            // The swipe direction is not passed on; the listener gets only the holder and must
            // update the adapter for the swiped row.
            moveListener.onItemSwiped(viewHolder);
        }
    }

    public OnItemMoveListener getMoveListener() {
        return moveListener;
    }

    public MovementFlagsProvider getFlagsProvider() {
        return flagsProvider;
    }

    public ItemStateListener getStateChangedListener() {
        return stateChangedListener;
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setMoveListener(OnItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setFlagsProvider(MovementFlagsProvider flagsProvider) {
        this.flagsProvider = flagsProvider;
    }

    public void setStateChangedListener(ItemStateListener stateChangedListener) {
        this.stateChangedListener = stateChangedListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // ItemTouchHelper asks this on each long press, so changing the flag takes effect without
        // rebuilding the helper.
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }
}
