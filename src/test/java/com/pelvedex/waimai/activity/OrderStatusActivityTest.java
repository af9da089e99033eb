package com.pelvedex.waimai.activity;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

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
}
