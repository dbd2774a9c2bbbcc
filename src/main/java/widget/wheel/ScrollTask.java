/*
 * Timer task that moves a WheelView by a set distance in shrinking steps. Each run adds a tenth of
 * the remaining amount, at least one unit, to totalScrollY, posts a redraw and subtracts the step.
 * It sends message 3000 once one unit or less remains, or when a step would reach the wheel's
 * ends.
 */
package widget.wheel;

import com.xuexiang.xui.widget.picker.wheelview.WheelView;

import java.util.TimerTask;

/**
 * 平滑滚动任务
 */
 public final class ScrollTask extends TimerTask {
    public final WheelView wheelView;
    public int step;
    public int initialVelocity;
    public int velocity;

    public ScrollTask(WheelView wheelView, int velocity) {
        this.wheelView = wheelView;
        this.initialVelocity = velocity;
        this.velocity = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (this.velocity == Integer.MAX_VALUE) {
            velocity = initialVelocity;
        }

        // The float product truncates toward zero; for example, a remaining 23 gives steps 2, 2,
        // then 1 eighteen times, ending at 1 with 22 units moved.
        this.step = (int)((float)this.velocity * 0.1F);
        if (this.step == 0) {
            if (velocity < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }

        if (Math.abs(velocity) <= 1) {
            wheelView.b();
            wheelView.getHandler().sendEmptyMessage(3000);
        } else {
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() + this.step);
            float bottomLimit;
            float topLimit;
            if (!wheelView.i()) {
                float itemHeight = wheelView.getItemHeight();
                topLimit = (-wheelView.getInitPosition()) * itemHeight;
                bottomLimit = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                if (wheelView.getTotalScrollY() <= topLimit || wheelView.getTotalScrollY() >= bottomLimit) {
                    // A step that reaches or passes a limit is undone before stopping, so that
                    // last step is never applied.
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - this.step);
                    wheelView.b();
                    wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }
            wheelView.getHandler().sendEmptyMessage(1000);
            velocity -= this.step;
        }
    }
}
