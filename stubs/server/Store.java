// Stand-in for the app's backend API server, which can't be had: the in-memory store, a set of
// named tables of JSON objects seeded from seed.json, plus small JSON helpers the routes share.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

final class Store {

    /** Seed values that are not tables (settings, pages, texts...). */
    JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> seq = new HashMap<>();
    final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** Uploaded files by key, served under /upload/key. */
    final Map<String, Req.Part> uploads = new ConcurrentHashMap<>();

    Store(JsonObject seed) {
        load(seed);
    }

    /** Starts over from the seed: tables, ids, tokens and uploads as a new server has them. */
    void load(JsonObject seed) {
        this.seed = seed;
        tables.clear();
        seq.clear();
        tokens.clear();
        uploads.clear();
        long now = System.currentTimeMillis();
        for (String k : seed.keySet()) {
            JsonElement v = seed.get(k);
            if (!v.isJsonArray() || v.getAsJsonArray().size() == 0 || !v.getAsJsonArray().get(0).isJsonObject()) continue;
            List<JsonObject> rows = table(k);
            for (JsonElement e : v.getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                // Seed times are given as minutes ago, so "the last 24 hours" stays true.
                if (row.has("agoMinutes")) stamp(row, now - row.remove("agoMinutes").getAsLong() * 60000L);
                rows.add(row);
                for (String idKey : new String[]{"dynamicId", "id", "uid"}) {
                    if (!row.has(idKey)) continue;
                    seq.put(k, Math.max(seq.containsKey(k) ? seq.get(k) : 0, row.get(idKey).getAsLong()));
                    break;
                }
            }
        }
    }

    List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) tables.put(name, t = new ArrayList<>());
        return t;
    }

    long nextId(String table) {
        long n = (seq.containsKey(table) ? seq.get(table) : (table.equals("users") ? 10000 : 0)) + 1;
        seq.put(table, n);
        return n;
    }

    /** Adds a row, giving it the next "id" (or idKey) and a time stamp when it has none. */
    JsonObject add(String table, String idKey, JsonObject row) {
        if (!row.has(idKey)) row.addProperty(idKey, nextId(table));
        if (!row.has("ts")) stamp(row, System.currentTimeMillis());
        table(table).add(row);
        return row;
    }

    JsonObject add(String table, JsonObject row) {
        return add(table, "id", row);
    }

    JsonObject find(String table, String key, Object value) {
        for (JsonObject o : table(table)) if (eq(o, key, value)) return o;
        return null;
    }

    JsonObject need(String table, String key, Object value, String what) {
        JsonObject o = find(table, key, value);
        if (o == null) throw new ApiServer.ApiError(1404, what + "不存在");
        return o;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) if (p.test(o)) out.add(o);
        return out;
    }

    int remove(String table, Predicate<JsonObject> p) {
        int n = 0;
        for (Iterator<JsonObject> it = table(table).iterator(); it.hasNext(); ) {
            if (p.test(it.next())) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    JsonObject user(long uid) {
        return find("users", "uid", uid);
    }

    // ---------------------------------------------------------------- JSON helpers

    static boolean eq(JsonObject o, String key, Object value) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return false;
        if (value instanceof Number) {
            try {
                return e.getAsDouble() == ((Number) value).doubleValue();
            } catch (NumberFormatException ex) {
                return false;
            }
        }
        return e.getAsString().equals(String.valueOf(value));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static void inc(JsonObject o, String k, long by) {
        o.addProperty(k, num(o, k) + by);
    }

    /** A JSON object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return new JsonPrimitive("");
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** Copy of o with the given keys (absent keys left out). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (o.has(k)) out.add(k, o.get(k));
        return out;
    }

    /** A uid set kept on a row (praisers, subscribers...); toggles membership, returns it. */
    static boolean mark(JsonObject row, String key, long uid, boolean on) {
        JsonArray a = row.has(key) ? row.getAsJsonArray(key) : new JsonArray();
        row.add(key, a);
        JsonPrimitive p = new JsonPrimitive(uid);
        boolean had = false;
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsLong() == uid) {
            had = true;
            if (!on) a.remove(i);
        }
        if (on && !had) a.add(p);
        return had;
    }

    static boolean marked(JsonObject row, String key, long uid) {
        if (uid == 0 || !row.has(key)) return false;
        for (JsonElement e : row.getAsJsonArray(key)) if (e.getAsLong() == uid) return true;
        return false;
    }

    static int count(JsonObject row, String key) {
        return row.has(key) ? row.getAsJsonArray(key).size() : 0;
    }

    /** Newest first by ts, then one 1-based page mapped through view. */
    static JsonArray page(List<JsonObject> rows, int page, int size, Function<JsonObject, JsonObject> view) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((JsonObject o) -> num(o, "ts")).reversed());
        return slice(sorted, page, size, view);
    }

    static JsonArray slice(List<JsonObject> rows, int page, int size, Function<JsonObject, JsonObject> view) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) out.add(view.apply(rows.get(i)));
        return out;
    }

    static void stamp(JsonObject row, long ts) {
        row.addProperty("ts", ts);
        row.addProperty("createTime", time(ts));
    }

    static String time(long ts) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ts));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
