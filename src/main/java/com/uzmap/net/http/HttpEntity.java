/*
 * Base for HTTP message bodies holding content type, encoding and length. Its defaults give no
 * content or bytes, write nothing and are not streaming, so subclasses supply the actual data.
 */
package com.uzmap.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class HttpEntity {

protected String contentType;
protected String contentEncoding;
protected int contentLength;

protected HttpEntity() {
}

public String getContentType() {
	return contentType;
}

public void setContentType(String contentType) {
	this.contentType = contentType;
}

public String getContentEncoding() {
	return contentEncoding;
}

public void setContentEncoding(String encoding) {
	contentEncoding = encoding;
}

/**
 * Throws only for streaming entities; the base class is not streaming, so here it does nothing.
 */
public void consumeContent() throws IOException,
		UnsupportedOperationException {
	if (isStreaming()) {
		throw new UnsupportedOperationException(
				"streaming entity does not implement consumeContent()");
	}
}

public void setContentLength(int contentLength) {
	this.contentLength = contentLength;
}

/**
 * Stored as int but returned as long; HttpClient casts it back to int to presize its buffer.
 */
public long getContentLength() {
	return contentLength;
}

public void writeTo(OutputStream stream) throws IOException {
}

public InputStream getContent() throws IOException, IllegalStateException {
	return null;
}

public byte[] getBytes() {
	return null;
}

public boolean isStreaming() {
	return false;
}
}
