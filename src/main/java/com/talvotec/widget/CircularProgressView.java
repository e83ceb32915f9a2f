/*
 * Draws a full faint track ring, then a blue arc over it whose sweep is progress out of
 * maxProgress, starting at twelve o'clock. Each setter calls invalidate so the next draw shows the
 * new value.
 */
package com.talvotec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to the maximum (100 unless set).
 */
public class CircularProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp stroke in pixels, shared by both rings.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#66FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF1E88E5"));
    }

    public void setMaxProgress(int maxProgress) {
        // The current progress is left unchanged here; setProgress clamps against whichever
        // maximum is set at that time.
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * Sets the progress, kept between 0 and the maximum.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by half the stroke so the ring's outer edge stays inside the padded
        // bounds instead of being cut off.
        float half = trackPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Skips the arc when the maximum is 0 or less, avoiding division by zero.
        if (maxProgress > 0) {
            // -90 degrees is the top. Progress 25 of 100 sweeps 90 degrees, a quarter ring.
            canvas.drawArc(oval, -90, 360f * progress / maxProgress, false, progressPaint);
        }
    }
}
