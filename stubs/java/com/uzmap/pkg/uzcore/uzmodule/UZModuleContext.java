/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore.uzmodule): the parameters of a call from a page, and its answer, run in that page as onEngineAnswer(callbackId, result, delete). Not the vendor's code. */
package com.uzmap.pkg.uzcore.uzmodule;

import android.os.Looper;

import com.uzmap.pkg.uzcore.EngineWebView;

import org.json.JSONObject;

public class UZModuleContext {

    private final JSONObject params;
    private final EngineWebView page;
    private final String callbackId;

    public UZModuleContext(JSONObject params) {
        this(params, null, null);
    }

    public UZModuleContext(JSONObject params, EngineWebView page, String callbackId) {
        this.params = params == null ? new JSONObject() : params;
        this.page = page;
        this.callbackId = callbackId;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public boolean optBoolean(String name) {
        return params.optBoolean(name);
    }

    /**
     * Hands the result to the calling page's callback; with delete the page drops the callback, so
     * it is answered once. A context without a page has no one to answer.
     */
    public void success(JSONObject result, boolean delete) {
        if (page == null || callbackId == null) {
            return;
        }
        final String script = "window.onEngineAnswer && window.onEngineAnswer("
                + JSONObject.quote(callbackId) + "," + result + "," + delete + ")";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            page.runScript(script);
        } else {
            page.post(new Runnable() {
                @Override
                public void run() {
                    page.runScript(script);
                }
            });
        }
    }
}
