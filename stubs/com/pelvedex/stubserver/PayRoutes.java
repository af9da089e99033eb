// Part of the stand-in for the app's server (see StubServer): the paths of payment, balance, cards and delivery cards.
package com.pelvedex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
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

    /** The member's order with this id, from any order table; null when there is none. */
    static JsonObject order(StubServer s, String uid, String orderId) {
        for (String table : ORDER_TABLES) {
            if (s.db.has(table)) {
                JsonObject o = s.row(table, "order_id", orderId);
                if (o != null && StubServer.text(o, "uid").equals(uid)) {
                    if (table.equals("waimai_orders")) {
                        o.addProperty("amount", StubServer.money(OrderRoutes.amount(s, o)));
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
        if (StubServer.text(order, "pay_status").equals("1")) {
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
            order.addProperty("pay_status", "1");
            order.addProperty("order_status", "1");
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
