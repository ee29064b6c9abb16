/*
 * Holds a numeric result code and message, the payload every event subclass inherits.
 */
package com.dranerex.admin.station.event;

public class BaseEvent {
    public int mCode;
    public String mMessage;

    public BaseEvent(int code, String message) {
        mCode = code;
        mMessage = message;
    }
}
