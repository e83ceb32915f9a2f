package com.talvotec.utils;

import android.util.Log;

/**
 * App log under one tag. A null message is logged as "null".
 */
public class L {

    private static final String TAG = "Talvotec";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
