/* Stand-in for the APICloud analytics SDK (com.apicloud.sdk.analytics): collects and sends nothing. Not the vendor's code. */
package com.apicloud.sdk.analytics;

import android.content.Context;

public class AnalyticsClient {

    public static void initialize(Context context, Options options) {
    }
}
