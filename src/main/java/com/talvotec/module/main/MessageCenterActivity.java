/*
 * Shows a fixed web page in a WebView below a title bar, with a loading dialog while each page
 * loads and a toast when the main page fails. The Back key moves through the WebView's history
 * before it leaves the screen.
 */
package com.talvotec.module.main;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotec.R;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.utils.ShowToast;

public class MessageCenterActivity extends TitleBarActivity {

    @BindView(R.id.webview)
    WebView webview;

    private String url = "https://mp.weixin.qq.com/mp/homepage?__biz=MzU4NzczNjEzMA%3D%3D&hid=6&sn=6d9915fe56315446e91635da65b809d5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        setTitleBarText("消息中心");
        initData();
    }

    private void initData() {
        // JavaScript is turned on and network images are not blocked, so the page's scripts and
        // remote images can load.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBlockNetworkImage(false);

        // Mixed content mode exists only from Lollipop on; this setting lets http resources load
        // inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webview.loadUrl(url);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs on every page start, including links followed inside the WebView, and the
                // user can cancel the dialog.
                showCancelableLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
            }

            // This overload also fires for failed sub-resources, so only a main-frame failure
            // hides the loading dialog and shows the toast.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    dismissLoading();
                    ShowToast.show("加载失败");
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while there is web history; only when there is none does
        // the activity handle the key and close.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
