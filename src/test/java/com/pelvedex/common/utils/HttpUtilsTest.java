package com.pelvedex.common.utils;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.JsonObject;
import com.pelvedex.waimai.utils.NotificationPermissionUtilKt;
import com.pelvedex.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** HttpUtils against the stub server: replies with error != 0 fail with the server's message. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    @Rule
    public final Screens.Server server = new Screens.Server(false);
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Api.TOKEN = "";
    }

    /** Records the callbacks in the order they come. */
    private static class Recorder extends OnRequestSuccess<BaseResponse<JsonObject>> {
        final List<String> calls = new ArrayList<>();
        BaseResponse<JsonObject> reply;
        Exception failure;

        @Override
        public void onSuccess(String url, BaseResponse<JsonObject> data) {
            calls.add("success " + url);
            reply = data;
        }

        @Override
        public void onFailure(Exception e) {
            calls.add("failure");
            failure = e;
        }

        @Override
        public void onAfter() {
            calls.add("after");
        }
    }

    @Test
    public void serverErrorReachesOnFailureWithItsMessage() {
        Recorder notLoggedIn = new Recorder();
        Recorder unknown = new Recorder();
        HttpUtils.postUrlWithBaseResponse(app, "client/member/info", null, true, notLoggedIn);
        HttpUtils.postUrlWithBaseResponse(app, "client/no/such/path", "", false, unknown);
        await(() -> notLoggedIn.calls.contains("after") && unknown.calls.contains("after"));

        assertEquals(List.of("failure", "after"), notLoggedIn.calls);
        assertTrue(notLoggedIn.failure instanceof ResponseException);
        assertEquals("请先登录", notLoggedIn.failure.getMessage());
        assertEquals(List.of("failure", "after"), unknown.calls);
        assertEquals("unknown path", unknown.failure.getMessage());
    }

    @Test
    public void successHandsThePathAndTheParsedReply() {
        Recorder info = new Recorder();
        HttpUtils.postUrlWithBaseResponse(app, "client/app/info", "{\"city_id\":\"2\"}", false, info);
        await(() -> info.calls.contains("after"));

        assertEquals(List.of("success client/app/info", "after"), info.calls);
        assertEquals(0, info.reply.getError());
        assertEquals("2", info.reply.getData().get("city_id").getAsString());
    }

    @Test
    public void notificationPromptShowsTheServersTexts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationPermissionUtilKt.getNotificationAlertConfig(activity, () -> { });
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("开启通知", shadowOf(dialog).getTitle().toString());
        assertEquals("去设置", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
