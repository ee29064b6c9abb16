/*
 * Result event carrying only BaseEvent's code and message.
 */
package com.dranerex.admin.station.event;

public class OilPriceEvent extends BaseEvent {
    public OilPriceEvent(int code, String message) {
        super(code, message);
    }
}
