// Part of the stand-in for the app's server (see StubServer): the paths of the shop page, its products, coupons and the shop search.
package com.pelvedex.stubserver;

import static com.pelvedex.stubserver.StubServer.number;
import static com.pelvedex.stubserver.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(StubServer s) {
        s.routes.put("client/waimai/shop/detail", r -> shopDetail(s, r));
        s.routes.put("client/waimai/product/detail", r -> productDetail(s, r));
        s.routes.put("client/waimai/product/search", r -> productSearch(s, r));
        s.routes.put("client/waimai/coupon/coupons", r -> coupons(s, r));
        s.routes.put("client/waimai/coupon/getcoupon", r -> getCoupon(s, r));
    }

    private static JsonObject shop(StubServer s, StubServer.Req r) {
        JsonObject shop = s.row("shops", "shop_id", r.str("shop_id", ""));
        if (shop == null) {
            throw new StubServer.ApiError(1, "商家不存在");
        }
        return shop;
    }

    /** A product of the menu: the common product row with the shop's menu fields over it. */
    private static JsonObject product(StubServer s, JsonObject base) {
        JsonObject p = base.deepCopy();
        JsonObject extra = s.row("shop_products", "product_id", text(base, "product_id"));
        if (extra != null) {
            extra.entrySet().forEach(e -> p.add(e.getKey(), e.getValue().deepCopy()));
        }
        p.addProperty("sales", String.valueOf((int) number(p, "sales")));
        p.addProperty("cate_str", text(p, "cate_id"));
        if (!p.has("oldprice")) {
            p.addProperty("oldprice", text(p, "price"));
        }
        p.addProperty("diffprice", StubServer.money(Math.max(0, number(p, "oldprice") - number(p, "price"))));
        p.addProperty("is_discount", text(p, "is_discount").equals("1") ? "1" : "0");
        JsonArray specs = p.has("specs") ? p.getAsJsonArray("specs") : new JsonArray();
        for (JsonElement e : specs) {
            JsonObject spec = e.getAsJsonObject();
            spec.addProperty("spec_photo", text(p, "photo"));
            spec.addProperty("oldprice", text(spec, "price"));
            spec.addProperty("diffprice", "0.00");
            spec.addProperty("is_discount", "0");
        }
        p.add("specs", specs);
        p.addProperty("is_spec", specs.size() > 0 ? "1" : "0");
        if (!p.has("specification")) {
            p.add("specification", new JsonArray());
        }
        if (!p.has("is_must")) {
            p.addProperty("is_must", "0");
        }
        return p;
    }

    /** Every product of the shop: the common rows and the shop's own menu rows. */
    private static List<JsonObject> products(StubServer s, String shopId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : s.rows("products")) {
            if (text(p, "shop_id").equals(shopId)) {
                list.add(product(s, p));
            }
        }
        for (JsonObject p : s.rows("shop_products")) {
            if (text(p, "shop_id").equals(shopId) && s.row("products", "product_id", text(p, "product_id")) == null) {
                list.add(product(s, p));
            }
        }
        return list;
    }

    /** client/waimai/shop/detail {shop_id}: the shop, its menu by category, recommended goods, coupon, ads, what a share of it sends. */
    private static JsonElement shopDetail(StubServer s, StubServer.Req r) {
        JsonObject shop = shop(s, r);
        String shopId = text(shop, "shop_id");
        JsonObject out = shop.deepCopy();
        JsonObject info = s.row("shop_info", "shop_id", shopId);
        out.addProperty("notice", text(info, "notice"));
        out.addProperty("sold_count_switch", info == null ? "0" : text(info, "sold_count_switch"));
        out.add("advs", info != null && info.has("advs") ? info.getAsJsonArray("advs") : new JsonArray());
        if (!out.has("huodong")) {
            out.add("huodong", new JsonArray());
        }
        JsonObject share = new JsonObject();
        share.addProperty("url", "{base}page/shop.html?shop_id=" + shopId);
        share.addProperty("title", text(shop, "title"));
        share.addProperty("description", text(info, "notice"));
        share.addProperty("logo", text(shop, "logo"));
        out.add("share", share);

        List<JsonObject> products = products(s, shopId);
        List<JsonObject> cates = new ArrayList<>();
        for (JsonObject c : s.rows("shop_cates")) {
            if (text(c, "shop_id").equals(shopId)) {
                cates.add(c);
            }
        }
        cates.sort(Comparator.comparingDouble(c -> number(c, "orderby")));
        JsonArray items = new JsonArray();
        for (JsonObject c : cates) {
            JsonArray list = new JsonArray();
            for (JsonObject p : products) {
                if (text(p, "cate_id").equals(text(c, "cate_id"))) {
                    list.add(p);
                }
            }
            if (list.size() > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("cate_id", text(c, "cate_id"));
                item.addProperty("title", text(c, "title"));
                item.add("products", list);
                items.add(item);
            }
        }
        out.add("items", items);

        // Recommended: the best sellers, up to three.
        List<JsonObject> best = new ArrayList<>(products);
        best.sort(Comparator.comparingDouble(p -> -number(p, "sales")));
        JsonArray tj = new JsonArray();
        best.stream().limit(3).forEach(tj::add);
        JsonObject tjItems = new JsonObject();
        tjItems.addProperty("cate_id", "hot");
        tjItems.addProperty("title", "推荐");
        tjItems.add("products", tj);
        out.add("tj_items", tjItems);

        // The coupon header shows the shop's best coupon while some are left.
        for (JsonObject c : s.rows("shop_coupons")) {
            if (text(c, "shop_id").equals(shopId) && number(c, "num") > 0 && text(c, "closed").equals("0")) {
                JsonObject best1 = null;
                for (JsonElement e : c.getAsJsonArray("config")) {
                    if (best1 == null || number(e.getAsJsonObject(), "coupon_amount") > number(best1, "coupon_amount")) {
                        best1 = e.getAsJsonObject();
                    }
                }
                if (best1 != null) {
                    JsonObject coupon = new JsonObject();
                    coupon.addProperty("title", "满" + text(best1, "order_amount") + "可用");
                    coupon.addProperty("coupon_amount", text(best1, "coupon_amount"));
                    out.add("shop_coupon", coupon);
                }
                break;
            }
        }
        return out;
    }

    /** client/waimai/product/detail {product_id}: {detail: the product}. */
    private static JsonElement productDetail(StubServer s, StubServer.Req r) {
        String id = r.str("product_id", "");
        JsonObject base = s.row("products", "product_id", id);
        if (base == null) {
            base = s.row("shop_products", "product_id", id);
        }
        if (base == null || !base.has("title")) {
            throw new StubServer.ApiError(1, "商品不存在");
        }
        JsonObject out = new JsonObject();
        out.add("detail", product(s, base));
        return out;
    }

    /** client/waimai/product/search {shop_id, keyword}: the shop's products whose title holds the word. */
    private static JsonElement productSearch(StubServer s, StubServer.Req r) {
        String shopId = text(shop(s, r), "shop_id");
        String word = r.str("keyword", "").toLowerCase(Locale.ROOT);
        JsonArray items = new JsonArray();
        for (JsonObject p : products(s, shopId)) {
            if (!word.isEmpty() && text(p, "title").toLowerCase(Locale.ROOT).contains(word)) {
                items.add(p);
            }
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        return out;
    }

    /** client/waimai/coupon/coupons {shop_id}: the shop's coupon offers and its title. */
    private static JsonElement coupons(StubServer s, StubServer.Req r) {
        JsonObject shop = shop(s, r);
        JsonArray list = new JsonArray();
        for (JsonObject c : s.rows("shop_coupons")) {
            if (text(c, "shop_id").equals(text(shop, "shop_id")) && text(c, "closed").equals("0")) {
                list.add(c);
            }
        }
        if (list.size() == 0) {
            throw new StubServer.ApiError(1, "暂无优惠券");
        }
        JsonObject title = new JsonObject();
        title.addProperty("title", text(shop, "title"));
        JsonObject out = new JsonObject();
        out.add("coupons", list);
        out.add("shop", title);
        return out;
    }

    /**
     * client/waimai/coupon/getcoupon {shop_id}: the member claims the shop's offer, getting one
     * coupon per amount of it, each valid for its days; up to the offer's limit per member, while
     * any are left.
     */
    private static JsonElement getCoupon(StubServer s, StubServer.Req r) {
        JsonObject member = s.member(r);
        JsonObject shop = shop(s, r);
        String shopId = text(shop, "shop_id");
        JsonObject offer = null;
        for (JsonObject c : s.rows("shop_coupons")) {
            if (text(c, "shop_id").equals(shopId) && text(c, "closed").equals("0")) {
                offer = c;
                break;
            }
        }
        if (offer == null) {
            throw new StubServer.ApiError(1, "暂无优惠券");
        }
        if (number(offer, "num") <= 0) {
            throw new StubServer.ApiError(1, "优惠券已领完");
        }
        JsonArray mine = member.getAsJsonArray("coupons");
        String huodongId = text(offer, "huodong_id");
        int claimed = 0;
        int nextId = 1;
        for (JsonElement e : mine) {
            JsonObject c = e.getAsJsonObject();
            if (text(c, "huodong_id").equals(huodongId)) {
                claimed++;
            }
            nextId = Math.max(nextId, (int) number(c, "coupon_id") + 1);
        }
        if (claimed / Math.max(1, offer.getAsJsonArray("config").size()) >= Math.max(1, (int) number(offer, "limit"))) {
            throw new StubServer.ApiError(1, "已领取过");
        }
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : offer.getAsJsonArray("config")) {
            JsonObject cfg = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("coupon_id", String.valueOf(nextId++));
            c.addProperty("huodong_id", huodongId);
            c.addProperty("shop_id", shopId);
            c.addProperty("title", text(shop, "title"));
            c.addProperty("amount", text(cfg, "coupon_amount"));
            c.addProperty("min_amount", text(cfg, "order_amount"));
            c.addProperty("status", "0");
            c.addProperty("ltime", now + (long) number(cfg, "day") * 86400);
            c.addProperty("dateline", now);
            mine.add(c);
        }
        offer.addProperty("num", String.valueOf((int) number(offer, "num") - 1));
        return new JsonPrimitive("领取成功");
    }
}
