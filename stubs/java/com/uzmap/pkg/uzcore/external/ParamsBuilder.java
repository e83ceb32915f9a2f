/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore.external): collects named attributes into a JSON object. Not the vendor's code. */
package com.uzmap.pkg.uzcore.external;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsBuilder {

    private final JSONObject values = new JSONObject();

    /** A later value replaces an earlier one of the same name. */
    public ParamsBuilder put(String name, Object value) {
        try {
            values.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** A copy, so later puts do not change what was built. */
    public JSONObject build() {
        try {
            return new JSONObject(values.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
