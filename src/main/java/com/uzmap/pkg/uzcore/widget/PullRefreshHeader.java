/*
 * Builds the default pull-to-refresh header: the RefreshHeader callbacks drive a single, lazily
 * created RefreshIndicatorView, which shows a title line, an optional last-updated line, and
 * either a rotating arrow or a spinner. onCreateView must run first; until then every other
 * callback finds no indicator and does nothing. Pulling maps to setState, release to resetToPull
 * and refresh to showRefreshing, while onSetRefreshInfo restyles the view from a RefreshInfo.
 * Visibility changes on the views are mirrored to the VdsAgent hook.
 */
package com.uzmap.pkg.uzcore.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.uzmap.pkg.common.ui.BitmapCache;
import com.uzmap.pkg.common.ui.DefaultDrawables;
import com.uzmap.pkg.common.ui.ImageViews;
import com.uzmap.pkg.uzcore.ScreenInfo;
import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.UZStrings;
import com.uzmap.pkg.uzcore.external.LayoutParamsUtil;
import com.uzmap.pkg.uzcore.uzmodule.ModuleRegistry;
import com.uzmap.pkg.uzcore.uzmodule.RefreshHeader;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzcore.uzmodule.context.RefreshInfo;

/**
 * 封裝下拉刷新的Header
 */
public class PullRefreshHeader extends RefreshHeader {

    private RefreshIndicatorView indicator;

    /**
     * Looks the header up by name in the module registry, so the returned object need not be a
     * PullRefreshHeader.
     */
    public static RefreshHeader create(String name) {
        return ModuleRegistry.getInstance().getRefreshHeader(name);
    }

    @Override
    public boolean isDefault() {
        return true;
    }

    @Override
    public View onCreateView(Context context) {
        // Built once and reused, so repeated calls return the same view with whatever state it
        // already has.
        if (indicator == null) {
            indicator = new RefreshIndicatorView(context);
        }

        return indicator;
    }

    @Override
    public int getRefreshingThreshold(Context context) {
        // The threshold comes from ScreenInfo, not from this view's measured height.
        return ScreenInfo.get().refreshThreshold;
    }

    @Override
    public void onStateChange(int state) {
        if (indicator != null) {
            indicator.setState(state);
        }
    }

    @Override
    public void onForceRefresh() {
        if (indicator != null) {
            indicator.startRefresh();
        }
    }

