/*
 * Stand-in back end (stub server): an HTTP answer, and the result wrappers the app's callers read
 * (com.talvotec.data.net.result): UnilifeTotalResult {flag, msg, values, timestamp, totalCount},
 * DataTotalResult {success, error, data, statecode}, DataTotalResults {code, status, msg, data},
 * DataVersionResult {success, data}, DataZJResult {flag, msg, data}, DataRetInfo {retCode, retInfo,
 * cornerType}, UpFileBean {success, data}.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

final class Reply {

    /** Thrown by a route to answer at once (an HTTP error or a failed result). */
    static final class Failure extends RuntimeException {
        final Reply reply;

        Failure(Reply reply) {
            super(reply.status + "");
            this.reply = reply;
        }
    }

    final int status;
    final String contentType;
    final byte[] body;

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply json(Object o) {
        String s = o instanceof JsonElement ? o.toString() : StubServer.GSON.toJson(o);
        return new Reply(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Reply text(String type, String s) {
        return new Reply(200, type + "; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Reply bytes(String type, byte[] b) {
        return new Reply(200, type, b);
    }

    static Reply status(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        o.addProperty("status", code);
        return new Reply(code, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Failure fail(Reply r) {
        return new Failure(r);
    }

    private static JsonElement tree(Object o) {
        return o instanceof JsonElement ? (JsonElement) o : StubServer.GSON.toJsonTree(o);
    }

    // ---- UnilifeTotalResult: success is flag "true", payload in values ----

    static JsonObject unilife(Object values) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", "true");
        o.addProperty("msg", "操作成功");
        o.add("values", tree(values));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        o.addProperty("totalCount", values instanceof List ? ((List<?>) values).size()
                : values instanceof com.google.gson.JsonArray ? ((com.google.gson.JsonArray) values).size() : 0);
        return o;
    }

    static JsonObject unilife(Object values, String msg) {
        JsonObject o = unilife(values);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject unilifeFail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", "false");
        o.addProperty("msg", msg);
        o.add("values", null);
        o.addProperty("totalCount", 0);
        return o;
    }

    // ---- DataTotalResult: success is "true", payload in data, message in error ----

    static JsonObject data(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "true");
        o.add("error", null);
        o.add("data", tree(data));
        return o;
    }

    static JsonObject dataFail(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "false");
        o.addProperty("error", error);
        o.add("data", null);
        return o;
    }

    // ---- DataTotalResults: code / status strings, msg, data ----

    static JsonObject results(String code, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", code);
        o.addProperty("msg", "200".equals(code) || "0".equals(code) ? "成功" : "失败");
        o.add("data", tree(data));
        return o;
    }

    static JsonObject resultsFail(String code, String msg) {
        JsonObject o = results(code, null);
        o.addProperty("msg", msg);
        return o;
    }

    // ---- UpFileBean: success boolean and the stored id in data (the file routes also add the
    // DataTotalResult fields, since the same "file" path is read through both) ----

    static JsonObject upFile(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("data", id);
        o.add("error", null);
        o.addProperty("code", "200");
        o.addProperty("msg", "上传成功");
        return o;
    }
}
