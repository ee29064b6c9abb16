/*
 * Shows Toast messages with the application context from BaseApplication. showToast reuses one
 * shared Toast, so a new message replaces the one on screen. showAloneToast creates a fresh Toast
 * per call, so messages queue up. cancelToast hides and drops the shared one.
 */
package com.dranerex.admin.station.tools;

import android.widget.Toast;

import com.dranerex.admin.station.BaseApplication;

public class ToastTools {

    /**
     * Shared across showToast calls; null until the first call or after cancelToast.
     */
    protected static Toast sToast;

    // 只显示一个的Toast提示
    public static void showToast(int msgResId) {
        showToast(msgResId, Toast.LENGTH_SHORT);
    }

    public static void showToast(int msgResId, int duration) {
        showToast(BaseApplication.getApp().getString(msgResId), duration);
    }

    public static void showToast(CharSequence msg) {
        if (msg == null) {
            msg = "";
        }
        // Null becomes an empty message; over 15 characters gets LENGTH_LONG, so a 16-character
        // text shows long and a 15-character one short.
        showToast(msg, msg.length() > 15 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence msg, int duration) {

        try {

            if (sToast == null) {
                sToast = Toast.makeText(BaseApplication.getApp(), msg, duration);
            } else {
                sToast.setDuration(duration);
                sToast.setText(msg);
            }

            sToast.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    public static void showAloneToast(int msgResId) {
        showAloneToast(msgResId, Toast.LENGTH_SHORT);
    }

    public static void showAloneToast(int msgResId, int duration) {
        showAloneToast(BaseApplication.getApp().getString(msgResId), duration);
    }

    public static void showAloneToast(CharSequence msg) {
        showAloneToast(msg, Toast.LENGTH_SHORT);
    }

    // 能够显示多个的Toast提示
    public static void showAloneToast(CharSequence msg, int duration) {
        Toast.makeText(BaseApplication.getApp(), msg, duration).show();
    }

    // 取消Toast显示
    public static void cancelToast() {
        try {
            if (sToast != null) {
                sToast.cancel();
                // Cleared so the next showToast builds a new Toast rather than reusing the
                // cancelled one.
                sToast = null;
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

    }
}
