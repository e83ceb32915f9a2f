/* Stand-in for the APICloud engine (com.uzmap.pkg.common.util): how a page is requested (its extra headers). Not the vendor's code. */
package com.uzmap.pkg.common.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class RequestOptions {

    public final Map<String, String> headers = new HashMap<String, String>();

    /** Headers from a JSON object of names and values; null gives none. */
    public static RequestOptions fromHeaders(JSONObject json) {
        RequestOptions options = new RequestOptions();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                options.headers.put(key, json.optString(key));
            }
        }
        return options;
    }
}
