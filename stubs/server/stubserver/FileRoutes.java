/*
 * Stand-in back end (stub server): file upload (bytes kept in memory) and download, images under
 * /img/, the web pages under /link/ and the online-payment QR page, location reports and geocoding
 * from the store, client logs, and the sign-in services (face comparison, liveness, ID-card OCR),
 * which are plain stand-ins that accept a well-formed request and do no recognition.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvotec.data.net.constant.HttpConstant;

import java.nio.charset.StandardCharsets;

final class FileRoutes {

    private FileRoutes() {
    }

    static String base() {
        return HttpConstant.SERVER;
    }

    /** The URL at which a stored file is served. */
    static String url(String fileId) {
        return fileId == null || fileId.isEmpty() ? "" : base() + "img/" + fileId;
    }

    private static Object upload(Store st, Req r) {
        Req.Part part = r.file();
        if (part == null || part.data.length == 0) {
            JsonObject f = Reply.dataFail("文件为空");
            f.addProperty("code", "500");
            return f;
        }
        Store.StoredFile f = st.putFile(part.filename, part.contentType, part.data);
        return Reply.upFile(f.id);
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }

    /** Nearest known address to a point, for reverse geocoding. */
    private static JsonObject nearest(Store st, double lng, double lat) {
        // Reverse geocoding here only picks the stored address with the smallest squared
        // difference in degrees, so any point maps to one of the stored rows whenever there are
        // any, while a real geocoder resolves the point itself.
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonObject a : st.list("addresses")) {
            double d = Math.pow(Store.num(a, "longitude") - lng, 2) + Math.pow(Store.num(a, "latitude") - lat, 2);
            if (d < bestD) {
                bestD = d;
                best = a;
            }
        }
        return best;
    }

    static void register(StubServer s) {
        Store st = s.store();

        s.on("POST", "file", r -> upload(st, r));
        s.on("POST", "liquidity/quit/uploadFile", r -> upload(st, r));
        s.on("ANY", "img:", r -> {
            Store.StoredFile f = st.file(r.path);
            return f == null ? Reply.status(404, "no file " + r.path) : Reply.bytes(f.contentType, f.data);
        });
        // The app package of the current version, and any stored file by id.
        s.on("GET", "file:download", r -> {
            Store.StoredFile f = st.file(r.p("id"));
            return f == null ? Reply.status(404, "no file") : Reply.bytes(f.contentType, f.data);
        });
        s.on("GET", "app:download", r -> {
            JsonObject v = st.config().getAsJsonObject("appVersion");
            // The download body is only a short UTF-8 text naming the configured version, served
            // with the package content type; it is not an installable package, unlike a real app
            // download.
            byte[] apk = ("stub package " + Store.s(v, "versionNo")).getBytes(StandardCharsets.UTF_8);
            return Reply.bytes("application/vnd.android.package-archive", apk);
        });
        s.on("ANY", "pay:", r -> {
            if (!r.path.startsWith("qr/")) {
                return Reply.status(404, "no route /pay/" + r.path);
            }
            JsonObject t = st.find("trades", "tradeno", r.path.substring(3));
            if (t == null) {
                return Reply.status(404, "no trade");
            }
            boolean paid = st.isPaid(Store.s(t, "orderNo"));
            return Reply.text("text/html", html("工单 " + Store.s(t, "orderNo") + " 支付", "<p>金额 " + Store.s(t, "amount")
                    + " 元</p><p>" + (paid ? "已支付" : "待支付") + "</p>"));
        });
        // Web pages: an engineer's card, the home page's fee standards, spare-part query, service
        // policy, user agreement and questionnaire, and at the root the complaint parallel list (all
        // open relations). Any other page is not found.
        s.on("ANY", "link:", r -> {
            if (r.path.equals("chargeStandard") || r.path.equals("sparePartQuery")) {
                boolean fees = r.path.equals("chargeStandard");
                StringBuilder b = new StringBuilder("<table>");
                for (JsonObject x : st.list(fees ? "serviceCategories" : "materials")) {
                    b.append("<tr><td>").append(Store.s(x, fees ? "hsicrm_servicecategoryname" : "hsicrm_materialname")).append("</td><td>")
                            .append(fees ? "" : Store.s(x, "hsicrm_specification")).append("</td><td>")
                            .append(Store.s(x, fees ? "basefee" : "hsicrm_guidingprice")).append(" 元</td></tr>");
                }
                return Reply.text("text/html", html(fees ? "收费标准" : "备件查询", b.append("</table>").toString()));
            }
            JsonObject pages = st.config().has("pages") ? st.config().getAsJsonObject("pages") : new JsonObject();
            if (pages.has(r.path)) {
                JsonObject page = pages.getAsJsonObject(r.path);
                return Reply.text("text/html", html(Store.s(page, "title"), "<p>" + Store.s(page, "text") + "</p>"));
            }
            // The butler messages of an engineer; reading them marks them read.
            if (r.path.equals("butler")) {
                StringBuilder b = new StringBuilder("<ul>");
                for (JsonObject m : st.where("messages", x -> r.p("to_user").equals(Store.s(x, "to_user")))) {
                    b.append("<li>").append(Store.s(m, "title")).append(": ").append(Store.s(m, "content")).append("</li>");
                    m.addProperty("read", true);
                }
                return Reply.text("text/html", html("管家交互", b.append("</ul>").toString()));
            }
            if (r.path.startsWith("card/")) {
                JsonObject e = LoginRoutes.engineer(st, r.path.substring(5));
                return e == null ? Reply.status(404, "no engineer") : Reply.text("text/html", html(Store.s(e, "hsicrm_name"),
                        "<p>工号 " + Store.s(e, "hsicrm_employeenumber") + "</p><p>" + Store.s(e, "hsicrm_servicestationame") + "</p>"));
            }
            if (!r.path.isEmpty()) {
                return Reply.status(404, "no page /link/" + r.path);
            }
            StringBuilder b = new StringBuilder("<ul>");
            for (JsonObject rel : st.where("relations", x -> "0".equals(Store.s(x, "status")))) {
                b.append("<li>").append(Store.s(rel, "woCode")).append(' ').append(Store.s(rel, "dutyParentDesc")).append('/')
                        .append(Store.s(rel, "dutyChildrenDesc")).append("</li>");
            }
            return Reply.text("text/html", html("投诉并联", b.append("</ul>").toString()));
        });

        // Location reports and geocoding.
        s.on("POST", "report", r -> {
            JsonElement body = r.jsonBody();
            int n = 0;
            if (body.isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray()) {
                    st.add("locations", e.isJsonObject() ? e.getAsJsonObject() : Store.obj("value", e));
                    n++;
                }
            }
            return Store.obj("status", 0, "message", "ok", "count", n);
        });
        s.on("GET", "v1/fendan", r -> {
            JsonArray out = new JsonArray();
            for (String address : r.p("addresses").split("\\|")) {
                JsonObject hit = null;
                for (JsonObject a : st.list("addresses")) {
                    if (!address.isEmpty() && (address.contains(Store.s(a, "district")) || Store.s(a, "address").contains(address))) {
                        hit = a;
                    }
                }
                out.add(hit == null ? Store.obj("address", address, "status", "0")
                        : Store.obj("address", address, "status", "1", "longitude", Store.s(hit, "longitude"), "latitude", Store.s(hit, "latitude"),
                        "districtcode", Store.s(hit, "districtcode"), "district", Store.s(hit, "district")));
            }
            return Reply.unilife(out);
        });
        s.on("GET", "v1/regeo/getAddress", r -> {
            JsonArray out = new JsonArray();
            for (String point : r.p("points").split(";")) {
                String[] xy = point.split(",");
                if (xy.length < 2) {
                    continue;
                }
                JsonObject a = nearest(st, Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
                if (a != null) {
                    out.add(a);
                }
            }
            return Store.obj("status", 0, "message", "ok", "result", out, "data", out);
        });
        s.on("POST", "saveLogs", r -> {
            st.add("clientLogs", r.json());
            return Reply.unilife("ok");
        });

        // Sign-in services (no recognition): a request carrying an image gets the similarity kept in
        // the store's config (faceSimilarity, 0.95 when unset; a test may lower it).
        s.on("POST", "fv/faceVerify", r -> {
            String img = r.p("avatar", "img");
            if (img.trim().isEmpty()) {
                return Reply.resultsFail("400", "未检测到人脸图片");
            }
            String similarity = Store.s(st.config(), "faceSimilarity");
            return Reply.results("200", similarity.isEmpty() ? "0.95" : similarity);
        });
        s.on("POST", "fv/idcardOcr", r -> {
            if (r.p("img").trim().isEmpty()) {
                return Reply.resultsFail("400", "未检测到证件图片");
            }
            // Whatever card image is sent, the reply is the ocrCard object from the store's
            // config, whereas real card recognition returns the fields read from that image.
            return Reply.results("200", st.config().getAsJsonObject("ocrCard"));
        });
        s.on("POST", "ai-cloud-face/face/tool/detect", r -> {
            // A body that is a non-empty JSON object is enough to be reported live with score
            // 0.95, whereas a real liveness check scores the face it is given.
            boolean ok = r.jsonBody().isJsonObject() && r.json().size() > 0;
            return Store.obj("code", ok ? 0 : 1, "success", ok, "msg", ok ? "检测通过" : "请求为空", "data", ok ? Store.obj("live", true, "score", 0.95) : null);
        });
        // Any request with at least one form field or file part gets a fixed confidence of 95.0,
        // above the 62.0 threshold in the same reply, whereas a real verification computes the
        // confidence from the images.
        StubServer.Route verify = r -> r.parts.isEmpty() && r.form.isEmpty()
                ? new Reply(400, "application/json", "{\"error_message\":\"MISSING_ARGUMENTS\"}".getBytes(StandardCharsets.UTF_8))
                : Store.obj("request_id", st.newId("req"), "result_faceid", Store.obj("confidence", 95.0, "thresholds", Store.obj("1e-3", 62.0)));
        s.on("POST", "faceid/v2/verify", verify);
    }
}
