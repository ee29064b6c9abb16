/*
 * Posted by getAccountSummary and getAuthorStatus with the reply's code, or 500.
 */
package com.dranerex.admin.station.event;

public class SummaryEvent extends BaseEvent {
    public SummaryEvent(int code, String message) {
        super(code, message);
    }
}
