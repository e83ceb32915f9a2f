package com.talvotec.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the order list tabs. It builds a page only when the user comes next to it (the
 * ViewPager default of one page on each side), so each tab loads its list on demand, unless the
 * screen keeps more pages (the order tab keeps all, for its grab page).
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
