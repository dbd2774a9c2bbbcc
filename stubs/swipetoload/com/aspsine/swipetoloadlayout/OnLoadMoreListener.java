// Stand-in for SwipeToLoadLayout's OnLoadMoreListener (not served by the registry), written for this app.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
