/*
 * Stand-in for Mob's SMS verification SDK (not served by any registry), a sign-in service: no SMS
 * is sent. A request for an 11-digit number completes; any other number fails with a Throwable as
 * the data, as the real service reports its errors. Each registered handler is told on the calling
 * thread.
 */
package cn.smssdk;

import android.content.Context;

import cn.smssdk.b.a;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;

    private static final List<EventHandler> sHandlers = new ArrayList<>();
    private static a sApp;

    public static void initSDK(Context context, String appKey, String appSecret) {
        sApp = new a(appKey);
    }

    public static void registerEventHandler(EventHandler handler) {
        synchronized (sHandlers) {
            sHandlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        synchronized (sHandlers) {
            sHandlers.remove(handler);
        }
    }

    public static void getVerificationCode(String country, String phone) {
        boolean valid = sApp != null && phone != null && phone.matches("\\d{11}");
        List<EventHandler> handlers;
        synchronized (sHandlers) {
            handlers = new ArrayList<>(sHandlers);
        }
        for (EventHandler handler : handlers) {
            if (valid) {
                handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true);
            } else {
                handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR,
                        new Throwable("invalid phone number: +" + country + " " + phone));
            }
        }
    }
}
