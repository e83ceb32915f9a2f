/*
 * Finds the charset parameter of the Content-Type header, falling back to the given default, or
 * UTF-8 if that is empty.
 */
package com.uzmap.net.http;

import com.uzmap.sdk.info.Logger;

import java.util.Map;

public class CharsetUtils {

    public static String resolveCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] kvs = contentType.split(";");
            // Starts at 1 to skip the media type; "text/html; charset=GBK" yields "GBK".
            for (int i = 1; i < kvs.length; i++) {
                String[] pair = kvs[i].trim().split("=");
                if (pair.length == 2) {
                    if (pair[0].equalsIgnoreCase("charset")) {
                        return pair[1];
                    }
                }
            }
        }
        return Logger.isEmpty(defaultCharset) ? "UTF-8" : defaultCharset;
    }

}
