/* Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout): a vertical layout around its children; pulling down past the top (or autoRefresh) calls the refresh listener, pulling up past the bottom calls the load-more listener. Not the vendor's code. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean lastRefreshSuccess = true;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        // Only clears the refreshing flag after the delay; the library also animates its header
        // closed, and this stub draws no header at all.
        handler.postDelayed(() -> refreshing = false, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // Ends the refresh at once and only records the outcome, where the library animates its
        // header closed first.
        refreshing = false;
        lastRefreshSuccess = success;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        // Only clears the loading flag after the delay, with no footer to close, unlike the
        // library, which animates its footer away.
        handler.postDelayed(() -> loading = false, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enabled) {
        enableLoadmore = enabled;
        return this;
    }

    /** Stored only: loading more starts by pulling up. */
    @Override
    public RefreshLayout setEnableAutoLoadmore(boolean enabled) {
        enableAutoLoadmore = enabled;
        return this;
    }

    /** Starts a refresh on the next main-loop turn, so a listener set just after this call still gets it. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing) {
            return false;
        }
        handler.post(this::startRefresh);
        return true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableLoadmore() {
        return enableLoadmore;
    }

    public boolean isLastRefreshSuccess() {
        return lastRefreshSuccess;
    }

    private void startRefresh() {
        if (!enableRefresh || refreshing) {
            return;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        if (!enableLoadmore || loading || refreshing) {
            return;
        }
        loading = true;
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    private boolean childCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && enableRefresh && !childCanScroll(-1)) {
                return true;
            }
            if (dy < -touchSlop && enableLoadmore && !childCanScroll(1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Shifts every child by half the drag distance; no header or footer view appears,
                // unlike the library, which shows one above or below the content.
                moveChildren(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveChildren(0);
                float threshold = 60 * getResources().getDisplayMetrics().density;
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy > threshold) {
                        startRefresh();
                    } else if (dy < -threshold) {
                        startLoadmore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveChildren(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }
}
