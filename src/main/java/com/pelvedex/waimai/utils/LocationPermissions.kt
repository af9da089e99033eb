package com.pelvedex.waimai.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** True when the permission is granted. */
fun hasPermissions(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/** Asks for the permissions; the answer comes to the activity's onRequestPermissionsResult. */
fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
    ActivityCompat.requestPermissions(activity, permissions, requestCode)
}

/** True when GPS or network location is on; when both are off, opens the location settings. */
fun LocationServiceEnable(activity: Activity): Boolean {
    val lm = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    val on = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    if (!on) {
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
    return on
}
