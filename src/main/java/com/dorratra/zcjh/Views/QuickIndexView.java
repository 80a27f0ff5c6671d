/*
 * Draws the 26 letters in equal cells down the view's height and maps each touch's y to a cell.
 * touchIndex links the two: onTouchEvent sets it and redraws, and onDraw colours that letter
 * differently. The listener hears of each new letter and of the release.
 */
package com.dorratra.zcjh.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.dorratra.zcjh.R;

/**
 * A vertical bar of the letters A-Z beside a list. Touching or sliding over it reports the letter
 * under the finger each time it changes, and reports when the finger is lifted.
 */
public class QuickIndexView extends View {

    public interface OnIndexChangedListener {
        void onIndexChanged(String word);

        void onUp();
    }

    private static final String[] WORDS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnIndexChangedListener listener;
    /** The letter under the finger, -1 when not touched. */
    private int touchIndex = -1;

    public QuickIndexView(Context context) {
        this(context, null);
    }

    public QuickIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal share of the height. Subtracting half of ascent plus descent
        // from the cell's centre centres the glyph vertically in its cell.
        float cellHeight = (float) getHeight() / WORDS.length;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < WORDS.length; i++) {
            paint.setColor(getResources().getColor(i == touchIndex ? R.color.main_color_yellow : R.color.text_gray));
            float baseline = cellHeight * i + cellHeight / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(WORDS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: a height of 520 px and y of 50 give 50 / 520 * 26 = 2.5, truncated to
                // 2, the letter C. A y at or past the height gives 26 or more and is ignored, so
                // the last letter stays highlighted.
                int index = (int) (event.getY() / getHeight() * WORDS.length);
                // The listener is told only when the letter changes, not on every move within one
                // cell.
                if (index >= 0 && index < WORDS.length && index != touchIndex) {
                    touchIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onIndexChanged(WORDS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release or cancel clears the highlight and reports onUp, whether or not a
                // letter was hit.
                touchIndex = -1;
                invalidate();
                if (listener != null) {
                    listener.onUp();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
