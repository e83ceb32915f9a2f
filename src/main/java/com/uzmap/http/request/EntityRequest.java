/*
 * Request whose body comes from a Params object. Headers from the params are merged in at
 * construction. The entity is built on the first body-related call, and hasNoParams,
 * getBodyLength, getBody, getContentType and writeBody all share it.
 */
package com.uzmap.http.request;

import com.uzmap.net.http.HttpEntity;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public class EntityRequest extends BaseRequest {

	private HttpEntity entity;
	private Params params;

	public EntityRequest(String url, Params params) {
		this(1, url, params);
	}

	protected EntityRequest(int method, String url, Params params) {
		super(method, url);
		// Params is required because every body method reaches it through loadEntity.
		if (params == null) {
			throw new RuntimeException("Params can not be empty");
		}
		this.params = params;
		Map<String, String> headers = params.getHeaders();
		if (headers != null) {
			addHeaders(headers);
		}
	}

	@Override
	public boolean hasNoParams() {
		loadEntity();
		return entity == null;
	}

	@Override
	public long getBodyLength() {
		loadEntity();
		if (entity != null) {
			return entity.getContentLength();
		}
		return 0;
	}

	@Override
	public byte[] getBody() {
		loadEntity();
		if (entity != null) {
			return entity.getBytes();
		}
		return null;
	}

	@Override
	public String getContentType() {
		loadEntity();
		if (entity != null) {
			return entity.getContentType();
		}
		// With no entity, the base class decides the content type.
		return super.getContentType();
	}

	@Override
	public void writeBody(OutputStream os) throws IOException {
		loadEntity();
		if (entity != null) {
			entity.writeTo(os);
		}
	}

	// Builds the entity from the params on first use
	private void loadEntity() {
		// A null entity is not kept, so getEntity is asked again on each later call; the first
		// non-null entity is reused from then on.
		if (entity == null) {
			entity = params.getEntity();
		}
	}

}
