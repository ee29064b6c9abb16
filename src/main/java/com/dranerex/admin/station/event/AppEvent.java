/*
 * Result event that can also carry an integer picture id, which stays 0 when the id is omitted.
 */
package com.dranerex.admin.station.event;

public class AppEvent extends BaseEvent {
    public int mPictureId;

    public AppEvent(int code, String message) {
        super(code, message);
    }

    public AppEvent(int code, String message, int pictureId) {
        super(code, message);
        mPictureId = pictureId;
    }
}
