/*
 * Single-method callback that receives the view that was clicked.
 */
package app.guide;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View view);
}
