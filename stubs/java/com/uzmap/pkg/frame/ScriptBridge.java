/* Stand-in for the APICloud engine (com.uzmap.pkg.frame): a frame's bridge. An API call with key ACCESS_REQUEST ({name, extra, callbackId}) goes to the screen's access handler on the main thread; this plain host has no other API and no modules. Not the vendor's code. */
package com.uzmap.pkg.frame;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ConsoleMessage;

import com.uzmap.pkg.openapi.WebViewProvider;
import com.uzmap.pkg.uzcore.BridgeObject;
import com.uzmap.pkg.uzcore.EngineWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class ScriptBridge extends BridgeObject {

    public static final int ACCESS_REQUEST = 1;

    public interface AccessHandler {
        boolean onAccessRequest(WebViewProvider page, UZModuleContext context);
    }

    private final EngineWebView frame;
    private final AccessHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ScriptBridge(EngineWebView frame, AccessHandler handler) {
        this.frame = frame;
        this.handler = handler;
    }

    public Object A(int key) {
        return null;
    }

    /** Answers later, through the context's success; returns nothing at once. */
    public Object G(int key, String json) {
        if (key != ACCESS_REQUEST) {
            return null;
        }
        JSONObject params;
        try {
            params = new JSONObject(json);
        } catch (JSONException e) {
            params = new JSONObject();
        }
        final UZModuleContext context = new UZModuleContext(params, frame, params.optString("callbackId", null));
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onAccessRequest(frame, context);
            }
        });
        return null;
    }

    public Object ES(String name, String key) {
        return null;
    }

    public Object E(String name, String key, String json) {
        return null;
    }

    public Object require(String name) {
        return null;
    }

    public void postConsoleMessage(ConsoleMessage message) {
        Log.i("page", message.messageLevel() + " " + message.message() + " (" + message.sourceId() + ":"
                + message.lineNumber() + ")");
    }
}
