/*
 * Maps animation progress onto two parabolic hops: one that peaks at 0.6 when input is 0.125, then
 * a lower one that peaks at 0.3 when input is 0.625.
 */
package animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
    public BounceInterpolator() {
    }

    /**
     * 反弹效果
     * @param input 动画进度
     */
    @Override
    public float getInterpolation(float input) {
        // Each arc starts and ends at 0; for example, input 0 gives -38.4 × 0.015625 + 0.6 = 0.
        // Every input outside both ranges returns 0.
        if (input < 0.25) {
            // 曲线方程为y=-38.4(x-0.125)^2+0.6
            return (float) Math.pow(input - 0.125, 2) * -38.4f + 0.6f;
        } else if (input >= 0.5 && input < 0.75) {
            // 曲线方程为y=-19.2(x-0.625)^2+0.3
            return (float) Math.pow(input - 0.625, 2) * -19.2f + 0.3f;
        } else {
            return 0;
        }
    }

    // 从XML加载时使用
    public BounceInterpolator(Context context, AttributeSet attrs) {
    }
}
