/*
 * Builds a sideways-scrolling adapter strip that keeps as children only the rows overlapping the
 * visible area. Drags and flings change mScrollX through scrollTo, which calls layoutRows.
 * layoutRows moves rows that left the view into per-view-type recycle queues and asks the adapter
 * for rows that came into view, reusing queued views through obtainView. It then places the
 * children left to right from mFirstLeft. mMaxScrollX stays unbounded until the last adapter row
 * has been laid out.
 */
package com.dorratra.zcjh.Views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A list that lays its rows out side by side and scrolls sideways (drag and fling). Rows come from
 * a ListAdapter and are recycled as they leave the view; a tap on a row goes to the
 * OnItemClickListener, a long press to the OnItemLongClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /** Left edge of the visible area, in content pixels from the first row's left edge. */
    private int mScrollX;
    /** Largest mScrollX, known once the last row has been laid out. */
    private int mMaxScrollX = Integer.MAX_VALUE;
    /** Adapter position of child 0 and its left edge in content pixels. */
    private int mFirstPosition;
    private int mFirstLeft;
    /**
     * Set by the adapter observer. The next layoutRows then rebuilds all rows from position 0 and
     * clears it.
     */
    private boolean mDataChanged;
    /**
     * True once the current gesture has become a drag. dispatchTouchEvent clears it on each
     * ACTION_DOWN.
     */
    private boolean mScrolling;
    /**
     * Recycle queues indexed by the adapter's view type. recycle adds lists on demand until the
     * type's index exists.
     */
    private final List<LinkedList<View>> mRecycled = new ArrayList<>();
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    /**
     * Reused by childAt for every hit test, so touches allocate no Rect.
     */
    private final Rect mRect = new Rect();

    /**
     * onChanged keeps mScrollX and lets layoutRows rebuild the rows. onInvalidated goes through
     * reset, which drops the rows, the recycled views and the scroll position.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            reset();
            requestLayout();
            invalidate();
        }
    };

    /**
     * Advances a fling one frame at a time. Each run moves to the scroller's current x and posts
     * itself again until the scroller finishes. onDown removes it.
     */
    private final Runnable mFlinger = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrX());
                if (!mScroller.isFinished()) {
                    post(this);
                }
            }
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling so the rows stay under the finger.
                mScroller.forceFinished(true);
                removeCallbacks(mFlinger);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only the first scroll of a gesture asks the parent to stop intercepting, so a
                // parent that also scrolls cannot take over the sideways drag.
                if (!mScrolling) {
                    mScrolling = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // distanceX is the previous x minus the new x, so moving the finger left raises
                // mScrollX and reveals rows further right.
                scrollTo(mScrollX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Before the last row has been laid out, the fling may run up to half of
                // Integer.MAX_VALUE, and scrollTo clamps to mMaxScrollX once it is known. Velocity
                // is negated because a leftward fling must raise mScrollX.
                int max = mMaxScrollX == Integer.MAX_VALUE ? Integer.MAX_VALUE / 2 : mMaxScrollX;
                mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, max, 0, 0);
                post(mFlinger);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // childAt gives an index among the current children; adding mFirstPosition turns
                // it into an adapter position.
                int index = childAt(e);
                if (index >= 0) {
                    int position = mFirstPosition + index;
                    performItemClick(getChildAt(index), position, mAdapter.getItemId(position));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int index = childAt(e);
                if (index >= 0 && getOnItemLongClickListener() != null) {
                    int position = mFirstPosition + index;
                    getOnItemLongClickListener().onItemLongClick(HorizontalListView.this, getChildAt(index),
                            position, mAdapter.getItemId(position));
                }
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter's observer is removed first, so its later changes no longer relayout
        // this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // reset also empties the recycle queues, whose views came from the previous adapter.
        reset();
        requestLayout();
        invalidate();
    }

    /** This strip has no selection. */
    @Override
    public View getSelectedView() {
        return null;
    }

    /** This strip has no selection: nothing to do. */
    @Override
    public void setSelection(int position) {
    }

    /**
     * Returns the strip to its start: no children, no recycled views, scroll 0 and an unknown end.
     */
    private void reset() {
        removeAllViewsInLayout();
        mRecycled.clear();
        mScrollX = 0;
        mMaxScrollX = Integer.MAX_VALUE;
        mFirstPosition = 0;
        mFirstLeft = 0;
        mDataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a fixed height the strip is as tall as its first row.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
            // Row 0 is built and measured without limits, then queued so the first layout can take
            // it back. Example: a 120 px row with 8 px top and bottom padding gives 136, which is
            // cut to the given size under AT_MOST.
            View row = obtainView(0);
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            recycle(0, row);
            int height = row.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutRows();
    }

    private void scrollTo(int x) {
        // Clamps to the range 0 to mMaxScrollX. An unchanged value skips the relayout and redraw.
        int target = Math.max(0, Math.min(x, mMaxScrollX));
        if (target != mScrollX) {
            mScrollX = target;
            layoutRows();
            invalidate();
        }
    }

    /** Recycles rows that left the visible area, adds the rows that came into it and places them. */
    private void layoutRows() {
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged) {
            // Rebuild from the first row; the scroll position is kept as far as the new rows allow.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                // Each child is queued under its old position before removal; recycle skips
                // positions past the new count.
                recycle(mFirstPosition + i, getChildAt(i));
            }
            removeAllViewsInLayout();
            mFirstPosition = 0;
            mFirstLeft = 0;
            mMaxScrollX = Integer.MAX_VALUE;
            mDataChanged = false;
        }
        int count = mAdapter.getCount();
        int visible = getWidth() - getPaddingLeft() - getPaddingRight();
        // With no rows or no room, for example before the first layout when the width is 0,
        // nothing is placed and the scroll is reset.
        if (count == 0 || visible <= 0) {
            mScrollX = 0;
            return;
        }
        // Repeats until a pass changes nothing, so rows added past one edge are dropped again.
        boolean again = true;
        while (again) {
            int before = getChildCount();
            int firstBefore = mFirstPosition;
            // Drop rows wholly left or right of the visible area.
            while (getChildCount() > 0 && mFirstLeft + getChildAt(0).getMeasuredWidth() <= mScrollX) {
                // Example: rows are 100 px wide and mScrollX is 150. Row 0 spans 0 to 100 and ends
                // before 150, so it is removed, mFirstLeft becomes 100 and mFirstPosition becomes
                // 1.
                View row = getChildAt(0);
                mFirstLeft += row.getMeasuredWidth();
                removeViewInLayout(row);
                recycle(mFirstPosition, row);
                mFirstPosition++;
            }
            int rightEdge = rightOfRows();
            // A trailing row whose left edge (rightEdge minus its width) is at or past the visible
            // right end is out of view. After removal, its position is mFirstPosition plus the
            // remaining child count.
            while (getChildCount() > 0 && rightEdge - getChildAt(getChildCount() - 1).getMeasuredWidth() >= mScrollX + visible) {
                View row = getChildAt(getChildCount() - 1);
                rightEdge -= row.getMeasuredWidth();
                removeViewInLayout(row);
                recycle(mFirstPosition + getChildCount(), row);
            }
            // Fill to the right, then to the left.
            while (rightEdge < mScrollX + visible && mFirstPosition + getChildCount() < count) {
                // Continuing the example with a visible width of 300, rows 1 to 4 are added until
                // rightEdge reaches 500, past 150 + 300.
                int position = mFirstPosition + getChildCount();
                View row = addRow(position, -1);
                rightEdge += row.getMeasuredWidth();
            }
            // Adding at index 0 keeps the children in position order, and mFirstLeft moves left by
            // each new row's width.
            while (mFirstLeft > mScrollX && mFirstPosition > 0) {
                View row = addRow(mFirstPosition - 1, 0);
                mFirstPosition--;
                mFirstLeft -= row.getMeasuredWidth();
            }
            again = getChildCount() != before || mFirstPosition != firstBefore;
            // The total width is known only once the last adapter row is a child. Example: five
            // 100 px rows and a visible width of 300 give mMaxScrollX 200. A larger mScrollX is
            // pulled back to it, and the loop runs again to fill the left side.
            if (mFirstPosition + getChildCount() >= count) {
                mMaxScrollX = Math.max(0, rightEdge - visible);
                if (mScrollX > mMaxScrollX) {
                    mScrollX = mMaxScrollX;
                    again = true;
                }
            }
        }
        // Each child is placed at its content offset minus the scroll, shifted by the left
        // padding, and at the top padding.
        int x = getPaddingLeft() + mFirstLeft - mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            int top = getPaddingTop();
            row.layout(x, top, x + row.getMeasuredWidth(), top + row.getMeasuredHeight());
            x += row.getMeasuredWidth();
        }
    }

    /**
     * Content x of the last child's right edge, or mFirstLeft when there are no children.
     */
    private int rightOfRows() {
        int right = mFirstLeft;
        for (int i = 0; i < getChildCount(); i++) {
            right += getChildAt(i).getMeasuredWidth();
        }
        return right;
    }

    /**
     * index -1 appends the row and 0 puts it first. A row without layout params gets a
     * wrap-content width and the full height of the strip.
     */
    private View addRow(int position, int index) {
        View row = obtainView(position);
        ViewGroup.LayoutParams params = row.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(row, index, params, true);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Only a positive fixed width is applied exactly. Wrap and match widths are measured
        // without limit, so each row takes its own width.
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec;
        // MATCH_PARENT rows fill the inner height and fixed heights are exact. Wrap-content rows
        // may be at most the inner height.
        if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }
        row.measure(widthSpec, heightSpec);
        return row;
    }

    /**
     * Hands the adapter a queued view of the row's type as the convert view, or null when that
     * queue is empty or absent.
     */
    private View obtainView(int position) {
        int type = mAdapter.getItemViewType(position);
        View convertView = null;
        if (type >= 0 && type < mRecycled.size() && !mRecycled.get(type).isEmpty()) {
            convertView = mRecycled.get(type).poll();
        }
        return mAdapter.getView(position, convertView, this);
    }

    /**
     * Queues a removed row under its view type. Rows whose position is past the adapter's count,
     * or whose type is negative, are not queued.
     */
    private void recycle(int position, View row) {
        if (position >= mAdapter.getCount()) {
            return;
        }
        int type = mAdapter.getItemViewType(position);
        if (type < 0) {
            return;
        }
        while (mRecycled.size() <= type) {
            mRecycled.add(new LinkedList<View>());
        }
        mRecycled.get(type).add(row);
    }

    /** Index of the child under the touch, or -1. */
    private int childAt(MotionEvent e) {
        // Hit rects are in this view's coordinates, the same as the event's x and y.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(mRect);
            if (mRect.contains((int) e.getX(), (int) e.getY())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each gesture starts as a possible tap, and the gesture detector may set mScrolling
        // inside onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mScrolling = false;
        }
        boolean wasScrolling = mScrolling;
        boolean handled = mGesture.onTouchEvent(ev);
        // On the event that turns the gesture into a drag, the rows get one cancel. From then on
        // the events stop here and never reach the rows.
        if (mScrolling) {
            if (!wasScrolling) {
                // The rows stop seeing the gesture once it becomes a scroll.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        // Until a drag starts, events also go to the rows as usual.
        return super.dispatchTouchEvent(ev) || handled;
    }
}