    @Override
    public void onSetRefreshInfo(UZModuleContext ctx) {
        if (indicator != null) {
            // The context must be a RefreshInfo; any other type fails this cast with
            // ClassCastException.
            RefreshInfo info = (RefreshInfo) ctx;
            indicator.applyRefreshInfo(info);
        }
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onRefresh() {
        if (indicator != null)
            indicator.showRefreshing();
    }

    @Override
    public void onSetVisibility(int visibility) {
        if (indicator != null) {
            indicator.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(indicator, visibility);
        }
    }

    @Override
    public void onRelease() {
        if (indicator != null) {
            // Returns to the arrow and pull text, and refreshes the time line if it is currently
            // shown.
            indicator.resetToPull();
        }
    }

    @Override
    public void onScrollY(int scrollY) {
        if (indicator != null) {
            // Scroll offsets are passed on, but the indicator's handler has no body, so scrolling
            // changes nothing visible.
            indicator.onScrollChanged(scrollY);
        }
    }

    @Override
    public int getViewHeight(Context ctx) {
        // Integer division runs first: a 1000 px screen gives 1000 / 3 = 333, then 333 * 2 = 666,
        // not 667.
        return ScreenInfo.get().screenHeight / 3 * 2;
    }

    class RefreshIndicatorView extends RelativeLayout {
        /**
         * Id of the centered text column. The arrow and spinner box is placed LEFT_OF this id, so
         * the column must carry it.
         */
        final int rootId = 273;
        private int loadingTextColor = 0xff6d8099;

        private int backgroundColor = 0xffbbec99;

        private TextView titleView;

        private String loadingText = UZStrings.REFRESHING;

        private String pullText = UZStrings.PULL_TO_REFRESH;

        private String releaseText = UZStrings.RELEASE_TO_REFRESH;

        private RotateAnimation flipDownAnimation;

        private RotateAnimation flipUpAnimation;

        private ImageView arrowView;

        private ProgressBar progressBar;

        private TextView timeView;

        /**
         * True while the last-updated line is shown; updateTimeText writes text only in that case.
         */
        private boolean refreshing;

        /**
         * When null, the time line is built from the current time instead.
         */
        private String lastUpdateText;

        RefreshIndicatorView(Context context) {
            super(context);
            setFocusable(false);
            setBackgroundColor(backgroundColor);
            // A full-width strip pinned to the bottom of the header, so the content sits at the
            // header's lower edge however tall the header is made.
            RelativeLayout rl = new RelativeLayout(context);
            rl.setFocusable(false);
            int pd = UZCoreUtil.dipToPix(5);
            rl.setPadding(pd, pd, pd, pd);
            RelativeLayout.LayoutParams rp = LayoutParamsUtil.relative(
                    LayoutParamsUtil.MATCH_PARENT, LayoutParamsUtil.WRAP_CONTENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rl.setLayoutParams(rp);
            addView(rl);

            // A vertical column holding the title and time lines, centered in the strip.
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setId(rootId);
            ll.setGravity(Gravity.CENTER);
            rp = LayoutParamsUtil.relative(LayoutParamsUtil.WRAP_CONTENT,
                    LayoutParamsUtil.WRAP_CONTENT);
            rp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            ll.setLayoutParams(rp);
            rl.addView(ll);

            titleView = new TextView(context);
            titleView.setLayoutParams(
                    LayoutParamsUtil.linear(
                            LayoutParamsUtil.WRAP_CONTENT,
                            LayoutParamsUtil.WRAP_CONTENT));
            titleView.setTextColor(loadingTextColor);
            titleView.setText(pullText);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
            ll.addView(titleView);

            timeView = new TextView(context);
            timeView.setLayoutParams(LayoutParamsUtil.linear(
                    LayoutParamsUtil.WRAP_CONTENT, LayoutParamsUtil.WRAP_CONTENT));
            timeView.setTextColor(loadingTextColor);
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
            timeView.setVisibility(GONE);
            // The analytics hook reports the visibility just set.
            VdsAgent.onSetViewVisibility(timeView, View.GONE);
            ll.addView(timeView);

            // A 35 dp box to the left of the text column. The spinner and the arrow are both
            // centered in it and overlap, and most state methods show one while hiding the other.
            RelativeLayout indicatorRoot = new RelativeLayout(context);
            int indicatorSize = UZCoreUtil.dipToPix(35);
            rp = LayoutParamsUtil.relative(indicatorSize, indicatorSize);
            rp.rightMargin = UZCoreUtil.dipToPix(10);
            rp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            rp.addRule(RelativeLayout.LEFT_OF, rootId);
            indicatorRoot.setLayoutParams(rp);
            rl.addView(indicatorRoot);

            progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            indicatorSize = UZCoreUtil.dipToPix(25);
            rp = LayoutParamsUtil.relative(indicatorSize, indicatorSize);
            rp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            progressBar.setLayoutParams(rp);
            // Hidden until showRefreshing or applyRefreshInfo makes it visible.
            progressBar.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(progressBar, View.GONE);
            indicatorRoot.addView(progressBar);

            // No drawable is set here; startRefresh or applyRefreshInfo supplies one.
            arrowView = new ImageView(context);
            rp = LayoutParamsUtil.relative(
                    LayoutParamsUtil.WRAP_CONTENT,
                    LayoutParamsUtil.WRAP_CONTENT);
            rp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            arrowView.setLayoutParams(rp);
            indicatorRoot.addView(arrowView);

            // Both pivots are at 50% of the arrow's own size. Because fillAfter is set, the arrow
            // stays in its end pose until another animation or clearAnimation.
            flipUpAnimation = new RotateAnimation(0, -180,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            flipUpAnimation.setInterpolator(new AccelerateInterpolator());
            flipUpAnimation.setDuration(250);
            flipUpAnimation.setFillAfter(true);

            // The reverse of flipUpAnimation, taking the arrow from -180 back to 0 degrees over
            // the same 250 ms.
            flipDownAnimation = new RotateAnimation(-180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            flipDownAnimation.setInterpolator(new AccelerateInterpolator());
            flipDownAnimation.setDuration(250);
            flipDownAnimation.setFillAfter(true);
        }

        void onScrollChanged(int scrollY) {
        }

        void setTitleVisibility(int visibility) {
            titleView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(titleView, visibility);
        }

        void resetToPull() {
            // Showing the arrow does not clear its animation, so a flipped-up pose left by
            // setState stays after release.
            setArrowVisibility(View.VISIBLE);
            setProgressVisibility(View.GONE);
            updateTimeText();
            showPullText();
        }

        void showRefreshing() {
            // Hiding the arrow also clears its rotation, so the next pull starts from the
            // unrotated pose.
            setArrowVisibility(View.GONE);
            setProgressVisibility(View.VISIBLE);
            setTitleVisibility(View.VISIBLE);
            showLoadingText();
        }

        // 0: 下拉, 1: 释放
        void setState(int state) {
            // Any value other than 1 takes the pull branch; for example, -1 shows the pull text
            // and flips the arrow down.
            switch (state) {
                case 1:
                    setArrowVisibility(View.VISIBLE);
                    setProgressVisibility(View.GONE);
                    showReleaseText();
                    startArrowAnimation(1);
                    break;
                case 0:
                default:
                    setArrowVisibility(View.VISIBLE);
                    setProgressVisibility(View.GONE);
                    showPullText();
                    startArrowAnimation(0);
                    break;
            }
        }

        void startRefresh() {
            // Turns the time line on, which formats its text only if the line was off before.
            setTimeVisible(true);
            setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this, View.VISIBLE);
            // Passing null loads the default arrow drawable.
            setArrowDrawable(null);
        }

        void applyRefreshInfo(RefreshInfo info) {
            // Steps run in this order. setPullText near the end shows the title again with
            // info.pullText even if it was hidden, and the arrow image is replaced last.
            setTextColorAll(info.textColor);

            setBackgroundColor(info.bgColor);

            setArrowVisibility(info.arrowVisibility);

            // A direction other than 0 or 1 clears any rotation and starts none.
            startArrowAnimation(info.arrowDirection);

            setProgressVisibility(info.progressVisibility);

            setTimeVisible(info.showTime);

            setPullText(info.pullText);

            loadArrowImage(info.arrowImage);
        }

        private void setTextColorAll(int textColor) {
            titleView.setTextColor(textColor);
            timeView.setTextColor(textColor);
        }

        private void setArrowDrawable(Drawable drawable) {
            // A null drawable falls back to the default arrow; if that is also null, the current
            // image is kept.
            if (drawable == null) {
                drawable = DefaultDrawables.refreshArrow(getContext());
            }
            if (drawable != null)
                ImageViews.setDrawable(arrowView, drawable);
        }

        private void loadArrowImage(String src) {
            // A cache hit is wrapped with the app's Resources so it scales to the screen density.
            // A miss shows the default arrow.
            Bitmap bmp = BitmapCache.getInstance().get(src);
            Resources res = getContext().getResources();
            Drawable drawable = null;
            if (bmp != null) {
                drawable = new BitmapDrawable(res, bmp);
            } else {
                drawable = DefaultDrawables.refreshArrow(getContext());
                if (drawable != null)
                    ImageViews.setDrawable(arrowView, drawable);
            }

            setArrowDrawable(drawable);
        }

        private void setArrowVisibility(int visibility) {
            arrowView.setVisibility(visibility);

            // Clearing on GONE drops the fill-after pose; making the arrow visible again does not
            // reset it.
            if (visibility == View.GONE) {
                arrowView.clearAnimation();
            }
        }

        private void setProgressVisibility(int visibility) {
            progressBar.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(progressBar, visibility);
        }

        private void updateTimeText() {
            if (refreshing) {
                // With no custom text, the line reads LAST_UPDATED, a colon and a space, then the
                // formatted current time.
                String msg = lastUpdateText == null ? UZStrings.LAST_UPDATED
                        + ": " + UZCoreUtil.formatDate(System.currentTimeMillis())
                        : lastUpdateText;
                timeView.setText(msg);
            }
        }

        private void setTimeVisible(boolean refreshing) {
            // Acts only on a change, so calling twice with the same value neither reformats nor
            // re-reports the time line.
            if (this.refreshing != refreshing) {
                this.refreshing = refreshing;
                if (this.refreshing) {
                    updateTimeText();
                    timeView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(timeView, View.VISIBLE);
                } else {
                    timeView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(timeView, View.GONE);
                }
            }
        }

        private void setPullText(String pullText) {
            // Stores the text and shows it at once, replacing whatever the title showed, including
            // the loading text.
            this.pullText = pullText;
            showPullText();
        }

        private void setLoadingText(String loadingText) {
            this.loadingText = loadingText;
            showLoadingText();
        }

        private void setReleaseText(String releaseText) {
            this.releaseText = releaseText;

            showReleaseText();
        }

        private void setLastUpdateText(String lastUpdateText) {
            this.lastUpdateText = lastUpdateText;
        }

        private void startArrowAnimation(int direction) {
            // Cleared first so a fill-after pose from the previous animation does not stay on the
            // view.
            arrowView.clearAnimation();
            Animation anim = null;
            switch (direction) {
                case 0:
                    anim = flipDownAnimation;
                    break;
                case 1:
                    anim = flipUpAnimation;
                    break;
                default:
                    // Unknown directions leave the arrow cleared and unrotated.
                    return;
            }
            arrowView.startAnimation(anim);
        }

        /**
         * Each show method forces the title visible, which undoes any earlier
         * setTitleVisibility(GONE).
         */
        private void showPullText() {
            titleView.setText(pullText);
            titleView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(titleView, View.VISIBLE);
        }

        private void showReleaseText() {
            titleView.setText(releaseText);
            titleView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(titleView, View.VISIBLE);
        }

        private void showLoadingText() {
            titleView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(titleView, View.VISIBLE);
            titleView.setText(loadingText);
        }
    }
}
