/*
 * A runnable that posts itself advances the step counter modulo 12 and invalidates, and onDraw
 * turns the step into an alpha for each stroke. Attaching to a window starts the loop and
 * detaching removes it.
 */
package com.zl.zl_login_plugin.widget.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Spinning indicator of the loading TipDialog: twelve strokes whose brightness turns around the
 * centre, one step every 80 ms while the view is attached.
 */
public class LoadingView extends View {
    private static final int LINE_COUNT = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * onMeasure is not overridden, so size only scales the drawing and the view's bounds come from
     * its layout params; it stays 0 until setSize is called.
     */
    private int size;
    private int step;

    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % LINE_COUNT;
            invalidate();
            // The runnable posts itself again, so it repeats every 80 ms until
            // onDetachedFromWindow removes it.
            postDelayed(this, 80);
        }
    };

    public LoadingView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(spin, 80);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(spin);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = size / 2f;
        paint.setStrokeWidth(size / 12f);
        // The loop below overwrites the paint's alpha, so the alpha from setColor is saved here
        // and restored after drawing.
        int alpha = paint.getAlpha();
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        for (int i = 0; i < LINE_COUNT; i++) {
            // Example with step 0: stroke 0 gets 255*1/12 = 21 and stroke 11 gets 255*12/12 = 255.
            // The brightest stroke is step-1 mod 12, so each step moves it one position around the
            // circle.
            paint.setAlpha(255 * (1 + (i + LINE_COUNT - step) % LINE_COUNT) / LINE_COUNT);
            // Each stroke runs from half the radius out to the full radius above the centre, and
            // the canvas turns 30 degrees after each stroke.
            canvas.drawLine(0, -radius / 2, 0, -radius, paint);
            canvas.rotate(360f / LINE_COUNT);
        }
        canvas.restore();
        paint.setAlpha(alpha);
    }
}
