/*
 * Detects taps on the image itself. The down position is kept, and on up a move smaller than the
 * touch slop on both axes counts as a tap, reported to the listener as fractions of the view's
 * size.
 */
package com.dranerex.admin.station.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A gallery image that reports taps on it.
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher.OnPhotoTapListener mOnPhotoTapListener;
    private float mDownX;
    private float mDownY;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
            // Consuming the down is what makes the following up reach this method.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            boolean tap = Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop;
            // The size check keeps the division below from dividing by zero before layout.
            if (tap && mOnPhotoTapListener != null && getWidth() > 0 && getHeight() > 0) {
                // A tap at (150, 50) on a 300 by 200 view reports (0.5, 0.25).
                mOnPhotoTapListener.onPhotoTap(this, event.getX() / getWidth(), event.getY() / getHeight());
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
