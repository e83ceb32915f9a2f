/* Stand-in for the APICloud engine (com.uzmap.pkg.common.util): text checks. Not the vendor's code. */
package com.uzmap.pkg.common.util;

public class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** A colour is written "#..." or "rgb(...)" / "rgba(...)". */
    public static boolean isColorValue(String value) {
        if (isEmpty(value)) {
            return false;
        }
        String s = value.trim().toLowerCase();
        return s.startsWith("#") || s.startsWith("rgb(") || s.startsWith("rgba(");
    }
}
