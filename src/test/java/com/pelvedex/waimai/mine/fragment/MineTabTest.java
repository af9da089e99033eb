/*
 * Exercises the 我的 tab of a started app in three cases. In the first the user is signed in but the
 * server is unreachable. In the second the user is signed in but the activity is destroyed before
 * the profile reply arrives. In the third the user starts signed out and signs in through
 * LoginActivity. Each test begins and ends signed out, so no token from one test reaches the next.
 * Child 6 of the bottom bar is the tab under test.
 */
package com.pelvedex.waimai.mine.fragment;

import static com.pelvedex.testing.Screens.await;
import static com.pelvedex.testing.Screens.texts;
import static com.pelvedex.testing.Screens.visibleFragment;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.Auth;
import com.pelvedex.shequ.activity.LoginActivity;
import com.pelvedex.testing.Screens;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.MainActivity;
import com.pelvedex.waimai.activity.SeleteCreditCardActivity;
import com.pelvedex.waimai.activity.WaimaiBalanceActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 我的 tab from the app's start: logged out each entry opens login; signed in, the member's header and counts; a function row routes. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * The stub server; the name, phone, balance and counts asserted below are its member's data.
     */
    @Rule
    public final Screens.Server server = new Screens.Server(false);

    @Before
    public void setUp() {
        // Signing out before the test removes any token a previous test left behind.
        Auth.signOut();
    }

    @After
    public void tearDown() {
        Auth.signOut();
    }

    /** Signed in, the app started and the 我的 tab opened; its profile is on its way. */
    private static MainActivity openTheTabSignedIn() {
        // The token is written both to Hawk and to Api.TOKEN before startApp, so the requests made
        // at start already carry it.
        Hawk.put("user_token", "stub-token-1");
        Api.TOKEN = "stub-token-1";
        MainActivity main = Screens.startApp();
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        await(() -> bar.getChildCount() == 7);
        return main;
    }

    @Test
    public void theBalanceOpensThoughTheProfileFailedToCome() {
        MainActivity main = openTheTabSignedIn();
        // Nothing listens on loopback port 1, so the profile request fails. The balance entry must
        // still open.
        Api.URL = "http://127.0.0.1:1/";
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(6).performClick();
        Screens.settle();

        // The balance entry opens its screen even with no profile data loaded.
        visibleFragment(main).getView().findViewById(R.id.llBalance).performClick();

        Intent balance = shadowOf(main).getNextStartedActivity();
        assertEquals(WaimaiBalanceActivity.class.getName(), balance.getComponent().getClassName());
    }

    @Test
    public void aProfileThatComesAfterTheAppIsLeftIsDropped() {
        MainActivity main = openTheTabSignedIn();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(6).performClick();
        Instrumentation app = InstrumentationRegistry.getInstrumentation();
        // Stop and then destroy, in lifecycle order, while the profile request is still in flight.
        app.callActivityOnStop(main);
        app.callActivityOnDestroy(main); // before the profile comes

        Screens.settle(); // the reply finds no view to fill, and nothing throws
    }

    /**
     * Reads the text of a TextView in the tab by its id.
     */
    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutEntriesOpenLoginThenTheMemberIsShown() {
        MainActivity main = Screens.startApp();
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        await(() -> bar.getChildCount() == 7);
        bar.getChildAt(6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewMineFragment mine = (NewMineFragment) visibleFragment(main);
        View tab = mine.getView();
        // A visible llSignIn marks the signed-out layout, and there the name field reads 立即登录.
        await(() -> tab.findViewById(R.id.llSignIn).getVisibility() == View.VISIBLE);
        assertEquals("立即登录", text(tab, R.id.tvName));

        Intent login = null;
        // The entries are clicked one at a time. Each intent is popped, so each assertion checks
        // only that click's own start.
        for (int id : new int[]{R.id.ivSettings, R.id.llBalance, R.id.llRedPacket, R.id.llCoupons, R.id.llIntegral,
                R.id.llSignIn, R.id.clLogin}) {
            tab.findViewById(id).performClick();
            login = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        }

        // Built from the last intent captured, the one clLogin started.
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) signIn.findViewById(R.id.mobile_et)).setText("612345678");
        ((EditText) signIn.findViewById(R.id.password_et)).setText("123456");
        signIn.findViewById(R.id.commit_btn).performClick();
        // The login screen finishes once its commit succeeds.
        await(signIn::isFinishing);
        // Back on the tab, a pull refreshes it.
        ((SmartRefreshLayout) tab.findViewById(R.id.srlMain)).autoRefresh();
        // autoRefresh makes the tab fetch the profile again, this time with the new sign-in.
        await(() -> text(tab, R.id.tvName).equals("小王 Wang"));
        assertEquals("612345678", text(tab, R.id.tvPhone));
        // The balance is shown with two decimals.
        assertEquals("25.50", text(tab, R.id.tvBalance));
        assertEquals("1", text(tab, R.id.tvRedPacket));
        assertEquals("1", text(tab, R.id.tvCoupons));
        assertEquals("120", text(tab, R.id.tvIntegral));

        // A row of the first function zone goes through JHRoute: 我的信用卡 is member/card.
        ViewGroup functions = tab.findViewById(R.id.llFunctions);
        // Rows are found by their text, so their order in the zone doesn't matter.
        for (int i = 0; i < functions.getChildCount(); i++) {
            if (texts(functions.getChildAt(i)).contains("我的信用卡")) {
                functions.getChildAt(i).performClick();
            }
        }
        // The start is read from the application's shadow, because that is where this routed start
        // is recorded.
        Intent card = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SeleteCreditCardActivity.class.getName(), card.getComponent().getClassName());
    }
}
