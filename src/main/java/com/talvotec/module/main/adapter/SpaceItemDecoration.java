package com.talvotec.module.main.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts fixed gaps, in pixels, around every item: bottom is the gap below each item (the space
 * between rows), then left, right and top.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int bottom;
    private int left;
    private int right;
    private int top;

    public SpaceItemDecoration(int bottom, int left, int right, int top) {
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.top = top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
