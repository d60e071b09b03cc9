/* Stand-in for the app's backend, which can't be had: the in-memory state of the server, seeded
 * from the plain data file backend/data.json (tables of JSON records), plus the value helpers the
 * handlers share. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.function.Predicate;

/**
 * Tables of records ({@link JsonObject}s, keyed by their JSON field names, the first field being
 * the id), uploaded files, issued SMS codes and video upload tickets.
 */
abstract class Store {

    /** Lock held while a handler reads or changes the state. */
    static final Object LOCK = new Object();

    static JsonObject config = new JsonObject();
    private static final Map<String, List<JsonObject>> TABLES = new HashMap<>();
    /** Uploaded files by their path under images/. */
    static final Map<String, byte[]> FILES = new HashMap<>();
    /** Mobile number to {code, expiry in ms}. */
    static final Map<String, String[]> SMS = new HashMap<>();
    /** Video upload tickets: VideoId to upload auth. */
    static final Map<String, String> VOD = new HashMap<>();
    /** Uploaded videos by VideoId. */
    static final Map<String, byte[]> VIDEOS = new HashMap<>();
    private static int seq;

    /** (Re)loads the seed data; everything changed since is forgotten. */
    static void load() {
        synchronized (LOCK) {
            JsonObject data;
            try (InputStream in = Store.class.getResourceAsStream("/backend/data.json")) {
                data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("backend/data.json not readable", e);
            }
            TABLES.clear();
            FILES.clear();
            SMS.clear();
            VOD.clear();
            VIDEOS.clear();
            config = data.getAsJsonObject("config");
            JsonObject defaults = data.getAsJsonObject("defaults");
            int now = now();
            for (Entry<String, JsonElement> e : data.entrySet()) {
                if (!e.getValue().isJsonArray() || e.getKey().equals("regions")) {
                    continue;
                }
                JsonObject def = defaults.getAsJsonObject(e.getKey());
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement el : e.getValue().getAsJsonArray()) {
                    JsonObject row = el.getAsJsonObject();
                    if (def != null) {
                        for (Entry<String, JsonElement> d : def.entrySet()) {
                            if (!row.has(d.getKey())) {
                                row.add(d.getKey(), d.getValue().deepCopy());
                            }
                        }
                    }
                    for (Entry<String, JsonElement> f : row.entrySet()) {
                        JsonElement v = f.getValue();
                        if (v.isJsonPrimitive() && v.getAsString().matches("now([+-]\\d+)?")) {
                            String off = v.getAsString().substring(3);
                            f.setValue(new JsonPrimitive(now + (off.isEmpty() ? 0 : Integer.parseInt(off.replace("+", "")))));
                        }
                    }
                    rows.add(row);
                }
                TABLES.put(e.getKey(), rows);
            }
            config.add("regions", data.get("regions"));
            seq = 0;
        }
    }

    // ---- tables ----

    static List<JsonObject> rows(String table) {
        List<JsonObject> rows = TABLES.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            TABLES.put(table, rows);
        }
        return rows;
    }

    static List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** First record whose field {@code key} equals {@code value} (compared as text), or null. */
    static JsonObject find(String table, String key, Object value) {
        for (JsonObject row : rows(table)) {
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** Record by its id (the first field of the table's records), or null. */
    static JsonObject byId(String table, int id) {
        List<JsonObject> rows = rows(table);
        return rows.isEmpty() ? null : find(table, rows.get(0).keySet().iterator().next(), id);
    }

    /** Adds a record with the next free id under {@code idKey} (put first) and returns it. */
    static JsonObject add(String table, String idKey, JsonObject fields) {
        int max = 0;
        for (JsonObject row : rows(table)) {
            max = Math.max(max, i(row, idKey));
        }
        JsonObject row = new JsonObject();
        row.addProperty(idKey, max + 1);
        for (Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getKey().equals(idKey)) {
                row.add(e.getKey(), e.getValue());
            }
        }
        rows(table).add(row);
        return row;
    }

    static void remove(String table, JsonObject row) {
        rows(table).remove(row);
    }

    static JsonObject user(int id) {
        return id > 0 ? byId("users", id) : null;
    }

    // ---- values ----

    static int i(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        if (v == null || v.isJsonNull()) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(v.getAsString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        try {
            return v == null || v.isJsonNull() ? 0 : Double.parseDouble(v.getAsString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String s(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** Copies of the records, as a JSON array. */
    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row.deepCopy());
        }
        return a;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** A new unique code such as an order number. */
    static String code(String prefix) {
        return prefix + (System.currentTimeMillis() / 1000) + String.format(Locale.US, "%04d", ++seq);
    }
}
