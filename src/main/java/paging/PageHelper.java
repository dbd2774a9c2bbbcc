package paging;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a horizontally paged list (the home page's icon menu) into whole pages: when a scroll
 * stops, the list settles on the nearest page, and the listener hears the page shown.
 */
public class PageHelper {

    public interface PageListener {
        void onPageChanged(int position);
    }

    public RecyclerView recyclerView;
    public PageListener pageListener;
    public int currentPage = -1;

    public void setUpRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || pageWidth() <= 0) {
                    return;
                }
                int offset = rv.computeHorizontalScrollOffset();
                int page = Math.round(offset / (float) pageWidth());
                if (page * pageWidth() != offset) {
                    rv.smoothScrollBy(page * pageWidth() - offset, 0);
                }
                notifyPage(page);
            }
        });
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /** Starts again from the first page, after the list's layout manager was (re)set. */
    public void updateLayoutManager() {
        currentPage = -1;
    }

    public void scrollToPage(int page) {
        if (recyclerView == null) {
            return;
        }
        int offset = recyclerView.computeHorizontalScrollOffset();
        recyclerView.scrollBy(page * pageWidth() - offset, 0);
        currentPage = page;
    }

    public int pageWidth() {
        return recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
    }

    public void notifyPage(int page) {
        if (page != currentPage) {
            currentPage = page;
            if (pageListener != null) {
                pageListener.onPageChanged(page);
            }
        }
    }
}
