/*
 * Shows an installation standard page in a WebView. The title comes from the "name" extra, and the
 * body is read from the file installStandard.hmtl at the root of external storage and wrapped in a
 * minimal UTF-8 HTML document.
 */
package com.talvotec.module.workorder;

import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.utils.FileUtil;

import java.io.File;

public class EngineeringInstallStandardActivity extends TitleBarActivity {
    @BindView(R.id.webView)
    WebView webView;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineer_installstandard);
        ButterKnife.bind(this);
        name = getIntent().getStringExtra("name");
        setTitleBarText(name);
        initView();
    }

    private void initView() {
        // The file contents are placed as-is after the head element, so they form the page body.
        String installStandard = FileUtil.getStringFromFile(Environment.getExternalStorageDirectory() + File.separator + "installStandard.hmtl");
        String content = String.format("<!doctype html>" +
                "<html>" +
                "<head>" +
                "<meta charset='UTF-8'/>" +
                "<title></title>" +
                "</head>" +
                "%s" +
                "</html>", installStandard);
        // UTF-8 is set both as the default encoding and in the load call so non-ASCII text in the
        // file is decoded as UTF-8.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        // The same content and arguments are passed on to VdsAgent after the WebView load.
        VdsAgent.loadDataWithBaseURL(webView, null, content, "text/html", "utf-8", null);
    }
}
