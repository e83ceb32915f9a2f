package com.talvotec.module.main;

import android.graphics.Bitmap;
import android.os.Bundle;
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
 * 管家交互: the butler messages page of the logged-in engineer (to_user is the employee number).
 * Reading the page marks the messages read, so the home page dot goes out on return.
 */
public class MicroStationActivity extends TitleBarActivity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_station);
        setTitleBarText("管家交互");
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
                dismissLoading();
                ShowToast.show("加载失败");
            }
        });
        webview.loadUrl(HttpConstant.URL_LINK + "butler?to_user=" + SpUtils.getEnployeeNumber());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
