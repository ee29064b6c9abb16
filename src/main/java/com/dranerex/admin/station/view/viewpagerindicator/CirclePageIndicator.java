/*
 * Draws one circle per pager page, evenly spaced and centred in the view, filled for the selected
 * page and outlined for the others. setViewPager makes this view the pager's page-change listener
 * and reads its current page; each page selection stores the new index and redraws. The page count
 * is read from the adapter on every draw.
 */
package com.dranerex.admin.station.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a pager, the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private int mCurrentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp radius; the outline width below is a third of it.
        mRadius = 4 * getResources().getDisplayMetrics().density;
        mPagePaint.setStyle(Paint.Style.STROKE);
        mPagePaint.setColor(Color.WHITE);
        mPagePaint.setStrokeWidth(mRadius / 3);
        mFillPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // The pager keeps a single listener set this way, so this replaces any listener set
        // before.
        mViewPager.setOnPageChangeListener(this);
        mCurrentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a pager or adapter the count is 0 and nothing is drawn.
        int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        // Centres are four radii apart. With 3 dots, a radius of 8 and a width of 200, left is
        // (200 - 64) / 2 = 68, giving centres at 68, 100 and 132.
        float step = mRadius * 4;
        float left = (getWidth() - step * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, y, mRadius, i == mCurrentPage ? mFillPaint : mPagePaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
