/* Stand-in for the APICloud engine (com.uzmap.pkg.openapi): engine start-up, with nothing to start in this plain host. Not the vendor's code. */
package com.uzmap.pkg.openapi;

import android.content.Context;

public class APICloud {

    public static void initialize(Context context) {
    }
}
