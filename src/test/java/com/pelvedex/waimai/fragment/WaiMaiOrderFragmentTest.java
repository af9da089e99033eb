package com.pelvedex.waimai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.utils.Api;
import com.pelvedex.stubserver.StubServer;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.ToPayNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The orders tab lists the member's orders, newest first; an unpaid order's pay button opens the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class WaiMaiOrderFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        Api.URL = server.baseUrl();
        Api.TOKEN = "stub-token-1";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unpaidOrderOpensThePayScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WaiMai_OrderFragment fragment = new WaiMai_OrderFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.mRecyclertview);
        await(() -> list.findViewById(R.id.tv_shop_name) != null);

        TextView shop = list.findViewById(R.id.tv_shop_name);
        assertEquals("老四川火锅 Hot Pot Sichuan", shop.getText().toString());
        ViewGroup buttons = list.findViewById(R.id.bottom_lay);
        View pay = buttons.findViewById(R.id.laytime);
        ((View) pay.getParent()).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToPayNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", next.getStringExtra(ToPayNewActivity.ORDER_ID));
        assertEquals(49.0, next.getDoubleExtra(ToPayNewActivity.MONEY, 0), 0.001);
        assertEquals(ToPayNewActivity.TO_WAIMAI, next.getStringExtra(ToPayNewActivity.FROM));
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no reply within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
