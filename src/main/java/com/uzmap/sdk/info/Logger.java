package com.uzmap.sdk.info;

import android.text.TextUtils;
import android.util.Log;

import com.uzmap.http.request.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

/**
 * Logging and the small string helpers the engine's info, request and lifecycle classes share.
 */
public class Logger {

	private static final String TAG = "uzmap";

	private static String deviceId;

	public static void log(String msg) {
		Log.i(TAG, msg);
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	/**
	 * Returns the value as given: this build decodes no hidden string.
	 */
	public static String decode(String value) {
		return value;
	}

	/**
	 * Form body "name=value&name=value", names and values URL-encoded in the charset.
	 */
	public static String encodeFormParams(List<? extends NameValuePair> pairs,
			String charset) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : pairs) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(pair.getName(), charset));
			sb.append('=');
			sb.append(URLEncoder.encode(pair.getValue(), charset));
		}
		return sb.toString();
	}

	/**
	 * An id made once per process and kept for it.
	 */
	public static synchronized String getDeviceId() {
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = UUID.randomUUID().toString();
		}
		return deviceId;
	}

}
