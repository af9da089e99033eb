/*
 * Drives the SMS sign-in screen against a fresh stub server while signed out. The test taps send
 * on a typed mobile and reads the code the server recorded in MemberRoutes.SMS_CODES under that
 * mobile. It types that code back and submits, then checks the token kept under user_token, the
 * new members row, and the register_id bound to that row. setUp clears the sign-in and every
 * recorded code, so each test starts with no member session and no pending codes.
 */
package com.pelvedex.stubserver;

import static com.pelvedex.shequ.activity.SignInTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.orhanobut.hawk.Hawk;
import com.pelvedex.common.push.PushHelper;
import com.pelvedex.common.utils.Auth;
import com.pelvedex.shequ.activity.QuickLoginActivity;
import com.pelvedex.waimai.R;
import com.pelvedex.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SMS sign-in: the code the stub server "sent" signs in a new mobile as a new member, whose push token is then bound. */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {

    @Rule
    public final Screens.Server server = new Screens.Server(false);

    @Before
    public void setUp() {
        Auth.signOut();
        // Emptied so that the wait below can only be satisfied by a code sent during this test,
        // never by one left by an earlier test.
        MemberRoutes.SMS_CODES.clear();
    }

    @Test
    public void smsCodeSignsInANewMember() {
        // Cached before sign-in, so the last wait can expect exactly this value in the member's
        // register_id column.
        PushHelper.cachePushToken("push-token-3");
        QuickLoginActivity a = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.mobile_et)).setText("699000111");
        a.findViewById(R.id.verify_btn).performClick();
        // The send request runs off the main thread, so the test polls until the server has stored
        // a code for this mobile before reading it.
        waitFor(() -> MemberRoutes.SMS_CODES.containsKey("699000111"));
        ((EditText) a.findViewById(R.id.verify_et)).setText(MemberRoutes.SMS_CODES.get("699000111"));
        a.findViewById(R.id.commit_btn).performClick();
        // The screen finishing is the only sign the test has that the sign-in reply was handled.
        waitFor(a::isFinishing);
        assertEquals("stub-token-2", Hawk.get("user_token"));
        // A non-null row, looked up by mobile, shows the server created a member for a mobile it
        // did not hold before.
        assertTrue(server.stub.row("members", "mobile", "699000111") != null);
        // Signed in, the device's push token is bound to the member.
        waitFor(() -> "push-token-3".equals(StubServer.text(server.stub.row("members", "mobile", "699000111"), "register_id")));
    }
}
