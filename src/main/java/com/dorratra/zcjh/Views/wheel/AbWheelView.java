/*
 * Draws a vertical list of texts around a middle band and turns touches into a selected index.
 * While the finger moves, touch events keep dragOffset up to date. onDraw splits that offset into
 * whole rows plus a remainder to place the texts, and lifting the finger rounds the offset the
 * same way to pick the new item. Every change of selection goes through setCurrentItem, which
 * clamps the index, clears the offset and notifies the listeners.
 */
package com.dorratra.zcjh.Views.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker: a list of texts, the selected one in the middle band. Dragging turns the
 * wheel and it settles on the nearest item; tapping an item above or below the band selects it.
 */
public class AbWheelView extends View {

    /** Told whenever the selected item changes. */
    public interface OnWheelChangedListener {
        /**
         * Gets the previous and the new selected index; the wheel already holds the new one when
         * this is called, so getCurrentItem inside it returns newValue.
         */
        void onChanged(AbWheelView wheel, int oldValue, int newValue);
    }

    /**
     * Sets the preferred height to five rows; onDraw paints three rows on each side of the middle,
     * so a partly scrolled row at the edge is still drawn.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> items = new ArrayList<>();
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable centerSelectDrawable;
    private int currentItem;
    /**
     * Row height, 40 dp, used for measuring, for drawing and for turning pixel offsets into rows.
     */
    private int itemHeight;
    /** How far the wheel is dragged from the current item, in pixels (down is positive). */
    private float dragOffset;
    private float downY;
    /**
     * Set once the finger has moved more than a quarter row, which tells a drag from a tap on
     * release.
     */
    private boolean dragged;

    public AbWheelView(Context context) {
        this(context, null);
    }

    public AbWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (40 * density);
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        // A shorter list clamps the selection through setCurrentItem, so the listeners hear of it.
        // An empty list leaves the index at 0, and onDraw then skips every row.
        if (currentItem >= items.size()) {
            setCurrentItem(items.size() - 1);
        }
        invalidate();
    }

    public int getItemCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects index (clamped to the items) and tells the listeners if it changed. */
    public void setCurrentItem(int index) {
        // With 12 items, 15 becomes 11 and -2 becomes 0.
        index = Math.max(0, Math.min(index, items.size() - 1));
        int old = currentItem;
        currentItem = index;
        dragOffset = 0;
        invalidate();
        if (old != index) {
            // Loops over a copy, so a listener may add listeners while it is being told.
            for (OnWheelChangedListener listener : new ArrayList<>(listeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    /** The picture drawn behind the selected item. */
    public void setCenterSelectDrawable(Drawable drawable) {
        centerSelectDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit, the view asks for two rows' height as its width, which is 80
            // dp.
            width = itemHeight * 2;
        }
        setMeasuredDimension(width, resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        if (centerSelectDrawable != null) {
            centerSelectDrawable.setBounds(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2);
            centerSelectDrawable.draw(canvas);
        }
        // Example with itemHeight 100 and dragOffset 130: shift is 1 and rest is 30, so the item
        // before currentItem sits in the band, pushed 30 pixels down. rest stays within half a row
        // either way.
        int shift = Math.round(dragOffset / itemHeight);
        float rest = dragOffset - shift * itemHeight;
        int middle = currentItem - shift;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Shifts the baseline so the text is centred vertically on y.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = middle + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + rest;
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            canvas.drawText(items.get(index), getWidth() / 2f, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the parent from taking the vertical drag as its own scroll; returning true
                // asks for the rest of the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                // itemHeight / 4 is integer division, so 100 gives a threshold of 25 pixels.
                if (Math.abs(dragOffset) > itemHeight / 4) {
                    dragged = true;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    // Rounds the offset just as onDraw does, so the wheel settles on the item
                    // drawn nearest the band.
                    setCurrentItem(currentItem - Math.round(dragOffset / itemHeight));
                } else {
                    // a tap: the row under the finger becomes the selected one
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    // Example with height 500 and itemHeight 100: a tap at y 420 gives round(1.7)
                    // = 2 rows below the band. setCurrentItem also clears any small drag offset,
                    // even when the index stays the same.
                    setCurrentItem(currentItem + rows);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the drag and keeps the selection.
                dragOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
