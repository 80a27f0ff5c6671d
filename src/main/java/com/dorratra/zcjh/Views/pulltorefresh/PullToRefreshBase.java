/*
 * Wraps one child view, built by the subclass, and watches vertical drags on it.
 * onInterceptTouchEvent lets the child scroll until pullModeFor finds a pull. A pull is a drag
 * past the touch slop toward an end that the mode permits and the subclass reports as reached.
 * From then on this view takes the events, and on release it starts a refresh if the drag still
 * points the same way. startRefresh and onRefreshComplete report state changes to the subclass,
 * and no new pull is recognised while refreshing.
 */
package com.dorratra.zcjh.Views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A container around a scrolling view that refreshes when the user pulls past the view's start
 * (down from the top) or end (up from the bottom), as the mode allows. The listener is told which
 * way was pulled; onRefreshComplete ends the refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    /**
     * The end of the latest refresh, kept so onRefreshComplete reports the same end.
     */
    private Mode currentMode = Mode.PULL_FROM_START;
    /**
     * The end the current gesture is pulling, or null while the gesture is not a pull.
     */
    private Mode pullMode;
    private boolean refreshing;
    private float initialY;
    private OnRefreshListener2<T> listener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Called from this constructor before the subclass constructor body runs, so the subclass
        // must not rely on its own fields being set yet.
        mRefreshableView = createRefreshableView(context, attrs);
        // A height of 0 with weight 1 makes the child fill the space left by any other children.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Lets the view show that a refresh from the given end started or finished. */
    protected abstract void onRefreshStateChanged(boolean refreshing, Mode mode);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getCurrentMode() {
        return currentMode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        onRefreshStateChanged(false, currentMode);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                pullMode = null;
                break;
            case MotionEvent.ACTION_MOVE:
                pullMode = pullModeFor(event.getY() - initialY);
                break;
        }
        // Returning true takes the rest of the gesture away from the child view.
        return pullMode != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                pullMode = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Set only once per gesture here, so a started pull keeps its end while the finger
                // moves.
                if (pullMode == null) {
                    pullMode = pullModeFor(event.getY() - initialY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The release is checked again, so a drag brought back within the slop or reversed
                // starts no refresh. Example: with a 24 px slop, a release 40 px below the
                // touch-down while the child is at its start gives PULL_FROM_START.
                if (pullMode != null && pullMode == pullModeFor(event.getY() - initialY)) {
                    startRefresh(pullMode);
                }
                pullMode = null;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** The end being pulled by a drag of dy pixels, or null when the drag starts no refresh. */
    private Mode pullModeFor(float dy) {
        // A drag of up to touchSlop pixels either way, or any drag during a refresh, is not a
        // pull.
        if (refreshing || Math.abs(dy) <= touchSlop) {
            return null;
        }
        if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
            return Mode.PULL_FROM_START;
        }
        if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            return Mode.PULL_FROM_END;
        }
        return null;
    }

    private void startRefresh(Mode from) {
        currentMode = from;
        refreshing = true;
        onRefreshStateChanged(true, from);
        if (listener != null) {
            // Any end other than the start is reported as a pull up.
            if (from == Mode.PULL_FROM_START) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }
}
