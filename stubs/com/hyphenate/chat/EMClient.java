/*
 * Stand-in for the Hyphenate (Easemob) chat SDK (not served by any registry), a chat service: the
 * accounts live in this process's memory. Creating a taken name throws; logging in with an unknown
 * name or a wrong password reports an error; logging out ends the session.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {

    private static final int USER_AUTHENTICATION_FAILED = 202;

    private static final EMClient sInstance = new EMClient();

    private final Map<String, String> mAccounts = new HashMap<>();
    private String mCurrentUser;

    public static EMClient getInstance() {
        return sInstance;
    }

    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (mAccounts.containsKey(username)) {
            throw new HyphenateException("user already exist: " + username);
        }
        mAccounts.put(username, password);
    }

    public void login(String username, String password, EMCallBack callback) {
        boolean known;
        synchronized (this) {
            known = password != null && password.equals(mAccounts.get(username));
            if (known) {
                mCurrentUser = username;
            }
        }
        if (known) {
            callback.onSuccess();
        } else {
            callback.onError(USER_AUTHENTICATION_FAILED, "invalid user or password: " + username);
        }
    }

    public synchronized void logout(boolean unbindToken) {
        mCurrentUser = null;
    }
}
