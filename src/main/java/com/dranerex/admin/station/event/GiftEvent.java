/*
 * Result event whose show flag defaults to true and is overridden only by the three-argument
 * constructor.
 */
package com.dranerex.admin.station.event;

public class GiftEvent extends BaseEvent {

    public boolean mShow = true;

    public GiftEvent(int code, String message) {
        super(code, message);
    }

    public GiftEvent(boolean show, int code, String message) {
        super(code, message);
        mShow = show;
    }
}
