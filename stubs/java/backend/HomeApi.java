/* Stand-in for the app's backend, which can't be had: home-page endpoints (api.md 6.2) - banners,
 * menus, new-customer packs, stores, community posts and comments, courses, invite-to-get-free,
 * flash sales, group buys, agent levels and their purchase, and the invitation poster. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class HomeApi extends Api {

    /** Hours a group buy stays open. */
    private static final int GROUP_SECONDS = 24 * 3600;

    static void register() {
        on("home/get_index_image", HomeApi::indexImage);
        on("home/get_index_class", q -> array(sorted(where("classify", c -> i(c, "classify_index") == 1), sortKey())));
        on("home/home_checkuserrole", HomeApi::userRole);
        on("home/home_userrolegift", HomeApi::roleGifts);
        on("home/home_packe_new", HomeApi::nearestPack);
        on("home/home_new_details", HomeApi::packDetail);
        on("home/get_index_shop_list", q -> shops(where("shops", sh -> q.i("city") == 0 || i(sh, "shop_city") == q.i("city")), q));
        on("home/get_index_live_list", q -> LiveApi.sessions(where("livelist", l -> i(l, "livelist_state") == 1)));
        on("home/get_class_two_list", q -> array(sorted(where("classify", c -> i(c, "classify_toid") == q.i("cid") && q.i("cid") > 0), sortKey())));
        on("home/get_hao_dian_ship_list", HomeApi::storeList);
        on("home/get_hao_dian_banner", q -> adverts("haodian"));
        on("home/get_store_detail", HomeApi::storeDetail);
        on("home/get_shop_product_list", HomeApi::shopProducts);
        on("home/get_star_article_list", q -> articles(q));
        on("home/get_star_article_detial", q -> article(found(byId("articles", q.i("code")), "文章"), q.i("ucode")));
        on("home/get_star_article_ping_lun", HomeApi::comments);
        on("home/add_shaping_text", HomeApi::addComment);
        on("home/user_to_praise", HomeApi::praiseArticle);
        on("home/add_article_zan", HomeApi::praiseComment);
        on("home/add_article_ping_lun", HomeApi::addComment);
        on("home/add_shaping_news", HomeApi::addArticle);
        on("home/get_num", q -> String.valueOf(where("dingzhi", z -> i(z, "dingzhi_productid") == q.i("code")).size()));
        on("home/commit_ding_zhhi", HomeApi::consult);
        on("home/get_mtsx_banner", q -> adverts("mtsx"));
        on("home/get_scdz_image", q -> found(advert("scdz"), "图片"));
        on("home/men_dian_cha_xun", q -> shops(where("shops", sh -> i(sh, "shop_type") == 1
                && (q.i("city") == 0 || i(sh, "shop_city") == q.i("city")) && s(sh, "shop_name").contains(q.s("key"))), q));
        on("home/get_course_banner", HomeApi::courseBanner);
        on("home/get_course_content_list", HomeApi::courses);
        on("home/get_course_info", HomeApi::course);
        on("home/get_list_data_info", q -> page(sorted(where("ketang", k -> i(k, "ketang_type") == q.i("cid")), desc("ketang_addtime")), q, 10));
        on("home/get_xin_ren_list", q -> page(where("newpeople", n -> !q.has("type") || i(n, "new_type") == q.i("type")), q, 10));
        on("home/get_xin_ren_detail", q -> pack(found(byId("newpeople", q.i("code")), "礼包")));
        on("home/get_xin_ren_li_bao", HomeApi::claimPack);
        on("home/get_product_tiyan", q -> page(ofType(3), q, 10));
        on("home/get_invite_list", q -> page(where("gratis", g -> i(g, "gratis_isdel") == 0 && i(g, "gratis_xiajia") == 0), q, 10));
        on("home/get_invite_detail", q -> copy(found(byId("gratis", q.i("code")), "活动")));
        on("home/get_spread_list", HomeApi::spreads);
        on("home/send_post_gratis", HomeApi::claimGratis);
        on("home/get_miao_sha_list", q -> page(where("products", p -> i(p, "product_type") == 2 && i(p, "product_isdel") == 0
                && i(p, "product_endtime") > now()), q, 10));
        on("home/get_mall_pin_tuan_products", q -> page(where("products", p -> i(p, "product_type") == 1
                && i(p, "product_isdel") == 0 && i(p, "product_id") != q.i("code")), q, 10));
        on("home/order_ptinfo_list", HomeApi::myGroups);
        on("home/order_ptinfo", HomeApi::groupDetail);
        on("home/get_dai_li_level", q -> array(rows("levels")));
        on("home/wx_vip_pay", q -> {
            JsonObject o = vipOrder(q);
            return OrderApi.wxPay(s(o, "vip_code"), d(o, "vip_money"));
        });
        on("home/ali_vip_pay", q -> {
            JsonObject o = vipOrder(q);
            return OrderApi.aliPay(s(o, "vip_code"), d(o, "vip_money"), "开通" + s(find("levels", "level_id", i(o, "vip_level")), "level_name"));
        });
        on("home/get_share_hai_bao", q -> "images/poster/user_" + i(q.user("code"), "user_id") + ".png");
        on("home/get_yao_qing_list", HomeApi::invited);
    }

    // ---- home page ----

    static JsonArray adverts(String place) {
        return array(where("adverts", a -> s(a, "advert_place").equals(place)));
    }

    private static JsonObject advert(String place) {
        JsonArray a = adverts(place);
        return a.size() > 0 ? a.get(0).getAsJsonObject() : null;
    }

    private static Comparator<JsonObject> sortKey() {
        return Comparator.comparingInt(c -> i(c, "classify_sort"));
    }

    private static Object indexImage(Req q) {
        JsonObject o = new JsonObject();
        o.add("list", adverts("index"));
        JsonArray manage = new JsonArray();
        for (JsonObject n : where("newpeople", n -> i(n, "new_type") == 1)) {
            JsonObject m = new JsonObject();
            m.addProperty("new_id", i(n, "new_id"));
            m.addProperty("new_title", s(n, "new_title"));
            manage.add(m);
        }
        o.add("manage", manage);
        for (String k : new String[]{"xinren", "tiyan", "bipin", "shade"}) {
            o.add(k, advert("index_" + k));
        }
        JsonObject yqbd = advert("index_yqbd");
        o.addProperty("yqbd", yqbd != null ? s(yqbd, "advert_img") : "");
        return o;
    }

    private static Object userRole(Req q) {
        JsonObject o = new JsonObject();
        o.addProperty("is_boss", i(user(q.i("user_id")), "user_role") > 1 ? "1" : "0");
        return o;
    }

    /** A pack with its distance to the nearest shop that offers it. */
    private static JsonObject packOut(JsonObject n, Req q) {
        JsonObject o = copy(n);
        double best = -1;
        for (JsonElement id : ids(s(n, "new_shops"))) {
            double dist = distance(q, byId("shops", id.getAsInt()));
            best = best < 0 ? dist : Math.min(best, dist);
        }
        o.addProperty("distance", Math.max(best, 0));
        o.addProperty("advert_class", "0");
        return o;
    }

    private static Object roleGifts(Req q) {
        if (i(user(q.i("user_id")), "user_role") <= 1) {
            throw fail(NOT_ALLOWED, "仅限门店老板领取");
        }
        JsonArray list = new JsonArray();
        for (JsonObject n : where("newpeople", n -> i(n, "new_type") == 2 && i(n, "new_count") > 0)) {
            list.add(packOut(n, q));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private static Object nearestPack(Req q) {
        JsonObject best = null;
        for (JsonObject n : where("newpeople", n -> i(n, "new_type") == 1 && i(n, "new_count") > 0)) {
            JsonObject o = packOut(n, q);
            if (best == null || d(o, "distance") < d(best, "distance")) {
                best = o;
            }
        }
        if (best == null) {
            throw fail(NOT_FOUND, "附近暂无新人礼包");
        }
        JsonObject o = new JsonObject();
        o.add("pack", best);
        return o;
    }

    private static JsonObject pack(JsonObject n) {
        JsonObject o = copy(n);
        o.add("image", array(where("new_image", img -> i(img, "img_newpeopleid") == i(n, "new_id"))));
        return o;
    }

    private static Object packDetail(Req q) {
        JsonObject n = found(byId("newpeople", q.i("code")), "礼包");
        JsonObject o = pack(n);
        JsonArray shops = new JsonArray();
        for (JsonElement id : ids(s(n, "new_shops"))) {
            JsonObject sh = byId("shops", id.getAsInt());
            JsonObject row = new JsonObject();
            for (String k : new String[]{"shop_id", "shop_name", "shop_portrait"}) {
                row.add(k, sh.get(k));
            }
            row.addProperty("distance", distance(q, sh));
            row.addProperty("new_title", s(n, "new_title"));
            row.addProperty("new_money", s(n, "new_money"));
            shops.add(row);
        }
        o.add("shop_list", shops);
        o.add("shop_info", shopOut(byId("shops", i(n, "new_shopid"))));
        return o;
    }

    private static Object claimPack(Req q) {
        JsonObject n = found(byId("newpeople", q.i("code")), "礼包");
        JsonObject u = q.user("ucode");
        if (i(u, "user_vip") != 1) {
            throw fail(VIP, "开通会员后才能领取礼包");
        }
        if (!where("new_claim", c -> i(c, "claim_userid") == i(u, "user_id") && i(c, "claim_newid") == i(n, "new_id")).isEmpty()) {
            throw fail(STATE, "您已领取过该礼包");
        }
        if (i(n, "new_count") <= 0) {
            throw fail(SHORT, "礼包已领完");
        }
        JsonObject addr = byId("addresses", q.i("address"));
        if (addr == null || i(addr, "address_userid") != i(u, "user_id")) {
            throw fail(BAD, "请选择收货地址");
        }
        n.addProperty("new_count", i(n, "new_count") - 1);
        n.addProperty("new_volume", i(n, "new_volume") + 1);
        JsonObject c = new JsonObject();
        c.addProperty("claim_userid", i(u, "user_id"));
        c.addProperty("claim_newid", i(n, "new_id"));
        c.addProperty("claim_address", i(addr, "address_id"));
        c.addProperty("claim_time", now());
        add("new_claim", "claim_id", c);
        return ok("领取成功", "");
    }

    // ---- stores ----

    /** Shops with their region names and up to three of their products. */
    private static JsonArray shops(List<JsonObject> list, Req q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page(list, q, 10)) {
            JsonObject sh = shopOut(e.getAsJsonObject());
            List<JsonObject> products = where("products", p -> i(p, "product_shopid") == i(sh, "shop_id") && i(p, "product_isdel") == 0);
            sh.add("product", array(products.subList(0, Math.min(3, products.size()))));
            sh.addProperty("distance", distance(q, sh));
            out.add(sh);
        }
        return out;
    }

    /** Store shops of a category (0 = all), in a city (0 = all), sorted by sales, rating, grade or distance. */
    private static Object storeList(Req q) {
        int cid = q.i("cid");
        List<JsonObject> list = where("shops", sh -> {
            JsonObject c = byId("classify", i(sh, "shop_classify"));
            return i(sh, "shop_type") == 1 && (cid == 0 || i(c, "classify_id") == cid || i(c, "classify_toid") == cid)
                    && (q.i("city") == 0 || i(sh, "shop_city") == q.i("city"));
        });
        Comparator<JsonObject> order = (a, b) -> 0;
        String[][] keys = {{"volume", "shop_volume"}, {"score", "pingfen"}, {"grade", "shop_grade"}};
        boolean any = false;
        for (String[] k : keys) {
            if (q.i(k[0]) != 0) {
                Comparator<JsonObject> c = Comparator.comparingDouble(sh -> d(sh, k[1]));
                order = order.thenComparing(q.i(k[0]) == 2 ? c : c.reversed());
                any = true;
            }
        }
        if (!any) {
            order = Comparator.comparingDouble(sh -> distance(q, sh));
        }
        return shops(sorted(list, order), q);
    }

    private static Object storeDetail(Req q) {
        JsonObject sh = shopOut(found(byId("shops", q.i("code")), "店铺"));
        sh.addProperty("shoucang", find2("sc_shop", "scshop_userid", q.i("ucode"), "scshop_shopid", q.i("code")) != null);
        sh.add("banner", array(where("shop_banner", b -> i(b, "banner_shopid") == q.i("code"))));
        return sh;
    }

    private static Object shopProducts(Req q) {
        found(byId("shops", q.i("code")), "店铺");
        JsonArray out = page(where("products", p -> i(p, "product_shopid") == q.i("code") && i(p, "product_isdel") == 0), q, 10);
        for (JsonElement e : out) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("shoucang", find2("sc_product", "scproduct_userid", q.i("ucode"), "scproduct_productid", i(p, "product_id")) != null ? 1 : 0);
        }
        return out;
    }

    /** First record with both fields equal to the values. */
    static JsonObject find2(String table, String k1, int v1, String k2, int v2) {
        for (JsonObject r : rows(table)) {
            if (i(r, k1) == v1 && i(r, k2) == v2) {
                return r;
            }
        }
        return null;
    }

    // ---- community posts ----

    private static JsonObject article(JsonObject a, int ucode) {
        JsonObject o = withUser(copy(a), i(a, "mtsxinfo_userid"));
        o.addProperty("pjnum", String.valueOf(where("article_pj", c -> i(c, "mtsxinfopj_infoid") == i(a, "mtsxinfo_id")).size()));
        o.addProperty("is_zan", liked("article", ucode, i(a, "mtsxinfo_id")) ? 1 : 0);
        return o;
    }

    private static Object articles(Req q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page(sorted(where("articles", a -> i(a, "mtsxinfo_isdel") == 0 && i(a, "mtsxinfo_shenhe") == 1),
                desc("mtsxinfo_addtime")), q, 10)) {
            out.add(article(e.getAsJsonObject(), q.i("ucode")));
        }
        return out;
    }

    private static JsonObject comment(JsonObject c, int ucode) {
        JsonObject o = withUser(copy(c), i(c, "mtsxinfopj_user"));
        o.addProperty("is_zan", liked("comment", ucode, i(c, "mtsxinfopj_id")) ? 1 : 0);
        return o;
    }

    private static Object comments(Req q) {
        found(byId("articles", q.i("code")), "文章");
        JsonArray out = new JsonArray();
        for (JsonElement e : page(sorted(where("article_pj", c -> i(c, "mtsxinfopj_infoid") == q.i("code")), desc("mtsxinfopj_addtime")), q, 10)) {
            out.add(comment(e.getAsJsonObject(), q.i("ucode")));
        }
        return out;
    }

    private static Object addComment(Req q) {
        JsonObject u = q.user("ucode");
        JsonObject a = found(byId("articles", q.i("code")), "文章");
        JsonObject c = new JsonObject();
        c.addProperty("mtsxinfopj_user", i(u, "user_id"));
        c.addProperty("mtsxinfopj_infoid", i(a, "mtsxinfo_id"));
        c.addProperty("mtsxinfopj_zan", 0);
        c.addProperty("mtsxinfopj_text", q.need("text", "请输入评论内容"));
        c.addProperty("mtsxinfopj_addtime", now());
        return ok("评论成功", comment(add("article_pj", "mtsxinfopj_id", c), i(u, "user_id")));
    }

    private static Object praiseArticle(Req q) {
        JsonObject a = found(byId("articles", q.i("code")), "文章");
        if (!like("article", q.i("ucode"), i(a, "mtsxinfo_id"))) {
            throw fail(STATE, "您已经点过赞了");
        }
        a.addProperty("mtsxinfo_zan", i(a, "mtsxinfo_zan") + 1);
        return ok("点赞成功", i(a, "mtsxinfo_zan"));
    }

    private static Object praiseComment(Req q) {
        JsonObject c = found(byId("article_pj", q.i("code")), "评论");
        if (!like("comment", q.user("ucode").get("user_id").getAsInt(), i(c, "mtsxinfopj_id"))) {
            throw fail(STATE, "您已经点过赞了");
        }
        c.addProperty("mtsxinfopj_zan", i(c, "mtsxinfopj_zan") + 1);
        return ok("点赞成功", i(c, "mtsxinfopj_zan"));
    }

    private static Object addArticle(Req q) {
        JsonObject u = q.user("code");
        String text = q.need("text", "请输入内容");
        JsonObject a = new JsonObject();
        a.addProperty("mtsxinfo_userid", i(u, "user_id"));
        a.addProperty("mtsxinfo_classid", 1);
        a.addProperty("mtsxinfo_isdel", 0);
        a.addProperty("mtsxinfo_shenhe", 1);
        a.addProperty("mtsxinfo_title", text.length() > 20 ? text.substring(0, 20) : text);
        a.addProperty("mtsxinfo_text", text);
        a.addProperty("mtsxinfo_image", q.s("image"));
        a.addProperty("mtsxinfo_addtime", now());
        a.addProperty("mtsxinfo_zan", 0);
        add("articles", "mtsxinfo_id", a);
        return ok("发布成功", "");
    }

    private static Object consult(Req q) {
        JsonObject p = found(product(q.i("code")), "商品");
        JsonObject z = new JsonObject();
        z.addProperty("dingzhi_userid", q.i("ucode"));
        z.addProperty("dingzhi_productid", i(p, "product_id"));
        z.addProperty("dingzhi_name", q.need("name", "请输入姓名"));
        z.addProperty("dingzhi_sex", q.s("sex"));
        String mobile = q.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw fail(BAD, "请输入正确的手机号");
        }
        z.addProperty("dingzhi_mobile", mobile);
        z.addProperty("dingzhi_text", q.s("text"));
        z.addProperty("dingzhi_time", now());
        add("dingzhi", "dingzhi_id", z);
        return ok("提交成功，顾问会尽快联系您", "");
    }

    // ---- courses ----

    private static Object courseBanner(Req q) {
        JsonObject o = new JsonObject();
        o.add("type1", adverts("course1"));
        o.add("type2", adverts("course2"));
        return o;
    }

    private static Object courses(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject c : rows("ketclass")) {
            JsonObject o = copy(c);
            o.add("list", array(sorted(where("ketang", k -> i(k, "ketang_type") == i(c, "ketclass_id")), desc("ketang_addtime"))));
            out.add(o);
        }
        return out;
    }

    private static Object course(Req q) {
        JsonObject k = found(byId("ketang", q.i("code")), "课程");
        k.addProperty("ketang_click", i(k, "ketang_click") + 1);
        return copy(k);
    }

    // ---- invite to get free ----

    private static List<JsonObject> spreadsOf(int gratisId, int inviter) {
        return where("spread", sp -> i(sp, "spread_goodsid") == gratisId && i(sp, "spread_inviter") == inviter);
    }

    private static Object spreads(Req q) {
        found(byId("gratis", q.i("code")), "活动");
        JsonArray list = new JsonArray();
        for (JsonObject sp : spreadsOf(q.i("code"), q.i("ucode"))) {
            list.add(withUser(copy(sp), i(sp, "spread_userid")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", list.size());
        o.add("list", list);
        return o;
    }

    private static Object claimGratis(Req q) {
        JsonObject g = found(byId("gratis", q.i("code")), "活动");
        JsonObject u = q.user("ucode");
        JsonObject addr = byId("addresses", q.i("address"));
        if (addr == null || i(addr, "address_userid") != i(u, "user_id")) {
            throw fail(BAD, "请选择收货地址");
        }
        if (find2("gratis_claim", "claim_userid", i(u, "user_id"), "claim_gratisid", i(g, "gratis_id")) != null) {
            throw fail(STATE, "您已领取过该商品");
        }
        int missing = i(g, "gratis_renshu") - spreadsOf(i(g, "gratis_id"), i(u, "user_id")).size();
        if (missing > 0) {
            throw fail(SHORT, "还需邀请" + missing + "位好友才能领取");
        }
        if (i(g, "gratis_count") <= 0) {
            throw fail(SHORT, "商品已领完");
        }
        g.addProperty("gratis_count", i(g, "gratis_count") - 1);
        g.addProperty("reatis_volume", i(g, "reatis_volume") + 1);
        JsonObject c = new JsonObject();
        c.addProperty("claim_userid", i(u, "user_id"));
        c.addProperty("claim_gratisid", i(g, "gratis_id"));
        c.addProperty("claim_address", i(addr, "address_id"));
        c.addProperty("claim_time", now());
        add("gratis_claim", "claim_id", c);
        return ok("领取成功，等待商家发货", "");
    }

    private static Object invited(Req q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page(sorted(where("users", u -> i(u, "user_inviter") == q.i("code") && q.i("code") > 0), desc("user_addtime")), q, 10)) {
            JsonObject u = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("user_nickname", s(u, "user_nickname"));
            o.addProperty("user_addtime", i(u, "user_addtime"));
            out.add(o);
        }
        return out;
    }

    // ---- membership levels ----

    /** An unpaid order for membership level {@code code}; levels above 会员 (level 3) need 会员 first. */
    private static JsonObject vipOrder(Req q) {
        JsonObject u = q.user("ucode");
        JsonObject level = found(find("levels", "level_id", q.i("code")), "会员等级");
        if (i(level, "is_close") == 1) {
            throw fail(STATE, "该等级暂未开放，请联系客服");
        }
        if (i(level, "level") != 3 && i(u, "user_vip") != 1) {
            throw fail(VIP, "请先开通会员");
        }
        JsonObject o = new JsonObject();
        o.addProperty("vip_code", code("VIP"));
        o.addProperty("vip_userid", i(u, "user_id"));
        o.addProperty("vip_level", i(level, "level_id"));
        o.addProperty("vip_money", s(level, "level_bzj"));
        o.addProperty("vip_state", 0);
        o.addProperty("vip_time", now());
        return add("vip_orders", "vip_id", o);
    }

    /** Grants the level of the unpaid membership order {@code code} for a year; 1 if there was one. */
    static int paidVip(String code) {
        JsonObject o = find("vip_orders", "vip_code", code);
        if (o == null || i(o, "vip_state") != 0) {
            return 0;
        }
        o.addProperty("vip_state", 1);
        JsonObject u = user(i(o, "vip_userid")), level = find("levels", "level_id", i(o, "vip_level"));
        u.addProperty("user_vip", 1);
        if (i(level, "level") != 3) {
            u.addProperty("user_level", i(level, "level"));
        }
        u.addProperty("user_dqtime", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 365 * 86400000L)));
        return 1;
    }

    // ---- products of a kind and group buys ----

    static List<JsonObject> ofType(int type) {
        return where("products", p -> i(p, "product_type") == type && i(p, "product_isdel") == 0 && i(p, "product_xiajia") == 0);
    }

    /** Members of a group buy (its id is the leader's pintuan_id), leader first. */
    static List<JsonObject> members(int groupId) {
        return sorted(where("pintuan", m -> i(m, "pintuan_pintuanid") == groupId), (a, b) -> i(b, "pintuan_istz") - i(a, "pintuan_istz"));
    }

    /** 1 full, -1 closed without enough members, 0 still open. */
    static int groupStatus(int groupId) {
        JsonObject leader = byId("pintuan", groupId);
        if (members(groupId).size() >= i(leader, "pintuan_pnum")) {
            return 1;
        }
        return now() > i(leader, "pintuan_addtime") + GROUP_SECONDS ? -1 : 0;
    }

    static JsonObject memberOut(JsonObject m) {
        int gid = i(m, "pintuan_pintuanid");
        JsonObject leader = byId("pintuan", gid), u = user(i(m, "pintuan_uid"));
        JsonObject o = copy(m);
        o.addProperty("pintuan_uname", s(u, "user_nickname"));
        o.addProperty("pintuan_uavatar", s(u, "user_portrait"));
        o.addProperty("user_nickname", s(u, "user_nickname"));
        o.addProperty("user_portrait", s(u, "user_portrait"));
        int status = groupStatus(gid);
        o.addProperty("pintuan_status", status);
        o.addProperty("pintuan_shengnum", Math.max(0, i(leader, "pintuan_pnum") - members(gid).size()));
        o.addProperty("pintuan_shengtime", status == 0 ? i(leader, "pintuan_addtime") + GROUP_SECONDS - now() : 0);
        return o;
    }

    /** The user's group buys (join time as text); state 1 open, 2 full, 3 failed, otherwise all. Paged like a Laravel paginator. */
    private static Object myGroups(Req q) {
        int want = q.i("state") == 1 ? 0 : q.i("state") == 2 ? 1 : q.i("state") == 3 ? -1 : 2;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : sorted(where("pintuan", m -> i(m, "pintuan_uid") == q.i("code")), desc("pintuan_addtime"))) {
            JsonObject o = memberOut(m);
            if (want == 2 || i(o, "pintuan_status") == want) {
                o.add("productinfo", copy(byId("products", i(m, "pintuan_pid"))));
                o.addProperty("pintuan_addtime", minuteText(i(m, "pintuan_addtime")));
                list.add(o);
            }
        }
        return paginator(list, q);
    }

    private static Object groupDetail(Req q) {
        JsonObject m = found(byId("pintuan", q.i("ptid")), "拼团");
        int gid = i(m, "pintuan_pintuanid");
        JsonObject p = byId("products", i(m, "pintuan_pid"));
        JsonArray ptlist = new JsonArray();
        for (JsonObject member : members(gid)) {
            ptlist.add(memberOut(member));
        }
        JsonObject first = ptlist.get(0).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.add("pinfo", copy(p));
        o.add("ptlist", ptlist);
        o.addProperty("shengnum", s(first, "pintuan_shengnum"));
        o.addProperty("shengtime", i(first, "pintuan_shengtime"));
        o.add("shopinfo", shopOut(byId("shops", i(p, "product_shopid"))));
        return o;
    }
}
