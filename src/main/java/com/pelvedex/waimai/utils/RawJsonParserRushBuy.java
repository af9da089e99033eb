package com.pelvedex.waimai.utils;

/** Reads the rush-buy tab reply {error, message, data: {theme: {module0...}}}. */
public class RawJsonParserRushBuy {

    /** data.theme of the reply: the rush-buy modules by name; empty when absent. */
    public static com.google.gson.JsonObject parser(String raw) {
        return RawJsonParser.parserTheme(RawJsonParser.parseResponse(raw));
    }
}
