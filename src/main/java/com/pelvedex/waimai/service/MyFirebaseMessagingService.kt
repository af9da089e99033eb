/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is logged and shown as a
 * default notification built from its title and body. Each new registration token is cached in
 * PushHelper and then sent to the server through bindToServer.
 */
package com.pelvedex.waimai.service

import android.util.Log
import com.pelvedex.common.push.PushHelper
import com.pelvedex.common.utils.NotificationUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * 收到推送消息时回调，用消息的标题和内容发出一条默认通知
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("firebase", "onMessageReceived ${remoteMessage.data}")
        // Any exception from building or posting the notification is caught and printed, so one
        // bad message does not crash the service. A missing notification part gives empty title
        // and body.
        try {
            NotificationUtils.sendDefaultNotification(remoteMessage.notification?.title ?: "", remoteMessage.notification?.body ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val remoteMessageData = remoteMessage.data
        if (remoteMessageData.isEmpty()) {

        }
    }

    /**
     * Firebase推送通道的token
     */
    override fun onNewToken(token: String) {
        // The token is cached before bindToServer is called, and bindToServer receives no
        // argument.
        Log.d("firebase", "onNewToken $token")
        //向Server注册Token
        PushHelper.cachePushToken(token)
        PushHelper.bindToServer()
    }
}
