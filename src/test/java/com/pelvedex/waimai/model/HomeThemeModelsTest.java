package com.pelvedex.waimai.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvedex.stubserver.StubServer;
import com.pelvedex.waimai.holder.ModuleHolder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stub server's answer to client/waimai/index/index, read the way HomeFragment reads it: the
 * raw answer's data.theme, each moduleN kept in ModuleHolder and parsed by Gson from its JSON text
 * into its bean. Values are checked against data.json.
 */
public class HomeThemeModelsTest {
    private static StubServer server;
    private static JsonObject theme;
    private static String base;

    @BeforeClass
    public static void loadTheme() throws Exception {
        server = StubServer.start();
        base = server.baseUrl();
        JsonObject answer = JsonParser.parseString(post("client/waimai/index/index", "")).getAsJsonObject();
        assertEquals(0, answer.get("error").getAsInt());
        ModuleHolder.entrySet().clear();
        for (Map.Entry<String, JsonElement> e : answer.getAsJsonObject("data").getAsJsonObject("theme").entrySet()) {
            ModuleHolder.put(e.getKey(), e.getValue());
        }
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            theme = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("waimai_theme");
        }
    }

    @AfterClass
    public static void stopServer() {
        ModuleHolder.entrySet().clear();
        server.stop();
    }

    private static String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    /** As HomeFragment.dynamicCreateModuleByName: Gson over the held value's JSON text. */
    private static <T> T module(String name, Class<T> type) {
        return new Gson().fromJson(ModuleHolder.get(name).toString(), type);
    }

    private static String text(String module, String key) {
        return theme.getAsJsonObject(module).get(key).getAsString();
    }

    /** data.json writes images as "img:name"; the server sends them as URLs of its own. */
    private static String image(String ref) {
        return base + "img/" + ref.substring("img:".length()) + ".png";
    }

    @Test
    public void headerAndTopBar() {
        Module0Bean m0 = module("module0", Module0Bean.class);
        assertEquals(text("module0", "background_color"), m0.getBackground_color());
        assertEquals("", m0.getBackground());

        Module1Bean m1 = module("module1", Module1Bean.class);
        assertEquals(text("module1", "type"), m1.getType());
        assertEquals(text("module1", "color"), m1.getColor());
        assertEquals(image(text("module1", "icon_location")), m1.getIcon_location());
        assertEquals("1", m1.getSearchBox().getOpen());
        List<String> keywords = new ArrayList<>();
        theme.getAsJsonObject("module1").getAsJsonObject("searchBox").getAsJsonArray("keywords")
                .forEach(k -> keywords.add(k.getAsString()));
        assertEquals(keywords, m1.getSearchBox().getKeywords());
        assertEquals("18℃", m1.getWeather().getTemperature());
        assertEquals(image("img:weather_sun"), m1.getWeather().getIcon());
    }

    @Test
    public void bannerCategoriesAndBarrage() {
        Module2Bean m2 = module("module2", Module2Bean.class);
        assertEquals("1", m2.getOpen());
        assertEquals(2, m2.getContent().size());
        assertEquals(image("img:banner1"), m2.getContent().get(0).getPhoto());
        assertEquals("waimai/shop?shop_id=1", m2.getContent().get(0).getLink());
        assertEquals(base + "page/promo.html", m2.getContent().get(1).getLink());

        // The server fills module3's cells from the top-level shop categories.
        Module3Bean m3 = module("module3", Module3Bean.class);
        assertEquals(text("module3", "color"), m3.getColor());
        assertEquals(3, m3.getContent().size());
        assertEquals("美食", m3.getContent().get(0).getTitle());
        assertEquals(image("img:cate_food"), m3.getContent().get(0).getPhoto());
        assertEquals("waimai/cate?cate_id=1", m3.getContent().get(0).getLink());

        assertEquals("1", module("module4", Module4Bean.class).getOpen());
    }

    @Test
    public void couponAreasSelectionAndAd() {
        Module5Bean m5 = module("module5", Module5Bean.class);
        assertEquals(text("module5", "type"), m5.getType());
        assertEquals(image(text("module5", "photo")), m5.getPhoto());
        assertEquals(base + "page/coupon2.html", m5.getContent().get(1).getLink());

        Module6Bean m6 = module("module6", Module6Bean.class);
        assertEquals("2", m6.getType());
        assertEquals("", m6.getLink());
        assertEquals(image("img:special_left"), m6.getContent().get(0).getPhoto());

        Module7Bean m7 = module("module7", Module7Bean.class);
        JsonArray content = theme.getAsJsonObject("module7").getAsJsonArray("content");
        assertEquals(content.size(), m7.getContent().size());
        assertEquals(content.get(3).getAsJsonObject().get("title").getAsString(), m7.getContent().get(3).getTitle());
        assertEquals("waimai/shop?shop_id=4", m7.getContent().get(3).getLink());

        Module8Bean m8 = module("module8", Module8Bean.class);
        assertEquals(image(text("module8", "photo")), m8.getPhoto());
        assertEquals(base + "page/ad.html", m8.getLink());

        assertEquals(text("module9", "type"), module("module9", Module9Bean.class).getType());
    }

    @Test
    public void bottomBar() {
        Module10Bean m10 = module("module10", Module10Bean.class);
        assertEquals("20ad20", m10.getColor_checked());
        assertEquals("666666", m10.getColor_nochecked());
        assertEquals(7, m10.getContent().size());
        Module10Bean.ContentBean rushBuy = m10.getContent().get(1);
        assertEquals("团购", rushBuy.getTitle());
        assertEquals("qiang/index", rushBuy.getLink());
        assertEquals(image("img:tab_qiang_on"), rushBuy.getIcon_checked());
        assertEquals(image("img:tab_qiang"), rushBuy.getIcon_nochecked());
    }
}
