/*
 * Reserves a gap after each list item and paints the divider into it. getItemOffsets and onDraw
 * both read orientation and dividerHeight, so the painted strip matches the reserved gap. The
 * constructor decides the source: the theme drawable, or a Paint. When a Paint is set, onDraw uses
 * it instead of the drawable.
 */
package com.talvotec.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between the items of a list. orientation 1 (vertical list) draws a line under each
 * item, 0 (horizontal list) draws one to the right of each item. Without a height and colour the
 * theme's list divider is used; otherwise a solid line of dividerHeight pixels in dividerColor.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation;
    private Drawable divider;
    private int dividerHeight;
    private Paint paint;

    /**
     * The thickness comes from the drawable's intrinsic height (vertical) or width (horizontal).
     * It falls back to 1 pixel when there is no drawable or its intrinsic size is zero or
     * negative.
     */
    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        // A TypedArray must be recycled once it has been read.
        a.recycle();
        if (divider != null) {
            dividerHeight = orientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        }
        if (dividerHeight <= 0) {
            dividerHeight = 1;
        }
    }

    /**
     * dividerHeight is taken as pixels, unchecked. divider stays null, so onDraw always paints a
     * rectangle.
     */
    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is laid out as horizontal.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so dividers are drawn just for the items on screen.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left;
            int top;
            int right;
            int bottom;
            if (orientation == VERTICAL) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                // With child bottom 200, bottomMargin 8 and dividerHeight 2, the strip runs from y
                // 208 to 210, across the width inside the padding.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + dividerHeight;
            } else {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                left = child.getRight() + params.rightMargin;
                right = left + dividerHeight;
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            } else if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
