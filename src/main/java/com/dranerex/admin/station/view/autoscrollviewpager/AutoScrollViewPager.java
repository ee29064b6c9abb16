/*
 * Turns the pager one page every four seconds on the main thread, wrapping from the last page to
 * the first, by having a single Runnable repost itself. startAutoScroll and stopAutoScroll only
 * add or remove that Runnable.
 */
package com.dranerex.admin.station.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager that, between startAutoScroll and stopAutoScroll, turns to the next page every few
 * seconds, from the last back to the first.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL_MS = 4000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            // With no adapter or one page nothing turns, but the Runnable keeps rescheduling
            // itself until stopped; with 3 pages, page 2 goes to (2 + 1) % 3 = 0.
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            mHandler.postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removing first keeps repeated starts from queuing two loops.
        mHandler.removeCallbacks(mScroll);
        mHandler.postDelayed(mScroll, INTERVAL_MS);
    }

    public void stopAutoScroll() {
        mHandler.removeCallbacks(mScroll);
    }
}
