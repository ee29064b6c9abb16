/*
 * Draws the image clipped to the view's full rectangle with corners rounded by a fixed radius in
 * dp, rebuilding the clip path on every draw so it follows size changes.
 */
package com.dranerex.admin.station.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image drawn inside a rectangle with rounded corners.
 */
public class RoundedImageView extends ImageView {

    private static final float CORNER_RADIUS_DP = 6;

    private final Path mClip = new Path();
    private final RectF mBounds = new RectF();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dp value is scaled to pixels: at density 2, 6 dp gives a 12-pixel radius.
        float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        mBounds.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mBounds, radius, radius, Path.Direction.CW);
        // The save and restore pair keeps the clip from staying on the canvas for whatever is
        // drawn after this view.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
