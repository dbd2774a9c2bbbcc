/*
 * Turns raw touch events into an edge-swipe gesture: createHandler stores a PageHost for edge,
 * length and ratio settings, an ItemSource for the final result and a SlideCallback for progress.
 * onTouch tracks a gesture only when it starts within getEdgeSize of an enabled edge, reports
 * progress and raw Y while moving, and on release fires onSlideResult once the trigger ratio is
 * reached. The leftEnabled and rightEnabled flags carry the gesture across events and are cleared
 * on ACTION_UP or ACTION_CANCEL.
 */
package slide;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import page.PageHost;

import item.ItemSource;

public class SlideTouchListener implements touch.SlideTouchHandler {

    //状态
    public boolean leftEnabled = false, rightEnabled = false;
    //按下的位置
    public float downX = 0;
    public touch.SlideCallback slideCallback;
    public PageHost slideConfig;
    public ItemSource slideResultListener;

    /**
     * Absolute horizontal distance from downX, recomputed on each move and reset on each press.
     */
    public float moveDistance = 0;

    @Override
    public void onSlide(boolean isLeft, float progress) {
        if(slideCallback != null){
            slideCallback.onSlide(isLeft, progress);
        }
    }

    @Override
    public void onStateChanged(boolean isLeft, int state) {
        if(slideCallback != null){
            slideCallback.onStateChanged(isLeft, state);
        }
    }

    public SlideTouchListener() {

    }

    /**
     * Returns this same object, so one instance is both factory and handler; it must run before
     * onTouch, which reads slideConfig without a null check.
     */
    @Override
    public touch.SlideTouchHandler createHandler(@NonNull PageHost slideConfig, @NonNull ItemSource slideResultListener, @NonNull touch.SlideCallback slideCallback) {
        this.slideConfig = slideConfig;
        this.slideResultListener = slideResultListener;
        this.slideCallback = slideCallback;
        return this;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX  = event.getRawX();
                moveDistance = 0;
                // The left edge is tested first, so a press inside both edge zones counts as a
                // left slide; returning false leaves presses outside the edges unconsumed.
                if (slideConfig.isLeftEnabled() && downX <= slideConfig.getEdgeSize()) {
                    leftEnabled = true;
                }else if(slideConfig.isRightEnabled() && downX >= slideConfig.getScreenWidth() - slideConfig.getEdgeSize()){
                    rightEnabled = true;
                }
                return leftEnabled || rightEnabled;
            }
            case MotionEvent.ACTION_MOVE: {
                if(leftEnabled || rightEnabled) {
                    moveDistance = Math.abs(event.getRawX() - downX);
                    // Progress is moveDistance/slideLength, sent only while at or under the ratio:
                    // with length 300 and ratio 0.5, a 120px move sends 0.4, but 180px sends
                    // nothing, so the callback keeps the last value it got.
                    if(moveDistance/slideConfig.getSlideLength() <= slideConfig.getTriggerRatio()) {
                        if (slideConfig.isLeftEnabled() && leftEnabled) {//左滑
                            onSlide(true, moveDistance / slideConfig.getSlideLength());
                        } else if (slideConfig.isRightEnabled() && rightEnabled) {//右滑
                            onSlide(false, moveDistance / slideConfig.getSlideLength());
                        }
                    }
                    // Raw Y is passed as the state value on every tracked move, even past the
                    // ratio.
                    if (slideConfig.isLeftEnabled() && leftEnabled) {
                        onStateChanged(true, (int) event.getRawY());
                    } else if (slideConfig.isRightEnabled() && rightEnabled) {
                        onStateChanged(false, (int) event.getRawY());
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // The result is 0 for a left-edge slide and 1 for a right-edge slide. Reaching
                // exactly the ratio triggers it.
                // A cancelled gesture only springs back; only ACTION_UP can trigger the result.
                if (event.getAction() == MotionEvent.ACTION_UP
                        && (leftEnabled || rightEnabled) && moveDistance/slideConfig.getSlideLength() >= slideConfig.getTriggerRatio()) {
                    if(slideResultListener != null)slideResultListener.onSlideResult(!leftEnabled ? 1 : 0);
                }
                // Progress resets to 0 for the tracked side before the flags clear, on both
                // release and cancel.
                if (slideConfig.isLeftEnabled() && leftEnabled) {
                    onSlide(true, 0);
                } else if (slideConfig.isRightEnabled() && rightEnabled) {
                    onSlide(false, 0);
                }
                leftEnabled = false;
                rightEnabled = false;
                break;
            }
        }
        // True only while a gesture is tracked, so once released or cancelled the event is no
        // longer consumed.
        return leftEnabled || rightEnabled;
    }
}
