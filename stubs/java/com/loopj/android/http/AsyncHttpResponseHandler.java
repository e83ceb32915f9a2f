/* Stand-in for android-async-http (com.loopj.android.http): receives the outcome of a request on the main looper. Not the vendor's code. */
package com.loopj.android.http;

import org.apache.http.Header;

public abstract class AsyncHttpResponseHandler {

    /** A 2xx answer. */
    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    /** Any other status (with its body), or an I/O error (status 0, null headers and body). */
    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}
