/* Stand-in for the push SDK network layer's string helper (anet.channel.util): a plain blank check. Not the vendor's code. */
package anet.channel.util;

public class StringUtils {

    /** True for null, "" or only whitespace. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
