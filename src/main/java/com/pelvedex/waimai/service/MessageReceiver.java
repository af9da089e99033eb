package com.pelvedex.waimai.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvedex.common.utils.LogUtil;

/**
 * The mine tab's listener for the customer chat's local broadcasts (new message, agent typing,
 * agent changed). The chat screen is a service not present here, so the events are only logged.
 */
public class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i("chat event: " + intent.getAction());
    }
}
