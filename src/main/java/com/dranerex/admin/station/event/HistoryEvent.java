package com.dranerex.admin.station.event;

public class HistoryEvent extends BaseEvent {
    public HistoryEvent(int code, String focusStr) {
        super(code, focusStr);
    }
}
