/*
 * Describes an HTTP request: method code, URL, headers and a body built from a parameter map as
 * URL-encoded form data. Subclasses override hooks such as getParams, getHeaders and
 * shouldSkipBody. The defaults give no params and no headers, never skip the response body,
 * decline redirects and return no SSL socket factory.
 */
package com.uzmap.net.http;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public abstract class HttpRequest<T> {

private final int method;

/**
 * URL of this request.
 */
private final String url;

/**
 * URL used instead of the original one when not null.
 */
private String overrideUrl;

private boolean cacheable = false;

private boolean retryable = false;

/**
 * Policy for retry attempts;
 */
private Policies.RetryPolicy retryPolicy;

/**
 * @param url
 *            URL of the request to make
 * @param retryPolicy
 *            A retry policy to use for this request.
 */
public HttpRequest(int method, String url,
                   Policies.RetryPolicy retryPolicy) {
	this.method = method;
	this.url = url;
	this.retryPolicy = retryPolicy;
}

public HttpRequest(int method, String url) {
	this(method, url, null);
}

public int getMethod() {
	return method;
}

public void setRetryPolicy(Policies.RetryPolicy retryPolicy) {
	this.retryPolicy = retryPolicy;
}

public String getUrl() {
	return overrideUrl == null ? url : overrideUrl;
}

protected Map<String, String> getParams() {
	return null;
}

@Deprecated
protected Map<String, String> getLegacyParams() {
	return getParams();
}

protected String getParamsEncoding() {
	return "UTF-8";
}

@Deprecated
protected String getLegacyParamsEncoding() {
	return getParamsEncoding();
}

public String getContentType() {
	return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
}

@Deprecated
public String getLegacyContentType() {
	return getContentType();
}

public Map<String, String> getHeaders() {
	return Collections.emptyMap();
}

/**
 * Returns null both when getParams is null and when it is empty, so an empty map yields no body.
 */
public byte[] getBody() {
	Map<String, String> params = getParams();
	if (params != null && params.size() > 0) {
		return encodeForm(params, getParamsEncoding());
	}
	return null;
}

@Deprecated
public byte[] getLegacyBody() {
	Map<String, String> params = getLegacyParams();
	if (params != null && params.size() > 0) {
		return encodeForm(params, getLegacyParamsEncoding());
	}
	return null;
}

/**
 * Joins URL-encoded key=value pairs, each followed by '&', so {q: "a b"} becomes "q=a+b&"; map
 * iteration order sets pair order.
 */
private byte[] encodeForm(Map<String, String> params, String paramsEncoding) {
	StringBuilder encodedParams = new StringBuilder();
	try {
		for (Map.Entry<String, String> entry : params.entrySet()) {
			encodedParams.append(URLEncoder.encode(entry.getKey(),
					paramsEncoding));
			encodedParams.append('=');
			encodedParams.append(URLEncoder.encode(entry.getValue(),
					paramsEncoding));
			encodedParams.append('&');
		}
		return encodedParams.toString().getBytes(paramsEncoding);
	} catch (UnsupportedEncodingException uee) {
		// An unknown encoding name is rethrown unchecked, so getBody callers see a
		// RuntimeException.
		throw new RuntimeException("Encoding not supported: " + paramsEncoding,
				uee);
	}
}

/**
 * Unlike getBody, an empty map counts as having params; only null returns true.
 */
public boolean hasNoParams() {
	return getParams() == null;
}

/**
 * Any exception while building the body, such as an unsupported encoding, is printed and reported
 * as length 0.
 */
public long getBodyLength() {
	long len;
	try {
		byte[] body = getBody();
		len = (body != null ? body.length : 0);
	} catch (Exception e) {
		e.printStackTrace();
		len = 0;
	}
	return len;
}

public void writeBody(OutputStream out) throws IOException {
}

/**
 * HttpClient reads the response body only when this returns false.
 */
public boolean shouldSkipBody(HttpResponse response) throws IOException {
	return false;
}

public boolean shouldRedirect(String location) {
	return false;
}

@Override
public String toString() {
	return "[ " + super.toString() + " ] " + getUrl();
}

/**
 * Fixed at 5000 ms and final, so subclasses cannot change it.
 */
public final int getTimeoutMs() {
	return 5000;
}

public SSLSocketFactory getSslSocketFactory() {
	return null;
}
}
