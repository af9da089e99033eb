// Part of the stand-in for the app's server (see StubServer): the paths of the screens nothing else starts (promotion pages, the invitation).
package com.pelvedex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class PromotionRoutes {

    private PromotionRoutes() {
    }

    static void register(StubServer s) {
        s.routes.put("client/waimai/huodong", r -> huodong(s, r));
        s.routes.put("client/member/distribution/invite", r -> invite(s, r));
    }

    /**
     * client/waimai/huodong {huodong_id, lat, lng}: the promotion's detail and its rows: shops
     * (type 1, nearest first, with their distance from lat/lng) or dishes with their shop's name.
     */
    private static JsonElement huodong(StubServer s, StubServer.Req r) {
        JsonObject h = s.row("huodong", "huodong_id", r.str("huodong_id", ""));
        if (h == null) {
            throw new StubServer.ApiError(1, "活动不存在");
        }
        JsonObject detail = h.deepCopy();
        detail.remove("shop_ids");
        detail.remove("product_ids");
        detail.addProperty("clientip", "");
        JsonArray lists = new JsonArray();
        if (StubServer.text(h, "type").equals("1")) {
            double lat = r.dbl("lat", 0), lng = r.dbl("lng", 0);
            List<JsonObject> shops = new ArrayList<>();
            for (JsonElement id : h.getAsJsonArray("shop_ids")) {
                JsonObject shop = s.row("shops", "shop_id", id.getAsString());
                if (shop != null) {
                    JsonObject o = shop.deepCopy();
                    double m = StubServer.distance(lat, lng, StubServer.number(shop, "lat"), StubServer.number(shop, "lng"));
                    o.addProperty("juli", Math.round(m));
                    o.addProperty("juli_label", StubServer.distanceLabel(m));
                    o.addProperty("yysj_status", StubServer.text(shop, "yyst"));
                    shops.add(o);
                }
            }
            shops.sort(Comparator.comparingDouble(o -> StubServer.number(o, "juli")));
            shops.forEach(lists::add);
        } else {
            for (JsonElement id : h.getAsJsonArray("product_ids")) {
                JsonObject p = s.row("products", "product_id", id.getAsString());
                if (p != null) {
                    JsonObject o = p.deepCopy();
                    JsonObject shop = s.row("shops", "shop_id", StubServer.text(p, "shop_id"));
                    o.addProperty("shop_title", shop == null ? "" : StubServer.text(shop, "title"));
                    o.addProperty("quotalabel", "");
                    lists.add(o);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        data.add("lists", lists);
        return data;
    }

    /**
     * client/member/distribution/invite: the signed-in member's invitation code (pid, the uid that
     * invitees register under), the friends invited (first level) and those they invited (second
     * level), the rewards earned, the page to share and the programme's settings.
     */
    private static JsonElement invite(StubServer s, StubServer.Req r) {
        String uid = StubServer.text(s.member(r), "uid");
        java.util.Set<String> first = new java.util.HashSet<>();
        for (JsonObject i : s.rows("invites")) {
            if (StubServer.text(i, "pid").equals(uid)) {
                first.add(StubServer.text(i, "uid"));
            }
        }
        int second = 0;
        for (JsonObject i : s.rows("invites")) {
            if (first.contains(StubServer.text(i, "pid"))) {
                second++;
            }
        }
        double money = 0;
        for (JsonObject w : s.rows("invite_rewards")) {
            if (StubServer.text(w, "uid").equals(uid)) {
                money += StubServer.number(w, "amount");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("pid", uid);
        data.addProperty("first_level_count", String.valueOf(first.size()));
        data.addProperty("second_level_count", String.valueOf(second));
        data.addProperty("money", StubServer.money(money));
        data.addProperty("share_url", "{base}page/invite.html?pid=" + uid);
        data.add("cfg", s.db.getAsJsonObject("distribution_cfg").deepCopy());
        return data;
    }
}
