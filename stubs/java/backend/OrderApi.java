/* Stand-in for the app's backend, which can't be had: cart, address, order and payment endpoints
 * (api.md 6.4), reviews, after-sales requests and the red-pocket rain awards. The pay endpoints only hand out pay parameters;
 * nothing here marks an order paid (billing is a separate stand-in that answers unpaid). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class OrderApi extends Api {

    static void register() {
        on("order/get_cart_list", OrderApi::cart);
        on("order/update_shooping_cart_num", OrderApi::cartCount);
        on("order/update_shooping_cart", OrderApi::cartSpecs);
        on("order/delete_cart_product", OrderApi::cartDelete);
        on("order/get_default_address", OrderApi::defaultAddress);
        on("order/get_kuai_di_fei", OrderApi::shippingFees);
        on("order/add_new_order", OrderApi::newOrder);
        on("order/commit_pin_tuan_order", OrderApi::groupOrder);
        on("order/wx_send_main_order_pay", q -> wxPay(unpaid(q, "host_code"), q));
        on("order/ali_send_main_order_pay", q -> aliPay(unpaid(q, "host_code"), q));
        on("order/wx_send_sub_order_pay", q -> wxPay(unpaid(q, "order_code"), q));
        on("order/ali_send_sub_order_pay", q -> aliPay(unpaid(q, "order_code"), q));
        on("order/get_user_address_list", q -> addresses(q.user("code")));
        on("order/delete_address", OrderApi::deleteAddress);
        on("order/edit_address", OrderApi::editAddress);
        on("order/get_award_by_rain_list", q -> page(sorted(where("awards", a -> i(a, "uid") == q.i("code")
                && s(a, "checkinfo").equals(q.i("type") == 1 ? "1" : "0")), desc("id")), q, 10));
        on("order/add_award_by_rain", OrderApi::rainAward);
        on("order/get_my_order_list", q -> orders(q, 0));
        on("order/get_my_service_order_list", q -> orders(q, 1));
        on("order/get_order_detail", q -> orderOut(found(byId("orders", q.i("code")), "订单"), true));
        on("order/get_order_qrcode", OrderApi::qrcode);
        on("order/quxiao_order", OrderApi::cancel);
        on("order/que_ren_shou_huo", OrderApi::confirm);
        on("order/get_wait_ping_jia_list", q -> items(found(byId("orders", q.i("code")), "订单"), true));
        on("order/add_evaluate", OrderApi::evaluate);
        on("order/get_shou_hou_reason", q -> array(where("shouhou_reason", r -> i(r, "shyy_isdel") == 0)));
        on("order/apply_shou_hou", OrderApi::afterSale);
    }

    // ---- cart ----

    /**
     * The unit price of a product with a spec/attribute pair; {@code solo} for a group-buy product
     * bought alone (the app shows its group price in money and its solo price in dmoney).
     */
    private static String price(JsonObject p, int specs, int attr, boolean solo) {
        JsonObject m = MallApi.stock(p, specs, attr);
        return s(m, solo ? "multiple_dmoney" : "multiple_money");
    }

    private static Object cart(Req q) {
        q.user("code");
        Map<Integer, JsonObject> shops = new LinkedHashMap<>();
        for (JsonObject c : where("carts", c -> i(c, "cart_userid") == q.i("code") && i(c, "cart_isdel") == 0)) {
            JsonObject p = byId("products", i(c, "cart_pid"));
            JsonObject shop = shops.get(i(c, "cart_shopid"));
            if (shop == null) {
                JsonObject sh = byId("shops", i(c, "cart_shopid"));
                shop = new JsonObject();
                shop.addProperty("cart_id", i(c, "cart_id"));
                for (String k : new String[]{"shop_id", "shop_name", "shop_portrait", "shop_hbrain"}) {
                    shop.add(k, sh.get(k));
                }
                shop.add("list", new JsonArray());
                shops.put(i(c, "cart_shopid"), shop);
            }
            JsonObject row = copy(c);
            for (String k : new String[]{"product_id", "product_title", "product_picture", "product_more", "product_integral"}) {
                row.add(k, p.get(k));
            }
            JsonObject m = MallApi.stock(p, i(c, "cart_specs"), i(c, "cart_attrid"));
            row.addProperty("product_cxmoney", s(m, "multiple_money"));
            row.addProperty("product_stock", i(m, "multiple_count"));
            row.addProperty("specs_name", s(byId("specs", i(c, "cart_specs")), "specs_name"));
            row.addProperty("attribute_name", s(byId("attrs", i(c, "cart_attrid")), "attribute_name"));
            shop.getAsJsonArray("list").add(row);
        }
        JsonArray out = new JsonArray();
        shops.values().forEach(out::add);
        return out;
    }

    private static JsonObject ownCart(Req q) {
        JsonObject c = found(byId("carts", q.i("code")), "购物车商品");
        if (q.has("ucode") && i(c, "cart_userid") != q.i("ucode")) {
            throw fail(NOT_FOUND, "购物车商品不存在");
        }
        return c;
    }

    private static Object cartCount(Req q) {
        JsonObject c = ownCart(q);
        int count = q.i("count");
        if (count < 1) {
            throw fail(BAD, "数量不能少于1件");
        }
        int stock = i(MallApi.stock(byId("products", i(c, "cart_pid")), i(c, "cart_specs"), i(c, "cart_attrid")), "multiple_count");
        if (count > stock) {
            throw fail(SHORT, "库存不足，仅剩" + stock + "件");
        }
        c.addProperty("cart_count", count);
        return ok("修改成功", count);
    }

    private static Object cartSpecs(Req q) {
        JsonObject c = ownCart(q);
        JsonObject m = MallApi.stock(byId("products", i(c, "cart_pid")), q.i("specs"), q.i("attr"));
        if (i(m, "multiple_count") < i(c, "cart_count")) {
            throw fail(SHORT, "该规格库存不足");
        }
        c.addProperty("cart_specs", i(m, "multiple_specs"));
        c.addProperty("cart_attrid", i(m, "multiple_attid"));
        return ok("修改成功", "");
    }

    private static Object cartDelete(Req q) {
        JsonObject u = q.user("ucode");
        int n = 0;
        for (JsonElement id : ids(q.need("code", "请选择要删除的商品"))) {
            JsonObject c = byId("carts", id.getAsInt());
            if (c != null && i(c, "cart_userid") == i(u, "user_id")) {
                remove("carts", c);
                n++;
            }
        }
        if (n == 0) {
            throw fail(NOT_FOUND, "购物车商品不存在");
        }
        return ok("删除成功", n);
    }

    // ---- addresses ----

    private static JsonArray addresses(JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject a : sorted(where("addresses", a -> i(a, "address_userid") == i(u, "user_id") && i(a, "address_isdel") == 0),
                desc("address_isdef"))) {
            out.add(addressOut(a));
        }
        return out;
    }

    private static Object defaultAddress(Req q) {
        JsonArray list = addresses(q.user("code"));
        if (list.size() == 0) {
            throw fail(NOT_FOUND, "请添加收货地址");
        }
        return list.get(0);
    }

    private static JsonObject ownAddress(Req q, String key) {
        JsonObject a = byId("addresses", q.i(key));
        if (a == null || i(a, "address_isdel") == 1 || i(a, "address_userid") != q.i("ucode")) {
            throw fail(NOT_FOUND, "地址不存在");
        }
        return a;
    }

    private static Object deleteAddress(Req q) {
        JsonObject a = ownAddress(q, "code");
        remove("addresses", a);
        List<JsonObject> rest = where("addresses", r -> i(r, "address_userid") == i(a, "address_userid"));
        if (i(a, "address_isdef") == 1 && !rest.isEmpty()) {
            rest.get(0).addProperty("address_isdef", 1);
        }
        return ok("删除成功", "");
    }

    /** Changes an address, or adds one when code is empty or 0. */
    private static Object editAddress(Req q) {
        JsonObject u = q.user("ucode");
        JsonObject a = q.i("code") > 0 ? ownAddress(q, "code") : new JsonObject();
        String name = q.need("username", "请输入收货人姓名");
        String mobile = q.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw fail(BAD, "请输入正确的手机号");
        }
        if (q.i("pro") <= 0 || q.i("city") <= 0 || region(q.i("area")).isEmpty()) {
            throw fail(BAD, "请选择所在地区");
        }
        String info = q.need("info", "请输入详细地址");
        List<JsonObject> mine = where("addresses", r -> i(r, "address_userid") == i(u, "user_id"));
        boolean def = q.i("isdef") == 1 || mine.isEmpty() || mine.size() == 1 && mine.get(0) == a;
        if (def) {
            mine.forEach(r -> r.addProperty("address_isdef", 0));
        }
        a.addProperty("address_userid", i(u, "user_id"));
        a.addProperty("address_username", name);
        a.addProperty("address_mobile", mobile);
        a.addProperty("address_pro", q.i("pro"));
        a.addProperty("address_city", q.i("city"));
        a.addProperty("address_area", q.i("area"));
        a.addProperty("address_info", info);
        a.addProperty("address_isdef", def ? 1 : 0);
        a.addProperty("address_isdel", 0);
        if (!a.has("address_id")) {
            a = add("addresses", "address_id", a);
        }
        return ok(q.i("code") > 0 ? "修改成功" : "添加成功", addressOut(a));
    }

    // ---- orders ----

    /** Shipping fee of a shop's items: the highest fee among items that are not post-free. */
    private static double fee(JsonArray items) {
        double fee = 0;
        for (JsonElement e : items) {
            JsonObject p = product(i(e.getAsJsonObject(), "id"));
            if (p != null && i(p, "product_baoyou") == 0) {
                fee = Math.max(fee, d(p, "kuaidi"));
            }
        }
        return fee;
    }

    private static JsonArray goods(Req q) {
        try {
            return JsonParser.parseString(q.need("goods", "请选择商品")).getAsJsonArray();
        } catch (RuntimeException e) {
            if (e instanceof Fail) {
                throw e;
            }
            throw fail(BAD, "商品信息有误");
        }
    }

    private static Object shippingFees(Req q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : goods(q)) {
            JsonObject o = new JsonObject();
            o.addProperty("kuaidi", fee(e.getAsJsonObject().getAsJsonArray("list")));
            out.add(o);
        }
        return out;
    }

    /** Checks a product line and returns its product; {@code group} for group-buy lines. */
    private static JsonObject checkLine(JsonObject u, int productId, int specs, int attr, int count, boolean group) {
        JsonObject p = product(productId);
        if (p == null || i(p, "product_xiajia") == 1) {
            throw fail(NOT_FOUND, "商品不存在或已下架");
        }
        if (i(p, "product_vip") == 1 && i(u, "user_vip") != 1) {
            throw fail(VIP, "“" + s(p, "product_title") + "”为会员专享商品，请先开通会员");
        }
        if (i(p, "product_type") == 2 && (now() < i(p, "product_starttime") || now() > i(p, "product_endtime"))) {
            throw fail(STATE, "秒杀未开始或已结束");
        }
        if (group && i(p, "product_type") != 1 && i(p, "product_mold") != 1) {
            throw fail(BAD, "该商品不是拼团商品");
        }
        if (count < 1) {
            throw fail(BAD, "请选择购买数量");
        }
        int stock = i(MallApi.stock(p, specs, attr), "multiple_count");
        if (count > stock) {
            throw fail(SHORT, "“" + s(p, "product_title") + "”库存不足，仅剩" + stock + "件");
        }
        return p;
    }

    private static void takeStock(JsonObject p, int specs, int attr, int delta) {
        JsonObject m = MallApi.stock(p, specs, attr);
        JsonObject row = i(p, "product_more") == 0 ? p : m;
        row.addProperty(i(p, "product_more") == 0 ? "product_stock" : "multiple_count", i(m, "multiple_count") - delta);
        p.addProperty("product_volume", i(p, "product_volume") + delta);
    }

    private static JsonObject address(Req q, JsonObject u, boolean needed) {
        JsonObject a = byId("addresses", q.i("address"));
        if (needed && (a == null || i(a, "address_userid") != i(u, "user_id"))) {
            throw fail(BAD, "请选择收货地址");
        }
        return a;
    }

    private static JsonObject newOrderRow(JsonObject u, int shopId, String host, JsonObject addr, String liuyan, int tcode) {
        JsonObject o = copy(rows("orders").get(0));
        for (String k : new String[]{"order_paytime", "order_qudao", "order_isfahuo", "order_pingjia", "order_isquan", "order_quan"}) {
            o.addProperty(k, 0);
        }
        for (String k : new String[]{"order_kuaidi", "order_danhao", "order_liushui", "order_tkliushui"}) {
            o.addProperty(k, "");
        }
        o.addProperty("order_sfmoney", "0.00");
        o.addProperty("order_tkmoney", "0.00");
        o.addProperty("order_youhui", "0.00");
        o.addProperty("order_code", code("BR"));
        o.addProperty("host_code", host);
        o.addProperty("order_userid", i(u, "user_id"));
        o.addProperty("order_shopid", shopId);
        o.addProperty("order_state", 0);
        o.addProperty("order_tuan", 0);
        o.addProperty("order_time", now());
        o.addProperty("order_address", addr != null ? i(addr, "address_id") : 0);
        o.addProperty("order_liuyan", liuyan);
        o.addProperty("order_tcode", tcode);
        return add("orders", "order_id", o);
    }

    private static void addItem(JsonObject order, JsonObject p, int specs, int attr, int count, String price, int tcode) {
        JsonObject it = new JsonObject();
        it.addProperty("orderpro_orderid", i(order, "order_id"));
        it.addProperty("orderpro_product", i(p, "product_id"));
        it.addProperty("orderpro_specs", specs);
        it.addProperty("orderpro_attrid", attr);
        it.addProperty("orderpro_money", price);
        it.addProperty("orderpro_count", count);
        it.addProperty("orderpro_pingjia", 0);
        it.addProperty("orderpro_tuikuan", 0);
        it.addProperty("orderpro_tcode", tcode);
        add("orderpro", "orderpro_id", it);
    }

    /** Places one order per shop from goods [{shopId, liuyan, list: [{id, count, specs, attr}]}]. */
    private static Object newOrder(Req q) {
        JsonObject u = q.user("code");
        JsonArray goods = goods(q);
        boolean needAddress = false, service = false;
        for (JsonElement g : goods) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject p = checkLine(u, i(it, "id"), i(it, "specs"), i(it, "attr"), i(it, "count"), false);
                needAddress |= i(p, "product_fuwutype") != 0;
                service |= i(p, "product_mold") == 1;
            }
        }
        if (goods.size() == 0) {
            throw fail(BAD, "请选择商品");
        }
        JsonObject addr = address(q, u, needAddress);
        JsonObject award = null;
        if (q.i("award_id") > 0) {
            award = byId("awards", q.i("award_id"));
            if (award == null || i(award, "uid") != i(u, "user_id") || !s(award, "checkinfo").equals("0")) {
                throw fail(STATE, "红包不可用");
            }
        }
        String host = code("BH");
        // As the confirm screen reckons it: the pocket's summoney comes off the goods of shops that
        // take pockets (shop_hbrain not "0.00"), never off the freight.
        double discount = award != null ? d(award, "summoney") : 0;
        for (JsonElement g : goods) {
            JsonObject shopGoods = g.getAsJsonObject();
            JsonArray list = shopGoods.getAsJsonArray("list");
            JsonObject order = newOrderRow(u, i(shopGoods, "shopId"), host, addr, s(shopGoods, "liuyan"), q.i("tcode"));
            double sum = 0;
            for (JsonElement e : list) {
                JsonObject it = e.getAsJsonObject();
                JsonObject p = product(i(it, "id"));
                int specs = i(p, "product_more") == 0 ? 0 : i(it, "specs"), attr = i(p, "product_more") == 0 ? 0 : i(it, "attr");
                String price = price(p, specs, attr, i(p, "product_type") == 1);
                sum += Double.parseDouble(price) * i(it, "count");
                addItem(order, p, specs, attr, i(it, "count"), price, q.i("tcode"));
                takeStock(p, specs, attr, i(it, "count"));
                for (JsonObject c : where("carts", c -> i(c, "cart_userid") == i(u, "user_id") && i(c, "cart_pid") == i(p, "product_id")
                        && i(c, "cart_specs") == specs && i(c, "cart_attrid") == attr)) {
                    remove("carts", c);
                }
                order.addProperty("order_shopid", i(p, "product_shopid"));
                order.addProperty("order_mold", i(p, "product_mold"));
            }
            boolean takesPocket = !s(byId("shops", i(order, "order_shopid")), "shop_hbrain").equals("0.00");
            double fee = fee(list), off = takesPocket ? Math.min(discount, sum) : 0;
            discount -= off;
            order.addProperty("order_kuidi", money(fee));
            order.addProperty("order_youhui", money(off));
            order.addProperty("order_yfmoney", money(sum + fee - off));
        }
        if (award != null) {
            award.addProperty("checkinfo", "1");
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", host);
        o.addProperty("mold", service ? "1" : "0");
        return ok("下单成功", o);
    }

    /** Starts a group buy (pid 0) or joins group {@code pid}; a service product is ordered here without a group. */
    private static Object groupOrder(Req q) {
        JsonObject u = q.user("ucode");
        int count = q.i("count");
        JsonObject p = checkLine(u, q.i("code"), q.i("specs"), q.i("attr"), count, true);
        int specs = i(p, "product_more") == 0 ? 0 : q.i("specs"), attr = i(p, "product_more") == 0 ? 0 : q.i("attr");
        int gid = q.i("pid");
        if (gid > 0) {
            JsonObject leader = byId("pintuan", gid);
            if (leader == null || i(leader, "pintuan_pid") != i(p, "product_id") || i(leader, "pintuan_istz") != 1) {
                throw fail(NOT_FOUND, "拼团不存在");
            }
            if (HomeApi.groupStatus(gid) != 0) {
                throw fail(STATE, "该团已结束，请参与其他拼团");
            }
            if (HomeApi.find2("pintuan", "pintuan_pintuanid", gid, "pintuan_uid", i(u, "user_id")) != null) {
                throw fail(STATE, "您已参与该拼团");
            }
        }
        JsonObject addr = address(q, u, i(p, "product_fuwutype") != 0);
        String host = code("BH");
        JsonObject order = newOrderRow(u, i(p, "product_shopid"), host, addr, q.s("liuyan"), 0);
        boolean tuan = i(p, "product_type") == 1;
        String price = price(p, specs, attr, false);
        double sum = Double.parseDouble(price) * count, fee = i(p, "product_baoyou") == 0 ? d(p, "kuaidi") : 0;
        addItem(order, p, specs, attr, count, price, 0);
        takeStock(p, specs, attr, count);
        order.addProperty("order_tuan", tuan ? 1 : 0);
        order.addProperty("order_mold", i(p, "product_mold"));
        order.addProperty("order_kuidi", money(fee));
        order.addProperty("order_yfmoney", money(sum + fee));
        JsonObject o = new JsonObject();
        o.addProperty("code", host);
        // group orders are mold "2" (the app's group-buy screens open their orders with it)
        o.addProperty("mold", tuan ? "2" : String.valueOf(i(p, "product_mold")));
        if (!tuan) {
            return ok("下单成功", o);
        }
        JsonObject m = new JsonObject();
        m.addProperty("pintuan_pid", i(p, "product_id"));
        m.addProperty("pintuan_uid", i(u, "user_id"));
        m.addProperty("pintuan_istz", gid > 0 ? 0 : 1);
        m.addProperty("pintuan_pintuanid", gid);
        m.addProperty("pintuan_pnum", gid > 0 ? i(byId("pintuan", gid), "pintuan_pnum") : i(p, "product_ptnum"));
        m.addProperty("pintuan_orderid", i(order, "order_id"));
        m.addProperty("pintuan_addtime", now());
        m = add("pintuan", "pintuan_id", m);
        if (gid == 0) {
            m.addProperty("pintuan_pintuanid", i(m, "pintuan_id"));
        }
        return ok(gid > 0 ? "参团成功，请尽快支付" : "开团成功，请尽快支付", o);
    }

    /** The unpaid orders whose {@code key} is the request's code. */
    private static List<JsonObject> unpaid(Req q, String key) {
        String code = q.need("code", "订单号不能为空");
        List<JsonObject> orders = where("orders", o -> s(o, key).equals(code));
        if (orders.isEmpty()) {
            throw fail(NOT_FOUND, "订单不存在");
        }
        for (JsonObject o : orders) {
            if (i(o, "order_state") != 0) {
                throw fail(STATE, "订单已支付或已关闭");
            }
        }
        return orders;
    }

    private static double total(List<JsonObject> orders) {
        double t = 0;
        for (JsonObject o : orders) {
            t += d(o, "order_yfmoney");
        }
        return t;
    }

    /** WeChat pay parameters (WxPayContent) for an amount. */
    static Object wxPay(String tradeNo, double amount) {
        JsonObject o = new JsonObject();
        o.addProperty("appid", "wx-stand-in");
        o.addProperty("partnerid", "1900000001");
        o.addProperty("prepayid", "wx" + tradeNo);
        o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("timestamp", String.valueOf(now()));
        o.addProperty("sign", md5(o.toString() + money(amount)));
        return ok("下单成功", o);
    }

    /** An Alipay order string for an amount. */
    static Object aliPay(String tradeNo, double amount, String subject) {
        String biz = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + money(amount) + "\",\"subject\":\"" + subject + "\"}";
        String s = "app_id=2021000000000001&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&timestamp="
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return ok("下单成功", s + "&sign=" + md5(s));
    }

    private static Object wxPay(List<JsonObject> orders, Req q) {
        return wxPay(q.s("code"), total(orders));
    }

    private static Object aliPay(List<JsonObject> orders, Req q) {
        return aliPay(q.s("code"), total(orders), "订单" + q.s("code"));
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Order lines with their product names, pictures and spec names; only unrated ones when {@code unrated}. */
    private static JsonArray items(JsonObject order, boolean unrated) {
        JsonArray out = new JsonArray();
        for (JsonObject it : where("orderpro", it -> i(it, "orderpro_orderid") == i(order, "order_id")
                && (!unrated || i(it, "orderpro_pingjia") == 0))) {
            JsonObject o = copy(it), p = byId("products", i(it, "orderpro_product"));
            for (String k : new String[]{"product_id", "product_title", "product_picture"}) {
                o.add(k, p.get(k));
            }
            o.addProperty("specs_name", s(byId("specs", i(it, "orderpro_specs")), "specs_name"));
            o.addProperty("attribute_name", s(byId("attrs", i(it, "orderpro_attrid")), "attribute_name"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject orderOut(JsonObject order, boolean detail) {
        JsonObject o = copy(order), sh = byId("shops", i(order, "order_shopid")), shop = new JsonObject();
        for (String k : new String[]{"shop_id", "shop_name", "shop_user", "shop_portrait"}) {
            shop.add(k, sh.get(k));
        }
        o.add("shop", shop);
        o.add("list", items(order, false));
        JsonObject member = find("pintuan", "pintuan_orderid", i(order, "order_id"));
        o.addProperty("pintuan_status", member != null ? String.valueOf(HomeApi.groupStatus(i(member, "pintuan_pintuanid"))) : "");
        if (detail) {
            JsonObject a = byId("addresses", i(order, "order_address"));
            o.add("address", a != null ? addressOut(a) : null);
        }
        return o;
    }

    /** The user's goods (mold 0) or service (mold 1) orders of one tab. */
    private static Object orders(Req q, int mold) {
        int type = q.i("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : sorted(where("orders", o -> i(o, "order_userid") == q.i("code") && i(o, "order_mold") == mold), desc("order_time"))) {
            int state = i(o, "order_state"), sent = i(o, "order_isfahuo") == 1 || mold == 1 ? 1 : 0;
            boolean in = type == 0 || type == 1 && state == 0 || type == 2 && state == 1 && sent == 0
                    || type == 3 && state == 1 && (mold == 1 || sent == 1) || type == 4 && state == 5 && (mold == 1 || i(o, "order_pingjia") == 0)
                    || type == 5 && (state == 3 || state == 4);
            if (in) {
                list.add(o);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : page(list, q, 10)) {
            out.add(orderOut(e.getAsJsonObject(), false));
        }
        return out;
    }

    private static JsonObject ownOrder(Req q) {
        JsonObject o = found(byId("orders", q.i("code")), "订单");
        if (i(o, "order_userid") != q.i("ucode")) {
            throw fail(NOT_FOUND, "订单不存在");
        }
        return o;
    }

    private static Object cancel(Req q) {
        JsonObject o = ownOrder(q);
        if (i(o, "order_state") != 0) {
            throw fail(STATE, "当前订单状态不能取消");
        }
        o.addProperty("order_state", 2);
        for (JsonObject it : where("orderpro", it -> i(it, "orderpro_orderid") == i(o, "order_id"))) {
            takeStock(byId("products", i(it, "orderpro_product")), i(it, "orderpro_specs"), i(it, "orderpro_attrid"), -i(it, "orderpro_count"));
        }
        JsonObject member = find("pintuan", "pintuan_orderid", i(o, "order_id"));
        if (member != null && i(member, "pintuan_istz") == 0) {
            remove("pintuan", member);
        }
        return ok("订单已取消", "");
    }

    private static Object confirm(Req q) {
        JsonObject o = ownOrder(q);
        if (i(o, "order_state") != 1) {
            throw fail(STATE, "当前订单状态不能确认收货");
        }
        if (i(o, "order_mold") == 0 && i(o, "order_isfahuo") == 0) {
            throw fail(STATE, "商家尚未发货");
        }
        o.addProperty("order_state", 5);
        return ok(i(o, "order_mold") == 1 ? "已确认服务完成" : "确认收货成功", "");
    }

    private static Object qrcode(Req q) {
        JsonObject o = found(byId("orders", q.i("order_id")), "订单");
        if (i(o, "order_state") != 1) {
            throw fail(STATE, "订单未支付或已使用");
        }
        JsonObject r = new JsonObject();
        r.addProperty("qrcode", "qrcode/order_" + s(o, "order_code") + ".png");
        return r;
    }

    // ---- reviews and after-sales ----

    /** The comma-separated picture paths, each of which must be an uploaded file. */
    private static String[] pictures(Req q) {
        String[] paths = q.has("image") ? q.s("image").split(",") : new String[0];
        for (String path : paths) {
            if (!FILES.containsKey(path.trim())) {
                throw fail(BAD, "图片未上传成功，请重新选择");
            }
        }
        return paths;
    }

    /** Reviews one line of the user's completed order; the line then leaves the to-review list. */
    private static Object evaluate(Req q) {
        JsonObject u = q.user("ucode");
        JsonObject it = found(byId("orderpro", q.i("code")), "订单商品");
        JsonObject o = byId("orders", i(it, "orderpro_orderid"));
        if (i(o, "order_userid") != i(u, "user_id")) {
            throw fail(NOT_FOUND, "订单商品不存在");
        }
        if (i(o, "order_state") != 5) {
            throw fail(STATE, "订单完成后才能评价");
        }
        if (i(it, "orderpro_pingjia") == 1) {
            throw fail(STATE, "该商品已评价");
        }
        int score = q.i("score");
        if (score < 1 || score > 5) {
            throw fail(BAD, "请为商品评分");
        }
        String text = q.need("text", "请输入评价内容");
        String[] paths = pictures(q);
        JsonObject e = new JsonObject();
        e.addProperty("evaluate_userid", i(u, "user_id"));
        e.addProperty("evaluate_orderid", i(o, "order_id"));
        e.addProperty("evaluate_productid", i(it, "orderpro_product"));
        e.addProperty("evaluate_user", s(u, "user_nickname"));
        e.addProperty("evaluate_photo", s(u, "user_portrait"));
        e.addProperty("evaluate_text", text);
        for (String k : new String[]{"evaluate_score", "evaluate_taidu", "evaluate_sudu", "evaluate_miaoshu"}) {
            e.addProperty(k, score);
        }
        e.addProperty("evaluate_addtime", now());
        e.addProperty("evaluate_anonymous", q.i("anonymous") == 1 ? 1 : 0);
        e.addProperty("evaluate_click", 0);
        e.addProperty("evaluate_huifu", "");
        e = add("evaluate", "evaluate_id", e);
        for (String path : paths) {
            JsonObject img = new JsonObject();
            img.addProperty("fspingjia_evaluate", i(e, "evaluate_id"));
            img.addProperty("fspingjia_url", path.trim());
            add("fspingjia", "fspingjia_id", img);
        }
        it.addProperty("orderpro_pingjia", 1);
        if (items(o, true).size() == 0) {
            o.addProperty("order_pingjia", 1);
        }
        return ok("评价成功", "");
    }

    /** Asks for a refund (type 0) or a return and refund (type 1) of one line of a paid order. */
    private static Object afterSale(Req q) {
        JsonObject o = ownOrder(q);
        if (i(o, "order_state") != 1 && i(o, "order_state") != 3 && i(o, "order_state") != 5) {
            throw fail(STATE, "当前订单状态不能申请售后");
        }
        JsonObject it = byId("orderpro", q.i("orderpro"));
        if (it == null || i(it, "orderpro_orderid") != i(o, "order_id")) {
            throw fail(NOT_FOUND, "订单商品不存在");
        }
        if (i(it, "orderpro_tuikuan") != 0) {
            throw fail(STATE, "该商品已申请售后");
        }
        if (!q.s("type").equals("0") && !q.s("type").equals("1")) {
            throw fail(BAD, "请选择售后类型");
        }
        JsonObject reason = byId("shouhou_reason", q.i("reason"));
        if (reason == null || i(reason, "shyy_isdel") == 1) {
            throw fail(BAD, "请选择售后原因");
        }
        double money = q.d("money"), max = d(it, "orderpro_money") * i(it, "orderpro_count");
        if (Double.isNaN(money) || money <= 0 || money > max + 0.001) {
            throw fail(BAD, "退款金额不能超过" + money(max) + "元");
        }
        JsonObject a = new JsonObject();
        a.addProperty("shouhou_orderid", i(o, "order_id"));
        a.addProperty("shouhou_orderpro", i(it, "orderpro_id"));
        a.addProperty("shouhou_userid", i(o, "order_userid"));
        a.addProperty("shouhou_type", q.i("type"));
        a.addProperty("shouhou_reason", i(reason, "shyy_id"));
        a.addProperty("shouhou_money", money(money));
        a.addProperty("shouhou_text", q.s("text"));
        a.addProperty("shouhou_image", String.join(",", pictures(q)));
        a.addProperty("shouhou_time", now());
        add("shouhou", "shouhou_id", a);
        it.addProperty("orderpro_tuikuan", 1);
        o.addProperty("order_state", 3);
        o.addProperty("order_tkmoney", money(d(o, "order_tkmoney") + money));
        return ok("申请已提交，请等待商家处理", "");
    }

    // ---- red-pocket rain ----

    private static Object rainAward(Req q) {
        JsonObject u = q.user("code");
        JsonObject rain = found(byId("rains", q.i("rid")), "红包雨");
        if (now() < i(rain, "start_time") || now() > i(rain, "end_time")) {
            throw fail(STATE, "红包雨未开始或已结束");
        }
        int num = q.i("num");
        if (num <= 0) {
            throw fail(BAD, "没有抢到红包");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        JsonObject a = new JsonObject();
        a.addProperty("uid", i(u, "user_id"));
        a.addProperty("rain_id", i(rain, "id"));
        a.addProperty("summoney", money(num * d(rain, "sprice")));
        a.addProperty("num", num);
        a.addProperty("price", money(num * d(rain, "sprice")));
        a.addProperty("posttime", f.format(new Date()));
        a.addProperty("checkinfo", "0");
        a.addProperty("endtime", f.format(new Date(System.currentTimeMillis() + i(rain, "effective") * 86400000L)));
        a.addProperty("effective", s(rain, "effective"));
        return ok("恭喜获得红包", add("awards", "id", a));
    }
}
