/*
 * Logs each OkHttp exchange to the Android log under the tag "Http". intercept logs the request
 * line before sending, then the status, message, URL and elapsed milliseconds once the rest of the
 * chain answers. At BODY level it also logs request and response bodies that isText accepts, each
 * cut to the first 4096 bytes. A failed call is logged and rethrown.
 */
package com.talvotec.data.net.interceptors;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request line and the response line with its time; at BODY level also the text
 * bodies (JSON, forms, plain text) of both, up to a few kilobytes. Files are not logged.
 */
public class HttpLoggingInterceptor implements Interceptor {
    private static final String TAG = "Http";
    private static final long MAX_BODY = 4096;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        /** Request and response lines. */
        BASIC,
        /** Lines and text bodies. */
        BODY
    }

    private final Level level;

    public HttpLoggingInterceptor(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        RequestBody requestBody = request.body();
        // The body is written into a separate Buffer and only that copy is read, so the request
        // still goes out whole; a 10000-byte JSON body logs its first 4096 bytes.
        if (level == Level.BODY && requestBody != null && isText(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Log.d(TAG, buffer.readString(Math.min(buffer.size(), MAX_BODY), UTF8));
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The exception is rethrown after logging, so callers see the failure unchanged.
            Log.d(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        // Nanoseconds to milliseconds: 250,000,000 ns gives 250 ms.
        long ms = (System.nanoTime() - start) / 1000000;
        Log.d(TAG, "<-- " + response.code() + " " + response.message() + " " + request.url() + " (" + ms + "ms)");
        if (level == Level.BODY && response.body() != null && isText(response.body().contentType())) {
            // peekBody copies at most MAX_BODY bytes, so the caller can still read the response
            // body in full.
            Log.d(TAG, response.peekBody(MAX_BODY).string());
        }
        return response;
    }

    /**
     * A null type counts as binary. "application/json" and "text/html" pass, while "image/jpeg"
     * and "multipart/form-data" do not, so uploaded files stay out of the log.
     */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("x-www-form-urlencoded")
                || subtype.contains("xml");
    }
}
