/*
 * Shows a short-lived full-width popup near the top of an activity, announcing the points reward
 * of the highest-paying rule in a list. showReward picks that rule and writes its name and reward
 * into the text view. showPopup then dims the activity window to 0.7 alpha, shows the popup and,
 * if autoDismiss is set, posts a message that closes it after delayMillis. Each close path goes
 * through restoreAndDismiss, which sets the window alpha back to 1 before dismissing.
 */
package app.popup;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

import app.data.IntegratedDetail;

import java.util.ArrayList;
import java.util.List;

public class IntegralPopup extends PopupWindow {

    public Activity activity;
    public TextView integralText;
    public View anchorView;
    public int dismissMessage = 100;
    public int delayMillis = 3000;
    public boolean autoDismiss = true;
    /**
     * Built with the no-argument Handler, so it runs on the Looper of the thread that constructs
     * the popup. The isShowing check skips the close if the popup was already dismissed before the
     * delay ran out.
     */
    public Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == dismissMessage) {
                if (isShowing()) {
                    restoreAndDismiss();
                }
            }
        }
    };

    public IntegralPopup(Fragment fragment, View anchorView) {
        this.activity = fragment.getActivity();
        this.anchorView = anchorView;
        initView();
    }

    public IntegralPopup(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        initView();
    }

    /**
     * list根据升序排列
     */
    public final IntegratedDetail getMaxRewardRule(List<IntegratedDetail> list) {
        // Bubble sort by reward_integral parsed as an int. It works in place, so the caller's list
        // is reordered, and afterwards the largest reward is last and is returned. For example,
        // rewards 5, 20 and 10 end up as 5, 10, 20, and the item with 20 is returned. A
        // non-numeric reward throws NumberFormatException, and an empty list fails at the final
        // get.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = 1; j < list.size() - i; j++) {
                int a = Integer.parseInt(list.get(j - 1).reward_integral);
                int b = Integer.parseInt(list.get(j).reward_integral);
                if (a > b) {
                    IntegratedDetail temp = list.get(j - 1);
                    list.set(j - 1, list.get(j));
                    list.set(j, temp);
                }
            }
        }
        return list.get(list.size() - 1);
    }

    public final void initView() {
        View popView = LayoutInflater.from(activity).inflate(R.layout.pupup_window_integrated, null);
        integralText = popView.findViewById(R.id.tv_integrated_add);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setContentView(popView);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(false);
        setFocusable(true);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // This also runs for closes not started by this class, so the window alpha is
                // restored whichever way the popup closes.
                restoreAndDismiss();
            }
        });

        setAnimationStyle(R.style.PopupTopAnimSet);
    }

    /**
     * 恢复窗体透明度，关闭pop
     */
    public void restoreAndDismiss() {
        if (activity.isDestroyed()) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
        dismiss();
    }

    public void showReward(List<IntegratedDetail> integratedDetails) {
        // Null or empty input returns early and leaves the text as it was.
        if (integratedDetails == null || integratedDetails.size() == 0) {
            return;
        }
        List<IntegratedDetail> integratedDetail = new ArrayList<>();
        integratedDetail.add(getMaxRewardRule(integratedDetails));
        String rulesName = integratedDetail.get(0).rules_name;
        String currentRewardNum = integratedDetail.get(0).reward_integral;
        // The label joins the rule name, a fixed phrase and the reward number. This method only
        // sets the text; showPopup must be called to display it.
        integralText.setText(rulesName + "成功，积分+" + currentRewardNum);
    }

    public void showPopup() {
        // A destroyed activity has no usable window to dim or anchor to, so nothing is shown.
        if (activity.isDestroyed()) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        // The popup is placed at the top of the window, shifted 100 pixels down.
        showAtLocation(anchorView, Gravity.TOP, 0, 100);
        if (autoDismiss) {
            dismissHandler.sendEmptyMessageDelayed(dismissMessage, delayMillis);
        }

    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }
}
