/*
 * Carries a clicked image's position and path, with no code or message.
 */
package com.dranerex.admin.station.event;

public class ImageClickEvent {
    public int mPosition;
    public String mPath;

    public ImageClickEvent(int position, String path) {
        mPosition = position;
        mPath = path;
    }
}
