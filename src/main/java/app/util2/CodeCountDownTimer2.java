package app.util2;

import android.os.CountDownTimer;
import android.widget.TextView;

/** SMS code countdown on a button: disabled with the seconds left, then "获取验证码" again. */
public class CodeCountDownTimer2 extends CountDownTimer {

    public TextView codeButton;

    public CodeCountDownTimer2(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        codeButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        codeButton.setEnabled(false);
        codeButton.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        codeButton.setText("获取验证码");
        codeButton.setEnabled(true);
    }
}
