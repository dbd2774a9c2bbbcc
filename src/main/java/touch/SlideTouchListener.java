/*
 * Touch listener that also takes slide and state callbacks and builds handlers from a page host,
 * item source and callback.
 */
package touch;

import android.view.View;

import androidx.annotation.NonNull;

import page.PageHost;
import item.ItemSource;

public interface SlideTouchListener extends View.OnTouchListener {

    void onSlide(boolean horizontalDirection, float delta);

    void onStateChanged(boolean horizontalDirection, int newState);

    /**
     * Returns a new listener of this same interface; all three arguments must be non-null.
     */
    SlideTouchListener createHandler(@NonNull PageHost pageHost,
                                     @NonNull ItemSource itemSource,
                                     @NonNull SlideCallback callback);
}
