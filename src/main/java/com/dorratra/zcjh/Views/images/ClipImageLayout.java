/*
 * Stacks two children over a black background: an image view the user moves and pinches, and an
 * overlay that shades everything outside a centred square frame. Both compute the frame with the
 * same static frame method and padding, so the shade and the image's limits agree. The image's
 * matrix keeps the image covering the frame, which lets clip() map the frame back into bitmap
 * pixels and cut that region out.
 */
package com.dorratra.zcjh.Views.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Shows an image under a square clip frame; the user drags and pinches the image to place it in
 * the frame. setBitmap sets the image, clip() returns the part inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {
    /** Space between the frame and the left and right edges, in dp. */
    private static final int HORIZONTAL_PADDING_DP = 20;

    private final ClipZoomImageView mZoomImageView;
    private final ClipBorderView mBorderView;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dp padding is converted to pixels once and given to both children.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HORIZONTAL_PADDING_DP,
                getResources().getDisplayMetrics());
        mZoomImageView = new ClipZoomImageView(context, padding);
        mBorderView = new ClipBorderView(context, padding);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mZoomImageView, params);
        // Added second, the overlay is drawn above the image. It is not clickable, so touches fall
        // through to the image.
        addView(mBorderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.BLACK);
    }

    /** The image to clip; it is fitted to cover the frame. */
    public void setBitmap(Bitmap bitmap) {
        mZoomImageView.setBitmap(bitmap);
    }

    /** The part of the image inside the frame, at the image's own resolution; null without an image. */
    public Bitmap clip() {
        return mZoomImageView.clip();
    }

    /** The square frame of a view of the given size. */
    static Rect frame(int width, int height, int horizontalPadding) {
        // The side is the shorter dimension minus both paddings, never negative. Example: 1080 by
        // 1920 with 60 px padding gives side 960 at left 60, top 480.
        int side = Math.max(0, Math.min(width, height) - 2 * horizontalPadding);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /** The image, moved and scaled through its matrix; it always covers the frame. */
    static class ClipZoomImageView extends ImageView {
        private static final float MAX_ZOOM = 4f;
        private final int mHorizontalPadding;
        private final Matrix mMatrix = new Matrix();
        private final ScaleGestureDetector mScaleDetector;
        private Bitmap mBitmap;
        /**
         * The scale at which the image just covers the frame. Pinching stays between it and
         * MAX_ZOOM times it.
         */
        private float mMinScale = 1f;
        /**
         * The centre of the fingers at the last event and how many fingers it came from. A change
         * in count resets the centre so the image does not jump.
         */
        private float mLastX, mLastY;
        private int mLastPointerCount;

        ClipZoomImageView(Context context, int horizontalPadding) {
            super(context);
            mHorizontalPadding = horizontalPadding;
            setScaleType(ScaleType.MATRIX);
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    if (mBitmap == null) {
                        return true;
                    }
                    float scale = currentScale();
                    float factor = detector.getScaleFactor();
                    // The wanted scale is clamped, and the factor is recomputed from it so the
                    // scale lands on the clamp. Example: min 0.5 (so max 2.0), current 1.9 and
                    // factor 1.2 give 2.28, clamped to 2.0, so the factor becomes about 1.05.
                    float target = Math.max(mMinScale, Math.min(mMinScale * MAX_ZOOM, scale * factor));
                    factor = target / scale;
                    mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    // Zooming out around the pinch centre can uncover an edge of the frame, so the
                    // image is shifted back before it is shown.
                    keepFrameCovered();
                    setImageMatrix(mMatrix);
                    return true;
                }
            });
        }

        void setBitmap(Bitmap bitmap) {
            mBitmap = bitmap;
            setImageBitmap(bitmap);
            fit();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The frame depends on the view size, so a new size refits the image and drops any
            // earlier move or zoom.
            fit();
        }

        /** Scales the image so it just covers the frame, centred on it. */
        private void fit() {
            // Before the first layout the size is 0 and there is no frame; onSizeChanged calls fit
            // again later.
            if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            Rect frame = frame(getWidth(), getHeight(), mHorizontalPadding);
            int bw = mBitmap.getWidth();
            int bh = mBitmap.getHeight();
            if (bw == 0 || bh == 0) {
                return;
            }
            // The larger ratio makes both sides at least the frame's side. Example: a 2000 by 1000
            // bitmap in a 960 frame gives max(0.48, 0.96) = 0.96, so the image is 1920 by 960 and
            // is then centred on the frame.
            mMinScale = Math.max(frame.width() / (float) bw, frame.height() / (float) bh);
            mMatrix.reset();
            mMatrix.postScale(mMinScale, mMinScale);
            mMatrix.postTranslate(frame.centerX() - bw * mMinScale / 2f, frame.centerY() - bh * mMinScale / 2f);
            setImageMatrix(mMatrix);
        }

        private float currentScale() {
            float[] values = new float[9];
            mMatrix.getValues(values);
            // The matrix only ever scales uniformly and translates, so the x scale is the image's
            // scale.
            return values[Matrix.MSCALE_X];
        }

        private RectF imageRect() {
            RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(rect);
            return rect;
        }

        /** Moves the image back so that no part of the frame is left uncovered. */
        private void keepFrameCovered() {
            Rect frame = frame(getWidth(), getHeight(), mHorizontalPadding);
            RectF rect = imageRect();
            float dx = 0, dy = 0;
            // The scale never falls below mMinScale, so the image is at least as large as the
            // frame. At most one side per axis can then be uncovered, and one shift fixes it.
            if (rect.left > frame.left) {
                dx = frame.left - rect.left;
            } else if (rect.right < frame.right) {
                dx = frame.right - rect.right;
            }
            if (rect.top > frame.top) {
                dy = frame.top - rect.top;
            } else if (rect.bottom < frame.bottom) {
                dy = frame.bottom - rect.bottom;
            }
            mMatrix.postTranslate(dx, dy);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mBitmap == null) {
                return false;
            }
            // The scale detector sees every event first. The same events then drive the drag
            // below, so a pinch also moves the image with the centre of the fingers.
            mScaleDetector.onTouchEvent(event);
            // Dragging follows the centre of all fingers down.
            float x = 0, y = 0;
            int count = event.getPointerCount();
            for (int i = 0; i < count; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            x /= count;
            y /= count;
            if (count != mLastPointerCount) {
                mLastX = x;
                mLastY = y;
                mLastPointerCount = count;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moves the image by how far the finger centre moved since the last event,
                    // then pulls back any uncovered edge.
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    keepFrameCovered();
                    setImageMatrix(mMatrix);
                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Zero makes the first event of the next gesture reset the last centre.
                    mLastPointerCount = 0;
                    break;
                default:
                    break;
            }
            return true;
        }

        Bitmap clip() {
            if (mBitmap == null) {
                return null;
            }
            // Without a size, an invertible matrix or a non-empty area, the whole bitmap is
            // returned instead of a cut.
            if (getWidth() == 0 || getHeight() == 0) {
                return mBitmap;
            }
            // The frame in view pixels is mapped through the inverse matrix into bitmap pixels,
            // then rounded and clamped to the bitmap. Example: at scale 0.96 the image's left edge
            // is at -420, so frame left 60 maps to bitmap x (60 + 420) / 0.96 = 500.
            Matrix inverse = new Matrix();
            if (!mMatrix.invert(inverse)) {
                return mBitmap;
            }
            RectF area = new RectF(frame(getWidth(), getHeight(), mHorizontalPadding));
            inverse.mapRect(area);
            int left = Math.max(0, Math.round(area.left));
            int top = Math.max(0, Math.round(area.top));
            int right = Math.min(mBitmap.getWidth(), Math.round(area.right));
            int bottom = Math.min(mBitmap.getHeight(), Math.round(area.bottom));
            if (right <= left || bottom <= top) {
                return mBitmap;
            }
            return Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
        }
    }

    /** Darkens everything outside the frame and draws the frame's border. */
    static class ClipBorderView extends View {
        private final int mHorizontalPadding;
        private final Paint mShade = new Paint();
        private final Paint mBorder = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClipBorderView(Context context, int horizontalPadding) {
            super(context);
            mHorizontalPadding = horizontalPadding;
            // A translucent black fill for the area outside the frame, under a 1 dp white outline.
            mShade.setColor(Color.parseColor("#AA000000"));
            mShade.setStyle(Paint.Style.FILL);
            mBorder.setColor(Color.WHITE);
            mBorder.setStyle(Paint.Style.STROKE);
            mBorder.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    context.getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int w = getWidth();
            int h = getHeight();
            Rect frame = frame(w, h, mHorizontalPadding);
            // The top and bottom bands span the full width, and the left and right bands fill only
            // between them, so no area is shaded twice.
            canvas.drawRect(0, 0, w, frame.top, mShade);
            canvas.drawRect(0, frame.bottom, w, h, mShade);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, mShade);
            canvas.drawRect(frame.right, frame.top, w, frame.bottom, mShade);
            // The border is stroked last so it sits on top of the shade's edges.
            canvas.drawRect(frame, mBorder);
        }
    }
}
