/*
 * Adds to a RecyclerView a decoration that leaves a gap of a given height under every row and
 * paints that gap in one colour.
 */
package recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List helpers: a divider line of a given height and colour under every row.
 */
public class RecyclerUtil {

    public static void addDivider(RecyclerView recyclerView, final int height, int color) {
        // One Paint is made per call and captured by the decoration, rather than being made again
        // on every frame.
        final Paint paint = new Paint();
        paint.setColor(color);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Reserves height pixels below each row, and onDraw fills exactly that strip.
                outRect.set(0, 0, 0, height);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // Draws from the row's bottom edge down by height, across the row's width. For
                    // example, a row ending at y=200 with height 2 gets a strip from y=200 to
                    // y=202.
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
                }
            }
        });
    }
}
