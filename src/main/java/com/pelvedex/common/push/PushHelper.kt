/*
 * Stores the push token in Hawk and sends it to the server. cachePushToken saves it under one key
 * and getPushToken reads it back, returning an empty string when nothing is stored. bindToServer
 * posts it as register_id, so a token should be cached before binding.
 */
package com.pelvedex.common.push

import android.text.TextUtils
import org.json.JSONObject
import com.pelvedex.common.utils.Api
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.OnRequestSuccessCallback
import com.pelvedex.waimai.MyApplication
import com.orhanobut.hawk.Hawk

object PushHelper {

    @JvmStatic
    fun getPushToken(): String {
        return Hawk.get<String>("firebase_push_token") ?: ""
    }

    @JvmStatic
    fun cachePushToken(token: String) {
        Hawk.put("firebase_push_token", token)
    }

    @JvmStatic
    fun bindToServer() {
        // Binding runs only once Api.TOKEN is non-empty. Otherwise nothing is sent, and nothing
        // here retries later.
        if(!TextUtils.isEmpty(Api.TOKEN)) {
            // The reply and any error are ignored, because every callback is empty.
            HttpUtils.postUrl(MyApplication.getContext(),"client/bind/bind", JSONObject().put("register_id", getPushToken()).toString(), false, object : OnRequestSuccessCallback {
                override fun onSuccess(url: String, data: String) {}
                override fun onErrorAnimate() {}
                override fun onBeforeAnimate() {}
            })
        }
    }
}
