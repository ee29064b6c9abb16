/*
 * Puts the wrapped scrolling view in a frame inside a vertical layout and takes over a downward
 * drag that starts while that view shows its top. onInterceptTouchEvent decides when to take the
 * drag, onTouchEvent turns the drag length into a header height and a state, and setState is where
 * header texts and listeners react to a change of state. The header row lives inside the wrapped
 * view, because createRefreshableView gets it while this constructor runs, before any subclass
 * constructor body. A refresh lasts until onRefreshComplete resets the state.
 */
package com.dranerex.admin.station.view.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerex.admin.station.R;

/**
 * Wraps a scrolling view T that refreshes when it is pulled down from its top: a header grows with
 * the pull, and letting go past the header's height starts the refresh until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Also the pull at which letting go starts a refresh: 64 dp is 128 pixels at density 2.
     */
    private static final int HEADER_HEIGHT_DP = 64;

    public enum Mode {
        /** No pulling */
        DISABLED,
        /** Pulling down from the start refreshes */
        PULL_FROM_START
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    private final T mRefreshableView;
    private final FrameLayout mWrapper;
    private final LoadingLayout mHeader;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnPullEventListener<T> mOnPullEventListener;
    private View mEmptyView;
    /**
     * Y of the gesture's down; the pull length is measured from it.
     */
    private float mDownY;
    /**
     * Set once a move passes the slop while the view is ready; from then on onTouchEvent handles
     * the whole gesture.
     */
    private boolean mPulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header must exist before the wrapped view, which is built around it.
        mHeader = new LoadingLayout(context);
        mRefreshableView = createRefreshableView(context, mHeader.mRoot);
        mWrapper = new FrameLayout(context);
        mWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mWrapper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the wrapped view, carrying the header at its top.
     */
    protected abstract T createRefreshableView(Context context, View header);

    /**
     * Whether the wrapped view shows its very top, so that a pull down means refresh.
     */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
        // Disabling during a pull or a refresh drops the header back to zero height and tells the
        // pull listener.
        if (mode == Mode.DISABLED) {
            setState(State.RESET);
        }
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        mOnPullEventListener = listener;
    }

    public LoadingLayout getLoadingLayoutProxy() {
        return mHeader;
    }

    /**
     * Shows the view over the list; its owner decides when it is visible.
     */
    public void setEmptyView(View emptyView) {
        // The previous empty view is taken out so only one is in the frame; passing null just
        // removes it. Added after the wrapped view, it draws above it.
        if (mEmptyView != null) {
            mWrapper.removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        if (emptyView != null) {
            mWrapper.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void onRefreshComplete() {
        setState(State.RESET);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing or disabled the child gets every touch, so a new pull cannot start on
        // top of a running refresh.
        if (mMode == Mode.DISABLED || mState == State.REFRESHING) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mPulling = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !mPulling) {
            // Only a downward move beyond the slop counts, and once true it is not checked again
            // in this gesture. Returning true takes the rest of the gesture from the child, while
            // an upward drag leaves the child scrolling.
            mPulling = event.getY() - mDownY > mTouchSlop && isReadyForPull();
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mPulling) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The header follows half of the finger's travel and never goes negative: a
                // 300-pixel drag gives 150, past the 128-pixel threshold at density 2, so the
                // state is RELEASE_TO_REFRESH.
                int height = (int) Math.max(0, (event.getY() - mDownY) / 2);
                mHeader.setHeight(height);
                setState(height >= mHeader.mRefreshHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                // Only a release in RELEASE_TO_REFRESH starts a refresh; a cancel is handled like
                // lifting the finger.
                setState(mState == State.RELEASE_TO_REFRESH ? State.REFRESHING : State.RESET);
                break;
            default:
                break;
        }
        return true;
    }

    private void setState(State state) {
        // Moves that stay in one state return here, so texts and listeners change only on
        // transitions while the height still follows each move.
        if (state == mState) {
            return;
        }
        mState = state;
        switch (state) {
            case RESET:
                mHeader.setHeight(0);
                break;
            case PULL_TO_REFRESH:
                mHeader.mText.setText(R.string.pull_to_refresh_pull_label);
                break;
            case RELEASE_TO_REFRESH:
                mHeader.mText.setText(R.string.pull_to_refresh_release_label);
                break;
            case REFRESHING:
                mHeader.mText.setText(R.string.pull_to_refresh_refreshing_label);
                // Holds the header at exactly the refresh height, however far the finger went.
                mHeader.setHeight(mHeader.mRefreshHeight);
                break;
        }
        // The pull listener hears every transition, the reset included, always with
        // PULL_FROM_START; the refresh listener runs after it, inside this call.
        if (mOnPullEventListener != null) {
            mOnPullEventListener.onPullEvent(this, state, Mode.PULL_FROM_START);
        }
        if (state == State.REFRESHING && mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    /**
     * The header: what the pull does, and when the list was last updated. Its root is a frame whose
     * content is gone while not pulled, because a list measures a row of layout height 0 at its full size.
     */
    public class LoadingLayout {
        /**
         * The frame handed to the list as a row; its layout height is what grows with the pull.
         */
        private final View mRoot;
        private final View mContent;
        private final TextView mText;
        private final TextView mSubText;
        /**
         * Header height in pixels while refreshing, and the pull needed to start a refresh.
         */
        private final int mRefreshHeight;

        LoadingLayout(Context context) {
            FrameLayout frame = new FrameLayout(context);
            mContent = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, frame, false);
            mContent.setVisibility(View.GONE);
            frame.addView(mContent);
            mRoot = frame;
            mText = (TextView) mRoot.findViewById(R.id.pull_to_refresh_text);
            mSubText = (TextView) mRoot.findViewById(R.id.pull_to_refresh_sub_text);
            mRefreshHeight = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
            // List-row layout params, since the root becomes a row of the wrapped list; the height
            // starts at 0.
            mRoot.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        public void setLastUpdatedLabel(CharSequence label) {
            mSubText.setText(label);
            // An empty or null label hides the line instead of leaving a blank one.
            mSubText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        }

        private void setHeight(int height) {
            mRoot.getLayoutParams().height = height;
            // requestLayout makes the list measure the row again at the new height.
            mContent.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
            mRoot.requestLayout();
        }
    }
}
