// Part of the stand-in for the app's server (see StubServer): the paths of the home tab: addresses, places, cities, search, the shop list's offers.
package com.pelvedex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        // The app config gains the city list (SelectCityActivity; CityUtils looks names up by
        // city_en_name).
        StubServer.Handler appInfo = s.routes.get("client/app/info");
        s.routes.put("client/app/info", r -> {
            JsonObject data = appInfo.handle(r).getAsJsonObject();
            JsonArray cities = new JsonArray();
            for (JsonElement e : s.config().getAsJsonArray("cities")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject city = new JsonObject();
                city.addProperty("city_id", StubServer.text(c, "city_id"));
                city.addProperty("city_name", StubServer.text(c, "city_name"));
                city.addProperty("city_en_name", StubServer.text(c, "city_name"));
                cities.add(city);
            }
            data.add("cities", cities);
            return data;
        });
        // The home tab's nearby shops (index=1) bring the signed-in member's offers, each once.
        StubServer.Handler shopList = s.routes.get("client/waimai/shop/shoplist");
        s.routes.put("client/waimai/shop/shoplist", r -> {
            JsonObject data = shopList.handle(r).getAsJsonObject();
            JsonObject m = r.str("index", "").equals("1") ? s.row("members", "token", r.token) : null;
            if (m != null) {
                offers(s, m, data);
            }
            return data;
        });
        s.routes.put("client/member/addr/create", r -> saveAddress(s, r, new JsonObject()));
        s.routes.put("client/member/addr/update", r -> saveAddress(s, r, ownAddress(s, r)));
        s.routes.put("client/member/addr/delete", r -> {
            JsonObject a = ownAddress(s, r);
            s.db.getAsJsonArray("addresses").remove(a);
            // The oldest remaining address takes over as default.
            if (StubServer.text(a, "is_default").equals("1")) {
                for (JsonObject o : s.rows("addresses")) {
                    if (StubServer.text(o, "uid").equals(StubServer.text(a, "uid"))) {
                        o.addProperty("is_default", "1");
                        break;
                    }
                }
            }
            return new JsonObject();
        });
        s.routes.put("client/member/addr/setdefault", r -> {
            JsonObject a = ownAddress(s, r);
            for (JsonObject o : s.rows("addresses")) {
                if (StubServer.text(o, "uid").equals(StubServer.text(a, "uid"))) {
                    o.addProperty("is_default", o == a ? "1" : "0");
                }
            }
            return a.deepCopy();
        });
        s.routes.put("client/map/place/detail", r -> {
            JsonObject p = s.row("places", "place_id", r.str("place_id", ""));
            if (p == null) {
                throw new StubServer.ApiError(404, "place not found");
            }
            JsonObject city = s.city(cityReq(r, StubServer.text(p, "city_id")));
            JsonObject out = new JsonObject();
            out.addProperty("locationId", StubServer.text(p, "place_id"));
            out.addProperty("isValidated", "1");
            out.addProperty("latitude", StubServer.number(p, "lat"));
            out.addProperty("longitude", StubServer.number(p, "lng"));
            for (String key : new String[]{"name", "address", "street", "district", "postalCode", "province", "country"}) {
                out.addProperty(key, StubServer.text(p, key));
            }
            out.addProperty("city", StubServer.text(city, "city_name"));
            out.addProperty("cityCode", StubServer.text(city, "city_id"));
            return out;
        });
        // Google's place autocomplete, which the Places stand-in asks here.
        s.routes.put("maps/place/autocomplete", r -> autocomplete(s, r));
        s.routes.put("client/waimai/shop/hotsearch", r -> {
            JsonObject out = new JsonObject();
            out.add("hots", s.db.getAsJsonArray("hot_search").deepCopy());
            return out;
        });
        s.routes.put("client/waimai/shop/search", r -> search(s, r));
    }

    /**
     * The member's usable red packets not shown yet (hongbao), and the delivery cards on sale while
     * the member runs none and has not been offered them (peicard), in the looks of data-home.json;
     * what is shown is remembered on the member.
     */
    private static void offers(StubServer s, JsonObject m, JsonObject data) {
        long now = System.currentTimeMillis() / 1000;
        if (!m.has("shown_hongbaos")) {
            m.add("shown_hongbaos", new JsonArray());
        }
        JsonArray shown = m.getAsJsonArray("shown_hongbaos");
        JsonArray items = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("hongbaos")) {
            JsonObject h = e.getAsJsonObject();
            double ltime = StubServer.number(h, "ltime");
            JsonPrimitive id = new JsonPrimitive(StubServer.text(h, "hongbao_id"));
            if (StubServer.text(h, "status").equals("0") && (ltime == 0 || ltime > now) && !shown.contains(id)) {
                shown.add(id);
                JsonObject item = new JsonObject();
                for (String key : new String[]{"title", "amount", "min_amount"}) {
                    item.addProperty(key, StubServer.text(h, key));
                }
                item.addProperty("dateline", String.valueOf((long) ltime));
                items.add(item);
            }
        }
        if (items.size() > 0 && s.db.has("home_hongbao")) {
            JsonObject hongbao = s.db.getAsJsonObject("home_hongbao").deepCopy();
            hongbao.add("items", items);
            data.add("hongbao", hongbao);
        }
        boolean running = false;
        for (JsonObject c : s.rows("member_peicards")) {
            running |= StubServer.text(c, "uid").equals(StubServer.text(m, "uid")) && StubServer.number(c, "ltime") > now;
        }
        if (!running && !StubServer.text(m, "peicard_offered").equals("1") && s.db.has("home_peicard")) {
            m.addProperty("peicard_offered", "1");
            JsonArray cards = new JsonArray();
            for (JsonObject c : s.rows("peicards")) {
                JsonObject card = new JsonObject();
                card.addProperty("title", StubServer.text(c, "title"));
                card.addProperty("amount", StubServer.text(c, "amount"));
                cards.add(card);
            }
            JsonObject peicard = s.db.getAsJsonObject("home_peicard").deepCopy();
            peicard.add("items", cards);
            data.add("peicard", peicard);
        }
    }

    /** A request naming only a city id, to look the city up with StubServer.city. */
    private static StubServer.Req cityReq(StubServer.Req r, String cityId) {
        JsonObject f = new JsonObject();
        f.addProperty("city_id", cityId);
        return new StubServer.Req(r.path, f, r.token);
    }

    /** The member's address named by addr_id; 404 when it is not theirs. */
    private static JsonObject ownAddress(StubServer s, StubServer.Req r) {
        String uid = StubServer.text(s.member(r), "uid");
        JsonObject a = s.row("addresses", "addr_id", r.str("addr_id", ""));
        if (a == null || !StubServer.text(a, "uid").equals(uid)) {
            throw new StubServer.ApiError(404, "地址不存在");
        }
        return a;
    }

    /** Fills a new or an existing address from the request; the city is the one nearest to it. */
    private static JsonElement saveAddress(StubServer s, StubServer.Req r, JsonObject a) {
        String uid = StubServer.text(s.member(r), "uid");
        for (String key : new String[]{"contact", "mobile", "addr"}) {
            if (r.str(key, "").trim().isEmpty()) {
                throw new StubServer.ApiError(400, "请填写完整的地址信息");
            }
        }
        if (!a.has("addr_id")) {
            int max = 0;
            boolean first = true;
            for (JsonObject o : s.rows("addresses")) {
                max = Math.max(max, (int) StubServer.number(o, "addr_id"));
                first &= !StubServer.text(o, "uid").equals(uid);
            }
            a.addProperty("addr_id", String.valueOf(max + 1));
            a.addProperty("uid", uid);
            a.addProperty("is_default", first ? "1" : "0");
            s.db.getAsJsonArray("addresses").add(a);
        }
        for (String key : new String[]{"contact", "phone_code", "mobile", "addr", "house", "lat", "lng"}) {
            a.addProperty(key, r.str(key, StubServer.text(a, key)).trim());
        }
        JsonObject f = new JsonObject();
        f.addProperty("lat", StubServer.text(a, "lat"));
        f.addProperty("lng", StubServer.text(a, "lng"));
        a.addProperty("city_id", StubServer.text(s.city(new StubServer.Req(r.path, f, r.token)), "city_id"));
        return a.deepCopy();
    }

    /**
     * Places of the asked countries whose name and address hold every word of "input" (any case),
     * nearest to the origin (lat, lng) first when one is given.
     */
    private static JsonElement autocomplete(StubServer s, StubServer.Req r) {
        String[] words = r.str("input", "").toLowerCase(Locale.ROOT).split("[\\s,]+");
        List<String> countries = List.of(r.str("countries", "").toLowerCase(Locale.ROOT).split(","));
        double lat = r.dbl("lat", 0), lng = r.dbl("lng", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : s.rows("places")) {
            String text = (StubServer.text(p, "name") + " " + StubServer.text(p, "address")).toLowerCase(Locale.ROOT);
            boolean all = !r.str("input", "").isBlank();
            for (String w : words) {
                all &= text.contains(w);
            }
            if (all && (countries.contains("") || countries.contains(StubServer.text(p, "country").toLowerCase(Locale.ROOT)))) {
                JsonObject item = new JsonObject();
                item.addProperty("place_id", StubServer.text(p, "place_id"));
                item.addProperty("description", StubServer.text(p, "address"));
                // distance_meters is set on every prediction, measured from 0,0 when the request
                // has no lat or lng, whereas Google's Place Autocomplete returns it only for
                // requests that pass an origin.
                item.addProperty("distance_meters", Math.round(StubServer.distance(lat, lng,
                        StubServer.number(p, "lat"), StubServer.number(p, "lng"))));
                found.add(item);
            }
        }
        if (lat != 0 || lng != 0) {
            found.sort(Comparator.comparingDouble(o -> StubServer.number(o, "distance_meters")));
        }
        JsonArray predictions = new JsonArray();
        found.forEach(predictions::add);
        JsonObject out = new JsonObject();
        out.add("predictions", predictions);
        return out;
    }

    /**
     * Shops whose title, or one of whose products' titles, holds the words in "title" (any case),
     * nearest first, paged; each with its matching products.
     */
    private static JsonElement search(StubServer s, StubServer.Req r) {
        String word = r.str("title", "").trim().toLowerCase(Locale.ROOT);
        double lat = r.dbl("lat", 0), lng = r.dbl("lng", 0);
        List<JsonObject> found = new ArrayList<>();
        if (!word.isEmpty()) {
            for (JsonObject shop : s.rows("shops")) {
                JsonArray products = new JsonArray();
                for (JsonObject p : s.rows("products")) {
                    if (StubServer.text(p, "shop_id").equals(StubServer.text(shop, "shop_id"))
                            && StubServer.text(p, "title").toLowerCase(Locale.ROOT).contains(word)) {
                        JsonObject sub = new JsonObject();
                        for (String key : new String[]{"shop_id", "product_id", "title", "price"}) {
                            sub.addProperty(key, StubServer.text(p, key));
                        }
                        products.add(sub);
                    }
                }
                if (products.size() > 0 || StubServer.text(shop, "title").toLowerCase(Locale.ROOT).contains(word)) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"shop_id", "title", "logo"}) {
                        item.addProperty(key, StubServer.text(shop, key));
                    }
                    item.addProperty("juli", String.valueOf(Math.round(StubServer.distance(lat, lng,
                            StubServer.number(shop, "lat"), StubServer.number(shop, "lng")))));
                    item.add("products", products);
                    found.add(item);
                }
            }
        }
        if (lat != 0 || lng != 0) {
            found.sort(Comparator.comparingDouble(o -> StubServer.number(o, "juli")));
        }
        JsonObject out = StubServer.page(found, r.integer("page", 1));
        out.addProperty("color", StubServer.text(s.db, "search_color"));
        return out;
    }
}
