/*
 * Thin wrappers that pass a user id, custom key/value pairs and non-fatal exceptions to the
 * Firebase Crashlytics singleton.
 */
package com.pelvedex.waimai.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun setUserId(userId: String) {
    FirebaseCrashlytics.getInstance().setUserId(userId)
}

fun setString(key: String, log: String) {
    FirebaseCrashlytics.getInstance().setCustomKey(key, log)
}

fun recordException(error: Exception) {
    FirebaseCrashlytics.getInstance().recordException(error)
}
