/*
 * Robolectric tests of signing in and out against a stub server, each starting signed out. A
 * helper fills the login form and submits it. A wrong password must leave an error toast, an open
 * login screen and no login. A right one closes the login screen, after which logging out from
 * settings must empty Api.TOKEN, end the login and close settings.
 */
package com.pelvedex.shequ.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.Auth;
import com.pelvedex.waimai.R;
import com.pelvedex.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Sign-in against the stub server: the token is kept where Auth and HttpUtils read it. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public final Screens.Server server = new Screens.Server(false);

    @Before
    public void setUp() {
        Auth.signOut();
    }

    /**
     * Work posted to the main looper, such as request results, runs only when the looper is idled.
     * So this keeps draining it until the condition holds or five seconds pass, then fails with
     * "timed out".
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private LoginActivity login(String mobile, String passwd) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.mobile_et)).setText(mobile);
        ((EditText) a.findViewById(R.id.password_et)).setText(passwd);
        a.findViewById(R.id.commit_btn).performClick();
        return a;
    }

    @Test
    public void wrongPasswordKeepsNothing() {
        LoginActivity a = login("612345678", "nope");
        // The toast is awaited first, since the reply arrives through the looper rather than
        // during the click.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(Auth.hasLogin());
    }

    @Test
    public void logoutClearsTheToken() {
        LoginActivity a = login("612345678", "123456");
        // The login screen finishing marks a completed sign-in before the logout is tried.
        waitFor(a::isFinishing);
        PersonalActivity p = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        p.findViewById(R.id.tv_logout).performClick();
        assertFalse(Auth.hasLogin());
        assertEquals("", Api.TOKEN);
        assertTrue(p.isFinishing());
    }
}
