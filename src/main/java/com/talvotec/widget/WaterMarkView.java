/*
 * Draws the given text as a grey watermark, tiled across the drawable's bounds and rotated 30
 * degrees counterclockwise; alpha and colour filter calls have no effect.
 */
package com.talvotec.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import io.reactivex.annotations.Nullable;

/**
 * 水印
 */
public class WaterMarkView extends Drawable {
    private Paint paint = new Paint();
    private String mark = "";

    public WaterMarkView(String username) {
        mark = username;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Right and bottom serve as width and height, which matches the size only when the bounds
        // start at 0,0.
        int width = getBounds().right;
        int height = getBounds().bottom;
        canvas.drawColor(Color.TRANSPARENT);
        paint.setColor(Color.parseColor("#cccccc"));
        paint.setAntiAlias(true);
        paint.setTextSize(30);

        canvas.save();
        canvas.rotate(-30);

        int x = width;
        // Rows are a tenth of the height apart, at least 1 pixel so the loop always advances; e.g.
        // height 500 puts rows at 50, 100 and so on up to 500.
        int y = Math.max(height / 10, 1);
        float fontLength = paint.measureText(mark);
        int line = 0;
        while (y <= height) {
            // Odd rows shift by one text width, and copies repeat every two widths starting at
            // -width, which staggers the text; an empty mark has zero width, so nothing is drawn.
            float k = (line % 2) * fontLength;
            for (float i = -x + k; fontLength > 0 && i < width; i += 2 * fontLength) {
                canvas.drawText(mark, i, y, paint);
            }
            y += Math.max(height / 10, 1);
            line++;
        }
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
