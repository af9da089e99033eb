// A stand-in for the app's server, which can't be had. It is a small HTTP server on the loopback
// interface, built on the JDK's com.sun.net.httpserver. It answers the paths the app posts with
// {"error":0,"message":"...","data":{...}}. Each answer is computed from the request and from the
// data in data.json, which is loaded fresh from the class path at each start and then held in
// memory. It also serves plain solid-colour PNGs under /img/<name>.png and the update package under /download/.
package com.pelvedex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** Fixed page size of every paged list. */
    public static final int PAGE_SIZE = 4;
    /** Error code for a missing or unknown token. */
    public static final int NOT_LOGGED_IN = 101;

    /** A failed request, answered as {"error":code,"message":message}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A request: its path, its fields (query string, form or JSON body, merged) and its token. */
    static final class Req {
        final String path;
        final JsonObject fields;
        final String token;

        Req(String path, JsonObject fields, String token) {
            this.path = path;
            this.fields = fields;
            this.token = token;
        }

        String str(String key, String def) {
            String s = text(fields, key);
            return s.isEmpty() ? def : s;
        }

        int integer(String key, int def) {
            try {
                return Integer.parseInt(str(key, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double dbl(String key, double def) {
            try {
                return Double.parseDouble(str(key, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    interface Handler {
        JsonElement handle(Req r);
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, byte[]> pngs = new HashMap<>();
    final JsonObject db;
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IOException("data.json is not on the class path next to StubServer");
            }
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // Each part of the app keeps its routes, and any data of its own (data-<part>.json), in a
        // file of its own beside this one.
        for (String part : new String[]{"home", "shop", "order", "qiang", "member", "pay", "promotion"}) {
            try (InputStream in = StubServer.class.getResourceAsStream("data-" + part + ".json")) {
                if (in != null) {
                    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                            .entrySet().forEach(e -> db.add(e.getKey(), e.getValue()));
                }
            }
        }
        routes.put("client/app/info", this::appInfo);
        routes.put("client/waimai/index/index", this::waimaiIndex);
        routes.put("client/waimai/shop/shoplist", this::shopList);
        routes.put("client/waimai/cate/index", this::waimaiCates);
        routes.put("client/v4/waimai/index/getorders", this::recentOrders);
        routes.put("client/qiang/qiang/theme", this::qiangTheme);
        routes.put("client/qiang/qiang/index", this::qiangList);
        routes.put("client/member/info", this::memberInfo);
        routes.put("client/member/addr/index", this::addresses);
        routes.put("magic/noti_config", this::notiConfig);
        routes.put("client/bind/bind", this::bindPush);
        HomeRoutes.register(this);
        ShopRoutes.register(this);
        OrderRoutes.register(this);
        QiangRoutes.register(this);
        MemberRoutes.register(this);
        PayRoutes.register(this);
        PromotionRoutes.register(this);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // No executor: requests are handled one at a time on the server's own thread, so the
        // in-memory data needs no locking.
        http.createContext("/", this::dispatch);
        http.start();
    }

    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    // ---- HTTP ----

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = path(ex.getRequestURI().toString());
            if (path.startsWith("img/") && path.endsWith(".png")) {
                sendPng(ex, path.substring(4, path.length() - 4));
                return;
            }
            if (path.startsWith("download/") && path.endsWith(".apk")) {
                // The app's update package: a stand-in file that names the version it is.
                byte[] apk = ("waimai " + text(config().getAsJsonObject("app_info"), "android_version")).getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            if (path.startsWith("page/") && path.endsWith(".html")) {
                sendPage(ex, path.substring(5, path.length() - 5));
                return;
            }
            JsonObject out = new JsonObject();
            Handler handler = routes.get(path);
            if (handler == null) {
                out.addProperty("error", 404);
                out.addProperty("message", "unknown path");
            } else {
                try {
                    JsonElement data = handler.handle(parse(ex, path));
                    out.addProperty("error", 0);
                    out.addProperty("message", "success");
                    out.add("data", expand(data));
                } catch (ApiError e) {
                    out = new JsonObject();
                    out.addProperty("error", e.code);
                    out.addProperty("message", e.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject out = new JsonObject();
            out.addProperty("error", 500);
            out.addProperty("message", String.valueOf(e));
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /**
     * The path of a request target without slashes at its ends, query or fragment. Taken from the
     * raw target because a target such as "//client/app/info" would parse as a host name.
     */
    static String path(String target) {
        String p = target.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/]*", "").replaceFirst("[?#].*$", "");
        p = URLDecoder.decode(p.replace("+", "%2B"), StandardCharsets.UTF_8);
        return p.replaceAll("^/+|/+$", "");
    }

    private static Req parse(HttpExchange ex, String path) throws IOException {
        JsonObject fields = new JsonObject();
        addForm(fields, ex.getRequestURI().getRawQuery());
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (type != null && type.startsWith("multipart/form-data")) {
            addMultipart(fields, raw, type.replaceFirst(".*boundary=", ""));
        } else if (body.startsWith("{")) {
            try {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                json.entrySet().forEach(e -> fields.add(e.getKey(), e.getValue()));
            } catch (JsonParseException | IllegalStateException e) {
                throw new ApiError(400, "bad JSON body");
            }
        } else if (!body.isEmpty() && !body.equals("null")) {
            addForm(fields, body);
        }
        // The app sends the chosen city as a header (HttpUtils); a body field names it too.
        String city = ex.getRequestHeaders().getFirst("city_id");
        if (city != null && !city.isEmpty() && !fields.has("city_id")) {
            fields.addProperty("city_id", city);
        }
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) {
            token = text(fields, "token");
        }
        return new Req(path, fields, token);
    }

    private static void addForm(JsonObject fields, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!key.isEmpty()) {
                fields.addProperty(key, value);
            }
        }
    }

    /** A multipart form: text parts as fields; file parts as an array under their name, one {filename, size} each. */
    private static void addMultipart(JsonObject fields, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (file.find()) {
                JsonObject f = new JsonObject();
                f.addProperty("filename", file.group(1));
                f.addProperty("size", value.length());
                if (!fields.has(name.group(1))) {
                    fields.add(name.group(1), new JsonArray());
                }
                fields.getAsJsonArray(name.group(1)).add(f);
            } else {
                fields.addProperty(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            ex.getResponseBody().write(body);
        }
    }

    /** The app's web pages (privacy policy, agreement): a plain HTML page titled from the config. */
    private void sendPage(HttpExchange ex, String name) throws IOException {
        JsonObject pages = config().getAsJsonObject("pages");
        JsonObject page = pages == null ? null : pages.getAsJsonObject(name);
        if (page == null) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body>not found</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + text(page, "title") + "</title></head><body><h1>"
                + text(page, "title") + "</h1><p>" + text(page, "body") + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A solid-colour PNG: #RRGGBB when the name is six hex digits, else a colour from the name. */
    private void sendPng(HttpExchange ex, String name) throws IOException {
        Req q = new Req(name, new JsonObject(), null);
        addForm(q.fields, ex.getRequestURI().getRawQuery());
        int w = Math.max(1, Math.min(1024, q.integer("w", 64)));
        int h = Math.max(1, Math.min(1024, q.integer("h", 64)));
        String key = name + "@" + w + "x" + h;
        byte[] png = pngs.get(key);
        if (png == null) {
            int rgb = name.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(name, 16)
                    : Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f) & 0xffffff;
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[w * h];
            Arrays.fill(pixels, rgb);
            img.setRGB(0, 0, w, h, pixels, 0, w);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bytes);
            png = bytes.toByteArray();
            pngs.put(key, png);
        }
        send(ex, 200, "image/png", png);
    }

    /** A copy of the answer with "img:name" made into an image URL and "{base}" into the base URL. */
    JsonElement expand(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return new JsonObject();
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), expand(x.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(expand(x)));
            return a;
        }
        if (e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("img:")) {
                return new JsonPrimitive(baseUrl() + "img/" + s.substring(4) + ".png");
            }
            return new JsonPrimitive(s.replace("{base}", baseUrl()));
        }
        return e;
    }

    // ---- data helpers ----

    /** The string value of a field; "" when it is absent, null or not a plain value. */
    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    static double number(JsonObject o, String key) {
        try {
            return Double.parseDouble(text(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    JsonObject config() {
        return db.getAsJsonObject("config");
    }

    List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        db.getAsJsonArray(table).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    JsonObject row(String table, String key, String value) {
        for (JsonObject o : rows(table)) {
            if (text(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** Page `page` (from 1) of the list, as {items, pager{current_page, limit, total_page, total_count}}. */
    static JsonObject page(List<JsonObject> list, int page) {
        page = Math.max(1, page);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            items.add(list.get(i));
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("current_page", String.valueOf(page));
        pager.addProperty("limit", String.valueOf(PAGE_SIZE));
        pager.addProperty("total_page", String.valueOf(Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
        pager.addProperty("total_count", String.valueOf(list.size()));
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.add("pager", pager);
        return out;
    }

    /** A flat category table as a tree: parents (parent_id "0") with their "childrens", by orderby. */
    JsonArray cateTree(String table) {
        List<JsonObject> all = rows(table);
        all.sort(Comparator.comparingDouble(o -> number(o, "orderby")));
        JsonArray tree = new JsonArray();
        for (JsonObject parent : all) {
            if (!text(parent, "parent_id").equals("0")) {
                continue;
            }
            JsonObject p = cateOut(parent);
            JsonArray children = new JsonArray();
            for (JsonObject child : all) {
                if (text(child, "parent_id").equals(text(parent, "cate_id"))) {
                    JsonObject c = cateOut(child);
                    c.add("childrens", new JsonArray());
                    children.add(c);
                }
            }
            p.add("childrens", children);
            tree.add(p);
        }
        return tree;
    }

    private JsonObject cateOut(JsonObject cate) {
        JsonObject c = cate.deepCopy();
        c.addProperty("orderby", String.valueOf((int) number(cate, "orderby")));
        c.addProperty("photo", text(cate, "icon"));
        c.addProperty("city_id", text(config(), "default_city_id"));
        c.addProperty("dateline", "0");
        c.addProperty("show_time", "");
        c.addProperty("yy_weeks", "");
        return c;
    }

    /** The category and its children, for filtering by a parent category. */
    Set<String> cateWithChildren(String table, String cateId) {
        Set<String> ids = new HashSet<>();
        ids.add(cateId);
        for (JsonObject c : rows(table)) {
            if (text(c, "parent_id").equals(cateId)) {
                ids.add(text(c, "cate_id"));
            }
        }
        return ids;
    }

    /** A theme with module3's cells filled from the category tree when the theme gives none. */
    private JsonObject theme(String name, String cateTable, String linkPrefix) {
        JsonObject theme = db.getAsJsonObject(name).deepCopy();
        JsonObject m3 = theme.getAsJsonObject("module3");
        if (m3 != null && !m3.has("content")) {
            JsonArray cells = new JsonArray();
            for (JsonElement e : cateTree(cateTable)) {
                JsonObject cell = new JsonObject();
                cell.addProperty("title", text(e.getAsJsonObject(), "title"));
                cell.addProperty("photo", text(e.getAsJsonObject(), "icon"));
                cell.addProperty("link", linkPrefix + text(e.getAsJsonObject(), "cate_id"));
                cells.add(cell);
            }
            m3.add("content", cells);
        }
        return theme;
    }

    JsonObject city(Req r) {
        List<JsonObject> cities = new ArrayList<>();
        config().getAsJsonArray("cities").forEach(e -> cities.add(e.getAsJsonObject()));
        for (JsonObject c : cities) {
            if (text(c, "city_id").equals(r.str("city_id", ""))) {
                return c;
            }
        }
        double lat = r.dbl("lat", 0), lng = r.dbl("lng", 0);
        if (lat != 0 || lng != 0) {
            cities.sort(Comparator.comparingDouble(c -> distance(lat, lng, number(c, "lat"), number(c, "lng"))));
            return cities.get(0);
        }
        for (JsonObject c : cities) {
            if (text(c, "city_id").equals(text(config(), "default_city_id"))) {
                return c;
            }
        }
        return cities.get(0);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A distance as the app shows it: metres below 1 km, else km with one decimal. */
    static String distanceLabel(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format(Locale.ROOT, "%.1fkm", metres / 1000);
    }

    /** A shop's sales: the sum of its products' sales. */
    int sales(String shopId) {
        int sales = 0;
        for (JsonObject p : rows("products")) {
            if (text(p, "shop_id").equals(shopId)) {
                sales += (int) number(p, "sales");
            }
        }
        return sales;
    }

    JsonObject member(Req r) {
        JsonObject m = r.token == null || r.token.isEmpty() ? null : row("members", "token", r.token);
        if (m == null) {
            throw new ApiError(NOT_LOGGED_IN, "请先登录");
        }
        return m;
    }

    static int countUsable(JsonObject member, String list) {
        long now = System.currentTimeMillis() / 1000;
        int n = 0;
        for (JsonElement e : member.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            double ltime = number(o, "ltime");
            if (text(o, "status").equals("0") && (ltime == 0 || ltime > now)) {
                n++;
            }
        }
        return n;
    }

    // ---- handlers ----

    /** client/app/info: the app config, the mine-page function zones and the rush-buy category tree. */
    private JsonElement appInfo(Req r) {
        JsonObject data = config().getAsJsonObject("app_info").deepCopy();
        data.addProperty("city_id", text(city(r), "city_id"));
        data.add("qiang_cates", cateTree("qiang_cates"));
        return data;
    }

    /** client/waimai/index/index: the city and the home theme (module0..module10). */
    private JsonElement waimaiIndex(Req r) {
        JsonObject city = city(r);
        JsonObject data = new JsonObject();
        data.addProperty("city_id", text(city, "city_id"));
        data.addProperty("city_name", text(city, "city_name"));
        data.add("theme", theme("waimai_theme", "cates", "waimai/cate?cate_id="));
        return data;
    }

    /** client/waimai/shop/shoplist: shops filtered, sorted and paged, with distance and sales. */
    private JsonElement shopList(Req r) {
        JsonObject city = city(r);
        double lat = r.dbl("lat", 0), lng = r.dbl("lng", 0);
        if (lat == 0 && lng == 0) {
            lat = number(city, "lat");
            lng = number(city, "lng");
        }
        String cateId = r.str("cate_id", "");
        Set<String> cates = cateId.isEmpty() ? null : cateWithChildren("cates", cateId);
        String pei = r.str("pei_filter", "");
        List<String> youhui = Arrays.asList(r.str("youhui_filter", "").split(","));
        List<String> features = Arrays.asList(r.str("feature_filter", "").split(","));

        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject shop : rows("shops")) {
            JsonObject s = shop.deepCopy();
            double metres = distance(lat, lng, number(shop, "lat"), number(shop, "lng"));
            s.addProperty("juli", String.valueOf(Math.round(metres)));
            s.addProperty("juli_label", distanceLabel(metres));
            s.addProperty("sales", String.valueOf(sales(text(shop, "shop_id"))));
            double freight = number(shop, "freight"), reduce = number(shop, "pei_reduce");
            double payFreight = Math.max(0, freight - reduce);
            s.addProperty("is_reduce_pei", reduce > 0 && freight > 0 ? "1" : "0");
            s.addProperty("reduceEd_freight", money(payFreight));

            Set<String> huodong = new HashSet<>();
            if (s.has("huodong")) {
                s.getAsJsonArray("huodong").forEach(h -> huodong.add(text(h.getAsJsonObject(), "type")));
            } else {
                s.add("huodong", new JsonArray());
            }
            boolean keep = cates == null || cates.contains(text(shop, "cate_id"));
            keep &= !pei.equals("roof_pei") || text(shop, "pei_type").equals("1");
            keep &= !pei.equals("shop_pei") || text(shop, "pei_type").equals("0");
            for (String y : youhui) {
                keep &= y.isEmpty() || huodong.contains(y);
            }
            for (String f : features) {
                keep &= !f.equals("is_new") || text(shop, "is_new").equals("1");
                keep &= !f.equals("online_pay") || text(shop, "online_pay").equals("1");
                keep &= !f.equals("free_pei") || payFreight <= 0;
                keep &= !f.equals("zero_amount") || number(shop, "min_amount") <= 0;
            }
            if (keep) {
                shops.add(s);
            }
        }

        Comparator<JsonObject> order;
        switch (r.str("order", "default")) {
            case "juli": order = Comparator.comparingDouble(s -> number(s, "juli")); break;
            case "score": order = Comparator.comparingDouble(s -> -number(s, "avg_score")); break;
            case "sales": order = Comparator.comparingDouble(s -> -number(s, "sales")); break;
            case "ptime": order = Comparator.comparingDouble(s -> number(s, "pei_time")); break;
            case "price": order = Comparator.comparingDouble(s -> number(s, "min_amount")); break;
            default: // open shops first, then the shops' own order
                order = Comparator.<JsonObject>comparingInt(s -> text(s, "yyst").equals("1") ? 0 : 1)
                        .thenComparingDouble(s -> number(s, "orderby"));
        }
        shops.sort(order.thenComparingDouble(s -> number(s, "shop_id")));
        return page(shops, r.integer("page", 1));
    }

    /** client/waimai/cate/index: the shop category tree. */
    private JsonElement waimaiCates(Req r) {
        JsonObject data = new JsonObject();
        data.add("items", cateTree("cates"));
        return data;
    }

    /** client/v4/waimai/index/getorders: recent orders for the home barrage, newest first. */
    private JsonElement recentOrders(Req r) {
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> orders = rows("recent_orders");
        orders.sort(Comparator.comparingDouble(o -> number(o, "seconds_ago")));
        JsonArray items = new JsonArray();
        for (JsonObject o : orders) {
            JsonObject shop = row("shops", "shop_id", text(o, "shop_id"));
            if (shop == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("shop_id", text(shop, "shop_id"));
            item.addProperty("dateline", String.valueOf(now - (long) number(o, "seconds_ago")));
            JsonObject s = new JsonObject();
            s.addProperty("shop_id", text(shop, "shop_id"));
            s.addProperty("title", text(shop, "title"));
            s.addProperty("logo", text(shop, "logo"));
            item.add("shop", s);
            JsonObject m = new JsonObject();
            m.addProperty("nickname", text(o, "nickname"));
            item.add("member", m);
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }

    /** client/qiang/qiang/theme: the rush-buy tab theme (module0..module8). */
    private JsonElement qiangTheme(Req r) {
        JsonObject data = new JsonObject();
        data.add("theme", theme("qiang_theme", "qiang_cates", "qiang/list?cate="));
        return data;
    }

    /** client/qiang/qiang/index: rush-buy items, by category (cate or cate_id) when given, paged. */
    private JsonElement qiangList(Req r) {
        String cateId = r.str("cate", r.str("cate_id", ""));
        Set<String> cates = cateId.isEmpty() || cateId.equals("0") ? null : cateWithChildren("qiang_cates", cateId);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject q : rows("qiang")) {
            if (cates != null && !cates.contains(text(q, "cate_id"))) {
                continue;
            }
            JsonObject item = q.deepCopy();
            JsonObject shop = row("shops", "shop_id", text(q, "shop_id"));
            item.addProperty("shop_title", text(shop, "title"));
            item.addProperty("shop_logo", text(shop, "logo"));
            double stock = number(q, "stock");
            item.addProperty("sale_bili", String.valueOf(stock <= 0 ? 100 : Math.round(number(q, "sold") * 100 / stock)));
            item.addProperty("type_label", text(config().getAsJsonObject("qiang_types"), text(q, "type")));
            items.add(item);
        }
        items.sort(Comparator.comparingDouble(q -> number(q, "orderby")));
        return page(items, r.integer("page", 1));
    }

    /** Binds the device's push token (register_id) to the signed-in member. */
    private JsonElement bindPush(Req r) {
        JsonObject m = member(r);
        String registerId = r.str("register_id", "");
        if (registerId.isEmpty()) {
            throw new ApiError(400, "register_id is required");
        }
        m.addProperty("register_id", registerId);
        return new JsonObject();
    }

    /** client/member/info: the logged-in member, with counts of usable envelopes and coupons. */
    private JsonElement memberInfo(Req r) {
        JsonObject m = member(r);
        JsonObject data = new JsonObject();
        for (String k : new String[]{"uid", "nickname", "mobile", "face", "money", "jifen", "allow_tixian", "register_id"}) {
            data.addProperty(k, text(m, k));
        }
        data.addProperty("hongbao_count", String.valueOf(countUsable(m, "hongbaos")));
        data.addProperty("coupon_count", String.valueOf(countUsable(m, "coupons")));
        config().getAsJsonObject("member_links").entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        return data;
    }

    /** client/member/addr/index: the member's addresses, default first, paged. */
    private JsonElement addresses(Req r) {
        String uid = text(member(r), "uid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : rows("addresses")) {
            if (text(a, "uid").equals(uid)) {
                list.add(a.deepCopy());
            }
        }
        list.sort(Comparator.<JsonObject>comparingInt(a -> text(a, "is_default").equals("1") ? 0 : 1)
                .thenComparingDouble(a -> number(a, "addr_id")));
        return page(list, r.integer("page", 1));
    }

    /** magic/noti_config: the texts of the notification prompt. */
    private JsonElement notiConfig(Req r) {
        return config().getAsJsonObject("noti_config").deepCopy();
    }
}
