/*
 * Stand-in for the Easemob help desk SDK, written for this app from the app's own calls; not the
 * vendor's code. No help desk server is reached: accounts, sign-in and messages are kept in memory in
 * this process (shared with the chat stand-in, com.hyphenate.chat.EMClient).
 */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;

/** The help desk visitor: registers and signs in against the in-memory accounts; callbacks on the main thread. */
public class ChatClient {
    public static class Options {
        public Options setAppkey(String appKey) {
            return this;
        }

        public Options setTenantId(String tenantId) {
            return this;
        }

        public Options setConsoleLog(boolean log) {
            return this;
        }
    }

    private static ChatClient instance;
    private Context context;
    private String currentUser;

    public static synchronized ChatClient getInstance() {
        if (instance == null) {
            instance = new ChatClient();
        }
        return instance;
    }

    public boolean init(Context context, Options options) {
        this.context = context.getApplicationContext();
        return true;
    }

    public Context getContext() {
        return context;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void register(final String username, String password, final Callback callback) {
        final boolean created;
        synchronized (EMClient.accounts) {
            created = !EMClient.accounts.containsKey(username);
            if (created) {
                EMClient.accounts.put(username, password);
            }
        }
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                if (created) {
                    callback.onSuccess();
                } else {
                    callback.onError(EMClient.USER_ALREADY_EXIST, "User already exist");
                }
            }
        });
    }

    public void login(final String username, String password, final Callback callback) {
        final int code = EMClient.check(username, password);
        if (code == 0) {
            currentUser = username;
        }
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, code == EMClient.USER_NOT_FOUND ? "User not found" : "Invalid password");
                }
            }
        });
    }

    public void logout(boolean unbindToken, final Callback callback) {
        currentUser = null;
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
