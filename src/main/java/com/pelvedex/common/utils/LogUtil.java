package com.pelvedex.common.utils;

import android.util.Log;

/** Log lines under one tag; null messages log as "null". */
public class LogUtil {

    private static final String TAG = "waimai";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
