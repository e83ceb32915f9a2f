/* Stand-in for the APICloud engine (com.apicloud.deepengine.apiadapt): the JSON parameters of a call from a page. Not the vendor's code. */
package com.apicloud.deepengine.apiadapt;

import org.json.JSONException;
import org.json.JSONObject;

public class APIParams {

    private final JSONObject json;

    public APIParams(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /** Reads a JSON text; an empty or unreadable text gives empty parameters. */
    public static APIParams parse(String text) {
        try {
            return new APIParams(text == null || text.isEmpty() ? null : new JSONObject(text));
        } catch (JSONException e) {
            return new APIParams(null);
        }
    }

    public JSONObject asJSONObject() {
        return json;
    }

    public String stringify() {
        return json.toString();
    }
}
