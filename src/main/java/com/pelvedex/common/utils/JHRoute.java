package com.pelvedex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pelvedex.waimai.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the screen a link names. Links are the server's app paths with a query, e.g.
 * "waimai/shop?shop_id=1" or "qiang/list?cate=2", or web addresses. Each query parameter goes to
 * the screen as a String extra under its own name (or the name the screen reads, see RENAMES).
 * Screens are named by class name, so a screen that is not in the app (or not declared in the
 * manifest) opens nothing; so does an unknown link.
 */
public class JHRoute {

    private static final String PKG = "com.pelvedex.waimai.";

    /** App path → screen. */
    private static final Map<String, String> SCREENS = new HashMap<>();
    /** "path?param" → the extra name the screen reads. */
    private static final Map<String, String> RENAMES = new HashMap<>();
    /** Web pages (http, https) open here with the address in the "url" extra. */
    private static final String WEB_SCREEN = PKG + "activity.WebViewActivity";

    static {
        SCREENS.put("waimai/shop", PKG + "activity.ShopActivity");
        SCREENS.put("waimai/cate", PKG + "activity.BusinessListActivity");
        SCREENS.put("waimai/order", PKG + "activity.WaimaiOrderListActivity");
        SCREENS.put("waimai/cart", PKG + "activity.ShopCartActivity");
        SCREENS.put("qiang/index", PKG + "activity.RushBuyListActivity");
        SCREENS.put("qiang/list", PKG + "activity.RushBuyListActivity");
        SCREENS.put("qiang/detail", PKG + "activity.RushBuyDetailActivity");
        SCREENS.put("member/addr", PKG + "mine.activity.ReceiveAddressActivity");
        SCREENS.put("member/card", PKG + "activity.SeleteCreditCardActivity");
        RENAMES.put("qiang/list?cate", "cate_id");
        RENAMES.put("waimai/shop?shop_id", "TYPE");
    }

    public static void route(String link) {
        Context context = MyApplication.context;
        Intent intent = context == null ? null : intentFor(context, link);
        if (intent != null && intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /** The intent for a link, or null when the link names no screen. */
    static Intent intentFor(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        link = link.trim();
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (link.startsWith("http://") || link.startsWith("https://")) {
            return intent.setClassName(context, WEB_SCREEN).putExtra("url", link);
        }
        Uri uri = Uri.parse(link.replaceFirst("^/+", ""));
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("/+$", "");
        String screen = SCREENS.get(path);
        if (screen == null) {
            return null;
        }
        intent.setClassName(context, screen);
        if (uri.getQuery() != null) {
            for (String name : uri.getQueryParameterNames()) {
                String extra = RENAMES.get(path + "?" + name);
                intent.putExtra(extra == null ? name : extra, uri.getQueryParameter(name));
            }
        }
        return intent;
    }
}
