/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore.window): holds a frame's web view and its pull-to-refresh header (no pull gesture in this plain host). Not the vendor's code. */
package com.uzmap.pkg.uzcore.window;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import com.uzmap.pkg.common.util.TextUtil;
import com.uzmap.pkg.uzcore.EngineWebView;
import com.uzmap.pkg.uzcore.uzmodule.RefreshHeader;
import com.uzmap.pkg.uzcore.widget.PullRefreshHeader;

import org.json.JSONObject;

public class FrameContainer extends FrameLayout {

    private RefreshHeader header;
    private View headerView;
    private JSONObject pendingAnimation;

    public FrameContainer(Context context, EngineWebView webView) {
        super(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The header a module registers under the name, else the default one; kept hidden. */
    public void setRefreshHeader(String name) {
        RefreshHeader h = TextUtil.isEmpty(name) ? null : PullRefreshHeader.create(name);
        if (h == null) {
            h = new PullRefreshHeader();
        }
        if (headerView != null) {
            header.onDestroyView();
            removeView(headerView);
        }
        header = h;
        headerView = h.onCreateView(getContext());
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, h.getViewHeight(getContext())));
        h.onSetVisibility(GONE);
    }

    /** No pull gesture in this plain host, so bouncing changes nothing. */
    public void setBounces(boolean bounces) {
    }

    public void setPendingAnimation(JSONObject animation) {
        pendingAnimation = animation;
    }

    /** A container kept hidden for its animation fades in when it is shown in a window. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pendingAnimation != null) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(pendingAnimation.optInt("duration", 300));
            setVisibility(VISIBLE);
            startAnimation(fade);
            pendingAnimation = null;
        }
    }
}
