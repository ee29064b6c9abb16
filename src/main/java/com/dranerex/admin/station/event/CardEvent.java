package com.dranerex.admin.station.event;

public class CardEvent extends BaseEvent {
    public boolean mShow = true;

    public CardEvent(int code, String focusStr) {
        super(code, focusStr);
    }

    public CardEvent(boolean status, int code, String focusStr) {
        super(code, focusStr);
        mShow = status;
    }
}
