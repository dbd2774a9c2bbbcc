/*
 * Callback for a click on a whole list row.
 */
package app.adapter3;

public interface OnItemClickListener<T> {

    void onItemClick(T model, int position);
}
