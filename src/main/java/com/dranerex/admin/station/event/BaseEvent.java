package com.dranerex.admin.station.event;

public class BaseEvent {
    public static int mCode;
    public static String mMessage;

    public BaseEvent(int code, String focusStr) {
        mCode = code;
        mMessage = focusStr;
    }
}
