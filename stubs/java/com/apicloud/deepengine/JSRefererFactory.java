/* Stand-in for the APICloud engine (com.apicloud.deepengine): makes the script engine of a frame. Not the vendor's code. */
package com.apicloud.deepengine;

import android.webkit.WebView;

public class JSRefererFactory {

    public static JSReferer newReferer(WebView view) {
        return new JSReferer(view);
    }
}
