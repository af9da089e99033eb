package com.pelvedex.waimai.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/** Screen size and units. */
public class ScreenUtils {

    public static DisplayMetrics getScreenSize(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Pads the top of a view drawn under the status bar by the status bar's height. */
    public static void setImmersive(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int top = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + top, view.getPaddingRight(), view.getPaddingBottom());
    }
}
