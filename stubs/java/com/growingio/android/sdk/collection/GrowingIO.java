/* Stand-in for the GrowingIO analytics SDK (com.growingio.android.sdk.collection): event tracking that sends nothing. Not the vendor's code. */
package com.growingio.android.sdk.collection;

import android.app.Application;

import org.json.JSONObject;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        return INSTANCE;
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject variables) {
    }

    public void clearUserId() {
    }
}
