// Part of the stand-in for the app's server (see StubServer): the paths of the member: sign-in, account, coupons, red envelopes, points, messages, favourites.
package com.pelvedex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class MemberRoutes {

    /** SMS codes "sent" (mobile → code), kept in memory; a code is used once. */
    static final Map<String, String> SMS_CODES = new HashMap<>();
    private static final Random RANDOM = new Random();

    private MemberRoutes() {
    }

    static void register(StubServer s) {
        s.routes.put("client/data/phone_code", r -> s.db.getAsJsonArray("phone_codes").deepCopy());
        s.routes.put("client/passport/sms", r -> sendSms(r));
        s.routes.put("client/passport/login", r -> login(s, r));
        s.routes.put("client/passport/smslogin", r -> signIn(s, checkCode(r)));
        s.routes.put("client/passport/signup", r -> signUp(s, r));
        s.routes.put("client/passport/forgot", r -> forgot(s, r));
        s.routes.put("client/member/updatemobile", r -> updateMobile(s, r));
        s.routes.put("client/member/tixian", r -> tixian(s, r));
        s.routes.put("client/member/coupon", r -> coupons(s, r));
        s.routes.put("client/member/hongbao", r -> hongbaos(s, r, false));
        s.routes.put("client/member/hongbao/history", r -> hongbaos(s, r, true));
        s.routes.put("client/member/hongbao/exchange", r -> exchange(s, r));
        s.routes.put("client/member/promotion/validate_code", r -> validateCode(s, r));
        s.routes.put("client/member/jifen", r -> jifen(s, r));
        s.routes.put("client/member/msg/index", r -> msgIndex(s, r));
        s.routes.put("client/member/msg/msg", r -> msgList(s, r));
        s.routes.put("client/member/msg/readmsg", r -> readMsg(s, r));
        s.routes.put("client/member/collect/shop", r -> collectShops(s, r));
        s.routes.put("client/member/collect/headline", r -> collectNews(s, r));
        s.routes.put("client/member/collect/collect", r -> collect(s, r));
    }

    // ---- sign-in ----

    private static String mobile(StubServer.Req r) {
        String mobile = r.str("mobile", "").replaceAll("\\s", "");
        if (mobile.isEmpty()) {
            throw new StubServer.ApiError(1, "请输入手机号");
        }
        return mobile;
    }

    private static JsonElement sendSms(StubServer.Req r) {
        SMS_CODES.put(mobile(r), String.format("%06d", RANDOM.nextInt(1_000_000)));
        return new JsonPrimitive("");
    }

    /** The mobile, once its SMS code matches (the code is then spent). */
    private static String checkCode(StubServer.Req r) {
        String mobile = mobile(r);
        String code = SMS_CODES.get(mobile);
        if (code == null || !code.equals(r.str("code", ""))) {
            throw new StubServer.ApiError(1, "验证码错误");
        }
        SMS_CODES.remove(mobile);
        return mobile;
    }

    private static JsonObject login(StubServer s, StubServer.Req r) {
        JsonObject m = s.row("members", "mobile", mobile(r));
        if (m == null || !StubServer.text(s.db.getAsJsonObject("passwords"), StubServer.text(m, "uid"))
                .equals(r.str("passwd", "-"))) {
            throw new StubServer.ApiError(1, "手机号或密码错误");
        }
        return signedIn(m);
    }

    /** Signs in the member of this mobile, making one when it is new. */
    private static JsonObject signIn(StubServer s, String mobile) {
        JsonObject m = s.row("members", "mobile", mobile);
        if (m == null) {
            JsonArray members = s.db.getAsJsonArray("members");
            String uid = String.valueOf(members.size() + 1);
            m = new JsonObject();
            m.addProperty("uid", uid);
            m.addProperty("token", "stub-token-" + uid);
            m.addProperty("nickname", mobile);
            m.addProperty("mobile", mobile);
            m.addProperty("face", "img:avatar" + uid);
            m.addProperty("money", "0.00");
            m.addProperty("jifen", "0");
            m.addProperty("allow_tixian", "0");
            m.add("hongbaos", new JsonArray());
            m.add("coupons", new JsonArray());
            members.add(m);
        }
        return signedIn(m);
    }

    private static JsonObject signedIn(JsonObject m) {
        JsonObject data = new JsonObject();
        for (String k : new String[]{"token", "uid", "nickname", "mobile", "face"}) {
            data.addProperty(k, StubServer.text(m, k));
        }
        return data;
    }

    private static JsonObject signUp(StubServer s, StubServer.Req r) {
        String passwd = r.str("passwd", "");
        if (passwd.length() < 6) {
            throw new StubServer.ApiError(1, "密码至少6位");
        }
        String mobile = mobile(r);
        if (s.row("members", "mobile", mobile) != null) {
            throw new StubServer.ApiError(1, "手机号已注册");
        }
        JsonObject data = signIn(s, checkCode(r));
        s.db.getAsJsonObject("passwords").addProperty(StubServer.text(data, "uid"), passwd);
        return data;
    }

    private static JsonElement forgot(StubServer s, StubServer.Req r) {
        String passwd = r.str("passwd", "");
        if (passwd.length() < 6) {
            throw new StubServer.ApiError(1, "密码至少6位");
        }
        JsonObject m = s.row("members", "mobile", mobile(r));
        if (m == null) {
            throw new StubServer.ApiError(1, "手机号未注册");
        }
        checkCode(r);
        s.db.getAsJsonObject("passwords").addProperty(StubServer.text(m, "uid"), passwd);
        return new JsonPrimitive("");
    }

    private static JsonElement updateMobile(StubServer s, StubServer.Req r) {
        JsonObject m = s.member(r);
        if (s.row("members", "mobile", mobile(r)) != null) {
            throw new StubServer.ApiError(1, "手机号已注册");
        }
        m.addProperty("mobile", checkCode(r));
        return new JsonPrimitive("");
    }

    private static JsonElement tixian(StubServer s, StubServer.Req r) {
        JsonObject m = s.member(r);
        double amount = r.dbl("money", 0);
        if (!StubServer.text(m, "allow_tixian").equals("1")) {
            throw new StubServer.ApiError(1, "暂不支持提现");
        }
        if (r.str("account", "").isEmpty() || amount <= 0) {
            throw new StubServer.ApiError(1, "请输入提现账号和金额");
        }
        if (amount > StubServer.number(m, "money")) {
            throw new StubServer.ApiError(1, "余额不足");
        }
        m.addProperty("money", StubServer.money(StubServer.number(m, "money") - amount));
        JsonObject data = new JsonObject();
        data.addProperty("money", StubServer.text(m, "money"));
        return data;
    }

    // ---- coupons, envelopes, points ----

    private static boolean usable(JsonObject o) {
        double ltime = StubServer.number(o, "ltime");
        return StubServer.text(o, "status").equals("0") && (ltime == 0 || ltime > System.currentTimeMillis() / 1000);
    }

    /** status 1: usable coupons; status 0: the history (used or expired). */
    private static JsonElement coupons(StubServer s, StubServer.Req r) {
        JsonObject m = s.member(r);
        boolean wantUsable = r.integer("status", 1) == 1;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (usable(c) == wantUsable) {
                JsonObject o = c.deepCopy();
                o.addProperty("coupon_amount", StubServer.text(c, "amount"));
                o.addProperty("order_amount", StubServer.text(c, "min_amount"));
                o.addProperty("uid", StubServer.text(m, "uid"));
                JsonObject shop = s.row("shops", "shop_id", StubServer.text(c, "shop_id"));
                o.addProperty("shop_title", StubServer.text(shop, "title"));
                o.addProperty("ltime", String.valueOf((long) StubServer.number(c, "ltime")));
                list.add(o);
            }
        }
        return StubServer.page(list, r.integer("page", 1));
    }

    private static JsonElement hongbaos(StubServer s, StubServer.Req r, boolean history) {
        JsonObject m = s.member(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("hongbaos")) {
            JsonObject h = e.getAsJsonObject();
            if (usable(h) != history) {
                JsonObject o = h.deepCopy();
                o.addProperty("uid", StubServer.text(m, "uid"));
                o.addProperty("ltime", String.valueOf((long) StubServer.number(h, "ltime")));
                o.addProperty("from_label", StubServer.text(h, "from").equals("exchange") ? "兑换获得" : "平台赠送");
                o.addProperty("limit_time_label", "");
                o.addProperty("city_limit", "");
                list.add(o);
            }
        }
        list.sort(Comparator.comparingDouble(o -> -StubServer.number(o, "hongbao_id")));
        return StubServer.page(list, r.integer("page", 1));
    }

    /** Exchanges a code for the envelope it stands for, once. */
    private static JsonElement exchange(StubServer s, StubServer.Req r) {
        JsonObject m = s.member(r);
        JsonObject sn = s.row("hongbao_sns", "sn", r.str("sn", "").trim());
        if (sn == null) {
            throw new StubServer.ApiError(1, "兑换码无效");
        }
        if (!StubServer.text(sn, "uid").isEmpty()) {
            throw new StubServer.ApiError(1, "兑换码已使用");
        }
        sn.addProperty("uid", StubServer.text(m, "uid"));
        JsonObject h = sn.getAsJsonObject("hongbao").deepCopy();
        int max = 0;
        for (JsonObject other : s.rows("members")) {
            for (JsonElement e : other.getAsJsonArray("hongbaos")) {
                max = Math.max(max, (int) StubServer.number(e.getAsJsonObject(), "hongbao_id"));
            }
        }
        h.addProperty("hongbao_id", String.valueOf(max + 1));
        h.addProperty("hongbao_sn", StubServer.text(sn, "sn"));
        h.addProperty("from", "exchange");
        h.addProperty("status", "0");
        m.getAsJsonArray("hongbaos").add(h);
        return new JsonPrimitive("兑换成功");
    }

    /** A promotion code of the data's table is accepted with the link it leads to (redirect_url); any other is refused. */
    private static JsonElement validateCode(StubServer s, StubServer.Req r) {
        s.member(r);
        JsonObject code = s.row("promotion_codes", "code", r.str("code", "").trim());
        if (code == null) {
            throw new StubServer.ApiError(1, "优惠码无效");
        }
        JsonObject data = new JsonObject();
        data.addProperty("redirect_url", StubServer.text(code, "redirect_url"));
        return data;
    }

    private static JsonElement jifen(StubServer s, StubServer.Req r) {
        String uid = StubServer.text(s.member(r), "uid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.rows("jifen_logs")) {
            if (StubServer.text(o, "uid").equals(uid)) {
                list.add(o.deepCopy());
            }
        }
        list.sort(Comparator.comparingDouble(o -> -StubServer.number(o, "dateline")));
        return StubServer.page(list, r.integer("page", 1));
    }

    // ---- messages ----

    private static List<JsonObject> messages(StubServer s, String uid, String type, String isRead) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.rows("messages")) {
            if (StubServer.text(o, "uid").equals(uid) && StubServer.text(o, "type").equals(type)
                    && (isRead == null || StubServer.text(o, "is_read").equals(isRead))) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingDouble(o -> -StubServer.number(o, "dateline")));
        return list;
    }

    /** The newest message of each kind, with the count of unread ones (read_count). */
    private static JsonElement msgIndex(StubServer s, StubServer.Req r) {
        String uid = StubServer.text(s.member(r), "uid");
        JsonObject data = new JsonObject();
        String[][] kinds = {{"order_msg", "1"}, {"other_msg", "2"}};
        for (String[] k : kinds) {
            List<JsonObject> all = messages(s, uid, k[1], null);
            JsonObject box = new JsonObject();
            box.addProperty("read_count", String.valueOf(messages(s, uid, k[1], "0").size()));
            JsonArray msg = new JsonArray();
            if (!all.isEmpty()) {
                msg.add(all.get(0).deepCopy());
            }
            box.add("msg", msg);
            data.add(k[0], box);
        }
        return data;
    }

    private static JsonElement msgList(StubServer s, StubServer.Req r) {
        String uid = StubServer.text(s.member(r), "uid");
        List<JsonObject> list = new ArrayList<>();
        messages(s, uid, r.str("type", "1"), r.str("is_read", "0")).forEach(o -> list.add(o.deepCopy()));
        return StubServer.page(list, r.integer("page", 1));
    }

    /** Marks one message read, or all of the member's with is_all 1. */
    private static JsonElement readMsg(StubServer s, StubServer.Req r) {
        String uid = StubServer.text(s.member(r), "uid");
        boolean all = r.integer("is_all", 0) == 1;
        String id = r.str("message_id", "");
        int n = 0;
        for (JsonObject o : s.rows("messages")) {
            if (StubServer.text(o, "uid").equals(uid) && (all || StubServer.text(o, "message_id").equals(id))) {
                o.addProperty("is_read", "1");
                n++;
            }
        }
        if (n == 0 && !all) {
            throw new StubServer.ApiError(1, "消息不存在");
        }
        return new JsonObject();
    }

    // ---- favourites ----

    private static List<String> collected(StubServer s, String uid, String type) {
        List<String> ids = new ArrayList<>();
        for (JsonObject o : s.rows("collects")) {
            if (StubServer.text(o, "uid").equals(uid) && StubServer.text(o, "type").equals(type)) {
                ids.add(StubServer.text(o, "can_id"));
            }
        }
        return ids;
    }

    private static JsonElement collectShops(StubServer s, StubServer.Req r) {
        String uid = StubServer.text(s.member(r), "uid");
        // The distance from the request's position, else from its city's centre (as the shop list).
        double lat = r.dbl("lat", StubServer.number(s.city(r), "lat")), lng = r.dbl("lng", StubServer.number(s.city(r), "lng"));
        List<JsonObject> list = new ArrayList<>();
        for (String id : collected(s, uid, "waimai")) {
            JsonObject shop = s.row("shops", "shop_id", id);
            if (shop != null) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"shop_id", "title", "logo", "freight", "min_amount", "pei_time",
                        "comment_switch", "comment_score_switch"}) {
                    o.addProperty(k, StubServer.text(shop, k));
                }
                o.addProperty("score", StubServer.text(shop, "avg_score"));
                o.addProperty("orders", String.valueOf(s.sales(id)));
                o.addProperty("juli_label", StubServer.distanceLabel(StubServer.distance(lat, lng,
                        StubServer.number(shop, "lat"), StubServer.number(shop, "lng"))));
                list.add(o);
            }
        }
        return renamed(StubServer.page(list, r.integer("page", 1)), "collection");
    }

    private static JsonElement collectNews(StubServer s, StubServer.Req r) {
        String uid = StubServer.text(s.member(r), "uid");
        List<JsonObject> list = new ArrayList<>();
        for (String id : collected(s, uid, "head")) {
            JsonObject a = s.row("headlines", "article_id", id);
            if (a != null) {
                list.add(a.deepCopy());
            }
        }
        return renamed(StubServer.page(list, r.integer("page", 1)), "collections");
    }

    private static JsonObject renamed(JsonObject page, String key) {
        page.add(key, page.remove("items"));
        return page;
    }

    /** status 1 adds a favourite (type waimai: a shop, head: a headline), status 0 removes it. */
    private static JsonElement collect(StubServer s, StubServer.Req r) {
        String uid = StubServer.text(s.member(r), "uid");
        String type = r.str("type", "");
        String id = r.str("can_id", "");
        boolean known = type.equals("waimai") ? s.row("shops", "shop_id", id) != null
                : type.equals("head") && s.row("headlines", "article_id", id) != null;
        if (!known) {
            throw new StubServer.ApiError(1, "收藏对象不存在");
        }
        JsonArray rows = s.db.getAsJsonArray("collects");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject o = rows.get(i).getAsJsonObject();
            if (StubServer.text(o, "uid").equals(uid) && StubServer.text(o, "type").equals(type)
                    && StubServer.text(o, "can_id").equals(id)) {
                rows.remove(i);
            }
        }
        if (r.integer("status", 0) == 1) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("type", type);
            o.addProperty("can_id", id);
            rows.add(o);
            return new JsonPrimitive("收藏成功");
        }
        return new JsonPrimitive("取消收藏成功");
    }
}
