/*
 * String entity holding the parameters as encoded by Logger.encodeFormParams in the given charset,
 * labelled as a form-urlencoded body.
 */
package com.uzmap.http.request;

import com.uzmap.sdk.info.Logger;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class UrlEncodedEntity extends StringEntity {

	public UrlEncodedEntity(final List<? extends NameValuePair> parameters,
			final String charset) throws UnsupportedEncodingException {
		super(Logger.encodeFormParams(parameters, charset), charset);
		setContentType("application/x-www-form-urlencoded");
	}

}
