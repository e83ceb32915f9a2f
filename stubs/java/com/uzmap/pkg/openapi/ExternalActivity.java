/* Stand-in for the APICloud engine (com.uzmap.pkg.openapi): a screen holding a page window whose main frame shows the page of the "startUrl" extra; the page's access requests come to onHtml5AccessRequest. Not the vendor's code. */
package com.uzmap.pkg.openapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.apicloud.deepengine.JSReferer;
import com.uzmap.pkg.frame.ScriptBridge;
import com.uzmap.pkg.frame.ScriptFrame;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzcore.window.PageWindow;

public class ExternalActivity extends Activity {

    private ScriptFrame frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageWindow window = new PageWindow(this);
        frame = new ScriptFrame(0, this, window);
        frame.addScriptInterface(new ScriptBridge(frame, new ScriptBridge.AccessHandler() {
            @Override
            public boolean onAccessRequest(WebViewProvider page, UZModuleContext context) {
                return onHtml5AccessRequest(page, context);
            }
        }), JSReferer.SCRIPT_NAME);
        window.setMainFrame(frame);
        setContentView(window);
        String startUrl = getIntent().getStringExtra("startUrl");
        if (startUrl != null) {
            frame.loadPage(startUrl, null);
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
    protected void onResume() {
        super.onResume();
        frame.notifyVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        frame.notifyVisibility(View.INVISIBLE);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        frame.removeScriptInterface(JSReferer.SCRIPT_NAME);
        frame.destroy();
        super.onDestroy();
    }
}
