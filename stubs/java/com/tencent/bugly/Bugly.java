/* Stand-in for the Bugly crash-reporting SDK (com.tencent.bugly): reports nothing. Not the vendor's code. */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean debug) {
    }
}
