/*
 * Turns a fling gesture into wheel scrolling by handing the vertical fling velocity to
 * WheelView.scrollBy.
 */
package picker;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.xuexiang.xui.widget.picker.wheelview.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener{

    public final WheelView wheelView;


    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * Horizontal velocity is ignored; returning true marks the fling as consumed.
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        //初始化手势滚动
        wheelView.scrollBy(velocityY);
        return true;
    }
}
