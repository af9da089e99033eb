/*
 * Posts local notifications on one app-wide channel whose id comes from a string resource. On
 * Android 8.0 and later, createDefaultChannel has to run before sendDefaultNotification, because
 * the system does not show a notification posted to a channel that does not exist. Each
 * notification opens SplashActivity in a fresh task and dismisses itself when tapped.
 */
package com.pelvedex.common.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.R
import com.pelvedex.waimai.activity.SplashActivity

object NotificationUtils {

    fun createDefaultChannel(context: Context = MyApplication.getContext()) {
        // Notification channels exist only from API 26. On older versions the builder ignores the
        // channel id, so there is nothing to create.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val descriptionText = "push_channel"
            val channelId = context.getString(R.string.default_notification_channel_id)
            val channel = NotificationChannel(channelId, descriptionText, NotificationManager.IMPORTANCE_HIGH)
            val notificationManager =
                context.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun sendDefaultNotification(title: String, content: String) {
        val context = MyApplication.getContext()
        val channelId = context.getString(R.string.default_notification_channel_id)

        // The id is the current time in milliseconds modulo Int.MAX_VALUE, so separate calls
        // normally get different ids and do not replace each other. For example, 5000000000 %
        // 2147483647 gives 705032706.
        val notificationId = try {
            (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
        } catch (e: Exception) {
            10001
        }

        val intent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Every notification uses request code 0 and an intent with no extras, so they all resolve
        // to an equal PendingIntent. FLAG_IMMUTABLE is required on API 31 and later.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher) // 建议替换为你自己的通知小图标
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        with(NotificationManagerCompat.from(context)) {
            notify(notificationId, builder.build())
        }
    }
}
