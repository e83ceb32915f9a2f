/* Stand-in for the APICloud engine (com.apicloud.deepengine): runs a frame's pages in the platform WebView it is given and lets the page reach the APICallHandler through a script interface named "engine". Not the vendor's code. */
package com.apicloud.deepengine;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.apicloud.deepengine.apiadapt.APICallHandler;
import com.apicloud.deepengine.apiadapt.APIParams;
import com.apicloud.deepengine.apiadapt.ConsoleListener;
import com.apicloud.deepengine.apiadapt.Frame;
import com.apicloud.deepengine.apiadapt.FrameGroup;
import com.apicloud.deepengine.apiadapt.JsMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page calls engine.call(key, json), engine.attr(key), engine.require(name),
 * engine.moduleCall(name, key, json), engine.moduleAttr(name, key), engine.openFrame(json) and
 * engine.openFrameGroup(json). Answers are strings (null when there is none).
 */
public class JSReferer {

    public static final String SCRIPT_NAME = "engine";

    private final WebView view;
    private APICallHandler caller;
    private ConsoleListener console;
    private String startUrl;
    private boolean destroyed;

    JSReferer(WebView view) {
        this.view = view;
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.setWebViewClient(new WebViewClient());
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                ConsoleListener l = console;
                if (l == null) {
                    return false;
                }
                l.onConsoleMessage(new JsMessage(cm.message(), cm.sourceId(), cm.lineNumber(),
                        cm.messageLevel().ordinal()));
                return true;
            }
        });
        view.addJavascriptInterface(new PageScript(), SCRIPT_NAME);
    }

    public void setApiMethodCaller(APICallHandler caller) {
        this.caller = caller;
    }

    public void setConsoleListener(ConsoleListener listener) {
        this.console = listener;
    }

    public void start(String url) {
        startUrl = url;
        view.loadUrl(url);
    }

    public String getStartUrl() {
        return startUrl;
    }

    /** Runs the script in the page on the main thread; does nothing once destroyed. */
    public void executeScriptSafe(final String script) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    view.evaluateJavascript(script, null);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            view.post(run);
        }
    }

    public void onVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            view.onResume();
        } else {
            view.onPause();
        }
    }

    public void destroy() {
        destroyed = true;
        if (caller != null) {
            caller.destroy();
        }
        caller = null;
        console = null;
        view.removeJavascriptInterface(SCRIPT_NAME);
        view.stopLoading();
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /** A new frame or group goes into the view that holds this engine's web view. */
    private void attach(Object frame) {
        if (frame instanceof View && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).addView((View) frame);
        }
    }

    private void openFrame(APIParams attrs) {
        APICallHandler c = caller;
        Frame frame = c == null ? null : c.onCreateFrame(attrs);
        if (frame == null) {
            return;
        }
        JSONObject a = attrs.asJSONObject();
        if (a.has("name")) frame.setName(a.optString("name"));
        if (a.has("url")) frame.setUrl(a.optString("url"));
        if (a.has("data")) frame.setData(a.optString("data"));
        if (a.has("bounces")) frame.setBounces(a.optBoolean("bounces"));
        if (a.has("allowEdit")) frame.setAllowEdit(a.optBoolean("allowEdit"));
        if (a.has("scaleEnabled")) frame.setScaleEnabled(a.optBoolean("scaleEnabled"));
        if (a.has("vScrollBarEnabled")) frame.setVScrollBarEnabled(a.optBoolean("vScrollBarEnabled"));
        if (a.has("hScrollBarEnabled")) frame.setHScrollBarEnabled(a.optBoolean("hScrollBarEnabled"));
        if (a.has("overScrollMode")) frame.setOverScrollMode(a.optString("overScrollMode"));
        if (a.has("customRefreshHeader")) frame.setCustomRefreshHeader(a.optString("customRefreshHeader"));
        if (a.has("reload")) frame.setReload(a.optBoolean("reload"));
        if (a.optJSONObject("pageParam") != null) frame.setPageParam(new APIParams(a.optJSONObject("pageParam")));
        if (a.optJSONObject("headers") != null) frame.setHeaders(new APIParams(a.optJSONObject("headers")));
        if (a.optJSONObject("progress") != null) frame.setProgress(new APIParams(a.optJSONObject("progress")));
        attach(frame);
    }

    private void openFrameGroup(APIParams attrs) {
        APICallHandler c = caller;
        FrameGroup group = c == null ? null : c.onCreateFrameGroup(attrs);
        if (group == null) {
            return;
        }
        JSONObject a = attrs.asJSONObject();
        if (a.has("name")) group.setGroupName(a.optString("name"));
        if (a.has("index")) group.setDefaultIndex(a.optInt("index"));
        if (a.has("scrollEnabled")) group.setScrollEnabled(a.optBoolean("scrollEnabled"));
        if (a.has("preload")) group.setPreload(a.optInt("preload"));
        attach(group);
        List<APIParams> frames = new ArrayList<APIParams>();
        JSONArray ary = a.optJSONArray("frames");
        for (int i = 0; ary != null && i < ary.length(); i++) {
            if (ary.optJSONObject(i) != null) {
                frames.add(new APIParams(ary.optJSONObject(i)));
            }
        }
        group.loadFrames(frames);
    }

    /** The object a page sees as "engine". Calls come on a script thread. */
    final class PageScript {

        @JavascriptInterface
        public String attr(int key) {
            APICallHandler c = caller;
            return c == null ? null : text(c.onApiAttrCall(key));
        }

        @JavascriptInterface
        public String call(int key, String params) {
            APICallHandler c = caller;
            return c == null ? null : text(c.onApiMethodCall(key, APIParams.parse(params)));
        }

        @JavascriptInterface
        public String require(String module) {
            APICallHandler c = caller;
            return c == null ? null : text(c.requireModule(module));
        }

        @JavascriptInterface
        public String moduleAttr(String module, String key) {
            APICallHandler c = caller;
            return c == null ? null : text(c.onModuleAttrCall(module, key));
        }

        @JavascriptInterface
        public String moduleCall(String module, String key, String params) {
            APICallHandler c = caller;
            return c == null ? null : text(c.onModuleMethodCall(module, key, APIParams.parse(params)));
        }

        @JavascriptInterface
        public void openFrame(final String attrs) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    JSReferer.this.openFrame(APIParams.parse(attrs));
                }
            });
        }

        @JavascriptInterface
        public void openFrameGroup(final String attrs) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    JSReferer.this.openFrameGroup(APIParams.parse(attrs));
                }
            });
        }
    }
}
