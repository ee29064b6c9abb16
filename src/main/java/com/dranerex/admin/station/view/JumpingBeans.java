/*
 * Animates "...", "..", "." dots after a TextView's text on the main thread. build() captures the
 * current text and runs the first step at once. Each step then reposts itself every 300 ms,
 * cycling through DOTS, until stopJumping removes the pending step.
 */
package com.dranerex.admin.station.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Three dots after a text that appear one by one, over and over, until stopJumping().
 */
public class JumpingBeans {

    private static final long STEP_MS = 300;
    private static final String[] DOTS = {"", ".", "..", "..."};

    private final TextView mTextView;
    private final CharSequence mText;
    /**
     * Bound to the main looper, so each setText runs on the UI thread whichever thread called
     * build.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mStep;

    private final Runnable mJump = new Runnable() {
        @Override
        public void run() {
            // Steps go 1, 2, 3, 0, 1 and so on. With text "Loading", build shows "Loading.", then
            // "Loading..", "Loading...", "Loading" and again "Loading." every 300 ms.
            mStep = (mStep + 1) % DOTS.length;
            mTextView.setText(mText + DOTS[mStep]);
            mHandler.postDelayed(this, STEP_MS);
        }
    };

    private JumpingBeans(TextView textView) {
        mTextView = textView;
        // The text is captured once here, so the animation overwrites any text set on the view
        // later.
        mText = textView.getText();
    }

    public void stopJumping() {
        mHandler.removeCallbacks(mJump);
        // Leaves the view at the full three dots after stopping, for example "Loading...".
        mTextView.setText(mText + DOTS[DOTS.length - 1]);
    }

    public static class Builder {
        private TextView mTextView;

        public Builder appendJumpingDots(TextView textView) {
            mTextView = textView;
            return this;
        }

        public JumpingBeans build() {
            JumpingBeans beans = new JumpingBeans(mTextView);
            // The first step runs right away, so the text shows one dot at build time, and the
            // Runnable keeps reposting itself after that.
            beans.mJump.run();
            return beans;
        }
    }
}
