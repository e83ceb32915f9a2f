/*
 * Configures one HttpURLConnection from the request, writes a body only when the request has
 * params, reads the status and headers, and wraps the still-open connection in a ConnectionEntity
 * when a body can follow. On an IOException before the status is known, it disconnects and
 * rethrows; after that, the connection is released through consumeContent.
 */
package com.uzmap.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sends an HttpRequest over HttpURLConnection and hands back the status, the headers and the body
 * as a stream entity. Methods by number: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD.
 */
public class HttpExecutor {

private static final String[] METHODS = { "GET", "POST", "PUT", "DELETE", "HEAD" };

public HttpResponse execute(HttpRequest<?> request) throws IOException {
	int method = request.getMethod();
	if (method < 0 || method >= METHODS.length) {
		throw new IOException("Unknown method " + method);
	}
	URL url = new URL(request.getUrl());
	HttpURLConnection conn = (HttpURLConnection) url.openConnection();
	// The same timeout bounds both connecting and each read.
	conn.setConnectTimeout(request.getTimeoutMs());
	conn.setReadTimeout(request.getTimeoutMs());
	conn.setUseCaches(false);
	conn.setDoInput(true);
	if (conn instanceof HttpsURLConnection) {
		SSLSocketFactory factory = request.getSslSocketFactory();
		if (factory != null) {
			((HttpsURLConnection) conn).setSSLSocketFactory(factory);
		}
	}
	conn.setRequestMethod(METHODS[method]);
	for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
		conn.setRequestProperty(header.getKey(), header.getValue());
	}
	int statusCode;
	try {
		if (!request.hasNoParams()) {
			writeBody(conn, request);
		}

		statusCode = conn.getResponseCode();
		if (statusCode == -1) {
			throw new IOException("Could not retrieve response code from HttpUrlConnection.");
		}
	} catch (IOException e) {
		conn.disconnect();
		throw e;
	}
	HttpResponse response = new HttpResponse(statusCode, conn.getResponseMessage());
	for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
		// The null key holds the status line and is skipped; for a repeated header only its first
		// value is kept.
		if (header.getKey() != null && !header.getValue().isEmpty()) {
			response.addHeader(header.getKey(), header.getValue().get(0));
		}
	}
	// No entity for HEAD (method 4), 1xx, 204 or 304, as these carry no body.
	if (method != 4 && statusCode >= 200 && statusCode != 204 && statusCode != 304) {
		response.setEntity(new ConnectionEntity(conn));
	}
	return response;
}

private void writeBody(HttpURLConnection conn, HttpRequest<?> request) throws IOException {
	conn.setDoOutput(true);
	// Runs after the header loop in execute, so this Content-Type overwrites one given in the
	// request headers.
	conn.setRequestProperty("Content-Type", request.getContentType());
	byte[] body = request.getBody();
	OutputStream out = conn.getOutputStream();
	try {
		// Prefers the ready byte array; when getBody returns null, the request streams its own
		// body.
		if (body != null) {
			out.write(body);
		} else {
			request.writeBody(out);
		}
		out.flush();
	} finally {
		out.close();
	}
}

/**
 * The response body, read from the connection; consuming it closes the connection.
 */
private static class ConnectionEntity extends HttpEntity {

	private final HttpURLConnection conn;
	private InputStream content;

	ConnectionEntity(HttpURLConnection conn) {
		this.conn = conn;
		setContentType(conn.getContentType());
		setContentEncoding(conn.getContentEncoding());
		setContentLength(conn.getContentLength());
	}

	@Override
	public InputStream getContent() throws IOException {
		if (content == null) {
			// Status 400 and above is read from the error stream, as getInputStream throws for
			// those codes; the stream is fetched once and cached.
			content = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
		}
		return content;
	}

	@Override
	public void consumeContent() throws IOException {
		try {
			if (content != null) {
				content.close();
			}
		} finally {
			// Disconnects even when closing the stream throws.
			conn.disconnect();
		}
	}
}
}
