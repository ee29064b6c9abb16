package com.dranerex.admin.station.event;

public class GiftEvent extends BaseEvent {

    public boolean mShow = true;

    public GiftEvent(int code, String focusStr) {
        super(code, focusStr);
    }

    public GiftEvent(boolean status, int code, String focusStr) {
        super(code, focusStr);
        mShow = status;
    }
}
