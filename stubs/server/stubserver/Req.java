/* Stand-in back end (stub server): one parsed request (query, form, JSON body, multipart parts). */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Req {

    /** First path segments of the base URLs that HttpConstant builds. */
    static final List<String> SEGMENTS = Arrays.asList("base", "login", "dev1", "devwork", "8060", "8089",
            "master", "file", "module", "product", "face", "pay", "paysolider", "kjt", "weizhan",
            "weizhancomplete", "weixin", "spartsreceive", "vc", "track", "home", "update", "qiang",
            "grabhistory", "officer", "material", "app", "zjqrcode", "message", "corner", "link", "img");

    /** A multipart part. */
    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;
    }

    String method;
    String segment;
    String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> form = new LinkedHashMap<>();
    final List<Part> parts = new ArrayList<>();
    Map<String, List<String>> headers;
    byte[] body = new byte[0];
    String contentType = "";
    private JsonElement json;

    static Req read(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        r.headers = ex.getRequestHeaders();
        URI uri = ex.getRequestURI();
        String p = uri.getPath() == null ? "" : uri.getPath();
        boolean proxied = uri.getHost() != null && !"127.0.0.1".equals(uri.getHost()) && !"localhost".equals(uri.getHost());
        p = p.startsWith("/") ? p.substring(1) : p;
        int slash = p.indexOf('/');
        String first = slash < 0 ? p : p.substring(0, slash);
        if (!proxied && SEGMENTS.contains(first.toLowerCase(Locale.ROOT))) {
            r.segment = first.toLowerCase(Locale.ROOT);
            r.path = slash < 0 ? "" : p.substring(slash + 1);
        } else {
            r.segment = proxied ? "proxy" : "";
            r.path = p;
        }
        r.path = r.path.trim();
        parsePairs(uri.getRawQuery(), r.query);
        r.body = StubServer.readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        r.contentType = ct == null ? "" : ct;
        String lct = r.contentType.toLowerCase(Locale.ROOT);
        if (lct.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(StubServer.utf8(r.body), r.form);
        } else if (lct.startsWith("multipart/")) {
            r.parseMultipart();
        }
        return r;
    }

    private static void parsePairs(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private void parseMultipart() {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            Part part = new Part();
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-disposition")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (l.startsWith("content-type")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int dataEnd = next - 2; // CRLF before the next delimiter
            part.data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            parts.add(part);
            if (part.filename == null && part.name != null) {
                form.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String line, String name) {
        String key = " " + name + "=\"";
        int i = line.indexOf(key);
        if (i < 0) {
            key = ";" + name + "=\"";
            i = line.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length();
        return line.substring(s, line.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The JSON body (JsonNull when there is none or it is not JSON). */
    JsonElement jsonBody() {
        if (json == null) {
            try {
                json = body.length == 0 ? com.google.gson.JsonNull.INSTANCE : new JsonParser().parse(StubServer.utf8(body));
            } catch (RuntimeException e) {
                json = com.google.gson.JsonNull.INSTANCE;
            }
        }
        return json;
    }

    /** The JSON body as an object (empty when it is something else). */
    JsonObject json() {
        JsonElement e = jsonBody();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A parameter by any of its names, ignoring case: query, form or multipart field, JSON body. */
    String param(String... names) {
        for (String n : names) {
            String v = find(query, n);
            if (v == null) {
                v = find(form, n);
            }
            if (v == null) {
                v = Store.str(json(), n);
            }
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Like param, with "" for a missing value. */
    String p(String... names) {
        String v = param(names);
        return v == null ? "" : v;
    }

    int intParam(int dflt, String... names) {
        try {
            return Integer.parseInt(p(names).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String find(Map<String, String> m, String name) {
        for (Map.Entry<String, String> e : m.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** The first uploaded file part, or null. */
    Part file() {
        for (Part part : parts) {
            if (part.filename != null) {
                return part;
            }
        }
        return parts.isEmpty() ? null : parts.get(0);
    }
}
