/*
 * Shows short toasts from any thread. The resource overload turns its id into text and reuses the
 * text path, so both share the same empty-text and missing-context checks.
 */
package com.pelvedex.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.pelvedex.waimai.MyApplication;

/** Short toasts on the app context, from any thread; null or empty text shows nothing. */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg) || MyApplication.context == null) {
            return;
        }
        Runnable r = () -> Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT).show();
        // A toast must be made on the main thread: it runs now when already there, and is
        // otherwise posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void show(@StringRes int resId) {
        if (MyApplication.context != null && resId != 0) {
            show(MyApplication.context.getString(resId));
        }
    }
}
