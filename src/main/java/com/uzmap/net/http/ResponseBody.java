/*
 * Keeps a response's raw bytes with its status and headers, and decode turns the bytes into text.
 */
package com.uzmap.net.http;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class ResponseBody {

public final int statusCode;
public final byte[] content;
public final Map<String, String> headers;

public ResponseBody(int statusCode, byte[] content,
		Map<String, String> headers) {
	this.statusCode = statusCode;
	this.content = content;
	this.headers = headers;
}

/**
 * The header charset wins over the argument; a leading UTF-8 BOM is dropped only when the resolved
 * name is exactly "UTF-8" and the body has four or more bytes. An unsupported charset falls back
 * to the platform default.
 */
public String decode(String charset) {
	String s;
	try {
		String finCharset = CharsetUtils.resolveCharset(headers, charset);
		if (!hasUtf8Bom(content, finCharset)) {
			s = new String(content, finCharset);
		} else {
			s = new String(content, 3, content.length - 3, finCharset);
		}
	} catch (UnsupportedEncodingException e) {
		s = new String(content);
	}
	return s;
}

// Checks for the UTF-8 byte order mark EF BB BF
private boolean hasUtf8Bom(byte[] bomBytes, String charset) {
	return bomBytes != null
			&& bomBytes.length >= 4
			&& "UTF-8".equals(charset)
			&& -17 == bomBytes[0]
			&& -69 == bomBytes[1]
			&& -65 == bomBytes[2];
}
}
