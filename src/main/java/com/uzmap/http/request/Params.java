/*
 * Supplies the extra headers and the body entity that EntityRequest reads.
 */
package com.uzmap.http.request;

import com.uzmap.net.http.HttpEntity;

import java.util.Map;

public interface Params {

	public Map<String, String> getHeaders();

	public HttpEntity getEntity();

}
