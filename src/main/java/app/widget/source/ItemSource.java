/*
 * Indexed read access to items: a count, the item at a position and a reverse lookup.
 */
package app.widget.source;

public interface ItemSource<T> {

    int size();

    T getItem(int position);

    int indexOf(T item);

}
