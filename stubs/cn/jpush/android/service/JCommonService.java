// Stand-in for JPush (cn.jpush.android.service), which no registry serves: the service a push SDK
// runs through. There is no push connection here, so it binds to nothing and does no work; the
// app's subclass overrides nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
