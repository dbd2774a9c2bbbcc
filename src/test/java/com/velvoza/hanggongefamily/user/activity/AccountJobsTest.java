/*
 * Runs the account flows end to end against StandInServer: registration, SMS and password login,
 * password reset, a kept session, the 999996 answer, logout and the login gate. Before each test,
 * fresh reopens Tap, resets the server, clears the cached login name and session id, and empties
 * the ActivityStack list. openLogin waits for the captcha id, and submitRegistration fills the
 * form with the server's latest captcha and SMS code. waitForLogin polls the stored session, then
 * checks the logged-in state and the stored user's mobile. Server state is read both to fill forms
 * and to check results.
 */
package com.velvoza.hanggongefamily.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.newpro.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import app.data.SessionStore;

import app.util2.UserSession;
import crypto.PasswordEncoder;
import standin.StandInServer;
import testutil.Tap;
import testutil.Wait;

/** The account jobs against the stand-in: register, the two logins, password reset, the kept session, 999996, the gate. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * An account that tests expect to exist after StandInServer.reset; some tests set its password
     * directly.
     */
    static final String MEMBER = "13800000001";

    @Before
    public void fresh() throws Exception {
        Tap.reopen();
        StandInServer.reset();
        // Clears the cached name and id held by GhApplication, so the session is read from storage
        // instead of from an earlier test.
        GhApplication.setLoginName(null);
        GhApplication.setSesId(null);
        // a fresh start: no screens of earlier tests on the app's stack of open screens
        app.util2.ActivityStack.getInstance().activities.clear();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The login screen is usable only after its captcha id has arrived, so this wait comes before
     * any input.
     */
    static LoginActivity openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Wait.until(() -> login.imgUniCode != null);
        return login;
    }

    static void waitForLogin(String phone) {
        // Polls because login ends on an asynchronous response; the stored session's login_name
        // must match the phone.
        Wait.until(() -> phone.equals(UserSession.getSession(app()).login_name));
        assertTrue(GhApplication.isLoggedIn(app()));
        assertEquals(phone, UserSession.getUser(app()).mobile);
    }

    @Test
    public void registerFromTheLoginScreen() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        String phone = "13900000077";
        submitRegistration(register, phone);

        waitForLogin(phone);
        // The server keeps passwords encoded by PasswordEncoder, so the check compares encoded
        // forms.
        assertEquals(PasswordEncoder.encode("abc12345"), StandInServer.ensureStarted().state.accounts.get(phone).pwd);
    }

    /** Fills the register form with the stand-in's captcha and SMS code, password abc12345, and submits it. */
    private static void submitRegistration(RegisterActivity register, String phone) {
        // The captcha id must be loaded before an SMS code can be asked for with the captcha text.
        Wait.until(() -> register.imgUniCode != null);
        register.mEdtPhoneNumber.setText(phone);
        register.edtPicCode.setText(StandInServer.lastCaptcha());
        register.mBtnGetCode.performClick();
        // Codes are read back from the server by phone and type: "01" here for registration, "10"
        // for login, "02" for reset.
        Wait.until(() -> !StandInServer.lastSmsCode(phone, "01").isEmpty());
        register.mEdtCode.setText(StandInServer.lastSmsCode(phone, "01"));
        register.mEdtPassword.setText("abc12345");
        // The agreement box must be ticked, or the form stops before sending.
        register.mCheckBox.setChecked(true);
        register.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void theJoinDialogAfterRegisteringPassesOnTheJumpType() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app(), LoginActivity.class).putExtra("jumpType", "advertisement")).setup().get();
        Wait.until(() -> login.imgUniCode != null);
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        String phone = "13900000078";
        submitRegistration(register, phone);
        waitForLogin(phone);

        // the points pop-up closes itself after 1.5 s, then the join-guild dialog asks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit));
        // The join screen is started from the register screen and carries "advertisement" through
        // login and registration.
        Intent join = shadowOf(register).getNextStartedActivity();
        assertEquals(CompleteMessageActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("advertisement", join.getStringExtra("jumpType"));
    }

    @Test
    public void logInWithAnSmsCode() {
        LoginActivity login = openLogin();
        // The login screen opens in SMS mode; tab 1 switches it to password mode.
        assertFalse(login.passwordMode);
        login.mEdtName.setText(MEMBER);
        login.edtPicCode.setText(StandInServer.lastCaptcha());
        login.select.setChecked(true);
        login.codeTv.performClick();
        Wait.until(() -> !StandInServer.lastSmsCode(MEMBER, "10").isEmpty());
        login.mEdtPassword.setText(StandInServer.lastSmsCode(MEMBER, "10"));
        login.mTvLogin.performClick();

        waitForLogin(MEMBER);
    }

    @Test
    public void logInWithAPasswordAndCaptcha() {
        // Sets a known encoded password on the account, so the password login can succeed.
        StandInServer.ensureStarted().state.accounts.get(MEMBER).pwd = PasswordEncoder.encode("abc12345");
        LoginActivity login = openLogin();
        // Switching to the password tab loads a new captcha; waiting until imgUniCode changes
        // makes lastCaptcha refer to that new captcha before it is typed.
        String firstCaptcha = login.imgUniCode;
        login.mTabLayout.getTabAt(1).select();
        Wait.until(() -> !firstCaptcha.equals(login.imgUniCode));
        assertTrue(login.passwordMode);
        login.mEdtName.setText(MEMBER);
        login.edtPicCode.setText(StandInServer.lastCaptcha());
        login.mEdtPassword.setText("abc12345");
        login.select.setChecked(true);
        login.mTvLogin.performClick();

        waitForLogin(MEMBER);
    }

    @Test
    public void resetAForgottenPasswordThenLogIn() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_find_psw).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPasswordActivity.class.getName(), next.getComponent().getClassName());

        FindPasswordActivity reset = Robolectric.buildActivity(FindPasswordActivity.class, next).setup().get();
        reset.mEdtPhoneNumber.setText(MEMBER);
        reset.mBtnGetCode.performClick();
        Wait.until(() -> !StandInServer.lastSmsCode(MEMBER, "02").isEmpty());
        reset.mEdtCode.setText(StandInServer.lastSmsCode(MEMBER, "02"));
        reset.mEdtPassword.setText("new12345");
        reset.findViewById(R.id.btn_submit).performClick();
        // The reset screen finishes after the server accepts the new password, so the toast and
        // the stored password can be checked next.
        Wait.until(reset::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PasswordEncoder.encode("new12345"), StandInServer.ensureStarted().state.accounts.get(MEMBER).pwd);

        // back on the login screen, the new password logs in
        String firstCaptcha = login.imgUniCode;
        login.mTabLayout.getTabAt(1).select();
        Wait.until(() -> !firstCaptcha.equals(login.imgUniCode));
        login.mEdtName.setText(MEMBER);
        login.edtPicCode.setText(StandInServer.lastCaptcha());
        login.mEdtPassword.setText("new12345");
        login.select.setChecked(true);
        login.mTvLogin.performClick();
        waitForLogin(MEMBER);
    }

    @Test
    public void sessionOutlivesARestartAndA999996AnswerEndsIt() {
        // Reuses the SMS login test to get a signed-in session.
        logInWithAnSmsCode();
        String oldSes = UserSession.getSession(app()).ses_id;
        // a restart: the process's cached name and id are gone, the stored session is read again
        GhApplication.setLoginName(null);
        GhApplication.setSesId(null);
        // Still logged in with the cached values cleared, so name and id come from the stored
        // session.
        assertTrue(GhApplication.isLoggedIn(app()));
        assertEquals(MEMBER, GhApplication.getLoginName(app()));
        assertEquals(oldSes, GhApplication.getSesId(app()));

        // the same account logs in on another phone: the old session is answered 999996
        StandInServer server = StandInServer.ensureStarted();
        // Logging the same account in again on the server makes oldSes out of date.
        server.state.login(server.state.accounts.get(MEMBER));
        LoginActivity login = openLogin();
        // Clearing earlier dialogs makes the wait below match only a dialog opened by this
        // request.
        ShadowDialog.reset();
        // Asks for user info with the old session id; on the 999996 answer, the app clears the
        // stored user and session and shows the dialog checked below.
        login.requestUserInfo(MEMBER, oldSes, new HashMap<String, String>());
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(GhApplication.isLoggedIn(app()));
        assertNull(UserSession.getUser(app()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该用户在其他地方登录，请重新登录",
                ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_submit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutFromSettings() {
        StandInServer server = StandInServer.ensureStarted();
        // Builds and stores a session with a new server session id, so the test starts logged in
        // without going through the login screen.
        SessionStore session = new SessionStore();
        session.login_name = MEMBER;
        session.ses_id = server.state.login(server.state.accounts.get(MEMBER));
        UserSession.setDefaultSession(app(), session);
        assertTrue(GhApplication.isLoggedIn(app()));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_exit_login).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确认退出登录",
                ((TextView) confirm.findViewById(R.id.tv_dialog_content)).getText().toString());
        confirm.findViewById(R.id.tv_dialog_submit).performClick();

        assertFalse(GhApplication.isLoggedIn(app()));
        // After logout the app starts MainActivity, not the login screen.
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGatedFeatureOffersTheLoginScreen() {
        // A bare Activity is enough, as showLoginDialog takes only a screen and a message.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        GhApplication.showLoginDialog(screen, "请先登录");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_dialog_submit).performClick();
        // The login screen may be started through the application context or through the screen,
        // so the test checks both places.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
