package com.dranerex.admin.station.view.photoview;

import android.view.View;

/**
 * What a PhotoView reports.
 */
public class PhotoViewAttacher {

    /**
     * Called only for views of nonzero size, so both fractions are finite.
     */
    public interface OnPhotoTapListener {
        /**
         * A tap on the photo, x and y given as fractions of the view's width and height.
         */
        void onPhotoTap(View view, float x, float y);
    }
}
