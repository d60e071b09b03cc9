/* Stand-in for the app's backend, which can't be had: the request, answer and routing types the
 * endpoint handlers use, and helpers that several areas share (users, products, shops, regions,
 * paging). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base of the endpoint groups. A handler gets a {@link Req} and returns the {@code result} of the
 * envelope (or a {@link Reply} to set the message), or throws a {@link Fail}.
 */
abstract class Api extends Store {

    /** Error codes: bad or missing input, not logged in / unknown user, not found, not allowed now,
     * not enough stock or money. 1002, 1004 and 1009 are the ones the app branches on. */
    static final int BAD = 1001, NOT_ALLOWED = 1002, LOGIN = 1003, NOT_REGISTERED = 1004,
            NOT_FOUND = 1005, STATE = 1006, SHORT = 1007, VIP = 1009;

    interface Handler {
        Object handle(Req q);
    }

    /** Handlers by path, e.g. "/api/user/login_mobile". */
    static final Map<String, Handler> ROUTES = new HashMap<>();

    static void on(String path, Handler h) {
        ROUTES.put("/api/" + path, h);
    }

    /** An uploaded file of a multipart request. */
    static final class Upload {
        final String field, name;
        final byte[] bytes;

        Upload(String field, String name, byte[] bytes) {
            this.field = field;
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** The parameters (query, form or multipart, merged) and files of one request. */
    static final class Req {
        final Map<String, String> p;
        final List<Upload> files;
        /** Base URL of this server as the client reached it, ending in "/". */
        final String base;

        Req(Map<String, String> p, List<Upload> files, String base) {
            this.p = p;
            this.files = files;
            this.base = base;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }

        /** The value, or a failure with {@code msg} when it is empty. */
        String need(String k, String msg) {
            if (!has(k)) {
                throw fail(BAD, msg);
            }
            return s(k);
        }

        int page() {
            return Math.max(1, i("page"));
        }

        int count(int def) {
            return i("count") > 0 ? i("count") : def;
        }

        /** The user whose id is in parameter {@code k}; fails when absent or unknown. */
        JsonObject user(String k) {
            JsonObject u = Store.user(i(k));
            if (u == null) {
                throw fail(LOGIN, "请先登录");
            }
            return u;
        }
    }

    /** An answer with its own message. */
    static final class Reply {
        final int code;
        final String msg;
        final Object result;

        Reply(int code, String msg, Object result) {
            this.code = code;
            this.msg = msg;
            this.result = result;
        }
    }

    /** A failed request: its error code and the message the app shows. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Reply ok(String msg, Object result) {
        return new Reply(200, msg, result);
    }

    static Fail fail(int code, String msg) {
        return new Fail(code, msg);
    }

    static <T> T found(T row, String what) {
        if (row == null) {
            throw fail(NOT_FOUND, what + "不存在");
        }
        return row;
    }

    // ---- lists ----

    /** One page (1-based) of copies of {@code rows}. */
    static JsonArray page(List<JsonObject> rows, Req q, int def) {
        int count = q.count(def), from = (q.page() - 1) * count;
        return array(rows.subList(Math.min(from, rows.size()), Math.min(from + count, rows.size())));
    }

    /** One page of {@code rows}, ten a page, as a Laravel-style paginator. */
    static JsonObject paginator(List<JsonObject> rows, Req q) {
        int perPage = 10;
        JsonObject o = new JsonObject();
        o.addProperty("total", rows.size());
        o.addProperty("per_page", perPage);
        o.addProperty("current_page", q.page());
        o.addProperty("last_page", Math.max(1, (rows.size() + perPage - 1) / perPage));
        o.add("data", page(rows, q, perPage));
        return o;
    }

    /** Unix seconds as the "yyyy-MM-dd HH:mm" text that the app shows as it comes. */
    static String minuteText(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(seconds * 1000L));
    }

    static List<JsonObject> sorted(List<JsonObject> rows, Comparator<JsonObject> order) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(order);
        return out;
    }

    static Comparator<JsonObject> desc(String key) {
        return (a, b) -> Double.compare(d(b, key), d(a, key));
    }

