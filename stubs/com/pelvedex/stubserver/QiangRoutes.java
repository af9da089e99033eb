// Part of the stand-in for the app's server (see StubServer): the paths of rush buy (group buying): details, orders, tickets, comments.
// Orders, their state and comments live in the data (data-qiang.json) held in memory.
package com.pelvedex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Serves the rush-buy paths registered in the server's route map, each handler reading items,
 * shops, extra details, addresses, orders and comments from the in-memory rows and answering with
 * JSON or an ApiError. create runs check, then appends an order with status "0" and raises the
 * item's sold count; chargeback lowers it again. buttons turns an order's status, pickup flag,
 * refund setting and comment into the allowed actions, and change and comment refuse any action
 * whose button is not "1". Amounts are worked out on each call from the discount price times the
 * quantity, plus the shop's freight unless the order is picked up.
 */
final class QiangRoutes {

    private static final long DAY = 86400;

    private QiangRoutes() {
    }

    static void register(StubServer s) {
        s.routes.put("client/qiang/qiang/hotsearch", r -> hotSearch(s));
        s.routes.put("client/qiang/qiang/search", r -> search(s, r));
        s.routes.put("client/qiang/qiang/detail", r -> detail(s, r));
        s.routes.put("client/qiang/order/order", r -> preOrder(s, r, false));
        s.routes.put("client/qiang/order/perinfo", r -> preOrder(s, r, true));
        s.routes.put("client/qiang/order/create", r -> create(s, r));
        s.routes.put("client/qiang/order", r -> orders(s, r));
        s.routes.put("client/qiang/order/ticket", r -> ticket(s, r));
        s.routes.put("client/qiang/order/ticket_detail", r -> orderDetail(s, r, true));
        s.routes.put("client/qiang/order/goods_detail", r -> orderDetail(s, r, false));
        s.routes.put("client/qiang/order/chargeback", r -> change(s, r, "chargeback"));
        s.routes.put("client/qiang/order/payback", r -> change(s, r, "payback"));
        s.routes.put("client/qiang/order/confirm", r -> change(s, r, "confirm"));
        s.routes.put("client/qiang/order/comment", r -> comment(s, r));
    }

    // ---- items ----

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String qiangId(StubServer.Req r) {
        return r.str("qiang_id", "");
    }

    private static JsonObject qiang(StubServer s, String id) {
        JsonObject q = s.row("qiang", "qiang_id", id);
        if (q == null) {
            throw new StubServer.ApiError(404, "抢购不存在");
        }
        return q;
    }

    private static JsonObject extra(StubServer s, String id) {
        JsonObject e = s.row("qiang_details", "qiang_id", id);
        return e == null ? new JsonObject() : e;
    }

    private static JsonObject shopOf(StubServer s, JsonObject q) {
        JsonObject shop = s.row("shops", "shop_id", StubServer.text(q, "shop_id"));
        return shop == null ? new JsonObject() : shop;
    }

    private static int left(JsonObject q) {
        return (int) Math.max(0, StubServer.number(q, "stock") - StubServer.number(q, "sold"));
    }

    /** Type "1" is a ticket used in the shop, type "2" is delivered; delivered items may be picked up where the shop allows it. */
    private static boolean inShopOnly(JsonObject q) {
        return StubServer.text(q, "type").equals("1");
    }

    private static boolean pickupAllowed(StubServer s, JsonObject q) {
        return inShopOnly(q) || StubServer.text(shopOf(s, q), "is_ziti").equals("1");
    }

    /** A list cell, as client/qiang/qiang/index gives it. */
    private static JsonObject listItem(StubServer s, JsonObject q) {
        JsonObject item = q.deepCopy();
        JsonObject shop = shopOf(s, q);
        item.addProperty("shop_title", StubServer.text(shop, "title"));
        item.addProperty("shop_logo", StubServer.text(shop, "logo"));
        double stock = StubServer.number(q, "stock");
        item.addProperty("sale_bili", String.valueOf(stock <= 0 ? 100 : Math.round(StubServer.number(q, "sold") * 100 / stock)));
        item.addProperty("type_label", StubServer.text(s.config().getAsJsonObject("qiang_types"), StubServer.text(q, "type")));
        return item;
    }

    /** client/qiang/qiang/hotsearch: the hot keywords. */
    private static JsonElement hotSearch(StubServer s) {
        JsonObject data = new JsonObject();
        data.add("hots", s.db.getAsJsonArray("qiang_hot_search").deepCopy());
        return data;
    }

