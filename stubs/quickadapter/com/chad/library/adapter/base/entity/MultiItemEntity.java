// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (not served by the registry), written for this app.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
