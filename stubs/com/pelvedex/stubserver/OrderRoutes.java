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
                out.addProperty("product_id", StubServer.text(p, "product_id"));
                out.addProperty("product_name", StubServer.text(p, "title"));
                out.addProperty("product_price", StubServer.text(p, "price"));
                out.addProperty("product_number", String.valueOf((int) StubServer.number(line, "number")));
                out.addProperty("spec_id", "0");
                out.addProperty("huangou_id", "0");
                lines.add(out);
                names.add(StubServer.text(p, "title") + " x" + (int) StubServer.number(line, "number"));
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
}
