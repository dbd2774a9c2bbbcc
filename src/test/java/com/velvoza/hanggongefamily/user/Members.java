package com.velvoza.hanggongefamily.user;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.velvoza.hanggongefamily.base.GhApplication;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.data.SessionStore;
import app.data.UserBean;
import app.util2.UserSession;
import butterknife.internal.DebouncingOnClickListener;
import crypto.PasswordEncoder;
import standin.StandInServer;
import standin.State;

/** Members of the stand-in, signed in on the phone the way the app's login stores them. */
final class Members {
    /** Seed member: certified, in the union, user type 6 (may publish union messages). */
    static final String CHAIR = "13800000002";
    /** The password of members made by register(). */
    static final String PASSWORD = "abc123";

    private Members() {
    }

    /** A new member (password PASSWORD), registered through the stand-in's SMS registration; returns the phone number. */
    static String register() {
        StandInServer.ensureStarted();
        String phone = "139" + String.valueOf(System.nanoTime()).substring(4, 12);
        post("SMS/SMS1", "mobile", phone, "sms_type", "01");
        post("U/U003", "mobile", phone, "pwd", PasswordEncoder.encode(PASSWORD), "auth_code", StandInServer.lastSmsCode(phone, "01"));
        return phone;
    }

    static State.Account account(String phone) {
        return StandInServer.ensureStarted().state.accounts.get(phone);
    }

    /** Starts a session for the account and stores it with the account's user fields, as the login does. */
    static void signIn(String phone) {
        State.Account account = account(phone);
        String ses = StandInServer.ensureStarted().state.login(account);
        Context context = RuntimeEnvironment.getApplication();
        SessionStore session = new SessionStore();
        session.login_name = phone;
        session.ses_id = ses;
        UserSession.setDefaultSession(context, session);
        Gson gson = new Gson();
        UserSession.saveUser(context, gson.fromJson(gson.toJson(account.user), UserBean.class));
        GhApplication.setLoginName(phone);
        GhApplication.setSesId(ses);
    }

    /**
     * A tap as the user makes it: the app's bound buttons drop a tap that comes before the main loop has run
     * since the last one (ButterKnife's debouncing), so the loop runs before and after.
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String post(String path, String... kv) {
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
