/*
 * Shows a centered popup over an activity dimmed to 0.7 alpha, announcing a new user level.
 * showLevel fills its text views from a level string, and show displays the popup. The link view
 * closes the popup and opens UserIntegratedActivity. Each close path ends in restoreAndDismiss,
 * which restores full window alpha.
 */
package app.popup;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.user.activity.UserIntegratedActivity;

import app.util2.ScreenUtils;

public class LevelChangePopup extends PopupWindow {

    public Activity activity;
    public TextView levelText;
    public TextView levelAddText;
    public TextView levelSuffixText;
    public TextView lookLevelText;
    public View anchorView;
    public int messageCode = 101;
    public int delayMillis = 3000;

    public LevelChangePopup(Fragment fragment, View anchorView) {
        this.activity = fragment.getActivity();
        this.anchorView = anchorView;
        initView();
    }

    public LevelChangePopup(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        initView();
    }

    public final void initView() {
        View popView = LayoutInflater.from(activity).inflate(R.layout.pupup_window_level_change, null);
        levelText = popView.findViewById(R.id.tv_level);
        levelAddText = popView.findViewById(R.id.tv_level_add);
        levelSuffixText = popView.findViewById(R.id.tv_level_has_suffix);
        lookLevelText = popView.findViewById(R.id.tv_look_for_level);

        setWidth(ScreenUtils.getScreenWidth(activity));// 设置弹框的宽度
        setHeight(ScreenUtils.getScreenHeight(activity));// 设置弹框的高度
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(popView);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(false);
        setFocusable(true);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreAndDismiss();
            }
        });

        // Alpha is restored and the popup dismissed before the new activity starts.
        lookLevelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreAndDismiss();
                activity.startActivity(new Intent(activity, UserIntegratedActivity.class));
            }
        });

        setAnimationStyle(R.style.PopupImageScale);
    }

    /**
     * 恢复窗体透明度，关闭pop
     */
    public void restoreAndDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
        dismiss();
    }

    public void showLevel(String level) {
        // Strings longer than two characters are split: the first two characters go to levelText
        // and the rest to levelAddText, so "abcde" gives "ab" and "cde". Strings of two or fewer
        // characters go whole into levelText and leave levelAddText with whatever it held before.
        // A null level throws at length().
        if (level.length() > 2) {
            String levelNumber = level.substring(0, 2);
            String levelValue = level.substring(2, level.length());
            levelText.setText(levelNumber);
            levelAddText.setText(levelValue);
        } else {
            levelText.setText(level);
        }
        // The suffix line always carries the full level string after a fixed prefix.
        levelSuffixText.setText("用户等级升为".concat(level));
    }

    public void show() {
        // The window is dimmed before showing. There is no timed close, so the popup stays until
        // the user closes it or taps the link.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        showAtLocation(anchorView, Gravity.CENTER, 0, 0);

    }
}
