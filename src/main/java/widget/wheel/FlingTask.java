/*
 * Timer task that plays out a fling on a WheelView. Each run moves totalScrollY by a hundredth of
 * the current velocity, reduces the velocity's magnitude by 20 and posts a redraw message. Once
 * the magnitude is 20 or less, it sends message 2000 instead of moving.
 */
package widget.wheel;

import com.xuexiang.xui.widget.picker.wheelview.WheelView;

import java.util.TimerTask;

/**
 * 惯性滚动任务
 */
public final class FlingTask extends TimerTask {
    public float velocity;
    public final float initialVelocity;
    public final WheelView wheelView;

    public FlingTask(WheelView wheelView, float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        // The literal rounds to the same float as Integer.MAX_VALUE from the constructor, so this
        // block runs on the first run only; the start is clamped to plus or minus 2000, so 3500
        // becomes 2000.
        if (this.velocity == 2.1474836E9F) {
            if (Math.abs(this.initialVelocity) > (float)2000) {
                this.velocity = this.initialVelocity > 0.0F ? (float)2000 : (float)-2000;
            } else {
                this.velocity = this.initialVelocity;
            }
        }

        if (Math.abs(this.velocity) >= 0.0F && Math.abs(this.velocity) <= (float)20) {
            wheelView.b();
            wheelView.getHandler().sendEmptyMessage(2000);
        } else {
            // Truncates, so velocity 2000 moves 20 units and 150 moves 1; starting at 2000 and
            // losing 20 per run, the fling makes 99 moving runs.
            int y = (int)(this.velocity / (float)100);
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() - (float)y);
            if (!wheelView.i()) {
                float itemHeight = wheelView.getItemHeight();
                float top = (float)(-wheelView.getInitPosition()) * wheelView.getItemHeight();
                float bottom = (float)(wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                // When moving toward an end, the bound is reset to totalScrollY + y, the position
                // before this run's move, so the check below puts the wheel back there; velocity
                // 40 then decays to 20, and the next run stops.
                if ((double)wheelView.getTotalScrollY() - 0.25D * itemHeight < top) {
                    top = wheelView.getTotalScrollY() + y;
                } else if ((double)wheelView.getTotalScrollY() + 0.25D * itemHeight > bottom) {
                    bottom = wheelView.getTotalScrollY() + y;
                }

                if (wheelView.getTotalScrollY() <= top) {
                    this.velocity = 40.0F;
                    wheelView.setTotalScrollY((int)top);
                } else if (wheelView.getTotalScrollY() >= bottom) {
                    wheelView.setTotalScrollY((int)bottom);
                    this.velocity = -40.0F;
                }
            }

            if (this.velocity < 0.0F) {
                this.velocity += 20.0F;
            } else {
                this.velocity -= 20.0F;
            }

            // 1000 matches ScrollHandler.MSG_INVALIDATE.
            wheelView.getHandler().sendEmptyMessage(1000);
        }

    }
}
