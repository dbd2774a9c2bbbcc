/*
 * Stand-in for the Easemob chat SDK, written for this app from the app's own calls; not the vendor's
 * code. No chat server is reached: accounts, sign-in and messages are kept in memory in this process.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Accounts (name to password) and the signed-in name, kept in memory; callbacks come on the main thread. */
public class EMClient {
    static final int USER_ALREADY_EXIST = 203;
    static final int INVALID_PASSWORD = 202;
    static final int USER_NOT_FOUND = 204;

    private static EMClient instance;
    static final Map<String, String> accounts = new HashMap<>();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private String currentUser;

    /** Runs r on the main thread, where the callbacks come. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public void init(Context context, EMOptions options) {
    }

    public void setDebugMode(boolean debug) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void createAccount(String username, String password) throws HyphenateException {
        synchronized (accounts) {
            if (accounts.containsKey(username)) {
                throw new HyphenateException(USER_ALREADY_EXIST, "User already exist");
            }
            accounts.put(username, password);
        }
    }

    /** 0 when the name and password match a kept account, else the error code. */
    static int check(String username, String password) {
        synchronized (accounts) {
            String kept = accounts.get(username);
            return kept == null ? USER_NOT_FOUND : kept.equals(password) ? 0 : INVALID_PASSWORD;
        }
    }

    public void login(final String username, String password, final EMCallBack callback) {
        final int code = check(username, password);
        if (code == 0) {
            currentUser = username;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    for (EMConnectionListener l : new ArrayList<>(connectionListeners)) {
                        l.onConnected();
                    }
                    callback.onSuccess();
                } else {
                    callback.onError(code, code == USER_NOT_FOUND ? "User not found" : "Invalid password");
                }
            }
        });
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        logout(unbindToken);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
