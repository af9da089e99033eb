package com.pelvedex.waimai;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import org.litepal.LitePal;
import com.pelvedex.common.utils.Api;
import com.pelvedex.waimai.utils.MultiLanguageUtils;
import com.stripe.android.Stripe;

/**
 * The app: sets up Hawk, applies the chosen language and reads the server address and the saved
 * login at start.
 * The server address is the system property "waimai.api.url" when set, else the string resource
 * api_url (res/values/settings.xml).
 */
public class MyApplication extends Application {

    public static Context context;
    /** The map provider in use; compared with Api.GAODE. */
    public static String MAP = "google";
    /** User agent for the web tabs; null keeps the WebView's own. */
    public static String userAgent;
    /** The card payment client (a stand-in: card payments answer unpaid here). */
    public static Stripe mStripe;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Hawk.init(this).build();
        // The language chosen in LanguageActivity applies from the start (Save restarts the app).
        String language = Hawk.get("sp_language", "");
        if (!TextUtils.isEmpty(language)) {
            MultiLanguageUtils.changeLanguage(this, language, null);
        }
        // The local cart (waimai.litepal) is stored with LitePal.
        LitePal.initialize(this);
        String url = System.getProperty("waimai.api.url");
        Api.URL = baseUrl(TextUtils.isEmpty(url) ? getString(R.string.api_url) : url);
        Api.TOKEN = Hawk.get("user_token", "");
        mStripe = new Stripe(this, "");
    }

    /** The address with a trailing slash, so that paths can be appended; "" when none is set. */
    private static String baseUrl(String url) {
        url = url == null ? "" : url.trim();
        return url.isEmpty() || url.endsWith("/") ? url : url + "/";
    }
}
