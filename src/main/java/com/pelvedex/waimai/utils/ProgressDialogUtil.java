/*
 * Keeps one transparent spinner dialog per activity that the user cannot cancel.
 * showProgressDialog builds the dialog on first use and shows it, and dismiss takes it out of the
 * map and hides it.
 */
package com.pelvedex.waimai.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import java.util.Map;
import java.util.WeakHashMap;

/** One spinner dialog per activity, shown while a request runs. */
public class ProgressDialogUtil {

    private static final Map<Activity, Dialog> DIALOGS = new WeakHashMap<>();

    public static void showProgressDialog(Activity activity) {
        // A dialog needs a live activity window, so the call does nothing for a null, finishing or
        // destroyed activity.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Dialog dialog = DIALOGS.get(activity);
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setContentView(new ProgressBar(activity));
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            DIALOGS.put(activity, dialog);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Activity activity) {
        // Removing the dialog rather than just reading it means the next show builds a new one.
        // The destroyed check skips hiding a dialog whose window is already gone.
        Dialog dialog = DIALOGS.remove(activity);
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
