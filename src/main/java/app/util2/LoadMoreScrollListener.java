/*
 * Calls onLoadMore when a RecyclerView with a LinearLayoutManager comes to rest with its last item
 * visible after a downward scroll. onScrolled records the direction of each scroll step, and
 * onScrollStateChanged reads it on idle.
 */
package app.util2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Overwritten on every scroll event, so only the last delta before idle decides.
     */
    public boolean hasScrolledDown = false;

    @Override

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // The cast needs a LinearLayoutManager. Example: with 20 items, a last visible position of
        // 19 equals 20 - 1 and triggers a load.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1 && hasScrolledDown) {
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // a positive dy means the list is scrolling down
        hasScrolledDown = dy > 0 ? true : false;
    }

    public abstract void onLoadMore();
}
