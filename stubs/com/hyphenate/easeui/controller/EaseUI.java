/*
 * Stand-in for the Easemob EaseUI kit (not served by any registry): holds the chat options it is
 * set up with.
 */
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

public class EaseUI {

    private static final EaseUI sInstance = new EaseUI();

    private EMOptions mOptions;

    public static EaseUI getInstance() {
        return sInstance;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        mOptions = options;
        return true;
    }
}
