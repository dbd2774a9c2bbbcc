/*
 * Maps a gravity to the picker's slide-in or slide-out animation resource. Only Gravity.BOTTOM has
 * resources, and the class is a static holder whose constructor refuses instantiation.
 */
package anim;

import android.view.Gravity;

import com.velvoza.hanggongefamily.R;

/**
 * 页面跳转动画参数表
 */
public class PickerAnim {
    /**
     * 默认无参数
     */
    public static final int NO_ANIM = -1;

    public PickerAnim() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    /**
     * 获取PickerView的动画效果
     */
    public static int getPickerAnim(int gravity, boolean enterAnim) {
        int res;
        switch (gravity) {
            case Gravity.BOTTOM:
                res = enterAnim ?  R.anim.picker_view_slide_in_bottom : R.anim.picker_view_slide_out_bottom;
                break;
            // Any other gravity, such as Gravity.TOP, yields NO_ANIM (-1) whether entering or
            // leaving.
            default:
                res = NO_ANIM;
                break;
        }
        return res;
    }
}
