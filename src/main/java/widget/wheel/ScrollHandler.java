/*
 * Routes integer message codes matching those posted by FlingTask and ScrollTask to the WheelView:
 * 1000 redraws, 2000 passes FLING to wheelView.r, 3000 calls wheelView.n, and other codes are
 * ignored. Built with the no-argument Handler constructor, it handles messages on the Looper of
 * the thread that created it.
 */
package widget.wheel;

import android.os.Handler;
import android.os.Message;

import com.xuexiang.xui.widget.picker.wheelview.WheelView;

/**
 * 滚动消息处理
 */
public final class ScrollHandler extends Handler {
    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_FLING = 2000;
    public static final int MSG_SCROLL_STOP = 3000;

    public final WheelView wheelView;

    public ScrollHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INVALIDATE:
                wheelView.invalidate();
                break;
            case MSG_FLING:
                wheelView.r(WheelView.b_2.FLING);
                break;
            case MSG_SCROLL_STOP:
                wheelView.n();
                break;
        }
    }
}
