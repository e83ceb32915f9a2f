/* Stand-in for the APICloud engine (com.uzmap.pkg.openapi): the page that sends an H5 access request. Not the vendor's code. */
package com.uzmap.pkg.openapi;

public interface WebViewProvider {
}
