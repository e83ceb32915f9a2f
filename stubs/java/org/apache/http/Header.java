/* Stand-in for httpcore's org.apache.http.Header: one response header (name and value). Not the vendor's code. */
package org.apache.http;

public interface Header {
    String getName();

    String getValue();
}
