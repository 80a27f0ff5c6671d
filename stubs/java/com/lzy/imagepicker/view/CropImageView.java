/*
 * Stand-in for the image picker library (com.lzy.imagepicker), which no registry serves: the crop
 * view. It shows a picture behind a fixed frame (rectangle or circle); the user drags the picture
 * to choose what the frame holds, and getCropBitmap cuts that part out at the wanted size.
 */
package com.lzy.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    /** The shape of the crop frame. */
    public enum Style {
        RECTANGLE, CIRCLE
    }

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final Path dimPath = new Path();

    private Bitmap bitmap;
    private Style style = Style.RECTANGLE;
    private int focusWidth = 1;
    private int focusHeight = 1;
    /** The frame in view coordinates, and the picture's place: left/top and scale. */
    private RectF frame;
    private float left;
    private float top;
    private float scale = 1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        dimPaint.setColor(0x99000000);
    }

    /** The picture to crop and the frame's shape and proportions (focus width x height). */
    public void setup(Bitmap bitmap, Style style, int focusWidth, int focusHeight) {
        this.bitmap = bitmap;
        this.style = style == null ? Style.RECTANGLE : style;
        this.focusWidth = Math.max(1, focusWidth);
        this.focusHeight = Math.max(1, focusHeight);
        if (this.style == Style.CIRCLE) {
            this.focusWidth = this.focusHeight = Math.min(this.focusWidth, this.focusHeight);
        }
        frame = null;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        frame = null;
    }

    /** Places the frame (centred, shrunk to fit with a margin) and the picture covering it. */
    private void layoutFrame() {
        if (frame != null || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float room = 0.9f;
        float fit = Math.min(1f, Math.min(getWidth() * room / focusWidth, getHeight() * room / focusHeight));
        float fw = focusWidth * fit;
        float fh = focusHeight * fit;
        frame = new RectF((getWidth() - fw) / 2, (getHeight() - fh) / 2, (getWidth() + fw) / 2, (getHeight() + fh) / 2);
        scale = Math.max(fw / bitmap.getWidth(), fh / bitmap.getHeight());
        left = frame.centerX() - bitmap.getWidth() * scale / 2;
        top = frame.centerY() - bitmap.getHeight() * scale / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layoutFrame();
        if (frame == null) {
            return;
        }
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.restore();
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (style == Style.CIRCLE) {
            dimPath.addCircle(frame.centerX(), frame.centerY(), frame.width() / 2, Path.Direction.CW);
            canvas.drawPath(dimPath, dimPaint);
            canvas.drawCircle(frame.centerX(), frame.centerY(), frame.width() / 2, framePaint);
        } else {
            dimPath.addRect(frame, Path.Direction.CW);
            canvas.drawPath(dimPath, dimPaint);
            canvas.drawRect(frame, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        layoutFrame();
        if (frame == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the picture, keeping the frame covered. */
    private void moveBy(float dx, float dy) {
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        left = Math.min(frame.left, Math.max(frame.right - w, left + dx));
        top = Math.min(frame.top, Math.max(frame.bottom - h, top + dy));
    }

    /**
     * The part of the picture inside the frame, scaled to outWidth x outHeight (the frame's own
     * proportions when either is not set). With the circle style and saveRectangle false, what
     * lies outside the circle is transparent.
     */
    public Bitmap getCropBitmap(int outWidth, int outHeight, boolean saveRectangle) {
        if (bitmap == null) {
            return null;
        }
        layoutFrame();
        Rect source;
        if (frame == null) {
            // not laid out: the centred part of the picture with the frame's proportions
            float fit = Math.min((float) bitmap.getWidth() / focusWidth, (float) bitmap.getHeight() / focusHeight);
            int sw = Math.round(focusWidth * fit);
            int sh = Math.round(focusHeight * fit);
            int sx = (bitmap.getWidth() - sw) / 2;
            int sy = (bitmap.getHeight() - sh) / 2;
            source = new Rect(sx, sy, sx + sw, sy + sh);
        } else {
            source = new Rect(Math.round((frame.left - left) / scale), Math.round((frame.top - top) / scale),
                    Math.round((frame.right - left) / scale), Math.round((frame.bottom - top) / scale));
        }
        if (outWidth <= 0 || outHeight <= 0) {
            outWidth = Math.max(1, source.width());
            outHeight = Math.max(1, source.height());
        }
        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        RectF target = new RectF(0, 0, outWidth, outHeight);
        if (style == Style.CIRCLE && !saveRectangle) {
            Paint mask = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawOval(target, mask);
            mask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, source, target, mask);
        } else {
            canvas.drawBitmap(bitmap, source, target, bitmapPaint);
        }
        return out;
    }
}
