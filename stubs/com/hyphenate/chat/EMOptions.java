/*
 * Stand-in for the Hyphenate (Easemob) chat SDK (not served by any registry): the client's options.
 */
package com.hyphenate.chat;

public class EMOptions {

    private boolean mAcceptInvitationAlways;
    private boolean mAutoLogin;

    public void setAcceptInvitationAlways(boolean accept) {
        mAcceptInvitationAlways = accept;
    }

    public void setAutoLogin(boolean autoLogin) {
        mAutoLogin = autoLogin;
    }
}
