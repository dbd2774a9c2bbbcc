// Stand-in for SwipeToLoadLayout's OnRefreshListener (not served by the registry), written for this app.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
