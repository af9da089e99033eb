/*
 * Gives one screen's status bar a solid colour.
 */
package com.pelvedex.waimai.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Colours the status bar of a screen; call before setContentView. */
public class StatusBarTool {

    public static void setDrawerLayout(Activity activity, int color) {
        Window window = activity.getWindow();
        // The status bar colour only takes effect when the translucent flag is off and the window
        // draws the system bar backgrounds itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
