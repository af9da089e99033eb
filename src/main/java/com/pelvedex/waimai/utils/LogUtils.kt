/*
 * Wraps Android Log with one shared, mutable tag and a debug switch. Setting debug to false
 * silences both e and d.
 */
package com.pelvedex.waimai.utils

import android.util.Log

class LogUtils {
    companion object {
        var debug = true
        var TAG = "LogUtils"
        fun e(msg: String) {
            if (debug) {
                Log.e(TAG, msg)
            }
        }

        fun d(msg: String) {
            if (debug) {
                Log.d(TAG, msg)
            }
        }
    }
}
