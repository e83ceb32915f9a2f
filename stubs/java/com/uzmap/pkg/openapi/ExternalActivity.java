/* Stand-in for the APICloud engine (com.uzmap.pkg.openapi): a screen that shows the start page of the "startUrl" extra in a platform WebView. Not the vendor's code. */
package com.uzmap.pkg.openapi;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class ExternalActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String startUrl = getIntent().getStringExtra("startUrl");
        if (startUrl != null) {
            webView.loadUrl(startUrl);
        }
    }

    /**
     * Called when a page asks the app for something; returns whether it was handled. The plain
     * host handles nothing itself.
     */
    protected boolean onHtml5AccessRequest(WebViewProvider provider, UZModuleContext moduleContext) {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
