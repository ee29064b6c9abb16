package com.dranerex.admin.station.event;

public class AppEvent extends BaseEvent {
    public int mPictureId;

    public AppEvent(int code, String focusStr) {
        super(code, focusStr);
    }

    public AppEvent(int code, String focusStr, int pictureId) {
        super(code, focusStr);
        mPictureId = pictureId;
    }
}
