package listener;

/** A list's item was tapped: the item and its position. */
public interface ItemClickListener<T> {
    void onItemClick(T item, int position);
}
