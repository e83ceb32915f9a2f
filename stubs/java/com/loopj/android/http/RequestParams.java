/* Stand-in for android-async-http (com.loopj.android.http): the parameters of a request: text fields and stream parts. Not the vendor's code. */
package com.loopj.android.http;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, InputStream> streams = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            fields.put(key, value);
        }
    }

    /** A stream part: the request is then sent as multipart/form-data. */
    public void put(String key, InputStream stream) {
        if (key != null && stream != null) {
            streams.put(key, stream);
        }
    }
}
