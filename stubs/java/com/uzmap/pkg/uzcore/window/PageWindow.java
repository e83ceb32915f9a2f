/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore.window): a screen's page window, holding its main frame and the frames and groups its pages open, by name. Not the vendor's code. */
package com.uzmap.pkg.uzcore.window;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.uzmap.pkg.uzcore.EngineWebView;
import com.uzmap.pkg.uzcore.config.WindowConfig;

import java.util.HashMap;
import java.util.Map;

public class PageWindow extends FrameLayout {

    private final WindowConfig config;
    private final Map<String, View> named = new HashMap<String, View>();
    private EngineWebView mainFrame;

    public PageWindow(Context context) {
        super(context);
        config = new WindowConfig(context.getResources().getDisplayMetrics());
    }

    public WindowConfig getConfig() {
        return config;
    }

    public void setMainFrame(EngineWebView frame) {
        mainFrame = frame;
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Relative frame urls are taken from the folder of the main frame's page. */
    public String getBaseUrl() {
        return mainFrame == null ? null : mainFrame.getBaseUrl();
    }

    public void register(String name, View view) {
        named.put(name, view);
    }
}
