/*
 * Exercises MyFirebaseMessagingService under Robolectric against the test server. The first test
 * calls onNewToken once with Api.TOKEN empty and once with a member token. It reads the bound
 * value back through registerId, which posts to client/member/info and runs the main looper until
 * the callback has set a value or ten seconds pass. The second test creates the default channel,
 * feeds the service a RemoteMessage built from a Bundle, and inspects the single notification the
 * shadow NotificationManager recorded.
 */
package com.pelvedex.waimai.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.NotificationUtils;
import com.pelvedex.waimai.activity.SplashActivity;
import com.pelvedex.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** Push: the token is bound to the signed-in member; a message shows a notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static final String MEMBER_TOKEN = "stub-token-1";
    @Rule
    public final Screens.Server server = new Screens.Server(false);
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aNewTokenIsBoundToTheSignedInMemberOnly() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        // With Api.TOKEN empty no member is signed in, so the token sent now must not be bound;
        // after signing in, the register_id read back is still empty.
        Api.TOKEN = "";
        service.onNewToken("before-sign-in");
        // Signs the member in before the read-back, so the assertion shows that the token sent
        // earlier was not bound to this member.
        Api.TOKEN = MEMBER_TOKEN;
        assertEquals("", registerId());

        service.onNewToken("push-token-7");
        // Binding may finish after onNewToken returns, so the read-back is repeated until it
        // matches. Each registerId call can itself wait up to ten seconds, so the loop can run
        // past its own deadline before fail is reached.
        long end = System.currentTimeMillis() + 10_000;
        while (!"push-token-7".equals(registerId())) {
            if (System.currentTimeMillis() > end) {
                fail("the token was not bound");
            }
        }
    }

    @Test
    public void aMessageShowsANotificationOnTheDefaultChannelThatOpensTheApp() {
        NotificationUtils.INSTANCE.createDefaultChannel(app);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle bundle = new Bundle();
        // The gcm.n. keys carry the notification part of the message, which RemoteMessage reads;
        // the title and body are what the assertions below expect.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "订单已送达");
        bundle.putString("gcm.n.body", "请尽快取餐");

        service.onMessageReceived(new RemoteMessage(bundle));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Exactly one notification must be posted for the one message.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("default_channel", notification.getChannelId());
        assertEquals("订单已送达", shadowOf(notification).getContentTitle().toString());
        assertEquals("请尽快取餐", shadowOf(notification).getContentText().toString());
        // getSavedIntent gives the Intent wrapped in the notification's PendingIntent, so tapping
        // the notification must start SplashActivity.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    /** The member's bound push token as the server reports it. */
    private String registerId() throws InterruptedException {
        // AtomicReference carries the callback's value over to this thread; null means no answer
        // has come yet.
        AtomicReference<String> id = new AtomicReference<>();
        HttpUtils.postUrlWithBaseResponse(app, "client/member/info", null, false, new OnRequestSuccess<BaseResponse<JsonObject>>() {
            @Override
            public void onSuccess(String url, BaseResponse<JsonObject> data) {
                id.set(data.getData().get("register_id").getAsString());
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (id.get() == null && System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, where a response callback posted there
            // would otherwise wait, then sleeps briefly before checking again.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Null if no answer came within ten seconds; in the first test that fails the equality
        // check, and the polling loop simply tries again.
        return id.get();
    }
}
