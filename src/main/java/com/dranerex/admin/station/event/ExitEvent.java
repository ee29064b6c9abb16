/*
 * Adds nothing to BaseEvent; subscribers tell it apart by its class.
 */
package com.dranerex.admin.station.event;

public class ExitEvent extends BaseEvent {

    public ExitEvent(int code, String message) {
        super(code, message);
    }
}
