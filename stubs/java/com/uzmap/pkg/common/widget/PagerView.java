/* Stand-in for the APICloud engine (com.uzmap.pkg.common.widget): a pager that shows one of its pages at a time (no swipe in this plain host). Not the vendor's code. */
package com.uzmap.pkg.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PagerView extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    private final List<View> pages = new ArrayList<View>();
    private OnPageChangeListener listener;
    private int current = -1;

    public PagerView(Context context) {
        super(context);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Pages change only when chosen; there is no swipe to turn on or off. */
    public void setScrollEnabled(boolean enabled) {
    }

    public void addPage(View page) {
        pages.add(page);
        page.setVisibility(pages.size() - 1 == current ? VISIBLE : GONE);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeAllPages() {
        pages.clear();
        removeAllViews();
        current = -1;
    }

    public int getPageCount() {
        return pages.size();
    }

    /** Shows the page at the index (an index out of range is ignored) and reports it. */
    public void setCurrentPage(int index) {
        if (index < 0 || index >= pages.size()) {
            return;
        }
        current = index;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        if (listener != null) {
            listener.onPageSelected(index);
        }
    }
}
