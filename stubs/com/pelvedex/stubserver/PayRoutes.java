// Part of the stand-in for the app's server (see StubServer): the paths of payment, balance, cards and delivery cards.
package com.pelvedex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class PayRoutes {

    /** The tables that hold payable orders: takeaway, rush-buy and web-page orders. */
    private static final String[] ORDER_TABLES = {"waimai_orders", "qiang_orders", "web_orders"};
    /** Methods paid through an outside service, which can't be reached from here: never paid. */
    private static final List<String> OUTSIDE = Arrays.asList("alipay", "yabandwxpay", "stripe", "fusionalipay");

    private PayRoutes() {
    }

    static void register(StubServer s) {
        s.routes.put("client/payment/order", r -> payOrder(s, r));
        s.routes.put("client/member/card/index", r -> cards(s, r));
        s.routes.put("client/member/peicard/peicard", r -> peicards(s));
        s.routes.put("client/member/peicard/mycard", r -> myPeicards(s, r));
        s.routes.put("client/member/peicard/cardlogs", r -> peicardLogs(s, r));
        s.routes.put("client/payment/peicard", r -> payPeicard(s, r));
        // Each web order's pay page, page/order-<id>.html, served with the app's other pages.
        for (JsonObject o : s.rows("web_orders")) {
            s.config().getAsJsonObject("pages").add("order-" + StubServer.text(o, "order_id"), webPayPage(s, o));
        }
    }

    /**
     * A web order's page: its amount, a button that hands the order to the app's JHAPP bridge to
     * pay from the balance, and the service phone as a tel: link.
     */
    private static JsonObject webPayPage(StubServer s, JsonObject order) {
        JsonObject pay = new JsonObject();
        pay.addProperty("order_id", StubServer.text(order, "order_id"));
        pay.addProperty("code", "money");
        pay.addProperty("amount", StubServer.number(order, "amount"));
        pay.addProperty("rebackurl", "");
        JsonObject page = new JsonObject();
        page.addProperty("title", StubServer.text(order, "title"));
        page.addProperty("body", "€" + StubServer.text(order, "amount")
                + " <button onclick='JHAPP.onPayment(JSON.stringify(" + pay + "))'>余额支付</button>"
                + " <a href=\"tel:" + StubServer.text(s.db.getAsJsonObject("web_pay"), "service_phone") + "\">联系客服</a>");
        return page;
    }

    /** client/member/card/index: the member's saved credit cards (as the card service keeps them). */
    private static JsonElement cards(StubServer s, StubServer.Req r) {
        String uid = StubServer.text(s.member(r), "uid");
        JsonArray list = new JsonArray();
        for (JsonObject card : s.rows("cards")) {
            if (StubServer.text(card, "uid").equals(uid)) {
                JsonObject c = card.deepCopy();
                c.remove("uid");
                list.add(c);
            }
        }
        return list;
    }

    /** client/member/peicard/peicard: the delivery cards on sale. */
    private static JsonElement peicards(StubServer s) {
        JsonArray items = new JsonArray();
        for (JsonObject c : s.rows("peicards")) {
            JsonObject item = new JsonObject();
            item.addProperty("card_id", StubServer.text(c, "card_id"));
            for (String k : new String[]{"title", "amount", "days", "limits", "reduce", "photo"}) {
                item.addProperty(k, StubServer.text(c, k));
            }
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }

    /** client/member/peicard/mycard: the member's delivery cards still running, and what they have saved. */
    private static JsonElement myPeicards(StubServer s, StubServer.Req r) {
        String uid = StubServer.text(s.member(r), "uid");
        long now = System.currentTimeMillis() / 1000;
        JsonArray items = new JsonArray();
        for (JsonObject mine : s.rows("member_peicards")) {
            if (!StubServer.text(mine, "uid").equals(uid) || StubServer.number(mine, "ltime") < now) {
                continue;
            }
            JsonObject card = s.row("peicards", "card_id", StubServer.text(mine, "card_id"));
            JsonObject item = new JsonObject();
            item.addProperty("cid", StubServer.text(mine, "cid"));
            item.addProperty("card_id", StubServer.text(card, "card_id"));
            item.addProperty("uid", uid);
            for (String k : new String[]{"title", "limits", "reduce", "photo"}) {
                item.addProperty(k, StubServer.text(card, k));
            }
            item.addProperty("ltime", StubServer.text(mine, "ltime"));
            item.addProperty("ltime_label", "");
            items.add(item);
        }
        double saved = 0;
        for (JsonObject log : s.rows("peicard_logs")) {
            if (StubServer.text(log, "uid").equals(uid)) {
                saved += StubServer.number(log, "money");
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("moneys", StubServer.money(saved));
        return data;
    }

    /** client/member/peicard/cardlogs {page}: the delivery fees the member's cards took off, newest first. */
    private static JsonElement peicardLogs(StubServer s, StubServer.Req r) {
        String uid = StubServer.text(s.member(r), "uid");
        List<JsonObject> logs = new ArrayList<>();
        for (JsonObject log : s.rows("peicard_logs")) {
            if (StubServer.text(log, "uid").equals(uid)) {
                JsonObject item = new JsonObject();
                item.addProperty("log_id", StubServer.text(log, "log_id"));
                item.addProperty("cid", StubServer.text(log, "cid"));
                item.addProperty("order_id", StubServer.text(log, "order_id"));
                item.addProperty("uid", uid);
                item.addProperty("money", StubServer.text(log, "money"));
                item.addProperty("day", StubServer.text(log, "day"));
                item.addProperty("dateline", StubServer.text(log, "dateline"));
                logs.add(item);
            }
        }
        logs.sort(Comparator.comparingDouble(l -> -StubServer.number(l, "dateline")));
        return StubServer.page(logs, r.integer("page", 1));
    }

    /**
     * client/payment/peicard {card_id, code, paycard_id?}: buys a delivery card. The balance pays
     * when it covers the price and the card starts at once; a charge to the member's saved card
     * (paycard_id) can't be made here; the other outside methods get the payment's data and the card waits for them.
     */
    private static JsonElement payPeicard(StubServer s, StubServer.Req r) {
        JsonObject m = s.member(r);
        JsonObject card = s.row("peicards", "card_id", r.str("card_id", ""));
        if (card == null) {
            throw new StubServer.ApiError(1, "配送卡不存在");
        }
        double price = StubServer.number(card, "amount");
        double balance = StubServer.number(m, "money");
        String code = r.str("code", "");
        JsonObject data = new JsonObject();
        if (code.equals("money")) {
            if (balance < price) {
                throw new StubServer.ApiError(1, "余额不足");
            }
            m.addProperty("money", StubServer.money(balance - price));
            JsonObject mine = new JsonObject();
            mine.addProperty("cid", String.valueOf(s.rows("member_peicards").size() + 1));
            mine.addProperty("uid", StubServer.text(m, "uid"));
            mine.addProperty("card_id", StubServer.text(card, "card_id"));
            mine.addProperty("ltime", String.valueOf(System.currentTimeMillis() / 1000 + (long) StubServer.number(card, "days") * 86400));
            s.db.getAsJsonArray("member_peicards").add(mine);
            data.addProperty("go_order_detail", "1");
            return data;
        }
        if (code.equals("stripe")) {
            // The card charged is one of the member's saved cards (paycard_id).
            JsonObject payCard = s.row("cards", "card_id", r.str("paycard_id", ""));
            if (payCard == null || !StubServer.text(payCard, "uid").equals(StubServer.text(m, "uid"))) {
                throw new StubServer.ApiError(1, "请选择信用卡");
            }
            throw new StubServer.ApiError(1, "信用卡支付失败");
        }
        if (!OUTSIDE.contains(code)) {
            throw new StubServer.ApiError(1, "不支持的支付方式");
        }
        data.addProperty("go_order_detail", "0");
        data.addProperty("code", code);
        data.addProperty("amount", StubServer.money(price));
        return data;
    }

    /** The member's order with this id, from any order table; null when there is none. */
    static JsonObject order(StubServer s, String uid, String orderId) {
        for (String table : ORDER_TABLES) {
            if (s.db.has(table)) {
                JsonObject o = s.row(table, "order_id", orderId);
                if (o != null && StubServer.text(o, "uid").equals(uid)) {
                    if (table.equals("waimai_orders")) {
                        o.addProperty("amount", StubServer.money(OrderRoutes.amount(s, o)));
                    }
                    if (table.equals("qiang_orders")) {
                        o.addProperty("amount", QiangRoutes.amount(s, o));
                    }
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * client/payment/order {order_id, code, use_money?, card_id?}: the balance ("money") pays the
     * whole order when it covers it; an outside method gets the payment's data (what is left after
     * the balance when use_money is 1) and leaves the order unpaid until the outside service
     * answers, which it never does here.
     */
    private static JsonElement payOrder(StubServer s, StubServer.Req r) {
        JsonObject m = s.member(r);
        JsonObject order = order(s, StubServer.text(m, "uid"), r.str("order_id", ""));
        if (order == null) {
            throw new StubServer.ApiError(1, "订单不存在");
        }
        // Rush-buy orders keep their state in "status" ("0" unpaid), the others in pay_status.
        boolean qiang = order.has("qiang_id");
        if (qiang ? !StubServer.text(order, "status").equals("0") : StubServer.text(order, "pay_status").equals("1")) {
            throw new StubServer.ApiError(1, "订单已支付");
        }
        double amount = StubServer.number(order, "amount");
        double balance = StubServer.number(m, "money");
        String code = r.str("code", "");
        JsonObject data = new JsonObject();
        data.addProperty("order_id", StubServer.text(order, "order_id"));
        if (code.equals("money")) {
            if (balance < amount) {
                throw new StubServer.ApiError(1, "余额不足");
            }
            m.addProperty("money", StubServer.money(balance - amount));
            if (qiang) {
                order.addProperty("status", "1");
            } else {
                order.addProperty("pay_status", "1");
                order.addProperty("order_status", "1");
            }
            data.addProperty("go_order_detail", "1");
            data.addProperty("amount", StubServer.money(amount));
            return data;
        }
        if (!OUTSIDE.contains(code)) {
            throw new StubServer.ApiError(1, "不支持的支付方式");
        }
        double due = r.integer("use_money", 0) == 1 ? Math.max(0, amount - balance) : amount;
        data.addProperty("go_order_detail", "0");
        data.addProperty("code", code);
        data.addProperty("amount", StubServer.money(due));
        if (code.equals("stripe")) {
            // A card payment waits for the bank's check (3-D Secure).
            data.addProperty("client_secret", "pi_" + StubServer.text(order, "order_id") + "_secret");
        }
        return data;
    }
}
