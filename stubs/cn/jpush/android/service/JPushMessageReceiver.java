// Stand-in for JPush (cn.jpush.android.service), which no registry serves: the receiver a push SDK
// delivers its events to. No push connection sends any here, so a broadcast that reaches it is
// ignored; the app's subclass overrides nothing.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
