/* Stand-in for the APICloud engine (com.uzmap.pkg.uzkit.request): the engine's shared HTTP client instance. Not the vendor's code. */
package com.uzmap.pkg.uzkit.request;

import android.content.Context;

public class APICloudHttpClient {

    private static APICloudHttpClient instance;

    private APICloudHttpClient() {
    }

    public static synchronized APICloudHttpClient createInstance(Context context) {
        if (instance == null) {
            instance = new APICloudHttpClient();
        }
        return instance;
    }
}
