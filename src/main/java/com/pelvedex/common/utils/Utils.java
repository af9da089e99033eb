package com.pelvedex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.pelvedex.waimai.activity.MainActivity;
import com.pelvedex.waimai.utils.MultiLanguageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Small helpers shared by the screens: images, numbers, dates, screen size, navigation. */
public class Utils {

    private static final long DOUBLE_CLICK_MS = 500;
    private static long lastClick;

    // ---- images (Glide) ----

    /** Centre-cropped image with corners rounded by radius dp. */
    public static void loadRect(Context context, String url, ImageView view, int radius) {
        RequestManager glide = glide(context, view);
        if (glide != null) {
            glide.load(url).transform(new CenterCrop(), new RoundedCorners(dp(view, radius))).into(view);
        }
    }

    /** Image with corners rounded by radius dp, not cropped. */
    public static void loadStrPictureRound(Context context, String url, ImageView view, int radius) {
        RequestManager glide = glide(context, view);
        if (glide != null) {
            glide.load(url).transform(new RoundedCorners(dp(view, radius))).into(view);
        }
    }

    /** Image cropped to a circle. */
    public static void LoadRoundPicture(Context context, String url, ImageView view) {
        RequestManager glide = glide(context, view);
        if (glide != null) {
            glide.load(url).transform(new CircleCrop()).into(view);
        }
    }

    public static void LoadStrPicture(Context context, String url, ImageView view) {
        LoadUrlImage(context, url, view);
    }

    public static void LoadUrlImage(Context context, String url, ImageView view) {
        RequestManager glide = glide(context, view);
        if (glide != null) {
            glide.load(url).into(view);
        }
    }

    /** Glide for the context (the view's when null); null when there is no view or its activity is gone. */
    private static RequestManager glide(Context context, ImageView view) {
        if (view == null) {
            return null;
        }
        Context c = context != null ? context : view.getContext();
        if (c instanceof Activity && (((Activity) c).isFinishing() || ((Activity) c).isDestroyed())) {
            return null;
        }
        return Glide.with(c);
    }

    private static int dp(View view, int dp) {
        return Math.max(1, Math.round(dp * view.getResources().getDisplayMetrics().density));
    }

    // ---- numbers ----

    /** The integer in s (trimmed); 0 when s is null, empty or not an integer. */
    public static int parseInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The number in s (trimmed); 0 when s is null, empty or not a number. */
    public static double parseDouble(String s) {
        if (s == null) {
            return 0;
        }
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isNaN(d) || Double.isInfinite(d) ? 0 : d;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- time ----

    /** True when now is at or after t, a time in seconds since 1970. */
    public static boolean CompareTime(long t) {
        return System.currentTimeMillis() >= t * 1000;
    }

    public static String formatTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** A time in seconds since 1970, given as text, in the pattern; "" when it is not a number. */
    public static String convertDate(String seconds, String pattern) {
        try {
            return formatTime(new Date(Long.parseLong(seconds.trim()) * 1000), pattern);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** True for a click within 500 ms of the last one that passed. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < DOUBLE_CLICK_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }

    // ---- screen ----

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The view drawn into a bitmap of its laid-out size. */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Dark status bar icons, for screens with a light status bar. */
    public static void setStatusBarTextColor(Window window) {
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** The context in the language chosen in the app (Hawk "sp_language"), for attachBaseContext. */
    public static Context attachBaseContext(Context context) {
        return MultiLanguageUtils.attachBaseContext(context);
    }

    // ---- web and navigation ----

    /** Sets the cookies for the web page at url: those given ("a=1; b=2") and the login token. */
    public static void synCookies(Context context, String url, String cookie) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        if (!TextUtils.isEmpty(cookie)) {
            for (String c : cookie.split(";")) {
                if (!c.trim().isEmpty()) {
                    cm.setCookie(url, c.trim());
                }
            }
        }
        if (!TextUtils.isEmpty(Api.TOKEN)) {
            cm.setCookie(url, "token=" + Api.TOKEN);
        }
        cm.flush();
    }

    /** Opens the main screen. */
    public static void goMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /**
     * Follows a link from the splash or home adverts: from the splash the main screen opens
     * first, so Back from the linked screen lands there.
     */
    public static void dealWithHomeLink(Activity activity, String link, String from) {
        if ("splash".equals(from)) {
            goMain(activity);
        }
        JHRoute.route(link);
    }
}
