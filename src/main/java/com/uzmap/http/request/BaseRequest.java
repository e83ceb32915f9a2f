/*
 * Base for HTTP requests that produce a ResponseBody. The constructor registers the request as its
 * own retry policy and fills a header table, which subclasses extend through addHeaders before the
 * request is sent. Each call for a TLS socket factory gets a new one from SslSocketFactories.
 * Redirects are allowed by looking up the location among the header values.
 */
package com.uzmap.http.request;

import com.uzmap.net.http.HttpRequest;
import com.uzmap.net.http.Policies;
import com.uzmap.net.http.ResponseBody;
import com.uzmap.http.ssl.SslSocketFactories;

import java.util.Hashtable;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public abstract class BaseRequest extends HttpRequest<ResponseBody> implements
		Policies.RetryPolicy {

	/**
	 * Hashtable rejects null keys and values, so a null entry passed to addHeaders throws
	 * NullPointerException.
	 */
	private Hashtable<String, String> headers;

	public BaseRequest(int method, String url) {
		super(method, url);
		setRetryPolicy(this);
		initDefaultHeaders();
	}

	@Override
	public Map<String, String> getHeaders() {
		// Returns the field itself, so a caller's changes to the map change the headers this
		// request sends.
		return headers;
	}

	@Override
	public final SSLSocketFactory getSslSocketFactory() {
		return SslSocketFactories.create();
	}

	public void addHeaders(Map<String, String> headers) {
		if (headers != null) {
			this.headers.putAll(headers);
		}
	}

	@Override
	public final boolean shouldRedirect(String location) {
		// Hashtable.contains tests values, not keys, so this is true only when location equals one
		// of the header values.
		return headers.contains(location);
	}

	private void initDefaultHeaders() {
		headers = new Hashtable<String, String>();
		headers.put("Accept", "*/*");
		headers.put("Charset", "UTF-8");
		headers.put("User-Agent", "APICloud");
		headers.put("Accept-Encoding", "gzip");
		headers.put("Connection", "Keep-Alive");
	}

}
