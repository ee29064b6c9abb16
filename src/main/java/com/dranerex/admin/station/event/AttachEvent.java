package com.dranerex.admin.station.event;

public class AttachEvent extends BaseEvent {
    public AttachEvent(int code, String focusStr) {
        super(code, focusStr);
    }

    public String mId;

    public AttachEvent(String id, int code, String focusStr) {
        super(code, focusStr);
        mId = id;
    }
}
