/*
 * Result event with an optional string id; mId stays null when the two-argument constructor is
 * used.
 */
package com.dranerex.admin.station.event;

public class AttachEvent extends BaseEvent {
    public AttachEvent(int code, String message) {
        super(code, message);
    }

    public String mId;

    public AttachEvent(String id, int code, String message) {
        super(code, message);
        mId = id;
    }
}
