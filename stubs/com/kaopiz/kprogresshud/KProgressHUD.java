// Stand-in for KProgressHUD (com.kaopiz.kprogresshud), which no registry serves: a Dialog showing a
// spinning ProgressBar on a dark rounded box over a dimmed window.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class KProgressHUD {
    /** The spinner kinds; an endless spinner is the one used. */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog dialog;
    private float dimAmount = 0f;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout box = new FrameLayout(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.argb(0xCC, 0x33, 0x33, 0x33));
        shape.setCornerRadius(10 * density);
        box.setBackground(shape);
        int pad = Math.round(20 * density);
        box.setPadding(pad, pad, pad, pad);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        box.addView(spinner, new FrameLayout.LayoutParams(Math.round(40 * density), Math.round(40 * density), Gravity.CENTER));
        dialog.setContentView(box);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        // The style is ignored and the spinner stays endless; KProgressHUD itself draws a pie,
        // annular or bar indicator for its other styles.
        return this;
    }

    /** How dark the window behind gets, 0 (not at all) to 1. */
    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public KProgressHUD show() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
