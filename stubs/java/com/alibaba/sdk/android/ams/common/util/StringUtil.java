/* Stand-in for the push SDK's string helper (com.alibaba.sdk.android.ams.common.util): a plain emptiness check. Not the vendor's code. */
package com.alibaba.sdk.android.ams.common.util;

public class StringUtil {

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
