/*
 * Checks runtime permissions through ContextCompat. hasPermissions returns the first permission in
 * the list that is not granted, or null when all are. hasLocationAndBackground builds on it: it
 * requires coarse and fine location and, from Android 10, background location as well.
 */
package com.pelvedex.common.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.pelvedex.waimai.MyApplication

object PermissionUtils {

    @JvmStatic
     fun hasPermission(context: Context?, permission: String): Boolean {
         // A null context counts as not granted.
         return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
     }

    @JvmStatic
     fun hasPermissions(context: Context?, permissionList: List<String>): String? {
         return if (context != null) {
             for (permission in permissionList) {
                 if (!hasPermission(context, permission)) return permission
             }
             null
         } else {
             // With no context, the first listed permission is reported as missing. Here an empty
             // list throws IndexOutOfBoundsException, while with a context an empty list returns
             // null.
             permissionList[0]
         }
     }

     fun hasLocationAndBackground() : Boolean {
         val result = hasPermissions(MyApplication.getContext(), listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
        return if (result != null && result.isNotEmpty()) {
             false
         } else {
             // ACCESS_BACKGROUND_LOCATION is a separate permission only from API 29; before that,
             // foreground location is enough.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                 hasPermission(
                     MyApplication.getContext(),
                     Manifest.permission.ACCESS_BACKGROUND_LOCATION
                 )
             } else {
                 true
             }
         }
    }
}
