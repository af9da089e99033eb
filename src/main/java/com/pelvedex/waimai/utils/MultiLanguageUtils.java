package com.pelvedex.waimai.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.pelvedex.waimai.MyApplication;

import java.util.Locale;

/**
 * The app's language: the one chosen in the app (Hawk "sp_language": "zh" or "es") or, when none
 * is chosen, the system's.
 */
public class MultiLanguageUtils {

    private static final String KEY = "sp_language";
    private static final String MAIN_ACTIVITY = "com.pelvedex.waimai.activity.MainActivity";

    /** The system's languages, first preferred first. */
    public static Locale[] getSystemLanguage() {
        Configuration config = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList list = config.getLocales();
            Locale[] out = new Locale[Math.max(1, list.size())];
            for (int i = 0; i < list.size(); i++) {
                out[i] = list.get(i);
            }
            return out;
        }
        return new Locale[]{config.locale};
    }

    /**
     * Chooses the language (e.g. "es") and region (e.g. "ES"; a leading "r" as in "rES" is
     * dropped) and applies it to the app's resources; a null language clears the choice, so the
     * system's language applies.
     */
    public static void changeLanguage(Context context, String language, String country) {
        if (TextUtils.isEmpty(language)) {
            Hawk.delete(KEY);
        } else {
            Hawk.put(KEY, language);
        }
        Locale locale = TextUtils.isEmpty(language) ? getSystemLanguage()[0] : locale(language, country);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /** The context in the chosen language; the context itself when none is chosen. */
    public static Context attachBaseContext(Context context) {
        String language = Hawk.isBuilt() ? Hawk.get(KEY, "") : "";
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale(language, null));
        return context.createConfigurationContext(config);
    }

    /** Opens the main screen afresh, over the app's other screens. */
    public static void goToMainActivity() {
        Context context = MyApplication.context;
        Intent intent = new Intent().setClassName(context, MAIN_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private static Locale locale(String language, String country) {
        if (country != null && country.length() == 3 && country.charAt(0) == 'r') {
            country = country.substring(1);
        }
        return TextUtils.isEmpty(country) ? new Locale(language) : new Locale(language, country);
    }
}
