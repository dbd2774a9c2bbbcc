package marquee;

/**
 * A tap on one line of a scrolling news marquee: its position and its item.
 */
public interface OnMarqueeItemClickListener {
    void onItemClick(int position, Object item);
}
