/*
 * Bundles a picture's id, path and bitmap, all set through the single constructor.
 */
package com.dranerex.admin.station.dao.model;

import android.graphics.Bitmap;

public class PictureItem {
    public int mId;
    public String mPath;
    public Bitmap mBitmap;

    public PictureItem(int id, String path, Bitmap bitmap){
        mId = id;
        mPath = path;
        mBitmap = bitmap;
    }
}
