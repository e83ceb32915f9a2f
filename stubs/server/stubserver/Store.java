/*
 * Stand-in back end (stub server): the in-memory store. Tables of JSON objects loaded from
 * seed.json (from the classpath as stubserver/seed.json, else from the file beside this source, or
 * from the file named by the system property talvotec.stub.seed), the issued tokens, the uploaded
 * files (bytes kept in memory), the online payments that tests marked paid, and a log of every
 * posted request. reset() puts it all back to the seed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class Store {

    /** An uploaded file. */
    public static final class StoredFile {
        public final String id;
        public final String name;
        public final String contentType;
        public final byte[] data;

        StoredFile(String id, String name, String contentType, byte[] data) {
            this.id = id;
            this.name = name;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private JsonObject config = new JsonObject();
    /** Issued tokens: token -> employee number. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final List<JsonObject> posts = Collections.synchronizedList(new ArrayList<>());
    private final AtomicLong ids = new AtomicLong(1000);

    Store() {
        reset();
    }

    /** Reloads the seed and forgets tokens, files, payments and the post log. */
    public synchronized void reset() {
        JsonObject seed = loadSeed();
        tables.clear();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(e.getKey(), Collections.synchronizedList(rows));
            }
        }
        config = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
        tokens.clear();
        files.clear();
        paid.clear();
        posts.clear();
    }

    private static JsonObject loadSeed() {
        try {
            String prop = System.getProperty("talvotec.stub.seed");
            InputStream in = prop != null ? new FileInputStream(prop)
                    : Store.class.getResourceAsStream("/stubserver/seed.json");
            if (in == null) {
                in = new FileInputStream(new File("stubs/server/stubserver/seed.json"));
            }
            try (InputStream is = in) {
                return new JsonParser().parse(dates(StubServer.utf8(StubServer.readAll(is)))).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("stub server seed not found", e);
        }
    }

    /** Seed dates relative to today: {day}, {day+1}, {day-3} (yyyy-MM-dd) and {month}, {month-1} (yyyyMM). */
    private static String dates(String text) {
        Matcher m = Pattern.compile("\\{(day|month)([+-]\\d+)?\\}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Calendar c = Calendar.getInstance();
            int n = m.group(2) == null ? 0 : Integer.parseInt(m.group(2).replace("+", ""));
            c.add("day".equals(m.group(1)) ? Calendar.DAY_OF_MONTH : Calendar.MONTH, n);
            m.appendReplacement(out, new SimpleDateFormat("day".equals(m.group(1)) ? "yyyy-MM-dd" : "yyyyMM").format(c.getTime()));
        }
        return m.appendTail(out).toString();
    }

    // ---- tables ----

    /** The rows of a table (live list; an unknown table is created empty). */
    public List<JsonObject> list(String table) {
        return tables.computeIfAbsent(table, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> p) {
        synchronized (list(table)) {
            return list(table).stream().filter(p).collect(Collectors.toList());
        }
    }

    /** The first row whose field equals the value (ignoring case), or null. */
    public JsonObject find(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : where(table, o -> value.equalsIgnoreCase(str(o, field)))) {
            return o;
        }
        return null;
    }

    public JsonObject add(String table, JsonObject row) {
        list(table).add(row);
        return row;
    }

    public JsonObject config() {
        return config;
    }

    /** The orders (of the "orders" table) by order number or by id. */
    public JsonObject order(String idOrNumber) {
        JsonObject o = find("orders", "hsicrm_workorderid", idOrNumber);
        return o != null ? o : find("orders", "hsicrm_wo_workorderid", idOrNumber);
    }

    /** Test hook: the requests posted to an api path (without the base segment), oldest first. */
    public List<JsonObject> posted(String path) {
        synchronized (posts) {
            return posts.stream().filter(p -> path.equalsIgnoreCase(str(p, "path"))).collect(Collectors.toList());
        }
    }

    void logPost(Req r) {
        JsonObject p = new JsonObject();
        p.addProperty("method", r.method);
        p.addProperty("path", r.path);
        JsonObject fields = new JsonObject();
        r.query.forEach(fields::addProperty);
        r.form.forEach(fields::addProperty);
        p.add("params", fields);
        p.add("body", r.jsonBody());
        posts.add(p);
    }

    // ---- payment ----

    void setPaid(String orderId) {
        JsonObject o = order(orderId);
        paid.add(o != null ? str(o, "hsicrm_workorderid") : orderId);
    }

    boolean isPaid(String orderNumber) {
        return paid.contains(orderNumber);
    }

    // ---- files ----

    StoredFile putFile(String name, String contentType, byte[] data) {
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "";
        String id = "f" + nextId() + ext;
        StoredFile f = new StoredFile(id, name == null ? id : name, contentType == null ? "application/octet-stream" : contentType, data);
        files.put(id, f);
        return f;
    }

    public StoredFile file(String id) {
        return files.get(id);
    }

    // ---- helpers ----

    long nextId() {
        return ids.incrementAndGet();
    }

    String newId(String prefix) {
        return prefix + nextId();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A field as a string by any of its names, ignoring case; null when missing or JSON null. */
    static String str(JsonObject o, String... names) {
        if (o == null) {
            return null;
        }
        for (String n : names) {
            JsonElement e = o.get(n);
            if (e == null) {
                for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                    if (en.getKey().equalsIgnoreCase(n)) {
                        e = en.getValue();
                        break;
                    }
                }
            }
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return null;
    }

    static String s(JsonObject o, String... names) {
        String v = str(o, names);
        return v == null ? "" : v;
    }

    static double num(JsonObject o, String name) {
        try {
            return Double.parseDouble(s(o, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** A copy of a row holding only the named fields (missing ones are left out). */
    static JsonObject pick(JsonObject o, String... fields) {
        JsonObject c = new JsonObject();
        for (String f : fields) {
            JsonElement e = o.get(f);
            if (e != null) {
                c.add(f, e.deepCopy());
            }
        }
        return c;
    }

    /** hsicrm_wo_workorderid -> hsicrmWoWorkorderid: the camel-case names some beans use. */
    static String camel(String snake) {
        StringBuilder b = new StringBuilder();
        boolean up = false;
        for (char c : snake.toCharArray()) {
            if (c == '_') {
                up = true;
            } else {
                b.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return b.toString();
    }

    /** A copy with every snake_case field also under its camel-case name. */
    static JsonObject withCamel(JsonObject o) {
        JsonObject c = o.deepCopy();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().indexOf('_') > 0 && e.getValue().isJsonPrimitive()) {
                c.add(camel(e.getKey()), e.getValue());
            }
        }
        return c;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) {
                o.add((String) kv[i], null);
            } else if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.add((String) kv[i], new JsonPrimitive((Number) v));
            } else if (v instanceof Boolean) {
                o.add((String) kv[i], new JsonPrimitive((Boolean) v));
            } else {
                o.addProperty((String) kv[i], v.toString());
            }
        }
        return o;
    }

    /** One page (1-based) of rows. */
    static <T> List<T> page(List<T> rows, int pageIndex, int pageSize) {
        if (pageSize <= 0) {
            return rows;
        }
        int from = Math.max(0, (Math.max(1, pageIndex) - 1) * pageSize);
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /** A page object {pageCount, pageSize, pageIndex, rowCount, firstResult, total, records}. */
    static JsonObject pageObject(List<JsonObject> all, int pageIndex, int pageSize) {
        List<JsonObject> rows = page(all, pageIndex, pageSize);
        int size = pageSize <= 0 ? Math.max(1, all.size()) : pageSize;
        return obj("pageCount", (all.size() + size - 1) / size, "pageSize", size, "pageIndex", Math.max(1, pageIndex),
                "rowCount", all.size(), "total", all.size(), "firstResult", (Math.max(1, pageIndex) - 1) * size,
                "records", array(rows));
    }
}
