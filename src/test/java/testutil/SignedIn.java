package testutil;

import android.content.Context;

import com.google.gson.Gson;
import com.velvoza.hanggongefamily.base.GhApplication;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.data.SessionStore;
import app.data.UserBean;
import app.util2.UserSession;
import crypto.PasswordEncoder;
import standin.StandInServer;
import standin.State;

/** Members of the stand-in, signed in there and stored on the phone as the login screen stores them. */
public final class SignedIn {
    /** Seed member. */
    public static final String PHONE = "13800000001";
    /** Seed member: certified, in the union, user type 6 (may publish union messages). */
    public static final String CHAIR = "13800000002";
    /** The ID number member(CERT_NO) gives the seed member. */
    public static final String CERT_NO = "330102199001011234";
    /** The password of members made by register(). */
    public static final String PASSWORD = "abc123";

    private SignedIn() {
    }

    /** Signs the seed member in; the phone keeps the user at the given level (0: none known yet). */
    public static UserBean member(int levelId) {
        State state = StandInServer.ensureStarted().state;
        UserBean user = new UserBean();
        user.name = "张工";
        user.mobile = PHONE;
        user.customer_type = "0";
        user.level_id = levelId;
        store(PHONE, state.login(state.accounts.get(PHONE)), user);
        return user;
    }

    /** Signs the seed member in as a union member (type 2, union 9001) with the given ID number, there and on the phone. */
    public static StandInServer member(String certNo) {
        StandInServer server = StandInServer.ensureStarted();
        State.Account account = server.state.accounts.get(PHONE);
        account.user.put("name", "张工");
        account.user.put("cert_no", certNo);
        UserBean user = new UserBean();
        user.name = "张工";
        user.cert_no = certNo;
        user.mobile = PHONE;
        user.union_id = "9001";
        user.customer_type = "2";
        store(PHONE, server.state.login(account), user);
        return server;
    }

    /** A fresh ID number in the 330102 area (the stand-in keeps one return-home application per number). */
    public static String newCertNo() {
        return "330102" + String.valueOf(System.nanoTime()).substring(0, 12);
    }

    /** Starts a session for the account and stores it with the account's user fields, as the login does. */
    public static void as(String phone) {
        State.Account account = account(phone);
        Gson gson = new Gson();
        store(phone, StandInServer.ensureStarted().state.login(account), gson.fromJson(gson.toJson(account.user), UserBean.class));
    }

    private static void store(String phone, String ses, UserBean user) {
        Context context = RuntimeEnvironment.getApplication();
        SessionStore session = new SessionStore();
        session.login_name = phone;
        session.ses_id = ses;
        UserSession.setDefaultSession(context, session);
        UserSession.saveUser(context, user);
        GhApplication.setLoginName(phone);
        GhApplication.setSesId(ses);
    }

    /** Nobody signed in (the app keeps the name in statics), the privacy consent given on the first run. */
    public static void nobody() {
        UserSession.putBoolean(RuntimeEnvironment.getApplication(), "private_dialog", true);
        GhApplication.setLoginName(null);
        GhApplication.setSesId(null);
    }

    public static State.Account account(String phone) {
        return StandInServer.ensureStarted().state.accounts.get(phone);
    }

    /** A new member (password PASSWORD), registered through the stand-in's SMS registration; returns the phone number. */
    public static String register() {
        StandInServer.ensureStarted();
        String phone = "139" + String.valueOf(System.nanoTime()).substring(4, 12);
        post("SMS/SMS1", "mobile", phone, "sms_type", "01");
        post("U/U003", "mobile", phone, "pwd", PasswordEncoder.encode(PASSWORD), "auth_code", StandInServer.lastSmsCode(phone, "01"));
        return phone;
    }

    /** Posts a form to the stand-in as the app would; returns the answer. */
    public static String post(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                if (body.length() > 0) body.append('&');
                body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.ensureStarted().baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