    static JsonArray ids(String csv) {
        JsonArray a = new JsonArray();
        for (String id : csv.split(",")) {
            if (!id.trim().isEmpty()) {
                a.add(Integer.parseInt(id.trim()));
            }
        }
        return a;
    }

    static boolean in(String csv, int id) {
        for (JsonElement e : ids(csv)) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    // ---- shared views ----

    /** A user as the app reads it (LoginBean / UserInfoBean): no password or social token. */
    static JsonObject userOut(JsonObject u) {
        JsonObject o = copy(u);
        o.remove("user_password");
        o.remove("user_token");
        o.addProperty("portrait", s(u, "user_portrait"));
        o.addProperty("dqtime", s(u, "user_dqtime"));
        JsonObject level = find("levels", "level", i(u, "user_vip") == 1 && i(u, "user_level") == 0 ? 3 : i(u, "user_level"));
        o.addProperty("level_name", level != null ? s(level, "level_name") : "普通用户");
        o.addProperty("qrcode", "qrcode/user_" + i(u, "user_id") + ".png");
        return o;
    }

    static JsonObject product(int id) {
        JsonObject p = byId("products", id);
        return p == null || i(p, "product_isdel") == 1 ? null : p;
    }

    /** Products on sale. */
    static List<JsonObject> onSale() {
        return where("products", p -> i(p, "product_isdel") == 0 && i(p, "product_xiajia") == 0);
    }

    /** A shop with its region names. */
    static JsonObject shopOut(JsonObject shop) {
        JsonObject o = copy(shop);
        o.addProperty("province_name", region(i(shop, "shop_province")));
        o.addProperty("city_name", region(i(shop, "shop_city")));
        return o;
    }

    static String region(int id) {
        return region(config.getAsJsonArray("regions"), id);
    }

    private static String region(JsonArray list, int id) {
        if (list == null) {
            return "";
        }
        for (JsonElement e : list) {
            JsonObject r = e.getAsJsonObject();
            if (i(r, "id") == id) {
                return s(r, "name");
            }
            String sub = region(r.getAsJsonArray("sub"), id);
            if (!sub.isEmpty()) {
                return sub;
            }
        }
        return "";
    }

    /** An address with its region names. */
    static JsonObject addressOut(JsonObject a) {
        JsonObject o = copy(a);
        o.addProperty("province_name", region(i(a, "address_pro")));
        o.addProperty("city_name", region(i(a, "address_city")));
        o.addProperty("country_name", region(i(a, "address_area")));
        return o;
    }

    /** Distance in km from the request's lat/lng (or lat/lon) to a shop, 0 when either is unknown. */
    static double distance(Req q, JsonObject shop) {
        double lat = q.d("lat"), lng = q.has("lng") ? q.d("lng") : q.d("lon");
        double lat2 = d(shop, "shop_lat"), lng2 = d(shop, "shop_lng");
        if (Double.isNaN(lat) || Double.isNaN(lng) || lat == 0 && lng == 0 || lat2 == 0 && lng2 == 0) {
            return 0;
        }
        double dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(lng2 - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(12742 * Math.asin(Math.sqrt(h)) * 100) / 100.0;
    }

    /** Adds the poster's nickname and avatar under user_nickname / user_portrait. */
    static JsonObject withUser(JsonObject o, int userId) {
        JsonObject u = user(userId);
        o.addProperty("user_nickname", s(u, "user_nickname"));
        o.addProperty("user_portrait", s(u, "user_portrait"));
        return o;
    }

    /** Whether {@code userId} has liked {@code target} of {@code kind}. */
    static boolean liked(String kind, int userId, int target) {
        return !where("likes", l -> s(l, "like_kind").equals(kind) && i(l, "like_userid") == userId
                && i(l, "like_target") == target).isEmpty();
    }

    /** Records a like once per user (anonymous likes always count); false if already liked. */
    static boolean like(String kind, int userId, int target) {
        if (userId > 0) {
            if (liked(kind, userId, target)) {
                return false;
            }
            JsonObject l = new JsonObject();
            l.addProperty("like_kind", kind);
            l.addProperty("like_userid", userId);
            l.addProperty("like_target", target);
            add("likes", "like_id", l);
        }
        return true;
    }
}
