/*
 * Turns a verification-code button into a countdown: while the timer ticks, the button cannot be
 * clicked and shows the remaining whole seconds. When the timer finishes, the button text resets
 * and the button becomes clickable again.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

/**
 * 验证码倒计时
 */
public class CodeCountDownTimer extends CountDownTimer {

    public TextView codeButton;
    public Context context;

    public CodeCountDownTimer(TextView button, long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        codeButton = button;
        this.context = context;
    }

    /**
     * 计时完毕时触发
     */
    @Override
    public void onFinish() {
        codeButton.setText("获取验证码");
        codeButton.setTextColor(context.getResources().getColor(R.color.white));
        codeButton.setClickable(true);
    }

    /**
     * 计时过程显示
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onTick(long millisUntilFinished) {
        codeButton.setClickable(false);
        // Integer division floors the remaining milliseconds, so 4,999 ms left shows as "4s".
        codeButton.setText(millisUntilFinished / 1000 + "s后重新\n获取");
        codeButton.setTextColor(context.getResources().getColor(R.color.white));
    }
}