    /** client/qiang/qiang/search {search, page}: items whose title or shop name holds the words, paged. */
    private static JsonElement search(StubServer s, StubServer.Req r) {
        String words = r.str("search", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject q : s.rows("qiang")) {
            String text = (StubServer.text(q, "title") + " " + StubServer.text(shopOf(s, q), "title")).toLowerCase(Locale.ROOT);
            if (!words.isEmpty() && text.contains(words)) {
                items.add(listItem(s, q));
            }
        }
        items.sort(Comparator.comparingDouble(q -> StubServer.number(q, "orderby")));
        return StubServer.page(items, r.integer("page", 1));
    }

    private static JsonObject note(StubServer s, String key) {
        JsonObject n = s.db.getAsJsonObject("qiang_notes").getAsJsonObject(key).deepCopy();
        n.addProperty("photo", key);
        return n;
    }

    /** client/qiang/qiang/detail {qiang_id}: the item with its shop, stock, deadlines and the four notes. */
    private static JsonElement detail(StubServer s, StubServer.Req r) {
        JsonObject q = qiang(s, qiangId(r));
        JsonObject e = extra(s, qiangId(r));
        JsonObject shop = shopOf(s, q);
        JsonObject d = listItem(s, q);
        double price = StubServer.number(q, "price");
        int limit = (int) StubServer.number(e, "limit_sku");
        long created = now();
        d.addProperty("discount", String.format(Locale.ROOT, "%.2f", price <= 0 ? 1 : StubServer.number(q, "discount_price") / price));
        d.addProperty("sku", String.valueOf(left(q)));
        d.addProperty("count_sku", String.valueOf((int) StubServer.number(q, "stock")));
        d.addProperty("sales", String.valueOf((int) StubServer.number(q, "sold")));
        d.addProperty("is_limit", limit > 0 ? "1" : "0");
        d.addProperty("limit_sku", String.valueOf(limit));
        d.addProperty("is_tui", StubServer.text(e, "is_tui"));
        d.addProperty("is_yuyue", StubServer.text(e, "is_yuyue"));
        d.addProperty("qiang_ltime", String.valueOf(created + (long) StubServer.number(e, "ends_in_days") * DAY));
        long useDays = (long) StubServer.number(e, "use_days");
        d.addProperty("use_ltime", useDays > 0 ? String.valueOf(created + useDays * DAY) : "");
        d.addProperty("rules", StubServer.text(e, "rules"));
        d.addProperty("info", StubServer.text(e, "info"));
        d.addProperty("pei_type", inShopOnly(q) ? "1" : "0");
        d.addProperty("freight", inShopOnly(q) ? "0.00" : StubServer.money(StubServer.number(shop, "freight")));
        d.addProperty("comment_count", String.valueOf(commentsOf(s, StubServer.text(q, "qiang_id")).size()));
        d.addProperty("shop_name", StubServer.text(shop, "title"));
        d.addProperty("shop_addr", StubServer.text(shop, "addr"));
        d.addProperty("shop_lat", StubServer.text(shop, "lat"));
        d.addProperty("shop_lng", StubServer.text(shop, "lng"));
        d.addProperty("shop_phone", "+34910000" + String.format(Locale.ROOT, "%03d", (int) StubServer.number(shop, "shop_id")));
        d.addProperty("shop_juli", "");
        JsonArray notes = new JsonArray();
        notes.add(note(s, StubServer.text(e, "is_tui").equals("1") ? "tui" : "not_tui"));
        notes.add(note(s, inShopOnly(q) ? "daodian" : "wuliu"));
        notes.add(note(s, limit > 0 ? "xian" : "not_xian"));
        notes.add(note(s, StubServer.text(e, "is_yuyue").equals("1") ? "ti" : "mian"));
        d.add("notes_label", notes);
        JsonObject data = new JsonObject();
        data.add("detail", d);
        return data;
    }

    // ---- ordering ----

    private static JsonObject defaultAddress(StubServer s, String uid) {
        JsonObject first = null;
        for (JsonObject a : s.rows("addresses")) {
            if (StubServer.text(a, "uid").equals(uid)) {
                if (StubServer.text(a, "is_default").equals("1")) {
                    return a;
                }
                first = first == null ? a : first;
            }
        }
        return first;
    }

