/*
 * Clips drawing to a circle path rebuilt on every draw. The image is first centre-cropped to fill
 * the view.
 */
package com.talvotec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its image clipped to the largest centred circle.
 */
public class CircleTextImageView extends ImageView {

    private final Path clip = new Path();

    public CircleTextImageView(Context context) {
        this(context, null);
    }

    public CircleTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // Uses the smaller side. A 100x60 view gets radius 30 centred at (50, 30).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save/restore limits the clip to this view's own image drawing.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
