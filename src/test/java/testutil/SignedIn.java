package testutil;

import android.content.Context;

import com.velvoza.hanggongefamily.base.GhApplication;

import org.robolectric.RuntimeEnvironment;

import app.data.SessionStore;
import app.data.UserBean;
import app.util2.UserSession;
import standin.StandInServer;
import standin.State;

/** The stand-in's seed member, signed in there and stored on the phone as the login screen stores it. */
public final class SignedIn {
    public static final String PHONE = "13800000001";

    private SignedIn() {
    }

    /** Signs the member in; the phone keeps the user at the given level (0: none known yet). */
    public static UserBean member(int levelId) {
        State state = StandInServer.ensureStarted().state;
        String ses = state.login(state.accounts.get(PHONE));
        Context context = RuntimeEnvironment.getApplication();
        SessionStore session = new SessionStore();
        session.login_name = PHONE;
        session.ses_id = ses;
        UserSession.setDefaultSession(context, session);
        UserBean user = new UserBean();
        user.name = "张工";
        user.mobile = PHONE;
        user.customer_type = "0";
        user.level_id = levelId;
        UserSession.saveUser(context, user);
        GhApplication.setLoginName(PHONE);
        GhApplication.setSesId(ses);
        return user;
    }

    /** Nobody signed in (the app keeps the name in statics), the privacy consent given on the first run. */
    public static void nobody() {
        UserSession.putBoolean(RuntimeEnvironment.getApplication(), "private_dialog", true);
        GhApplication.setLoginName(null);
        GhApplication.setSesId(null);
    }
}
