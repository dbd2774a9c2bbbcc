package com.velvoza.hanggongefamily.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.velvoza.hanggongefamily.base.GhApplication;

import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import app.data.SessionStore;
import app.data.UserBean;
import app.util2.UserSession;
import standin.StandInServer;
import standin.State;

/** The seed member of the stand-in, signed in and stored on the phone as the app's login stores it. */
final class Member {
    static final String PHONE = "13800000001";

    private Member() {
    }

    /** A fresh ID number in the 330102 area (the stand-in keeps one return-home application per number). */
    static String newCertNo() {
        return "330102" + String.valueOf(System.nanoTime()).substring(0, 12);
    }

    static void signIn(String certNo) {
        StandInServer server = StandInServer.ensureStarted();
        State.Account account = server.state.accounts.get(PHONE);
        account.user.put("name", "张工");
        account.user.put("cert_no", certNo);
        String ses = server.state.login(account);
        Context context = RuntimeEnvironment.getApplication();
        SessionStore session = new SessionStore();
        session.login_name = PHONE;
        session.ses_id = ses;
        UserSession.setDefaultSession(context, session);
        UserBean user = new UserBean();
        user.name = "张工";
        user.cert_no = certNo;
        user.mobile = PHONE;
        user.union_id = "9001";
        user.customer_type = "2";
        UserSession.saveUser(context, user);
        GhApplication.setLoginName(PHONE);
        GhApplication.setSesId(ses);
    }

    /**
     * Taps a view as the user does. ButterKnife's listeners ignore taps until their re-enable message runs;
     * a tap at the end of an earlier test leaves them closed when that test's looper is cleared, so they are
     * opened first.
     */
    static void tap(View view) {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
