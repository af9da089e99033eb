package com.pelvedex.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.utils.Api;
import com.pelvedex.stubserver.StubServer;
import com.pelvedex.waimai.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The order status screen lists the steps of a paid order on its way. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusActivityTest {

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
    public void showsTheStepsOfTheOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class).putExtra("order_id", "5002");
        OrderStatusActivity activity = Robolectric.buildActivity(OrderStatusActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mcContentRV);
        await(() -> list.findViewById(R.id.statusTV) != null);
        assertEquals("订单已提交", ((android.widget.TextView) list.findViewById(R.id.statusTV)).getText().toString());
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
