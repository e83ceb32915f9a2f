/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore.uzmodule): named parameters of a module or frame, read from JSON. Not the vendor's code. */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class ModuleParams {

    protected final JSONObject params;

    public ModuleParams(JSONObject params) {
        this.params = params == null ? new JSONObject() : params;
    }

    /** True for a parameter that is absent or JSON null. */
    public boolean isNull(String name) {
        return params.isNull(name);
    }

    public int optInt(String name) {
        return params.optInt(name);
    }

    public int optInt(String name, int fallback) {
        return params.optInt(name, fallback);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return params.optBoolean(name, fallback);
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public String optString(String name, String fallback) {
        return params.isNull(name) ? fallback : params.optString(name, fallback);
    }
}
