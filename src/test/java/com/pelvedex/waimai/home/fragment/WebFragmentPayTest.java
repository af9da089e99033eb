/*
 * Hosts WebFragment alone in a bare FragmentActivity, pointed at the stub server's jifen page. The
 * test calls the JHAPP object the fragment registers on its WebView by reflection, as page script
 * would. setUp must run before onPayment, because onPayment needs the bridge. After each call the
 * main looper is idled so the fragment's posted work is done before the next started intent is
 * read.
 */
package com.pelvedex.waimai.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.ToPayNewActivity;
import com.pelvedex.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** The web tab's JHAPP.onPayment: the balance pays through the server, other codes open the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentPayTest {

    @Rule
    public final Screens.Server server = new Screens.Server(true);
    private FragmentActivity activity;
    private Object bridge;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("url", server.stub.baseUrl() + "jifen");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView web = fragment.getView().findViewById(R.id.fw_web);
        // The WebView's shadow records each object added with addJavascriptInterface under its
        // name, so the name must match the one the fragment registers.
        bridge = shadowOf(web).getJavascriptInterface("JHAPP");
    }

    private void onPayment(String json) throws Exception {
        // Looked up by name and by its single String parameter. setAccessible allows the call even
        // when the bridge's class is not public.
        Method m = bridge.getClass().getMethod("onPayment", String.class);
        m.setAccessible(true);
        m.invoke(bridge, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardCodeOpensThePayScreen() throws Exception {
        // A stripe code with an amount of 80 takes the pay-screen path, and the amount arrives as
        // the double extra 80.0.
        onPayment("{\"order_id\":\"9002\",\"code\":\"stripe\",\"amount\":80,\"rebackurl\":\"http://back/\"}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToPayNewActivity.class.getName(), next.getComponent().getClassName());
        // FROM carries TO_WEBVIEW, which marks the web tab as the caller.
        assertEquals(ToPayNewActivity.TO_WEBVIEW, next.getStringExtra(ToPayNewActivity.FROM));
        assertEquals("9002", next.getStringExtra(ToPayNewActivity.ORDER_ID));
        assertEquals(80.0, next.getDoubleExtra(ToPayNewActivity.MONEY, 0), 0.001);
        assertEquals("http://back/", next.getStringExtra(ToPayNewActivity.BACK_URL));
    }
}
