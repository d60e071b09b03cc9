/* Stand-in for the app's backend, which can't be had: live-streaming endpoints (api.md 6.6) -
 * categories, sessions, play and push addresses (this machine; the player and pusher are
 * stand-ins too), room passwords, gifts and coins, follows, the host's rooms and sessions. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class LiveApi extends Api {

    static void register() {
        on("live/get_live_type", q -> array(sorted(rows("liveclass"), Comparator.comparingInt(c -> i(c, "liveclass_sort")))));
        on("live/get_live_banner_image", q -> HomeApi.adverts("live"));
        on("live/get_list_by_type", q -> sessions(pageRows(q)));
        on("live/get_live_play_url", LiveApi::playUrl);
        on("live/get_live_detail", LiveApi::detail);
        on("live/verify_live_pwd", LiveApi::verifyPassword);
        on("live/get_romg_im_token", q -> {
            JsonObject o = new JsonObject();
            o.addProperty("user_rytoken", s(q.user("code"), "user_rytoken"));
            return o;
        });
        on("live/get_live_gift_list", q -> array(rows("gifts")));
        on("live/refresh_user_yue", q -> MineApi.assets(q.user("code")));
        on("live/shou_cang_live", LiveApi::follow);
        on("live/da_shang_zhu_bo", LiveApi::tip);
        on("live/get_zhi_bo_bi_tao_can", q -> array(rows("coins")));
        on("live/wx_zhi_bo_bi_pay", q -> OrderApi.wxPay(code("CZ"), rechargeAmount(q)));
        on("live/ali_zhi_bo_bi_pay", q -> OrderApi.aliPay(code("CZ"), rechargeAmount(q), "直播币充值"));
        on("live/get_live_shap_list", LiveApi::mySessions);
        on("live/add_live_chang_ci", LiveApi::addSession);
        on("live/check_live_auth", LiveApi::checkAuth);
        on("live/edit_live_room", LiveApi::editRoom);
        on("live/get_live_select_product", q -> page(onSale(), q, 10));
        on("live/get_live_push_url", LiveApi::pushUrl);
        on("live/get_zhu_bo_gift_list", LiveApi::hostRewards);
    }

    private static Comparator<JsonObject> liveFirst() {
        return Comparator.<JsonObject>comparingInt(l -> i(l, "livelist_state") == 1 ? 0 : 1).thenComparing(desc("livelist_start"));
    }

    /** The page of live or ended sessions of the requested category. */
    private static List<JsonObject> pageRows(Req q) {
        List<JsonObject> all = sorted(where("livelist", l -> i(l, "livelist_state") > 0
                && (q.i("type") == 0 || i(l, "livelist_type") == q.i("type"))), liveFirst());
        int count = q.count(10), from = (q.page() - 1) * count;
        return all.subList(Math.min(from, all.size()), Math.min(from + count, all.size()));
    }

    /** A session with its room's fields. */
    static JsonObject sessionOut(JsonObject l) {
        JsonObject o = copy(l), live = byId("lives", i(l, "livelist_liveid"));
        for (String k : live.keySet()) {
            o.add(k, live.get(k));
        }
        return o;
    }

    static JsonArray sessions(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject l : list) {
            out.add(sessionOut(l));
        }
        return out;
    }

    private static Object playUrl(Req q) {
        JsonObject l = found(byId("livelist", q.i("code")), "直播");
        if (i(l, "livelist_state") == 0) {
            throw fail(STATE, "直播尚未开始");
        }
        if (i(l, "livelist_state") == 2) {
            if (s(l, "livelist_videoid").isEmpty()) {
                throw fail(STATE, "直播已结束");
            }
            return ok("获取成功", q.base + "media/video/" + s(l, "livelist_videoid") + ".mp4");
        }
        l.addProperty("livelist_num", i(l, "livelist_num") + 1);
        return ok("获取成功", q.base + "media/live/" + i(l, "livelist_id") + ".flv");
    }

    private static Object detail(Req q) {
        JsonObject l = found(byId("livelist", q.i("code")), "直播");
        JsonObject o = sessionOut(l);
        int liveId = i(l, "livelist_liveid");
        o.addProperty("gzcount", where("sc_live", f -> i(f, "sclive_liveid") == liveId).size());
        o.addProperty("gzUser", HomeApi.find2("sc_live", "sclive_userid", q.i("user"), "sclive_liveid", liveId) != null);
        JsonArray products = new JsonArray();
        for (JsonElement id : ids(s(l, "livelist_products"))) {
            JsonObject p = product(id.getAsInt());
            if (p != null) {
                products.add(copy(p));
            }
        }
        o.add("list", products);
        return o;
    }

    private static Object verifyPassword(Req q) {
        JsonObject l = found(byId("livelist", q.i("livelist_id")), "直播");
        if (i(l, "livelist_overt") == 1 && !s(l, "livelist_password").equals(q.need("livelist_password", "请输入直播间密码"))) {
            throw fail(BAD, "密码错误");
        }
        return ok("验证成功", "");
    }

    private static Object follow(Req q) {
        JsonObject u = q.user("ucode");
        JsonObject l = found(byId("livelist", q.i("code")), "直播");
        int liveId = i(l, "livelist_liveid");
        if (HomeApi.find2("sc_live", "sclive_userid", i(u, "user_id"), "sclive_liveid", liveId) != null) {
            throw fail(STATE, "您已收藏该直播");
        }
        JsonObject f = new JsonObject();
        f.addProperty("sclive_userid", i(u, "user_id"));
        f.addProperty("sclive_liveid", liveId);
        f.addProperty("sclive_addtime", now());
        add("sc_live", "sclive_id", f);
        return ok("收藏成功", "");
    }

    /** Sends {@code count} of a gift to the host: costs gift_num coins each, 1009 when short of coins. */
    private static Object tip(Req q) {
        JsonObject u = q.user("ucode");
        JsonObject host = user(q.i("code"));
        if (host == null || find("lives", "live_userid", q.i("code")) == null) {
            throw fail(NOT_FOUND, "主播不存在");
        }
        if (host == u) {
            throw fail(BAD, "不能给自己打赏");
        }
        JsonObject gift = found(byId("gifts", q.i("gift")), "礼物");
        int count = q.i("count");
        if (count < 1) {
            throw fail(BAD, "请选择礼物数量");
        }
        int cost = i(gift, "gift_num") * count;
        if (i(u, "user_coin") < cost) {
            throw fail(VIP, "直播币不足，请先充值");
        }
        u.addProperty("user_coin", i(u, "user_coin") - cost);
        host.addProperty("user_coin", i(host, "user_coin") + cost);
        JsonObject r = new JsonObject();
        r.addProperty("reward_livelist", q.i("changci"));
        r.addProperty("reward_gift", i(gift, "gift_id"));
        r.addProperty("reward_num", count);
        r.addProperty("reward_userid", i(u, "user_id"));
        r.addProperty("reward_buserid", i(host, "user_id"));
        r.addProperty("reward_addtime", now());
        add("rewards", "reward_id", r);
        JsonObject c = new JsonObject();
        c.addProperty("livestream_userid", i(u, "user_id"));
        c.addProperty("livestream_count", -cost);
        c.addProperty("livestream_info", "打赏" + s(host, "user_nickname") + "：" + s(gift, "gift_name") + " ×" + count);
        c.addProperty("livestream_time", now());
        c.addProperty("balance_money", "0.00");
        c.addProperty("balance_text", "打赏");
        c.addProperty("balance_time", now());
        add("livestream", "livestream_id", c);
        return ok("打赏成功", i(u, "user_coin"));
    }

    /** Amount of a coin recharge: the package's price, or a typed amount when code is 0. */
    private static double rechargeAmount(Req q) {
        q.user("ucode");
        if (q.i("code") > 0) {
            return d(found(byId("coins", q.i("code")), "充值套餐"), "coin_money");
        }
        double amount = q.d("count");
        if (Double.isNaN(amount) || amount <= 0) {
            throw fail(BAD, "请输入正确的充值金额");
        }
        return amount;
    }

    private static Object mySessions(Req q) {
        q.user("code");
        JsonObject room = find("lives", "live_userid", q.i("code"));
        JsonObject o = new JsonObject();
        o.add("liveinfo", copy(room));
        int liveId = room != null ? i(room, "live_id") : -1;
        o.add("weikaishi", page(sorted(where("livelist", l -> i(l, "livelist_liveid") == liveId && i(l, "livelist_state") < 2),
                Comparator.comparingInt(l -> i(l, "livelist_start"))), q, 10));
        JsonArray ended = page(sorted(where("livelist", l -> i(l, "livelist_liveid") == liveId && i(l, "livelist_state") == 2),
                desc("livelist_start")), q, 10);
        for (JsonElement e : ended) {
            JsonObject l = e.getAsJsonObject();
            int gifts = 0;
            for (JsonObject r : where("rewards", r -> i(r, "reward_livelist") == i(l, "livelist_id"))) {
                gifts += i(r, "reward_num");
            }
            l.addProperty("count", gifts);
        }
        o.add("yijieshu", ended);
        return o;
    }

    /** Adds a not yet started session to the user's room, showing products on sale; overt 1 needs a password. */
    private static Object addSession(Req q) {
        JsonObject u = q.user("ucode");
        if (i(u, "user_live") != 1) {
            throw fail(NOT_ALLOWED, "您暂无直播权限，请联系客服开通");
        }
        JsonObject room = byId("lives", q.i("code"));
        if (room == null || i(room, "live_userid") != i(u, "user_id")) {
            throw fail(NOT_FOUND, "直播间不存在");
        }
        String title = q.need("title", "请输入直播标题");
        for (JsonElement id : ids(q.s("goods"))) {
            JsonObject p = product(id.getAsInt());
            if (p == null || i(p, "product_xiajia") == 1) {
                throw fail(NOT_FOUND, "所选商品不存在或已下架");
            }
        }
        boolean locked = q.i("overt") == 1;
        String password = locked ? q.need("password", "请设置直播间密码") : "";
        JsonObject l = new JsonObject();
        l.addProperty("livelist_liveid", i(room, "live_id"));
        l.addProperty("livelist_type", 0);
        l.addProperty("livelist_start", now());
        l.addProperty("livelist_end", 0);
        l.addProperty("livelist_state", 0);
        l.addProperty("livelist_num", 0);
        l.addProperty("livelist_videoid", "");
        l.addProperty("livelist_title", title);
        l.addProperty("livelist_fengmian", s(room, "live_fengmian"));
        l.addProperty("livelist_overt", locked ? 1 : 0);
        l.addProperty("livelist_password", password);
        l.addProperty("livelist_products", q.s("goods").replace(" ", ""));
        l.addProperty("livelist_share", 0);
        return ok("创建成功", add("livelist", "livelist_id", l));
    }

    /** 200 with the user's room; 1002 when the user may not stream; 1004 when the user has no room yet. */
    private static Object checkAuth(Req q) {
        JsonObject u = q.user("code");
        if (i(u, "user_live") != 1) {
            throw fail(NOT_ALLOWED, "您暂无直播权限，请联系客服开通");
        }
        JsonObject room = find("lives", "live_userid", i(u, "user_id"));
        if (room == null) {
            throw fail(NOT_REGISTERED, "您还没有直播间，请先创建");
        }
        return ok("验证成功", copy(room));
    }

    /** Changes the user's room, or creates it when liveid is empty or 0. */
    private static Object editRoom(Req q) {
        JsonObject u = q.user("ucode");
        if (i(u, "user_live") != 1) {
            throw fail(NOT_ALLOWED, "您暂无直播权限，请联系客服开通");
        }
        JsonObject room = find("lives", "live_userid", i(u, "user_id"));
        if (q.i("liveid") > 0 && (room == null || i(room, "live_id") != q.i("liveid"))) {
            throw fail(NOT_FOUND, "直播间不存在");
        }
        String name = q.need("name", "请输入直播间标题");
        String portrait = q.need("portrait", "请选择头像"), cover = q.need("fengmian", "请选择封面图片");
        if (room == null) {
            room = new JsonObject();
            room.addProperty("live_userid", i(u, "user_id"));
            room.addProperty("live_addtime", now());
            room.addProperty("live_state", 1);
            room = add("lives", "live_id", room);
        }
        room.addProperty("live_name", name);
        room.addProperty("live_portrait", portrait);
        room.addProperty("live_fengmian", cover);
        return ok("保存成功", copy(room));
    }

    private static Object pushUrl(Req q) {
        JsonObject l = found(byId("livelist", q.i("code")), "直播场次");
        JsonObject room = byId("lives", i(l, "livelist_liveid"));
        if (i(room, "live_userid") != q.i("ucode")) {
            throw fail(NOT_ALLOWED, "只能开始自己直播间的场次");
        }
        if (i(l, "livelist_state") == 2) {
            throw fail(STATE, "该场次已结束");
        }
        l.addProperty("livelist_state", 1);
        l.addProperty("livelist_start", now());
        return ok("获取成功", q.base.replace("http://", "rtmp://") + "live/" + i(l, "livelist_id"));
    }

    private static Object hostRewards(Req q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page(sorted(where("rewards", r -> i(r, "reward_buserid") == q.i("code")), desc("reward_addtime")), q, 10)) {
            JsonObject r = e.getAsJsonObject();
            withUser(r, i(r, "reward_userid"));
            r.addProperty("user_id", i(r, "reward_userid"));
            r.addProperty("gift_name", s(byId("gifts", i(r, "reward_gift")), "gift_name"));
            out.add(r);
        }
        return out;
    }
}
