/*
 * Turns a server JSON reply into a Result. parseJson returns null for null or malformed text, and
 * parseResult maps that case to Result.EMPTY. Otherwise parseResult reads the status and the
 * optional fields of the nested "result" object.
 */
package com.uzmap.sdk.info;

import com.apicloud.sdk.analytics.Result;

import org.json.JSONObject;

public class ResultParser {

	public static JSONObject parseJson(String payload) {
		if (payload == null) {
			return null;
		}
		JSONObject json = null;
		try {
			json = new JSONObject(payload);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	public static Result parseResult(String payload) {
		JSONObject json = parseJson(payload);
		if (json == null) {
			return Result.EMPTY;
		}
		// A missing or non-numeric status reads as 0.
		int status = json.optInt("status");
		Result result = new Result(status);
		JSONObject body = json.optJSONObject("result");
		if (body == null) {
			result.hasResult = false;
			return result;
		}
		result.hasResult = true;
		// Push defaults to true when absent; update and closed default to false.
		result.push = body.optBoolean("push", true);
		result.update = body.optBoolean("update");
		result.closed = body.optBoolean("closed");
		result.version = body.optString("version");
		String close = body.optString("closeTip", "");
		// Only the literal string "null" is replaced by a fixed Chinese default message; an absent
		// key yields "", which is kept as is.
		result.closeTip = "null".equals(close) ? "本应用该版本不再使用" : close;
		String update = body.optString("updateTip", "");
		result.updateTip = "null".equals(update) ? "有新版本啦" : update;
		result.source = body.optString("source");
		result.time = body.optString("time");
		return result;
	}

}
