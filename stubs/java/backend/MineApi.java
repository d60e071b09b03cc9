/* Stand-in for the app's backend, which can't be had: "mine" endpoints (api.md 6.5) - balances,
 * favourites, points shop, withdrawals, earnings records, shop applications, coupons, system
 * notices, fans (invited users), feedback and complaints. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class MineApi extends Api {

    static void register() {
        on("mine/shua_xin_my_assets", q -> assets(q.user("code")));
        on("mine/lian_xi_ke_fu", q -> config.get("kefu_phone").getAsString());
        on("mine/get_shou_cang_product", q -> joined(q, "sc_product", "scproduct_userid", "scproduct_productid", "products"));
        on("mine/get_shou_cang_store", q -> joined(q, "sc_shop", "scshop_userid", "scshop_shopid", "shops"));
        on("mine/get_shou_cang_lives", MineApi::followedLives);
        on("mine/delete_shoucang", MineApi::deleteFavourite);
        on("mine/get_jifen_banner", q -> HomeApi.adverts("jifen"));
        on("mine/get_jifen_product_list", MineApi::pointsProducts);
        on("mine/get_jifen_product_detail", q -> pointsProduct(copy(found(byId("integral", q.i("code")), "商品"))));
        on("mine/jifen_dui_huan", MineApi::exchange);
        on("mine/get_jifen_dui_huan_note", MineApi::exchanges);
        on("mine/ti_xian", MineApi::withdraw);
        on("mine/get_tui_guang_note", MineApi::promotionRecords);
        on("mine/get_fanxian_list", q -> page(records(q, 1), q, 10));
        on("mine/get_zhi_bo_bi_list", q -> page(sorted(where("livestream", r -> i(r, "livestream_userid") == q.i("code")),
                desc("livestream_time")), q, 10));
        on("mine/shop_send_info", MineApi::applyShop);
        on("mine/get_quan_num", MineApi::couponCounts);
        on("mine/get_quan_list", q -> page(sorted(where("coupons", c -> i(c, "usercoupon_userid") == q.i("code")
                && couponState(c) == q.i("state")), desc("usercoupon_time")), q, 10));
        on("mine/get_gong_gao_list", q -> page(sorted(rows("notices"), desc("notice_addtime")), q, 10));
        on("mine/get_gong_gao_detail", q -> copy(found(byId("notices", q.i("code")), "公告")));
        on("mine/get_my_fans", MineApi::fans);
        on("mine/get_feedback_type", q -> array(sorted(rows("fktype"), Comparator.comparingInt(t -> i(t, "fktype_sort")))));
        on("mine/add_feedback", MineApi::feedback);
        on("mine/add_report", MineApi::report);
    }

    /** Money, coins and points of a user (BalanceBean / AccountMoeny). */
    static JsonObject assets(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"user_money", "user_coin", "user_integral", "fanxian", "tixian"}) {
            o.add(k, u.get(k));
        }
        return o;
    }

    /** A page of the user's favourites, each joined with the favourite's record. */
    private static Object joined(Req q, String table, String userKey, String targetKey, String targets) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page(sorted(where(table, r -> i(r, userKey) == q.i("code")), desc(table.equals("sc_product")
                ? "scproduct_addtime" : "scshop_addtime")), q, 10)) {
            JsonObject o = e.getAsJsonObject();
            JsonObject t = byId(targets, i(o, targetKey));
            if (t != null) {
                for (String k : t.keySet()) {
                    if (!o.has(k)) {
                        o.add(k, t.get(k));
                    }
                }
            }
            out.add(o);
        }
        return out;
    }

    private static Object followedLives(Req q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page(sorted(where("sc_live", r -> i(r, "sclive_userid") == q.i("code")), desc("sclive_addtime")), q, 10)) {
            JsonObject o = e.getAsJsonObject(), live = byId("lives", i(o, "sclive_liveid"));
            for (String k : new String[]{"live_id", "live_name", "live_fengmian", "live_portrait"}) {
                o.add(k, live.get(k));
            }
            List<JsonObject> sessions = sorted(where("livelist", l -> i(l, "livelist_liveid") == i(live, "live_id")), desc("livelist_start"));
            JsonObject now = null;
            for (JsonObject l : sessions) {
                if (i(l, "livelist_state") == 1) {
                    now = l;
                }
            }
            o.addProperty("state", now != null ? 1 : 0);
            o.addProperty("livelist_id", now != null ? i(now, "livelist_id") : sessions.isEmpty() ? 0 : i(sessions.get(0), "livelist_id"));
            out.add(o);
        }
        return out;
    }

    /** Removes a favourite: type 0 product, 1 shop, 2 live room. */
    private static Object deleteFavourite(Req q) {
        String[] t = q.i("type") == 0 ? new String[]{"sc_product", "scproduct_userid"}
                : q.i("type") == 1 ? new String[]{"sc_shop", "scshop_userid"} : new String[]{"sc_live", "sclive_userid"};
        JsonObject row = byId(t[0], q.i("code"));
        if (row == null || i(row, t[1]) != q.i("ucode")) {
            throw fail(NOT_FOUND, "收藏不存在");
        }
        remove(t[0], row);
        return ok("已取消收藏", "");
    }

    private static Object pointsProducts(Req q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page(where("integral", g -> i(g, "integral_isdel") == 0 && i(g, "integral_xiajia") == 0), q, 10)) {
            out.add(pointsProduct(e.getAsJsonObject()));
        }
        return out;
    }

    /** A points-shop product (a copy) with its shop and images added. */
    private static JsonObject pointsProduct(JsonObject o) {
        o.add("shop", shopOut(byId("shops", i(o, "integral_shopid"))));
        o.add("image", array(where("integral_image", img -> i(img, "inteimg_gratisid") == i(o, "integral_id"))));
        return o;
    }

    /** Exchanges points for {@code count} pieces sent to one of the user's addresses. */
    private static Object exchange(Req q) {
        JsonObject u = q.user("ucode");
        JsonObject g = byId("integral", q.i("code"));
        if (g == null || i(g, "integral_isdel") == 1 || i(g, "integral_xiajia") == 1) {
            throw fail(NOT_FOUND, "商品不存在或已下架");
        }
        int count = q.i("count");
        if (count < 1) {
            throw fail(BAD, "请选择兑换数量");
        }
        JsonObject addr = byId("addresses", q.i("address"));
        if (addr == null || i(addr, "address_userid") != i(u, "user_id") || i(addr, "address_isdel") == 1) {
            throw fail(BAD, "请选择收货地址");
        }
        if (i(g, "integral_kucun") < count) {
            throw fail(SHORT, "库存不足");
        }
        int cost = i(g, "integral_count") * count;
        if (i(u, "user_integral") < cost) {
            throw fail(SHORT, "积分不足，还差" + (cost - i(u, "user_integral")) + "积分");
        }
        u.addProperty("user_integral", i(u, "user_integral") - cost);
        g.addProperty("integral_kucun", i(g, "integral_kucun") - count);
        JsonObject x = new JsonObject();
        x.addProperty("exchange_userid", i(u, "user_id"));
        x.addProperty("exchange_integralid", i(g, "integral_id"));
        x.addProperty("exchange_time", now());
        x.addProperty("exchange_count", count);
        x.addProperty("exchange_address", i(addr, "address_id"));
        add("exchange", "exchange_id", x);
        return ok("兑换成功", i(u, "user_integral"));
    }

    private static Object exchanges(Req q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page(sorted(where("exchange", x -> i(x, "exchange_userid") == q.i("code")), desc("exchange_time")), q, 10)) {
            JsonObject o = e.getAsJsonObject(), g = byId("integral", i(o, "exchange_integralid"));
            for (String k : g.keySet()) {
                o.add(k, g.get(k));
            }
            out.add(o);
        }
        return out;
    }

    /** Withdraws from the user's balance: type 0 WeChat, 1 Alipay, 2 bank card. */
    private static Object withdraw(Req q) {
        JsonObject u = q.user("code");
        double money = q.d("money");
        if (Double.isNaN(money) || money <= 0) {
            throw fail(BAD, "请输入正确的提现金额");
        }
        if (money > d(u, "user_money")) {
            throw fail(SHORT, "可提现余额不足");
        }
        u.addProperty("user_money", money(d(u, "user_money") - money));
        u.addProperty("tixian", money(d(u, "tixian") + money));
        JsonObject r = new JsonObject();
        r.addProperty("balance_userid", i(u, "user_id"));
        r.addProperty("balance_type", 1);
        r.addProperty("balance_mold", 2);
        r.addProperty("balance_money", money(money));
        r.addProperty("balance_time", now());
        r.addProperty("balance_text", "提现到" + (q.i("type") == 0 ? "微信" : q.i("type") == 1 ? "支付宝" : "银行卡"));
        add("balance", "balance_id", r);
        return ok("提现申请已提交", s(u, "user_money"));
    }

    private static List<JsonObject> records(Req q, int mold) {
        return sorted(where("balance", r -> i(r, "balance_userid") == q.i("code") && i(r, "balance_mold") == mold), desc("balance_time"));
    }

    /** Promotion earnings as a Laravel-style paginator; TuiGuangBean reads balance_time as date text. */
    private static Object promotionRecords(Req q) {
        JsonObject o = paginator(records(q, 0), q);
        for (JsonElement e : o.getAsJsonArray("data")) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("balance_time", minuteText(i(r, "balance_time")));
        }
        return o;
    }

    private static Object applyShop(Req q) {
        JsonObject a = new JsonObject();
        a.addProperty("apply_userid", i(q.user("code"), "user_id"));
        a.addProperty("apply_shopname", q.need("shopname", "请输入店铺名称"));
        a.addProperty("apply_user", q.need("user", "请输入联系人"));
        String mobile = q.need("mobile", "请输入联系电话");
        if (!mobile.matches("1\\d{10}")) {
            throw fail(BAD, "请输入正确的手机号");
        }
        a.addProperty("apply_mobile", mobile);
        a.addProperty("apply_time", now());
        add("shop_apply", "apply_id", a);
        return ok("提交成功，请等待审核", "");
    }

    /** The users the user invited (user_inviter), newest first, with their count. */
    private static Object fans(Req q) {
        JsonObject me = q.user("code");
        JsonArray list = new JsonArray();
        for (JsonObject u : sorted(where("users", u -> i(u, "user_inviter") == i(me, "user_id")), desc("user_addtime"))) {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", i(u, "user_id"));
            o.addProperty("user_nickname", s(u, "user_nickname"));
            o.addProperty("user_portrait", s(u, "user_portrait"));
            o.addProperty("user_addtime", minuteText(i(u, "user_addtime")));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("sum", list.size());
        o.add("list", list);
        return o;
    }

    private static Object feedback(Req q) {
        JsonObject type = byId("fktype", q.i("type"));
        if (type == null) {
            throw fail(BAD, "请选择反馈类型");
        }
        JsonObject r = new JsonObject();
        r.addProperty("feedback_userid", i(q.user("code"), "user_id"));
        r.addProperty("feedback_type", i(type, "fktype_id"));
        r.addProperty("feedback_text", q.need("text", "请输入反馈内容"));
        r.addProperty("feedback_time", now());
        add("feedback", "feedback_id", r);
        return ok("感谢您的反馈", "");
    }

    private static Object report(Req q) {
        JsonObject r = new JsonObject();
        r.addProperty("report_userid", i(q.user("code"), "user_id"));
        r.addProperty("report_text", q.need("text", "请输入投诉内容"));
        String mobile = q.need("mobile", "请输入联系电话");
        if (!mobile.matches("1\\d{10}")) {
            throw fail(BAD, "请输入正确的手机号");
        }
        r.addProperty("report_mobile", mobile);
        r.addProperty("report_time", now());
        add("report", "report_id", r);
        return ok("投诉已提交，我们会尽快处理", "");
    }

    /** 0 unused, 1 used, 2 expired. */
    private static int couponState(JsonObject c) {
        return i(c, "usercoupon_state") == 0 && i(c, "usercoupon_endtime") < now() ? 2 : i(c, "usercoupon_state");
    }

    private static Object couponCounts(Req q) {
        JsonObject o = new JsonObject();
        for (int st = 0; st < 3; st++) {
            int want = st;
            o.addProperty("state" + st, where("coupons", c -> i(c, "usercoupon_userid") == q.i("code") && couponState(c) == want).size());
        }
        return o;
    }
}
