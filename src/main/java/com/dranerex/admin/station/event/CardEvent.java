/*
 * Result event with a show flag that stays true unless the three-argument constructor sets it.
 */
package com.dranerex.admin.station.event;

public class CardEvent extends BaseEvent {
    public boolean mShow = true;

    public CardEvent(int code, String message) {
        super(code, message);
    }

    public CardEvent(boolean show, int code, String message) {
        super(code, message);
        mShow = show;
    }
}
