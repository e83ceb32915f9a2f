/*
 * Holds a response's status code, reason phrase, entity and headers, all filled in by whoever
 * builds it.
 */
package com.uzmap.net.http;

import java.util.HashMap;
import java.util.Map;

public class HttpResponse {

private HttpEntity entity;

private int statusCode;

private String reasonPhrase;

private Map<String, String> headers = new HashMap<String, String>();

public HttpResponse(int statusCode, String reasonPhrase) {
	setStatusCode(statusCode);
	setReasonPhrase(reasonPhrase);
}

public void setEntity(HttpEntity entity) {
	this.entity = entity;
}

/**
 * Headers are keyed by exact name, so a repeated header keeps only its last value and lookups such
 * as "Content-Type" are case-sensitive.
 */
public void addHeader(String name, String value) {
	headers.put(name, value);
}

public Map<String, String> getHeaders() {
	return headers;
}

public HttpEntity getEntity() {
	return entity;
}

public int getStatusCode() {
	return statusCode;
}

public void setStatusCode(int statusCode) {
	this.statusCode = statusCode;
}

public void setReasonPhrase(String reasonPhrase) {
	this.reasonPhrase = reasonPhrase;
}
}
