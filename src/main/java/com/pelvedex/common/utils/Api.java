package com.pelvedex.common.utils;

/**
 * The app's shared request state. MyApplication fills URL (the server address setting) and TOKEN
 * at start; the address and city fields follow the user's choices.
 */
public class Api {
    /** Map provider name compared with MyApplication.MAP. */
    public static final String GAODE = "gaode";

    /** Base URL of the server, with scheme and trailing slash, e.g. "http://127.0.0.1:8080/". */
    public static String URL = "";
    /** Login token sent as the "token" header; "" when signed out. */
    public static String TOKEN = "";

    public static double LAT;
    public static double LON;
    public static String CURRENT_ADDRESS;

    public static String CITY_ID = "";
    public static String CITY_NAME;
    /** Set when the city changes, until the home screen has reloaded for it. */
    public static boolean CITY_CHANGED;

    public static String COUPON_PROTOCOL;
    public static String RED_ENVELOP_PROTOCOL;
}
