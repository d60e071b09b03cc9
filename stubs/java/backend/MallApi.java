/* Stand-in for the app's backend, which can't be had: mall endpoints (api.md 6.3) - categories,
 * product lists and detail, specs and stock, favourites, add to cart, search, share posters and
 * share counts. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class MallApi extends Api {

    static void register() {
        on("mall/get_mall_first_class", q -> array(where("classify", c -> i(c, "classify_toid") == 0 && i(c, "classify_shuju") == 0)));
        on("mall/get_mall_second_class", MallApi::secondClass);
        on("mall/get_mall_all_products", MallApi::allProducts);
        on("mall/get_mall_new_product", q -> page(sorted(onSale(), desc("product_addtime")), q, 10));
        on("mall/get_mall_banner", q -> HomeApi.adverts("mall"));
        on("mall/get_mall_brand_list", q -> page(where("brands", b -> i(b, "brand_show") == 1), q, 10));
        on("mall/get_pin_pai_product", q -> page(where("products", p -> i(p, "product_pinpai") == q.i("code") && i(p, "product_isdel") == 0), q, 10));
        on("mall/get_mall_product_detail", MallApi::detail);
        on("mall/get_product_ping_lun", MallApi::reviews);
        on("mall/get_gui_ge_shu_xing", MallApi::specsAndAttrs);
        on("mall/get_ku_cun", q -> stock(found(product(q.i("code")), "商品"), q.i("specs"), q.i("attr")));
        on("mall/get_mall_recommend_list", q -> page(where("products", p -> i(p, "product_isdel") == 0 && i(p, "product_xiajia") == 0
                && (q.i("shopid") > 0 ? i(p, "product_shopid") == q.i("shopid") && i(p, "product_id") != q.i("code")
                : i(p, "product_tuijian") == 1)), q, 10));
        on("mall/product_shoucang", MallApi::collectProduct);
        on("mall/set_shop_collect", MallApi::collectShop);
        on("mall/add_to_cart", MallApi::addToCart);
        on("mall/get_search_tags", q -> array(rows("keywords")));
        on("mall/get_search_list", MallApi::search);
        on("mall/get_share_hai_bao_product", q -> poster("product", found(product(q.i("code")), "商品"), q.i("user")));
        on("mall/live_share_hai_bao_new", q -> poster("live", found(byId("livelist", q.i("code")), "直播"), q.i("user")));
        on("mall/video_share_hai_bao", q -> poster("video", found(byId("videos", q.i("code")), "视频"), q.i("userId")));
        on("mall/share_num", MallApi::shareCount);
    }

    private static Object secondClass(Req q) {
        List<JsonObject> list = where("classify", c -> i(c, "classify_toid") == q.i("code") && q.i("code") > 0);
        if (list.isEmpty()) {
            throw fail(NOT_FOUND, "暂无二级分类");
        }
        return array(list.subList(0, Math.min(list.size(), q.count(list.size()))));
    }

    /** Products of category {@code type}: state 2 takes the category and its sub-categories, else only it; no type = all. */
    private static Object allProducts(Req q) {
        int type = q.i("type");
        List<JsonObject> list = where("products", p -> {
            JsonObject c = byId("classify", i(p, "product_class"));
            return i(p, "product_isdel") == 0 && i(p, "product_xiajia") == 0 && (type == 0 || i(p, "product_class") == type
                    || q.i("state") == 2 && i(c, "classify_toid") == type);
        });
        return page(sorted(list, desc("product_volume")), q, 10);
    }

    private static Object detail(Req q) {
        JsonObject p = found(product(q.i("code")), "商品");
        JsonObject o = copy(p);
        int id = i(p, "product_id");
        o.addProperty("video", s(p, "video").isEmpty() ? "" : q.base + "media/video/" + s(p, "video") + ".mp4");
        o.addProperty("shoucang", HomeApi.find2("sc_product", "scproduct_userid", q.i("ucode"), "scproduct_productid", id) != null);
        o.add("shop", shopOut(byId("shops", i(p, "product_shopid"))));
        o.add("image", array(where("product_image", img -> i(img, "image_productid") == id)));
        List<JsonObject> pj = sorted(where("evaluate", e -> i(e, "evaluate_productid") == id), desc("evaluate_addtime"));
        o.addProperty("pjcount", pj.size());
        o.add("pjlist", array(pj.subList(0, Math.min(2, pj.size()))));
        JsonArray ptlist = new JsonArray();
        for (JsonObject m : where("pintuan", m -> i(m, "pintuan_pid") == id && i(m, "pintuan_istz") == 1)) {
            if (HomeApi.groupStatus(i(m, "pintuan_id")) == 0) {
                ptlist.add(HomeApi.memberOut(m));
            }
        }
        o.add("ptlist", ptlist);
        o.addProperty("ptcount", ptlist.size());
        o.addProperty("shengtime", String.valueOf(Math.max(0, i(p, "product_endtime") - now())));
        o.addProperty("product_ptnum", s(p, "product_ptnum"));
        return o;
    }

    /** A page of a product's reviews, newest first, each with its pictures; type 1 only those with pictures. */
    private static Object reviews(Req q) {
        int id = i(found(byId("products", q.i("code")), "商品"), "product_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : sorted(where("evaluate", e -> i(e, "evaluate_productid") == id), desc("evaluate_addtime"))) {
            JsonObject o = copy(e);
            o.add("image", array(where("fspingjia", img -> i(img, "fspingjia_evaluate") == i(e, "evaluate_id"))));
            if (q.i("type") != 1 || o.getAsJsonArray("image").size() > 0) {
                list.add(o);
            }
        }
        return page(list, q, 10);
    }

    /** The product's specs and attributes, each with the first stock row (multiple) that uses it. */
    private static Object specsAndAttrs(Req q) {
        JsonObject p = found(product(q.i("code")), "商品");
        List<JsonObject> multiples = where("multiple", m -> i(m, "multiple_pid") == i(p, "product_id"));
        JsonArray specs = new JsonArray(), attrs = new JsonArray();
        for (JsonObject m : multiples) {
            JsonObject sp = byId("specs", i(m, "multiple_specs")), at = byId("attrs", i(m, "multiple_attid"));
            if (!contains(specs, "specs_id", i(m, "multiple_specs"))) {
                JsonObject o = copy(sp);
                copyMultiple(m, o);
                specs.add(o);
            }
            if (!contains(attrs, "attribute_id", i(m, "multiple_attid"))) {
                JsonObject o = copy(at);
                copyMultiple(m, o);
                attrs.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("specs", specs);
        o.add("attr", attrs);
        return o;
    }

    private static boolean contains(JsonArray a, String key, int id) {
        for (JsonElement e : a) {
            if (i(e.getAsJsonObject(), key) == id) {
                return true;
            }
        }
        return false;
    }

    private static void copyMultiple(JsonObject m, JsonObject into) {
        for (String k : m.keySet()) {
            into.add(k, m.get(k));
        }
    }

    /** The stock row of a spec/attribute pair; a product without specs answers with its own price and stock. */
    static JsonObject stock(JsonObject p, int specs, int attr) {
        if (i(p, "product_more") == 0) {
            JsonObject o = new JsonObject();
            o.addProperty("multiple_id", 0);
            o.addProperty("multiple_pid", i(p, "product_id"));
            o.addProperty("multiple_specs", 0);
            o.addProperty("multiple_attid", 0);
            o.addProperty("multiple_money", s(p, "product_cxmoney"));
            o.addProperty("multiple_dmoney", s(p, "product_dmoney"));
            o.addProperty("multiple_count", i(p, "product_stock"));
            return o;
        }
        for (JsonObject m : rows("multiple")) {
            if (i(m, "multiple_pid") == i(p, "product_id") && i(m, "multiple_specs") == specs && i(m, "multiple_attid") == attr) {
                return m;
            }
        }
        throw fail(BAD, "请选择规格和属性");
    }

    private static Object collectProduct(Req q) {
        JsonObject u = q.user("ucode");
        JsonObject p = found(product(q.i("code")), "商品");
        JsonObject sc = HomeApi.find2("sc_product", "scproduct_userid", i(u, "user_id"), "scproduct_productid", i(p, "product_id"));
        if (sc != null) {
            remove("sc_product", sc);
            return ok("已取消收藏", 0);
        }
        JsonObject row = new JsonObject();
        row.addProperty("scproduct_userid", i(u, "user_id"));
        row.addProperty("scproduct_productid", i(p, "product_id"));
        row.addProperty("scproduct_addtime", now());
        add("sc_product", "scproduct_id", row);
        return ok("收藏成功", 1);
    }

    private static Object collectShop(Req q) {
        JsonObject u = q.user("ucode");
        JsonObject sh = found(byId("shops", q.i("code")), "店铺");
        JsonObject sc = HomeApi.find2("sc_shop", "scshop_userid", i(u, "user_id"), "scshop_shopid", i(sh, "shop_id"));
        if (sc != null) {
            remove("sc_shop", sc);
            return ok("已取消关注店铺", 0);
        }
        JsonObject row = new JsonObject();
        row.addProperty("scshop_userid", i(u, "user_id"));
        row.addProperty("scshop_shopid", i(sh, "shop_id"));
        row.addProperty("scshop_addtime", now());
        add("sc_shop", "scshop_id", row);
        return ok("关注店铺成功", 1);
    }

    private static Object addToCart(Req q) {
        JsonObject u = q.user("ucode");
        JsonObject p = found(product(q.i("code")), "商品");
        int count = q.i("count");
        if (count <= 0) {
            throw fail(BAD, "请选择购买数量");
        }
        int specs = i(p, "product_more") == 0 ? 0 : q.i("specs"), attr = i(p, "product_more") == 0 ? 0 : q.i("attrid");
        int stock = i(stock(p, specs, attr), "multiple_count");
        JsonObject cart = null;
        for (JsonObject c : rows("carts")) {
            if (i(c, "cart_userid") == i(u, "user_id") && i(c, "cart_pid") == i(p, "product_id")
                    && i(c, "cart_specs") == specs && i(c, "cart_attrid") == attr) {
                cart = c;
            }
        }
        int total = count + (cart != null ? i(cart, "cart_count") : 0);
        if (total > stock) {
            throw fail(SHORT, "库存不足，仅剩" + stock + "件");
        }
        if (cart == null) {
            cart = new JsonObject();
            cart.addProperty("cart_userid", i(u, "user_id"));
            cart.addProperty("cart_pid", i(p, "product_id"));
            cart.addProperty("cart_specs", specs);
            cart.addProperty("cart_attrid", attr);
            cart.addProperty("cart_shopid", i(p, "product_shopid"));
            cart.addProperty("cart_isdel", 0);
            cart.addProperty("cart_tcode", q.i("tcode"));
            cart = add("carts", "cart_id", cart);
        }
        cart.addProperty("cart_count", total);
        return ok("加入购物车成功", i(cart, "cart_id"));
    }

    /** Without type: {product: [...] or "", shop: [...] or ""}; type 1 products, type 2 shops. */
    private static Object search(Req q) {
        String key = q.need("keysearch", "请输入搜索内容");
        List<JsonObject> products = where("products", p -> i(p, "product_isdel") == 0 && s(p, "product_title").contains(key));
        List<JsonObject> shops = where("shops", sh -> s(sh, "shop_name").contains(key));
        JsonArray shopsOut = new JsonArray();
        for (JsonElement e : page(shops, q, 10)) {
            shopsOut.add(shopOut(e.getAsJsonObject()));
        }
        if (q.i("type") == 1) {
            return page(products, q, 10);
        }
        if (q.i("type") == 2) {
            return shopsOut;
        }
        JsonObject o = new JsonObject();
        JsonArray productsOut = page(products, q, 10);
        // An empty section is answered as empty text, which is how the app tells "no hits".
        o.add("product", productsOut.size() == 0 ? new JsonPrimitive("") : productsOut);
        o.add("shop", shopsOut.size() == 0 ? new JsonPrimitive("") : shopsOut);
        return o;
    }

    /** Path (under the server root) of the share poster of a product, live session or video for a user. */
    private static Object poster(String kind, JsonObject target, int userId) {
        return "images/poster/" + kind + "_" + target.entrySet().iterator().next().getValue().getAsInt() + "_" + userId + ".png";
    }

    /** Counts a share: type 0 product (product_click, which the app shows as its share count), 1 video, 2 live session. */
    private static Object shareCount(Req q) {
        String[] t = q.i("type") == 0 ? new String[]{"products", "product_click"}
                : q.i("type") == 1 ? new String[]{"videos", "video_num"} : new String[]{"livelist", "livelist_share"};
        JsonObject row = found(byId(t[0], q.i("pid")), "分享对象");
        row.addProperty(t[1], i(row, t[1]) + 1);
        return ok("分享成功", i(row, t[1]));
    }
}
