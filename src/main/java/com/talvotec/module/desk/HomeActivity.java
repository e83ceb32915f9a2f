package com.talvotec.module.desk;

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
 * The web pages of the home page's query grid, picked by the "index" extra: 0 收费标准 (fee
 * standards), 1 备件查询 (spare-part query), 2 服务政策 (service policy), 7 用户隐私协议 (user
 * privacy agreement, also shown before logging in). The pages lie under HttpConstant.URL_LINK; the
 * engineer's pages carry the employee number and region code.
 */
public class HomeActivity extends TitleBarActivity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        String engineer = "?loginId=" + SpUtils.getEnployeeNumber() + "&regionCode=" + SpUtils.getRegionCode();
        String title;
        String url;
        switch (getIntent().getIntExtra("index", 0)) {
            case 0:
                title = "收费标准";
                url = HttpConstant.URL_LINK + "chargeStandard" + engineer;
                break;
            case 1:
                title = "备件查询";
                url = HttpConstant.URL_LINK + "sparePartQuery" + engineer;
                break;
            case 2:
                title = "服务政策";
                url = HttpConstant.URL_LINK + "servicePolicy" + engineer;
                break;
            case 7:
                title = "用户隐私协议";
                url = HttpConstant.URL_LINK + "privacyAgreement";
                break;
            default:
                finish();
                return;
        }
        setTitleBarText(title);
        webview = (WebView) findViewById(R.id.home_webview);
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
        webview.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview != null && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
