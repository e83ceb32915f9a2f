/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore.uzmodule): the parameters of a call from a page and its answer. Not the vendor's code. */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class UZModuleContext {

    private final JSONObject params;

    public UZModuleContext(JSONObject params) {
        this.params = params == null ? new JSONObject() : params;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public boolean optBoolean(String name) {
        return params.optBoolean(name);
    }

    /** Answers the calling page; the plain host has no page callback, so the answer is dropped. */
    public void success(JSONObject result, boolean delete) {
    }
}
