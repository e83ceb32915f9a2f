/* Stand-in for the APICloud engine (com.uzmap.pkg.frame): a frame's web view as the script engine sees it. Not the vendor's code. */
package com.uzmap.pkg.frame;

import android.content.Context;
import android.view.View;

import com.uzmap.pkg.uzcore.BridgeObject;
import com.uzmap.pkg.uzcore.EngineWebView;
import com.uzmap.pkg.uzcore.window.PageWindow;

public class ProxyWebView extends EngineWebView {

    /** The plain host has one kind of web view for every widget type. */
    public ProxyWebView(int wgtType, Context context, PageWindow parent) {
        super(context, parent);
    }

    public void addScriptInterface(BridgeObject bridge, String name) {
        addJavascriptInterface(bridge, name);
    }

    public void removeScriptInterface(String name) {
        removeJavascriptInterface(name);
    }

    public void notifyVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            onResume();
        } else {
            onPause();
        }
    }

    public String getStartUrl() {
        return getUrl();
    }

    public boolean isDeepEngine() {
        return false;
    }
}
