/*
 * Posted by getAccountHistory with the reply's code, or 500 on failure.
 */
package com.dranerex.admin.station.event;

public class HistoryEvent extends BaseEvent {
    public HistoryEvent(int code, String message) {
        super(code, message);
    }
}
