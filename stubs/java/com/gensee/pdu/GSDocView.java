/*
 * Stand-in for the Gensee live SDK's document view (com.gensee.pdu.GSDocView), which no registry
 * serves. No document is ever shared here: the view stays blank but reports single and double
 * taps to its listener and keeps its show mode (1 fill, 0 adapt).
 */
package com.gensee.pdu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GSDocView extends View {
    public static final int SHOW_MODE_ADAPT = 0;
    public static final int SHOW_MODE_FILL = 1;

    public interface OnDocViewEventListener {
        boolean onSingleClicked(GSDocView docView);

        /** A page was scrolled to its end horizontally (not reported here: there are no pages). */
        boolean onEndHDirection(GSDocView docView, int dir, int offset);

        boolean onDoubleClicked(GSDocView docView);
    }

    private int showMode = SHOW_MODE_ADAPT;
    private OnDocViewEventListener listener;
    private GestureDetector detector;

    public GSDocView(Context context) {
        super(context);
        init(context);
    }

    public GSDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return listener != null && listener.onSingleClicked(GSDocView.this);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return listener != null && listener.onDoubleClicked(GSDocView.this);
            }
        });
    }

    public void setOnDocViewClickedListener(OnDocViewEventListener listener) {
        this.listener = listener;
    }

    public int getShowMode() {
        return showMode;
    }

    public void showFillView() {
        showMode = SHOW_MODE_FILL;
        invalidate();
    }

    public void showAdaptView() {
        showMode = SHOW_MODE_ADAPT;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
