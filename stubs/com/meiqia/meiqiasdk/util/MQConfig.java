/*
 * Stand-in for the Meiqia customer-service SDK (not served by any registry), a service this app
 * only sets up: init records the app key and reports success with a client id; ui holds the look
 * of its chat screens.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.uilimageloader.UILImageLoader;

public class MQConfig {

    private static String sAppKey;

    public static void init(Context context, String appKey, UILImageLoader imageLoader, OnInitCallback callback) {
        sAppKey = appKey;
        callback.onSuccess(context.getPackageName());
    }

    public static class ui {
        public static int backArrowIconResId;
        public static int titleBackgroundResId;
        public static int titleTextColorResId;
    }
}
