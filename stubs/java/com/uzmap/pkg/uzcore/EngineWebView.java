/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore): a frame's web view, here a platform WebView. Not the vendor's code. */
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.uzmap.pkg.common.util.RequestOptions;
import com.uzmap.pkg.openapi.WebViewProvider;
import com.uzmap.pkg.uzcore.window.PageWindow;

import java.util.Collections;

public class EngineWebView extends WebView implements WebViewProvider {

    private String baseUrl;
    private String pageParam;

    /** The plain host keeps no link from a web view to its window. */
    public EngineWebView(Context context, PageWindow window) {
        super(context);
    }

    /** The plain host has no further per-frame settings. */
    public void configure(boolean enabled) {
    }

    public void prepare() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void loadPage(String url, RequestOptions options) {
        setBaseUrl(UrlHelper.getBaseUrl(url));
        loadUrl(url, options == null ? Collections.<String, String>emptyMap() : options.headers);
    }

    /** Loads the content address (the second argument) for the frame of the given name. */
    public void loadContent(String name, String content) {
        setBaseUrl(UrlHelper.getBaseUrl(content));
        loadUrl(content);
    }

    public void runScript(String script, final ScriptCallback cb) {
        evaluateJavascript(script, cb == null ? null : new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                cb.onResult(value);
            }
        });
    }

    public void runScript(String script) {
        runScript(script, null);
    }
}
