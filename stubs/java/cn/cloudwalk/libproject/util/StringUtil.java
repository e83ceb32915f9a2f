/* Stand-in for the ID-OCR SDK's string helper (cn.cloudwalk.libproject.util): a plain emptiness check. Not the vendor's code. */
package cn.cloudwalk.libproject.util;

public class StringUtil {

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
