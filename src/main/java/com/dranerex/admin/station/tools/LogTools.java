/*
 * Writes debug and info messages to the Android log under one shared tag.
 */
package com.dranerex.admin.station.tools;

import android.util.Log;

public class LogTools {

    private static final String TAG = "station";

    public static void LOG_D(String msg) {
        Log.d(TAG, msg);
    }

    public static void LOG_I(String msg) {
        Log.i(TAG, msg);
    }
}
