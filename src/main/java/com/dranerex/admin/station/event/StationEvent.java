/*
 * Result event carrying only BaseEvent's code and message.
 */
package com.dranerex.admin.station.event;

public class StationEvent extends BaseEvent {
    public StationEvent(int code, String message) {
        super(code, message);
    }
}
