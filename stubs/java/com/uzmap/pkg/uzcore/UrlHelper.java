/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore): url helpers. Not the vendor's code. */
package com.uzmap.pkg.uzcore;

public class UrlHelper {

    /** The url up to its last "/" (query and fragment dropped); null for null. */
    public static String getBaseUrl(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int q = url.indexOf('?');
        if (q >= 0) end = q;
        int f = url.indexOf('#');
        if (f >= 0 && f < end) end = f;
        int slash = url.lastIndexOf('/', end - 1);
        return slash < 0 ? url.substring(0, end) : url.substring(0, slash + 1);
    }

    /** A url without a scheme is taken relative to the base url. */
    public static String resolve(String baseUrl, String url) {
        if (url == null || url.isEmpty() || baseUrl == null || url.contains("://") || url.startsWith("/")) {
            return url;
        }
        return baseUrl + url;
    }
}
