/*
 * Shows one web page under the title bar. page() gives the title and the address; onCreate closes
 * the screen when it returns null, and otherwise sets up a WebView with JavaScript and DOM
 * storage, a loading view tied to page start and finish, and a toast for main-frame load errors.
 * The back key walks back through the WebView history before it leaves the screen.
 */
package com.talvotec.module.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;

/**
 * A web page under the title bar: the "url" and "title" extras, or by default the engineer's
 * questionnaire (问卷调查). The other web screens of the app give their own page.
 */
public class WebActivity extends TitleBarActivity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] page = page();
        // finish() comes before setContentView, so a null page never builds the layout and webview
        // stays null.
        if (page == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_questionnaire_web);
        setTitleBarText(page[0]);
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showCancelableLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors of images and other subresources are ignored, so they neither close the
                // loading view nor show 加载失败.
                if (request.isForMainFrame()) {
                    dismissLoading();
                    ShowToast.show("加载失败");
                }
            }
        });
        webview.loadUrl(page[1]);
    }

    /**
     * The title and the address of the page shown, or null to close the screen.
     */
    protected String[] page() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // Empty extras fall back to defaults: with neither extra the title is 问卷调查 and the address
        // is URL_LINK + "questionnaire?empid=" + the stored employee number.
        return new String[]{TextUtils.isEmpty(title) ? "问卷调查" : title,
                TextUtils.isEmpty(url) ? HttpConstant.URL_LINK + "questionnaire?empid=" + SpUtils.getEnployeeNumber() : url};
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check covers a screen that finished before webview was set.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview != null && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
