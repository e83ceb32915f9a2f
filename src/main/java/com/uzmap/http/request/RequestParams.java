/*
 * Collects headers and either form pairs or a raw body, and turns them into an HttpEntity on
 * request: getEntity gives a URL-encoded UTF-8 form when any pair was added, else the body's
 * toString text, else null.
 */
package com.uzmap.http.request;

import com.uzmap.net.http.HttpEntity;
import com.uzmap.sdk.info.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class RequestParams implements Params {

	public List<NameValuePair> pairs;
	public Object body;

	/**
	 * Hashtable rejects null values, so addHeader with a null value throws NullPointerException;
	 * empty header names are skipped instead.
	 */
	public Hashtable<String, String> headers = new Hashtable<String, String>();

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}

	public void addHeader(String header, String value) {
		if (!Logger.isEmpty(header)) {
			headers.put(header, value);
		}
	}

	public boolean addParam(String key, String value) {
		if (Logger.isEmpty(key)) {
			return false;
		}
		if (pairs == null) {
			pairs = new ArrayList<NameValuePair>();
		}
		// Pairs keep insertion order, and duplicate names are kept.
		pairs.add(new NameValuePair(key, value));
		return true;
	}

	@Override
	public HttpEntity getEntity() {
		// Pairs take precedence: once addParam succeeds, body is ignored.
		if (pairs != null) {
			return buildFormEntity();
		} else if (body != null) {
			return buildStringEntity();
		}
		return null;
	}

	private HttpEntity buildFormEntity() {
		UrlEncodedEntity entity = null;
		try {
			entity = new UrlEncodedEntity(pairs, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return entity;
	}

	private HttpEntity buildStringEntity() {
		StringEntity entity = null;
		try {
			entity = new StringEntity(body.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

}
