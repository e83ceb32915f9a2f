/*
 * Hosts a single engine web view, built from frame attributes once the view is first attached to a
 * window. Setter calls only store values in a ParamsBuilder. createContent turns them into
 * FrameParams and resolves each option against the owner window's config as a fallback. It then
 * creates the web view and its container, places and registers the container, and starts loading.
 * Because createContent runs only once, setter calls made after the first attachment are not
 * applied.
 */
package com.uzmap.pkg.frame;

import android.content.Context;
import android.widget.FrameLayout;

import com.apicloud.deepengine.apiadapt.APIParams;
import com.apicloud.deepengine.apiadapt.Frame;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.uzmap.pkg.common.layout.LayoutHelper;
import com.uzmap.pkg.common.util.TextUtil;
import com.uzmap.pkg.uzcore.EngineWebView;
import com.uzmap.pkg.uzcore.ViewFactory;
import com.uzmap.pkg.uzcore.config.WindowConfig;
import com.uzmap.pkg.uzcore.external.ParamsBuilder;
import com.uzmap.pkg.uzcore.uzmodule.params.FrameParams;
import com.uzmap.pkg.uzcore.window.FrameContainer;
import com.uzmap.pkg.uzcore.window.PageWindow;

public class FrameView extends FrameLayout implements Frame {

    private final PageWindow owner;

    /**
     * Holds every attribute set before attachment; createContent reads them all at once through
     * build().
     */
    private ParamsBuilder attrs;

    private boolean initialized = false;

    public FrameView(Context context, PageWindow parent) {
        super(context);
        owner = parent;
        attrs = new ParamsBuilder();
    }

    // Builds the web view from the collected attributes; runs only once.
    private void createContent() {
        if (initialized) {
            return;
        }
        initialized = true;

        WindowConfig config = owner.getConfig();

        FrameParams layout = new FrameParams(attrs.build());
        layout.setBaseUrl(owner.getBaseUrl());
        // Rect and size values in the params are resolved against the window's metrics and
        // dimensions.
        layout.applyMetrics(config.metrics, config.getWidth(), config.getHeight());

        // The window config value is passed as the default, so the frame's own value is used only
        // when it was set.
        boolean httpsEnable = layout.getHttpsEnable(config.httpsEnable);
        EngineWebView webView = ViewFactory.createWebView(getContext(), owner, 2, layout.frameName, httpsEnable);
        webView.configure(layout.allowEdit);
        webView.setHorizontalScrollBarEnabled(layout.getHScrollBarEnabled(config.hScrollBarEnabled));
        webView.setVerticalScrollBarEnabled(layout.getVScrollBarEnabled(config.vScrollBarEnabled));
        webView.setOverScrollMode(layout.overScrollMode);
        webView.getSettings().setSupportZoom(layout.scaleEnabled);

        String type = layout.getType(config.type);
        FrameContainer container = ViewFactory.createContainer(getContext(), webView, type);
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.setRefreshHeader(layout.customRefreshHeader);
        // bounces is checked explicitly with isNull, so an unset key falls back to the window
        // config instead of the field's default.
        container.setBounces(layout.isNull("bounces") ? config.bounces : layout.bounces);

        // Kept hidden until the pending animation shows it.
        if (layout.hasAnimation()) {
            container.setPendingAnimation(layout.animation);
            // The visibility change is also passed to the agent so that it sees the same INVISIBLE
            // state as the container.
            container.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(container, INVISIBLE);
        }

        // If the frame has no rect of its own, the window's default rect is used.
        LayoutHelper.applyRect(container, layout.hasRect() ? layout.getRect(config) : config.getDefaultRect());
        addView(container);

        // prepare and the page parameter both come before the load call below.
        webView.prepare();
        webView.setPageParam(layout.pageParam);

        // Registered under frameName, and the container is registered rather than the web view.
        owner.register(layout.frameName, container);

        String name = layout.name;
        String url = layout.url;
        // The load path depends on the URL: with an empty URL the page is loaded by name with the
        // stored headers; with a URL such as "a.html" the content is loaded by name and URL.
        if (TextUtil.isEmpty(url)) {
            webView.loadPage(name, layout.headers);
        } else {
            webView.loadContent(name, url);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        createContent();
    }
    
    @Override
    public void setAllowEdit(boolean allowEdit) {
        attrs.put("allowEdit", allowEdit);
    }

    @Override
    public void setAvm(boolean enable) {
        attrs.put("avm", enable);
    }

    @Override
    public void setBounces(boolean enabled) {
        attrs.put("bounces", enabled);
    }

    @Override
    public void setCustomRefreshHeader(String size) {
        attrs.put("customRefreshHeader", size);
    }

    @Override
    public void setData(String data) {
        attrs.put("data", data);
    }

    @Override
    public void setHScrollBarEnabled(boolean scrollBarEnabled) {
        attrs.put("hScrollBarEnabled", scrollBarEnabled);
    }

    @Override
    public void setHeaders(APIParams headers) {
        // headers must not be null, because asJSONObject is called on it directly.
        attrs.put("headers", headers.asJSONObject());
    }

    @Override
    public void setHistoryGestureEnabled(boolean enabled) {
        
    }
    
    @Override
    public void setName(String name) {
        attrs.put("name", name);
    }

    @Override
    public void setOverScrollMode(String scrollMode) {
        attrs.put("overScrollMode", scrollMode);
    }

    @Override
    public void setPageParam(APIParams params) {
        // The page parameter is stored as its serialized string, which is what setPageParam on the
        // web view later receives.
        attrs.put("pageParam", params.stringify());
    }

    @Override
    public void setProgress(APIParams progress) {
        // Storing progress also switches showProgress on, so a single call enables the indicator
        // and configures it.
        attrs.put("showProgress", true);
        attrs.put("progress", progress.asJSONObject());
    }

    @Override
    public void setReload(boolean reload) {
        attrs.put("reload", reload);
    }

    @Override
    public void setScaleEnabled(boolean enabled) {
        attrs.put("scaleEnabled", enabled);
    }

    @Override
    public void setUrl(String url) {
        attrs.put("url", url);
    }

    @Override
    public void setVScrollBarEnabled(boolean scrollBarEnabled) {
        attrs.put("vScrollBarEnabled", scrollBarEnabled);
    }
    
}
