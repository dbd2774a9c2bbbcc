/*
 * Callback for a click on a child view inside a list row.
 */
package app.adapter3;

/**
 * Function: 列表子控件点击事件的监听
 */

public interface OnItemChildClickListener<T> {

    void onItemChildClick(T model, int position);
}
