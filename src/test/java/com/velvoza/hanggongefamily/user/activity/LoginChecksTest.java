/*
 * Checks the login screen's input checks, and the server refusing a wrong password, with a reset
 * server and a new LoginActivity for each test. toastAfterLogin idles the main looper, clears
 * toasts, taps login and returns the newest toast, so each assertion sees only that tap's toast.
 * The SMS test shows the order: agreement first, then empty phone, then phone format, then a
 * captcha of exactly four characters. The password test shows that the length check runs before
 * any request, and that a refused attempt loads a new captcha and leaves no one logged in.
 */
package com.velvoza.hanggongefamily.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velvoza.hanggongefamily.base.GhApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import crypto.PasswordEncoder;
import standin.StandInServer;
import testutil.Tap;
import testutil.Wait;

/** The checks the login screen makes before and after asking the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginChecksTest {

    LoginActivity login;

    @Before
    public void open() throws Exception {
        Tap.reopen();
        StandInServer.reset();
        GhApplication.setLoginName(null);
        GhApplication.setSesId(null);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Wait.until(() -> login.imgUniCode != null);
    }

    String toastAfterLogin() {
        // ButterKnife's click listener takes one click per pass of the main looper
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing toasts first means a tap that shows no toast returns null, not the text from an
        // earlier tap.
        ShadowToast.reset();
        login.mTvLogin.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void smsLoginChecksAgreementPhoneAndCaptcha() {
        login.mEdtName.setText(AccountJobsTest.MEMBER);
        login.edtPicCode.setText("1234");
        login.mEdtPassword.setText("123456");
        assertEquals("请阅读并勾选协议", toastAfterLogin());

        login.select.setChecked(true);
        login.mEdtName.setText("");
        assertEquals("请输入手机号", toastAfterLogin());
        // Eleven digits are still refused, so the check covers more than length.
        login.mEdtName.setText("12345678901");
        assertEquals("请输入正确的手机号", toastAfterLogin());
        login.mEdtName.setText(AccountJobsTest.MEMBER);
        // Two characters and five characters are both refused, so the captcha must be exactly
        // four.
        login.edtPicCode.setText("12");
        assertEquals("请输入4位图形验证码", toastAfterLogin());
        login.edtPicCode.setText("12345");
        assertEquals("请输入4位图形验证码", toastAfterLogin());
    }

    @Test
    public void smsCodeIsNotRequestedWithoutAgreement() {
        login.mEdtName.setText(AccountJobsTest.MEMBER);
        login.edtPicCode.setText(StandInServer.lastCaptcha());
        ShadowToast.reset();
        login.codeTv.performClick();
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        // An empty string from lastSmsCode means no login code was sent for this phone.
        assertEquals("", StandInServer.lastSmsCode(AccountJobsTest.MEMBER, "10"));
    }

    @Test
    public void passwordLoginChecksLengthThenTheServerRefusesAWrongPassword() {
        StandInServer.ensureStarted().state.accounts.get(AccountJobsTest.MEMBER).pwd = PasswordEncoder.encode("abc12345");
        String firstCaptcha = login.imgUniCode;
        login.mTabLayout.getTabAt(1).select();
        Wait.until(() -> !firstCaptcha.equals(login.imgUniCode));
        login.select.setChecked(true);
        login.mEdtName.setText(AccountJobsTest.MEMBER);
        login.edtPicCode.setText(StandInServer.lastCaptcha());
        // Five characters is one short of the six the message asks for.
        login.mEdtPassword.setText("abc12");
        assertEquals("请输入6-18位数字或字母的组合", toastAfterLogin());

        String captchaBefore = login.imgUniCode;
        login.mEdtPassword.setText("wrong123");
        // Idles first for the same reason toastAfterLogin does: one click is taken per pass of the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle();
        login.mTvLogin.performClick();
        // String.valueOf turns a null toast text into "null", so the comparison works while no
        // toast has appeared yet.
        Wait.until(() -> "用户名或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // a refused attempt brings a new captcha, and nobody is logged in
        Wait.until(() -> !captchaBefore.equals(login.imgUniCode));
        assertNotEquals(captchaBefore, login.imgUniCode);
        assertFalse(GhApplication.isLoggedIn(RuntimeEnvironment.getApplication()));
    }
}