    /** Checks the quantity and the way of use; answers the failure the app shows. */
    private static void check(StubServer s, JsonObject q, int num, boolean ziti) {
        int limit = (int) StubServer.number(extra(s, StubServer.text(q, "qiang_id")), "limit_sku");
        if (num < 1) {
            throw new StubServer.ApiError(400, "购买数量不正确");
        }
        if (limit > 0 && num > limit) {
            throw new StubServer.ApiError(400, "单笔最多购买" + limit + "份");
        }
        if (num > left(q)) {
            throw new StubServer.ApiError(400, "库存不足");
        }
        if (!ziti && inShopOnly(q)) {
            throw new StubServer.ApiError(400, "该团购只支持到店消费");
        }
        if (ziti && !pickupAllowed(s, q)) {
            throw new StubServer.ApiError(400, "该团购不支持到店消费");
        }
    }

    /**
     * client/qiang/order/order {qiang_id}: the order form with one item and the item's own way of
     * use; client/qiang/order/perinfo {qiang_id, num, is_ziti}: the form for the chosen quantity and
     * way.
     */
    private static JsonElement preOrder(StubServer s, StubServer.Req r, boolean chosen) {
        JsonObject m = s.member(r);
        JsonObject q = qiang(s, qiangId(r));
        JsonObject shop = shopOf(s, q);
        int num = chosen ? r.integer("num", 1) : 1;
        boolean ziti = chosen ? r.integer("is_ziti", 0) == 1 : inShopOnly(q);
        if (chosen) {
            check(s, q, num, ziti);
        }
        int limit = (int) StubServer.number(extra(s, StubServer.text(q, "qiang_id")), "limit_sku");
        double each = StubServer.number(q, "discount_price");
        double freight = ziti ? 0 : StubServer.number(shop, "freight");
        JsonObject it = new JsonObject();
        it.addProperty("title", StubServer.text(q, "title"));
        it.addProperty("photo", StubServer.text(q, "photo"));
        it.addProperty("shop_name", StubServer.text(shop, "title"));
        it.addProperty("discount_price", StubServer.text(q, "discount_price"));
        it.addProperty("sales", String.valueOf((int) StubServer.number(q, "sold")));
        it.addProperty("sku", String.valueOf(left(q)));
        it.addProperty("is_limit", limit > 0 ? "1" : "0");
        it.addProperty("limit_sku", String.valueOf(limit));
        it.addProperty("num", String.valueOf(limit > 0 ? limit : num));
        it.addProperty("ziti_status", inShopOnly(q) ? "1" : "0");
        it.addProperty("is_ziti", pickupAllowed(s, q) ? "1" : "0");
        it.addProperty("freight", StubServer.money(freight));
        it.addProperty("total_price", StubServer.money(each * num));
        it.addProperty("amount", StubServer.money(each * num + freight));
        JsonObject shopAddr = new JsonObject();
        for (String k : new String[]{"addr", "lat", "lng"}) {
            shopAddr.addProperty(k, StubServer.text(shop, k));
        }
        shopAddr.addProperty("contact", StubServer.text(shop, "title"));
        shopAddr.addProperty("mobile", "");
        it.add("shop_addr", shopAddr);
        JsonObject addr = defaultAddress(s, StubServer.text(m, "uid"));
        if (addr != null) {
            it.add("m_addr", addr.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("items", it);
        return data;
    }

    /** client/qiang/order/create {qiang_id, num, is_ziti, addr_id}: an unpaid order; its items are held. */
    private static JsonElement create(StubServer s, StubServer.Req r) {
        JsonObject m = s.member(r);
        JsonObject q = qiang(s, qiangId(r));
        int num = r.integer("num", 1);
        boolean ziti = r.integer("is_ziti", 0) == 1;
        check(s, q, num, ziti);
        String addrId = r.str("addr_id", "");
        if (!ziti) {
            JsonObject a = s.row("addresses", "addr_id", addrId);
            if (a == null || !StubServer.text(a, "uid").equals(StubServer.text(m, "uid"))) {
                throw new StubServer.ApiError(400, "请选择收货地址");
            }
        }
        JsonArray orders = s.db.getAsJsonArray("qiang_orders");
        long next = 1001;
        for (JsonElement e : orders) {
            next = Math.max(next, (long) StubServer.number(e.getAsJsonObject(), "order_id") + 1);
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_id", String.valueOf(next));
        o.addProperty("uid", StubServer.text(m, "uid"));
        o.addProperty("qiang_id", StubServer.text(q, "qiang_id"));
        o.addProperty("num", num);
        o.addProperty("is_ziti", ziti ? "1" : "0");
        o.addProperty("addr_id", ziti ? "" : addrId);
        o.addProperty("status", "0");
        o.addProperty("dateline", now());
        orders.add(o);
        q.addProperty("sold", StubServer.number(q, "sold") + num);
        JsonObject data = new JsonObject();
        data.addProperty("order_id", StubServer.text(o, "order_id"));
        data.addProperty("amount", amount(s, o));
        data.addProperty("money", StubServer.text(m, "money"));
        data.addProperty("pei_type", ziti ? "1" : "0");
        return data;
    }

    // ---- orders ----

    static String amount(StubServer s, JsonObject o) {
        JsonObject q = qiang(s, StubServer.text(o, "qiang_id"));
        double freight = ticketOrder(o) ? 0 : StubServer.number(shopOf(s, q), "freight");
        return StubServer.money(StubServer.number(q, "discount_price") * StubServer.number(o, "num") + freight);
    }

    private static boolean ticketOrder(JsonObject o) {
        return StubServer.text(o, "is_ziti").equals("1");
    }

    private static long dateline(JsonObject o) {
        return o.has("dateline") ? (long) StubServer.number(o, "dateline") : now() - (long) StubServer.number(o, "created_ago");
    }

    private static JsonObject commentOf(StubServer s, String orderId) {
        return s.row("qiang_comments", "order_id", orderId);
    }

    private static List<JsonObject> commentsOf(StubServer s, String qiangId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.rows("qiang_comments")) {
            if (StubServer.text(c, "qiang_id").equals(qiangId)) {
                list.add(c);
            }
        }
        return list;
    }

    /** The member's own order, else an error. */
    private static JsonObject order(StubServer s, StubServer.Req r) {
        JsonObject m = s.member(r);
        JsonObject o = s.row("qiang_orders", "order_id", r.str("order_id", ""));
        if (o == null || !StubServer.text(o, "uid").equals(StubServer.text(m, "uid"))) {
            throw new StubServer.ApiError(404, "订单不存在");
        }
        return o;
    }

    /** Ticket orders use "1" paid (unused) and "3" used; delivered ones "1" paid, "2" sent, "3" received. */
    private static JsonObject buttons(StubServer s, JsonObject o) {
        String status = StubServer.text(o, "status");
        boolean ticket = ticketOrder(o);
        boolean refundable = StubServer.text(extra(s, StubServer.text(o, "qiang_id")), "is_tui").equals("1");
        boolean commented = commentOf(s, StubServer.text(o, "order_id")) != null;
        JsonObject b = new JsonObject();
        for (String k : new String[]{"detail", "canel", "pay", "expired", "see", "payback", "comment", "ticket", "delivery", "confirm", "wuliu"}) {
            b.addProperty(k, "0");
        }
        switch (status) {
            case "0":
                b.addProperty("canel", "1");
                b.addProperty("pay", "1");
                break;
            case "1":
                if (ticket) {
                    b.addProperty("ticket", "1");
                    b.addProperty("payback", refundable ? "1" : "0");
                    b.addProperty("see", refundable ? "0" : "1");
                } else {
                    b.addProperty("delivery", refundable ? "1" : "0");
                    b.addProperty("see", refundable ? "0" : "1");
                }
                break;
            case "2":
                b.addProperty("confirm", "1");
                b.addProperty("wuliu", "1");
                break;
            case "3":
                b.addProperty(commented ? "detail" : "comment", "1");
                break;
            default:
                b.addProperty("detail", "1");
        }
        return b;
    }

    private static String statusLabel(StubServer s, JsonObject o) {
        String status = StubServer.text(o, "status");
        if (status.equals("1") && !ticketOrder(o)) {
            return StubServer.text(s.db, "qiang_delivery_paid_label");
        }
        return StubServer.text(s.db.getAsJsonObject("qiang_status_labels"), status);
    }

    private static JsonObject row(StubServer s, JsonObject o) {
        JsonObject q = qiang(s, StubServer.text(o, "qiang_id"));
        JsonObject out = new JsonObject();
        out.addProperty("order_id", StubServer.text(o, "order_id"));
        out.addProperty("uid", StubServer.text(o, "uid"));
        out.addProperty("amount", amount(s, o));
        out.addProperty("dateline", String.valueOf(dateline(o)));
        out.addProperty("msg", statusLabel(s, o));
        out.addProperty("pei_type", ticketOrder(o) ? "1" : "0");
        out.addProperty("photo", StubServer.text(q, "photo"));
        out.addProperty("qiang_number", String.valueOf((int) StubServer.number(o, "num")));
        out.addProperty("qiang_title", StubServer.text(q, "title"));
        out.addProperty("shop_title", StubServer.text(shopOf(s, q), "title"));
        out.add("show_btn", buttons(s, o));
        return out;
    }

    /** client/qiang/order {page}: the member's orders, newest first, each with its state and buttons. */
    private static JsonElement orders(StubServer s, StubServer.Req r) {
        String uid = StubServer.text(s.member(r), "uid");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : s.rows("qiang_orders")) {
            if (StubServer.text(o, "uid").equals(uid)) {
                mine.add(o);
            }
        }
        mine.sort(Comparator.comparingLong(o -> -dateline(o)));
        List<JsonObject> rows = new ArrayList<>();
        mine.forEach(o -> rows.add(row(s, o)));
        JsonObject paged = StubServer.page(rows, r.integer("page", 1));
        JsonObject data = new JsonObject();
        data.add("order_list", paged.get("items"));
        data.add("pager", paged.get("pager"));
        return data;
    }

    /** A PNG of the QR code of the text, as a data URL. */
    static String qrDataUrl(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    img.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject ticketOf(StubServer s, JsonObject o) {
        String status = StubServer.text(o, "status");
        if (!ticketOrder(o) || !(status.equals("1") || status.equals("3"))) {
            return null;
        }
        if (!o.has("ticket")) {
            o.addProperty("ticket", String.valueOf(10000000 + Math.abs(StubServer.text(o, "order_id").hashCode()) % 90000000));
        }
        String number = StubServer.text(o, "ticket");
        long use = (long) StubServer.number(extra(s, StubServer.text(o, "qiang_id")), "use_days");
        JsonObject t = new JsonObject();
        t.addProperty("order_id", StubServer.text(o, "order_id"));
        t.addProperty("number", number);
        t.addProperty("number_qr", qrDataUrl(number));
        t.addProperty("qiang_number", String.valueOf((int) StubServer.number(o, "num")));
        t.addProperty("count", String.valueOf((int) StubServer.number(o, "num")));
        t.addProperty("status_label", status.equals("1") ? "未使用" : "已使用");
        t.addProperty("use_ltime", String.valueOf(dateline(o) + use * DAY));
        return t;
    }

    /** client/qiang/order/ticket {order_id}: the ticket number and its QR code of a paid ticket order. */
    private static JsonElement ticket(StubServer s, StubServer.Req r) {
        JsonObject t = ticketOf(s, order(s, r));
        if (t == null) {
            throw new StubServer.ApiError(400, "该订单没有券码");
        }
        JsonObject data = new JsonObject();
        data.add("order_list", t);
        return data;
    }

    /** client/qiang/order/ticket_detail and goods_detail {order_id}: one order in full. */
    private static JsonElement orderDetail(StubServer s, StubServer.Req r, boolean ticketScreen) {
        JsonObject o = order(s, r);
        JsonObject q = qiang(s, StubServer.text(o, "qiang_id"));
        JsonObject shop = shopOf(s, q);
        JsonObject m = s.member(r);
        JsonObject d = row(s, o);
        d.addProperty("qiang_id", StubServer.text(q, "qiang_id"));
        d.addProperty("qiang_price", StubServer.text(q, "price"));
        d.addProperty("qiang_discount_price", StubServer.text(q, "discount_price"));
        d.addProperty("money", "0.00");
        d.addProperty("notes", "");
        JsonObject c = commentOf(s, StubServer.text(o, "order_id"));
        if (c != null) {
            d.add("qiang_comment", c.deepCopy());
        }
        if (ticketScreen) {
            d.addProperty("member_mobile", StubServer.text(m, "mobile"));
            JsonObject detail = detail(s, new StubServer.Req(r.path, qiangField(q), r.token)).getAsJsonObject().getAsJsonObject("detail");
            JsonArray notes = new JsonArray();
            detail.getAsJsonArray("notes_label").forEach(n -> notes.add(n));
            d.add("note_label", notes);
            JsonObject sh = new JsonObject();
            sh.addProperty("shop_title", StubServer.text(shop, "title"));
            sh.addProperty("shop_logo", StubServer.text(shop, "logo"));
            sh.addProperty("shop_addr", StubServer.text(shop, "addr"));
            sh.addProperty("shop_phone", StubServer.text(detail, "shop_phone"));
            sh.addProperty("lat", StubServer.text(shop, "lat"));
            sh.addProperty("lng", StubServer.text(shop, "lng"));
            sh.addProperty("juli_label", "");
            d.add("shop", sh);
            JsonObject t = ticketOf(s, o);
            if (t != null) {
                d.add("ticket", t);
            }
        } else {
            JsonObject a = s.row("addresses", "addr_id", StubServer.text(o, "addr_id"));
            for (String k : new String[]{"addr", "contact", "mobile", "house"}) {
                d.addProperty(k, StubServer.text(a, k));
            }
            d.addProperty("qiang_freight", StubServer.money(StubServer.number(shop, "freight")));
            d.addProperty("sales", String.valueOf((int) StubServer.number(q, "sold")));
            d.addProperty("express", "");
            d.addProperty("express_name", "");
        }
        JsonObject data = new JsonObject();
        data.add("detail", d);
        return data;
    }

    private static JsonObject qiangField(JsonObject q) {
        JsonObject f = new JsonObject();
        f.addProperty("qiang_id", StubServer.text(q, "qiang_id"));
        return f;
    }

    /**
     * chargeback cancels an unpaid order (its items go back on sale); payback refunds a paid,
     * refundable order not yet used or sent; confirm marks a sent order received.
     */
    private static JsonElement change(StubServer s, StubServer.Req r, String action) {
        JsonObject o = order(s, r);
        JsonObject b = buttons(s, o);
        switch (action) {
            case "chargeback":
                if (!StubServer.text(b, "canel").equals("1")) {
                    throw new StubServer.ApiError(400, "该订单不能取消");
                }
                o.addProperty("status", "-1");
                JsonObject q = qiang(s, StubServer.text(o, "qiang_id"));
                q.addProperty("sold", Math.max(0, StubServer.number(q, "sold") - StubServer.number(o, "num")));
                break;
            case "payback":
                if (!StubServer.text(b, "payback").equals("1") && !StubServer.text(b, "delivery").equals("1")) {
                    throw new StubServer.ApiError(400, "该订单不能退款");
                }
                o.addProperty("status", "-2");
                break;
            default:
                if (!StubServer.text(b, "confirm").equals("1")) {
                    throw new StubServer.ApiError(400, "该订单不能确认收货");
                }
                o.addProperty("status", "3");
        }
        return new JsonPrimitive(StubServer.text(s.db.getAsJsonObject("qiang_status_labels"), StubServer.text(o, "status")));
    }

    /**
     * client/qiang/order/comment {order_id, score, content} and photos "images[]": the comment of a
     * used or received order. The photo parts reach the fields only where StubServer reads
     * multipart bodies (each file part as an entry of an array under its name).
     */
    private static JsonElement comment(StubServer s, StubServer.Req r) {
        JsonObject o = order(s, r);
        if (!StubServer.text(buttons(s, o), "comment").equals("1")) {
            throw new StubServer.ApiError(400, "该订单不能评价");
        }
        int score = r.integer("score", 0);
        if (score < 1 || score > 5) {
            throw new StubServer.ApiError(400, "请选择评分");
        }
        JsonArray photos = new JsonArray();
        JsonElement parts = r.fields.get("images[]");
        if (parts != null && parts.isJsonArray()) {
            for (int i = 0; i < parts.getAsJsonArray().size(); i++) {
                photos.add(s.baseUrl() + "img/comment_" + StubServer.text(o, "order_id") + "_" + (i + 1) + ".png");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", String.valueOf(s.db.getAsJsonArray("qiang_comments").size() + 1));
        c.addProperty("order_id", StubServer.text(o, "order_id"));
        c.addProperty("qiang_id", StubServer.text(o, "qiang_id"));
        c.addProperty("shop_id", StubServer.text(qiang(s, StubServer.text(o, "qiang_id")), "shop_id"));
        c.addProperty("uid", StubServer.text(o, "uid"));
        c.addProperty("score", String.valueOf(score));
        c.addProperty("content", r.str("content", ""));
        c.addProperty("have_photo", photos.size() > 0 ? "1" : "0");
        c.add("photos", photos);
        c.addProperty("dateline", String.valueOf(now()));
        for (String k : new String[]{"clientip", "reply", "reply_ip", "reply_time"}) {
            c.addProperty(k, "");
        }
        c.addProperty("closed", "0");
        s.db.getAsJsonArray("qiang_comments").add(c);
        return new JsonPrimitive(c.get("comment_id").getAsString());
    }
}
