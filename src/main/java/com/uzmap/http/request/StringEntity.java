/*
 * Holds the bytes fixed at construction; each getContent call returns a fresh stream over them, so
 * the body can be read more than once.
 */
package com.uzmap.http.request;

import com.uzmap.net.http.HttpEntity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * A request body holding a string, encoded once in the given charset.
 */
public class StringEntity extends HttpEntity {

	private final byte[] content;

	public StringEntity(final String string, final String charset)
			throws UnsupportedEncodingException {
		super();
		if (string == null) {
			throw new IllegalArgumentException("Source string may not be null");
		}
		// An unknown charset name throws UnsupportedEncodingException here, before the content
		// type or length is set.
		content = string.getBytes(charset);
		setContentType("text/plain; charset=" + charset);
		// The length counts encoded bytes, not characters: "é" is two bytes in UTF-8.
		setContentLength(content.length);
	}

	@Override
	public InputStream getContent() throws IOException {
		return new ByteArrayInputStream(content);
	}

	@Override
	public byte[] getBytes() {
		return content;
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		stream.write(content);
		stream.flush();
	}

}
