// Part of the stand-in for the app's server (see StubServer): the paths of takeaway orders: confirm, create, list, status.
package com.pelvedex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(StubServer s) {
        s.routes.put("client/waimai/order/index", r -> orderList(s, r));
        s.routes.put("client/waimai/order/status", r -> orderStatus(s, r));
        s.routes.put("client/waimai/order/preinfo", r -> price(s, r, false));
        s.routes.put("client/waimai/order/create", r -> price(s, r, true));
    }

    /** When an order was placed, in seconds; fixed on first use from its age in the data. */
    private static long dateline(JsonObject order) {
        if (!order.has("dateline")) {
            order.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000 - (long) StubServer.number(order, "seconds_ago")));
        }
        return Long.parseLong(StubServer.text(order, "dateline"));
    }

    /** The order's amount: its lines at the shop's prices plus the delivery fee (none for pick-up, pei_type 3). */
    static double amount(StubServer s, JsonObject order) {
        if (order.has("total")) {
            // an order made through client/waimai/order/create keeps what it was priced at
            return StubServer.number(order, "total");
        }
        double sum = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = s.row("products", "product_id", StubServer.text(line, "product_id"));
            sum += StubServer.number(p, "price") * StubServer.number(line, "number");
        }
        if (!StubServer.text(order, "pei_type").equals("3")) {
            sum += StubServer.number(s.db.getAsJsonObject("order_config"), "freight");
        }
        return sum;
    }

    private static String statusLabel(JsonObject order) {
        switch (StubServer.text(order, "order_status")) {
            case "0": return "待付款";
            case "1": return "待接单";
            case "2": return "商家已接单";
            case "3": return "配送中";
            case "8": return "已完成";
            default: return "已取消";
        }
    }

    /** The buttons each state offers, "1" shown. */
    private static Map<String, String> buttons(JsonObject order) {
        Map<String, String> b = new LinkedHashMap<>();
        switch (StubServer.text(order, "order_status")) {
            case "0":
                b.put("canel", "1");
                b.put("endtime", "1");
                break;
            case "1":
            case "2":
                b.put("payback", "1");
                b.put("cui", "1");
                break;
            case "3":
                b.put("cui", "1");
                b.put("confirm", "1");
                break;
            case "8":
                b.put("comment", "1");
                b.put("again", "1");
                break;
            default:
                b.put("again", "1");
        }
        return b;
    }

    /** client/waimai/order/index {page}: the member's takeaway orders, newest first, paged. */
    private static JsonElement orderList(StubServer s, StubServer.Req r) {
        String uid = StubServer.text(s.member(r), "uid");
        String payLtime = StubServer.text(s.db.getAsJsonObject("order_config"), "pay_ltime");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : s.rows("waimai_orders")) {
            if (!StubServer.text(order, "uid").equals(uid)) {
                continue;
            }
            order.addProperty("amount", StubServer.money(amount(s, order)));
            JsonObject shop = s.row("shops", "shop_id", StubServer.text(order, "shop_id"));
            JsonObject item = new JsonObject();
            for (String k : new String[]{"order_id", "shop_id", "order_status", "pay_status", "pei_type", "amount"}) {
                item.addProperty(k, StubServer.text(order, k));
            }
            item.addProperty("dateline", String.valueOf(dateline(order)));
            item.addProperty("shop_title", StubServer.text(shop, "title"));
            item.addProperty("shop_logo", StubServer.text(shop, "logo"));
            item.addProperty("order_status_label", statusLabel(order));
            item.addProperty("pay_ltime", payLtime);
            item.addProperty("product_price", "€" + StubServer.text(order, "amount"));
            JsonObject btns = new JsonObject();
            buttons(order).forEach(btns::addProperty);
            item.add("show_btn", btns);
            JsonArray lines = new JsonArray();
            List<String> names = new ArrayList<>();
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject p = s.row("products", "product_id", StubServer.text(line, "product_id"));
                JsonObject out = new JsonObject();
                // a created order's lines carry their own title, price, spec and add-on id
                String title = line.has("title") ? StubServer.text(line, "title") : StubServer.text(p, "title");
                out.addProperty("product_id", line.has("title") ? StubServer.text(line, "product_id") : StubServer.text(p, "product_id"));
                out.addProperty("product_name", title);
                out.addProperty("product_price", line.has("price") ? StubServer.text(line, "price") : StubServer.text(p, "price"));
                out.addProperty("product_number", String.valueOf((int) StubServer.number(line, "number")));
                out.addProperty("spec_id", line.has("spec_id") ? StubServer.text(line, "spec_id") : "0");
                out.addProperty("huangou_id", line.has("huangou_id") ? StubServer.text(line, "huangou_id") : "0");
                lines.add(out);
                names.add(title + " x" + (int) StubServer.number(line, "number"));
            }
            item.addProperty("product_title", String.join("、", names));
            JsonObject group = new JsonObject();
            group.add("product", lines);
            JsonArray products = new JsonArray();
            products.add(group);
            item.add("products", products);
            list.add(item);
        }
        list.sort(Comparator.comparingDouble(o -> -StubServer.number(o, "dateline")));
        return StubServer.page(list, r.integer("page", 1));
    }

    /** client/waimai/order/status {order_id}: the steps the order has gone through, each with its time as shown. */
    private static JsonElement orderStatus(StubServer s, StubServer.Req r) {
        String uid = StubServer.text(s.member(r), "uid");
        JsonObject order = s.row("waimai_orders", "order_id", r.str("order_id", ""));
        if (order == null || !StubServer.text(order, "uid").equals(uid)) {
            throw new StubServer.ApiError(1, "订单不存在");
        }
        long t = dateline(order);
        int status = Integer.parseInt(StubServer.text(order, "order_status"));
        JsonArray logs = new JsonArray();
        addLog(logs, t, "订单已提交");
        if (StubServer.text(order, "pay_status").equals("1")) {
            addLog(logs, t + 60, "订单已支付");
        }
        String[] steps = {null, null, "商家已接单", "骑手配送中", null, null, null, null, "订单已完成"};
        for (int i = 2; i <= Math.min(status, 8); i++) {
            if (steps[i] != null) {
                addLog(logs, t + 60L * i * 5, steps[i]);
            }
        }
        if (status < 0) {
            addLog(logs, t + 60, "订单已取消");
        }
        JsonObject data = new JsonObject();
        data.add("logs", logs);
        return data;
    }

    private static void addLog(JsonArray logs, long time, String text) {
        JsonObject log = new JsonObject();
        log.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(time * 1000)));
        log.addProperty("log", text);
        logs.add(log);
    }

    // ---- confirm order ----

    /** A product of a shop as its menu has it: the common row with the shop's menu row over it; null when the shop has none. */
    private static JsonObject menuProduct(StubServer s, String shopId, String productId) {
        JsonObject base = s.row("products", "product_id", productId);
        JsonObject extra = s.row("shop_products", "product_id", productId);
        JsonObject p = base == null ? new JsonObject() : base.deepCopy();
        if (extra != null) {
            extra.entrySet().forEach(e -> p.add(e.getKey(), e.getValue().deepCopy()));
        }
        return StubServer.text(p, "shop_id").equals(shopId) ? p : null;
    }

    /** The shop's rule of this type (order_huodong) whose threshold the amount reaches, the biggest; null when none. */
    private static JsonObject rule(StubServer s, String shopId, String type, double reached) {
        JsonObject best = null;
        for (JsonObject h : s.rows("order_huodong")) {
            if (StubServer.text(h, "shop_id").equals(shopId) && StubServer.text(h, "type").equals(type)
                    && StubServer.number(h, "order_amount") <= reached
                    && (best == null || StubServer.number(h, "amount") > StubServer.number(best, "amount"))) {
                best = h;
            }
        }
        return best;
    }

    private static boolean usable(JsonObject o, double reached) {
        double ltime = StubServer.number(o, "ltime");
        return StubServer.text(o, "status").equals("0") && (ltime == 0 || ltime > System.currentTimeMillis() / 1000.0)
                && StubServer.number(o, "min_amount") <= reached;
    }

    private static JsonObject card(JsonObject peicard, String id) {
        JsonObject c = new JsonObject();
        c.addProperty("card_id", id);
        for (String k : new String[]{"title", "amount", "days", "reduce"}) {
            c.addProperty(k, StubServer.text(peicard, k));
        }
        return c;
    }

    /**
     * client/waimai/order/preinfo and client/waimai/order/create {shop_id, products[{product_id,
     * spec_id, num, attr_name}], is_ziti, addr_id, hongbao_id, coupon_id, first_youhui, huangou
     * "id:n,…", buy_card_id, use_card_id, pei_time; create also pay_code, note}: prices the cart at
     * the shop's prices (spec, attribute and packing prices), with the delivery fee less the shop's
     * reduction and a delivery card (none for pick-up), the bad-weather fee, the shop's full-reduction
     * and new-customer discounts, the chosen red packet and coupon, add-on items and a card bought
     * with the order. Create keeps the order, unpaid, marks the red packet and coupon used, starts a
     * bought card and hands out the red packet the shop returns.
     */
    private static JsonElement price(StubServer s, StubServer.Req r, boolean create) {
        JsonObject m = s.member(r);
        String uid = StubServer.text(m, "uid");
        JsonObject shop = s.row("shops", "shop_id", r.str("shop_id", ""));
        if (shop == null) {
            throw new StubServer.ApiError(1, "商家不存在");
        }
        String shopId = StubServer.text(shop, "shop_id");
        boolean ziti = r.integer("is_ziti", 0) == 1;
        if (ziti && !StubServer.text(shop, "is_ziti").equals("1")) {
            throw new StubServer.ApiError(1, "该商家不支持到店自取");
        }
        JsonObject data = new JsonObject();
        JsonArray items = new JsonArray();
        JsonArray outLines = new JsonArray();
        double productPrice = 0, packagePrice = 0;
        int number = 0;
        JsonElement posted = r.fields.get("products");
        for (JsonElement e : posted != null && posted.isJsonArray() ? posted.getAsJsonArray() : new JsonArray()) {
            JsonObject line = e.getAsJsonObject();
            int num = (int) StubServer.number(line, "num");
            JsonObject p = menuProduct(s, shopId, StubServer.text(line, "product_id"));
            if (p == null || num <= 0) {
                continue;
            }
            String title = StubServer.text(p, "title");
            double unit = StubServer.number(p, "price"), pack = StubServer.number(p, "package_price");
            String specId = StubServer.text(line, "spec_id").isEmpty() ? "0" : StubServer.text(line, "spec_id");
            if (p.has("specs")) {
                for (JsonElement se : p.getAsJsonArray("specs")) {
                    JsonObject spec = se.getAsJsonObject();
                    if (StubServer.text(spec, "spec_id").equals(specId)) {
                        title += "(" + StubServer.text(spec, "spec_name") + ")";
                        unit = StubServer.number(spec, "price");
                        pack = StubServer.number(spec, "package_price");
                    }
                }
            }
            // attributes come as "-key_value-key_value"; each chosen value adds its price
            for (String kv : StubServer.text(line, "attr_name").split("-")) {
                int at = kv.indexOf('_');
                if (at < 0 || !p.has("specification")) {
                    continue;
                }
                for (JsonElement ae : p.getAsJsonArray("specification")) {
                    if (!StubServer.text(ae.getAsJsonObject(), "key").equals(kv.substring(0, at))) {
                        continue;
                    }
                    for (JsonElement ve : ae.getAsJsonObject().getAsJsonArray("new_val")) {
                        if (StubServer.text(ve.getAsJsonObject(), "value").equals(kv.substring(at + 1))) {
                            unit += StubServer.number(ve.getAsJsonObject(), "price");
                        }
                    }
                }
                title += "+" + kv.substring(at + 1);
            }
            productPrice += unit * num;
            packagePrice += pack * num;
            number += num;
            JsonObject out = new JsonObject();
            out.addProperty("title", title);
            out.addProperty("number", String.valueOf(num));
            out.addProperty("price", StubServer.money(unit * num));
            outLines.add(out);
            JsonObject item = new JsonObject();
            item.addProperty("product_id", StubServer.text(p, "product_id"));
            item.addProperty("spec_id", specId);
            item.addProperty("number", num);
            item.addProperty("title", title);
            item.addProperty("price", StubServer.money(unit));
            items.add(item);
        }
        if (number == 0) {
            throw new StubServer.ApiError(1, "购物车是空的");
        }

        // add-on items: as many as asked, within the quota and the stock
        double huangouPrice = 0, huangouPackage = 0;
        int huangouNumber = 0;
        JsonArray huangou = new JsonArray();
        Map<String, Integer> asked = new LinkedHashMap<>();
        for (String pair : r.str("huangou", "").split(",")) {
            String[] kv = pair.split(":");
            if (kv.length == 2) {
                asked.put(kv[0], Integer.parseInt(kv[1].trim()));
            }
        }
        for (JsonObject h : s.rows("order_huangou")) {
            if (!StubServer.text(h, "shop_id").equals(shopId)) {
                continue;
            }
            huangou.add(h.deepCopy());
            int n = Math.min(asked.getOrDefault(StubServer.text(h, "product_id"), 0),
                    (int) Math.min(StubServer.number(h, "quota"), StubServer.number(h, "sale_sku")));
            if (n > 0) {
                huangouNumber += n;
                huangouPrice += StubServer.number(h, "price") * n;
                huangouPackage += StubServer.number(h, "package_price") * n;
                JsonObject item = new JsonObject();
                item.addProperty("product_id", StubServer.text(h, "product_id"));
                item.addProperty("huangou_id", StubServer.text(h, "product_id"));
                item.addProperty("number", n);
                item.addProperty("title", StubServer.text(h, "title"));
                item.addProperty("price", StubServer.text(h, "price"));
                items.add(item);
            }
        }

        // delivery: the shop's fee less its reduction, a delivery card, the bad-weather fee
        JsonObject config = s.db.getAsJsonObject("order_config");
        double freight = ziti ? 0 : StubServer.number(shop, "freight");
        double peiReduce = Math.min(freight, StubServer.number(shop, "pei_reduce"));
        double badWeather = ziti ? 0 : StubServer.number(config, "pei_bad_weather");
        JsonArray myCards = new JsonArray();
        JsonObject useCard = null;
        for (JsonObject mine : s.rows("member_peicards")) {
            if (StubServer.text(mine, "uid").equals(uid) && StubServer.number(mine, "ltime") > System.currentTimeMillis() / 1000.0) {
                JsonObject c = card(s.row("peicards", "card_id", StubServer.text(mine, "card_id")), StubServer.text(mine, "cid"));
                c.addProperty("ltime", StubServer.text(mine, "ltime"));
                myCards.add(c);
                if (StubServer.text(mine, "cid").equals(r.str("use_card_id", "-"))) {
                    useCard = c;
                }
            }
        }
        JsonArray buyCards = new JsonArray();
        JsonObject buyCard = null;
        for (JsonObject c : s.rows("peicards")) {
            buyCards.add(card(c, StubServer.text(c, "card_id")));
            if (useCard == null && StubServer.text(c, "card_id").equals(r.str("buy_card_id", "-"))) {
                buyCard = c;
            }
        }
        JsonObject card = ziti ? null : useCard != null ? useCard : buyCard;
        double cardReduce = card == null ? 0 : Math.min(freight - peiReduce, StubServer.number(card, "reduce"));
        double cardPrice = ziti || buyCard == null || useCard != null ? 0 : StubServer.number(buyCard, "amount");
        double pay = freight - peiReduce - cardReduce + badWeather;

        // the shop's discounts, then the member's red packet and coupon
        JsonArray youhui = new JsonArray();
        double youhuiAmount = 0;
        JsonObject manjian = rule(s, shopId, "manjian", productPrice);
        if (manjian != null) {
            JsonObject y = new JsonObject();
            y.addProperty("title", StubServer.text(manjian, "title"));
            y.addProperty("amount", StubServer.text(manjian, "amount"));
            youhui.add(y);
            youhuiAmount += StubServer.number(manjian, "amount");
        }
        boolean ordered = false;
        for (JsonObject o : s.rows("waimai_orders")) {
            ordered |= StubServer.text(o, "uid").equals(uid) && StubServer.text(o, "shop_id").equals(shopId);
        }
        JsonObject first = ordered ? null : rule(s, shopId, "youhui_first", productPrice);
        boolean firstUsed = first != null && r.integer("first_youhui", 0) == 1;
        double firstAmount = firstUsed ? StubServer.number(first, "amount") : 0;

        JsonArray hongbaos = new JsonArray();
        JsonObject hongbao = null;
        for (JsonElement e : m.getAsJsonArray("hongbaos")) {
            JsonObject h = e.getAsJsonObject();
            if (usable(h, productPrice)) {
                JsonObject out = new JsonObject();
                for (String k : new String[]{"hongbao_id", "title", "amount", "min_amount", "ltime"}) {
                    out.addProperty(k, StubServer.text(h, k));
                }
                hongbaos.add(out);
                if (StubServer.text(h, "hongbao_id").equals(r.str("hongbao_id", "-"))) {
                    hongbao = h;
                }
            }
        }
        JsonArray coupons = new JsonArray();
        JsonObject coupon = null;
        for (JsonElement e : m.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (StubServer.text(c, "shop_id").equals(shopId) && usable(c, productPrice)) {
                JsonObject out = new JsonObject();
                out.addProperty("coupon_id", StubServer.text(c, "coupon_id"));
                out.addProperty("title", StubServer.text(c, "title"));
                out.addProperty("coupon_amount", StubServer.text(c, "amount"));
                out.addProperty("order_amount", StubServer.text(c, "min_amount"));
                out.addProperty("ltime", StubServer.text(c, "ltime"));
                coupons.add(out);
                if (StubServer.text(c, "coupon_id").equals(r.str("coupon_id", "-"))) {
                    coupon = c;
                }
            }
        }
        double hongbaoAmount = StubServer.number(hongbao, "amount"), couponAmount = StubServer.number(coupon, "amount");
        double amount = Math.max(0, productPrice + packagePrice + huangouPrice + huangouPackage + pay + cardPrice
                - youhuiAmount - firstAmount - hongbaoAmount - couponAmount);

        JsonObject addr = null;
        for (JsonObject a : s.rows("addresses")) {
            if (StubServer.text(a, "uid").equals(uid) && (r.str("addr_id", "").isEmpty()
                    ? StubServer.text(a, "is_default").equals("1") : StubServer.text(a, "addr_id").equals(r.str("addr_id", "")))) {
                addr = a;
            }
        }
        JsonObject fanRule = rule(s, shopId, "manfan", Double.MAX_VALUE);

        if (create) {
            if (!StubServer.text(shop, "yyst").equals("1")) {
                throw new StubServer.ApiError(1, "商家休息中");
            }
            if (!ziti && addr == null) {
                throw new StubServer.ApiError(1, "请选择收货地址");
            }
            int id = 0;
            for (JsonObject o : s.rows("waimai_orders")) {
                id = Math.max(id, Integer.parseInt(StubServer.text(o, "order_id")));
            }
            JsonObject order = new JsonObject();
            order.addProperty("order_id", String.valueOf(id + 1));
            order.addProperty("uid", uid);
            order.addProperty("shop_id", shopId);
            order.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            order.addProperty("order_status", "0");
            order.addProperty("pay_status", "0");
            order.addProperty("pei_type", ziti ? "3" : StubServer.text(shop, "pei_type"));
            order.addProperty("addr_id", addr == null ? "" : StubServer.text(addr, "addr_id"));
            order.addProperty("pei_time", r.str("pei_time", ""));
            order.addProperty("note", r.str("note", ""));
            order.add("items", items);
            order.addProperty("total", StubServer.money(amount));
            s.db.getAsJsonArray("waimai_orders").add(order);
            if (hongbao != null) {
                hongbao.addProperty("status", "1");
            }
            if (coupon != null) {
                coupon.addProperty("status", "1");
            }
            if (card == buyCard && buyCard != null) {
                JsonObject mine = new JsonObject();
                mine.addProperty("cid", String.valueOf(s.rows("member_peicards").size() + 1));
                mine.addProperty("uid", uid);
                mine.addProperty("card_id", StubServer.text(buyCard, "card_id"));
                mine.addProperty("ltime", String.valueOf(System.currentTimeMillis() / 1000 + (long) StubServer.number(buyCard, "days") * 86400));
                s.db.getAsJsonArray("member_peicards").add(mine);
            }
            int fan = 0;
            if (fanRule != null && productPrice >= StubServer.number(fanRule, "order_amount")) {
                JsonObject h = new JsonObject();
                h.addProperty("hongbao_id", String.valueOf(m.getAsJsonArray("hongbaos").size() + 1));
                h.addProperty("title", StubServer.text(fanRule, "title"));
                h.addProperty("amount", StubServer.text(fanRule, "amount"));
                h.addProperty("min_amount", "0");
                h.addProperty("status", "0");
                h.addProperty("ltime", String.valueOf(System.currentTimeMillis() / 1000 + (long) StubServer.number(fanRule, "days") * 86400));
                m.getAsJsonArray("hongbaos").add(h);
                fan = 1;
            }
            data.addProperty("order_id", String.valueOf(id + 1));
            data.addProperty("amount", StubServer.money(amount));
            data.addProperty("hongbao_num", String.valueOf(fan));
            return data;
        }

        data.addProperty("shop_id", shopId);
        data.addProperty("shop_title", StubServer.text(shop, "title"));
        data.addProperty("shop_addr", StubServer.text(shop, "addr"));
        data.addProperty("shop_lat", StubServer.text(shop, "lat"));
        data.addProperty("shop_lng", StubServer.text(shop, "lng"));
        data.addProperty("yyst", StubServer.text(shop, "yyst"));
        data.addProperty("is_ziti", StubServer.text(shop, "is_ziti"));
        if (addr != null) {
            JsonObject a = new JsonObject();
            for (String k : new String[]{"addr_id", "addr", "house", "contact", "mobile"}) {
                a.addProperty(k, StubServer.text(addr, k));
            }
            data.add("addr", a);
        }
        data.add("products", outLines);
        data.addProperty("product_number", String.valueOf(number));
        data.addProperty("product_price", StubServer.money(productPrice));
        data.addProperty("package_price", StubServer.money(packagePrice));
        data.addProperty("freight", StubServer.money(pay));
        data.addProperty("pei_origen", StubServer.money(freight + badWeather));
        data.addProperty("pei_reduce", StubServer.money(peiReduce));
        data.addProperty("pei_bad_weather", StubServer.money(badWeather));
        data.add("youhui", youhui);
        data.addProperty("first_youhui", first == null ? "0" : StubServer.text(first, "amount"));
        data.addProperty("first_used", firstUsed ? "1" : "0");
        data.add("hongbaos", hongbaos);
        data.addProperty("hongbao_id", hongbao == null ? "" : StubServer.text(hongbao, "hongbao_id"));
        data.addProperty("hongbao_amount", StubServer.money(hongbaoAmount));
        data.add("coupons", coupons);
        data.addProperty("coupon_id", coupon == null ? "" : StubServer.text(coupon, "coupon_id"));
        data.addProperty("coupon_amount", StubServer.money(couponAmount));
        data.add("huangou", huangou);
        data.addProperty("huangou_number", String.valueOf(huangouNumber));
        data.addProperty("huangou_price", StubServer.money(huangouPrice));
        data.addProperty("huangou_package_price", StubServer.money(huangouPackage));
        data.add("buy_cards", buyCards);
        data.add("my_cards", myCards);
        data.addProperty("buy_card_id", card != null && card == buyCard ? StubServer.text(buyCard, "card_id") : "");
        data.addProperty("card_price", StubServer.money(cardPrice));
        data.addProperty("use_card_id", card != null && card == useCard ? StubServer.text(useCard, "card_id") : "");
        data.addProperty("card_reduce", StubServer.money(cardReduce));
        if (fanRule != null) {
            JsonObject fan = new JsonObject();
            fan.addProperty("title", StubServer.text(fanRule, "title"));
            fan.addProperty("tip", "订单满" + StubServer.text(fanRule, "order_amount") + "元可得");
            fan.addProperty("amount", StubServer.text(fanRule, "amount"));
            data.add("fan", fan);
        }
        // as soon as possible, then every half hour from the shop's delivery time on
        JsonArray times = new JsonArray();
        times.add(ziti ? "立即自取" : "尽快送达");
        long t = System.currentTimeMillis() / 1000 + (long) StubServer.number(shop, "pei_time") * 60;
        for (int i = 1; i <= 4; i++) {
            times.add(new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date((t + i * 1800L) * 1000)));
        }
        data.add("times", times);
        JsonArray payments = new JsonArray();
        JsonObject online = new JsonObject();
        online.addProperty("code", "online");
        online.addProperty("title", "在线支付");
        payments.add(online);
        data.add("payments", payments);
        data.addProperty("amount", StubServer.money(amount));
        return data;
    }
}
