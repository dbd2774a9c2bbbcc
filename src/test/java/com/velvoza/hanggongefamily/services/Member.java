package com.velvoza.hanggongefamily.services;

import android.content.Context;

import com.velvoza.hanggongefamily.base.GhApplication;

import org.robolectric.RuntimeEnvironment;

import app.data.SessionStore;
import app.data.UserBean;
import app.util2.UserSession;
import standin.StandInServer;
import standin.State;

/** The stand-in's seed member, signed in and stored on the phone as the app's login stores it. */
final class Member {
    static final String PHONE = "13800000001";
    static final String CERT_NO = "330102199001011234";

    private Member() {
    }

    static StandInServer signIn() {
        StandInServer server = StandInServer.ensureStarted();
        State.Account account = server.state.accounts.get(PHONE);
        account.user.put("name", "张工");
        account.user.put("cert_no", CERT_NO);
        String ses = server.state.login(account);
        Context context = RuntimeEnvironment.getApplication();
        SessionStore session = new SessionStore();
        session.login_name = PHONE;
        session.ses_id = ses;
        UserSession.setDefaultSession(context, session);
        UserBean user = new UserBean();
        user.name = "张工";
        user.cert_no = CERT_NO;
        user.mobile = PHONE;
        user.union_id = "9001";
        user.customer_type = "2";
        UserSession.saveUser(context, user);
        GhApplication.setLoginName(PHONE);
        GhApplication.setSesId(ses);
        return server;
    }
}
