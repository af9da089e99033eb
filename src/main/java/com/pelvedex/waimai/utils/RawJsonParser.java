package com.pelvedex.waimai.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Reads the home page reply {error, message, data: {city_id, city_name, theme: {module0...}}}. */
public class RawJsonParser {

    /** The reply as a JSON object; an empty object when it is not one. */
    public static JsonObject parseResponse(String raw) {
        try {
            JsonElement e = JsonParser.parseString(raw);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** data.city_id of the reply; null when absent. */
    public static String getCityId(String raw) {
        JsonElement id = child(parseResponse(raw), "data", "city_id");
        return id != null && id.isJsonPrimitive() ? id.getAsString() : null;
    }

    /** data.theme of the reply: the home modules by name; empty when absent. */
    public static JsonObject parserTheme(JsonObject response) {
        JsonElement theme = child(response, "data", "theme");
        return theme != null && theme.isJsonObject() ? theme.getAsJsonObject() : new JsonObject();
    }

    /** The element at the path of keys, or null. */
    static JsonElement child(JsonObject o, String... keys) {
        JsonElement e = o;
        for (String k : keys) {
            if (e == null || !e.isJsonObject()) {
                return null;
            }
            e = e.getAsJsonObject().get(k);
        }
        return e;
    }
}
