/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore): makes the web view and container of a frame. Not the vendor's code. */
package com.uzmap.pkg.uzcore;

import android.content.Context;

import com.uzmap.pkg.uzcore.window.FrameContainer;
import com.uzmap.pkg.uzcore.window.PageWindow;

public class ViewFactory {

    /** The plain host has one kind of web view for every widget type, over http and https alike. */
    public static EngineWebView createWebView(Context context, PageWindow window, int wgtType,
            String name, boolean httpsEnable) {
        return new EngineWebView(context, window);
    }

    public static FrameContainer createContainer(Context context, EngineWebView webView, String type) {
        return new FrameContainer(context, webView);
    }
}
