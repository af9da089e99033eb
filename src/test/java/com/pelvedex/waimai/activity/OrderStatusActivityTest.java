/*
 * Opens the order status screen with an Intent carrying order_id "5002", waits until the status
 * list binds its first row, and checks that row's text.
 */
package com.pelvedex.waimai.activity;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.waimai.R;
import com.pelvedex.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order status screen lists the steps of a paid order on its way. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusActivityTest {

    @Rule
    public final Screens.Server server = new Screens.Server(true);

    @Test
    public void showsTheStepsOfTheOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class).putExtra("order_id", "5002");
        OrderStatusActivity activity = Robolectric.buildActivity(OrderStatusActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mcContentRV);
        // The steps come from the stub server after setup returns, so the test polls until a
        // statusTV view exists rather than reading an empty list.
        await(() -> list.findViewById(R.id.statusTV) != null);
        assertEquals("订单已提交", ((android.widget.TextView) list.findViewById(R.id.statusTV)).getText().toString());
    }
}
