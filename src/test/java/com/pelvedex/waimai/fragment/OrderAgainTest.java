/*
 * Hosts the orders fragment in a bare FragmentActivity and taps the first view tagged "again" once
 * the list has loaded. It then builds ShopActivity from the intent that tap started and checks
 * that shop "2"'s cart holds the order's single line.
 */
package com.pelvedex.waimai.fragment;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.ShopActivity;
import com.pelvedex.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "Again" on a finished order reopens its shop with the order's lines in the cart. */
@RunWith(RobolectricTestRunner.class)
public class OrderAgainTest {
    @Rule
    public final Screens.Server server = new Screens.Server(true);

    @Test
    public void theShopsCartHoldsTheOrdersLines() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WaiMai_OrderFragment orders = new WaiMai_OrderFragment();
        // commitNow attaches the fragment at once, so getView below is already set.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        RecyclerView list = orders.getView().findViewById(R.id.mRecyclertview);
        // findViewWithTag searches depth-first and returns the first match, so the tap lands on
        // the first row with an "again" view.
        await(() -> list.findViewWithTag("again") != null);
        list.findViewWithTag("again").performClick();

        Intent again = shadowOf(activity).getNextStartedActivity();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, again).setup().get();
        TextView name = shop.findViewById(R.id.tv_shop_name);
        // The shop name shows the shop has loaded before the cart bar is read.
        await(() -> name.getText().length() > 0);
        // order 5003 at 兰州拉面: one 牛肉拉面 at 9.90
        assertEquals(1, SaveCommodityUtils.getShopCartCommCount("2"));
        assertEquals("1", ((TextView) shop.findViewById(R.id.tvCount)).getText().toString());
        // One line at 9.90 gives a count of "1" and a cost of "9.90" on the shop's bar.
        assertEquals("9.90", ((TextView) shop.findViewById(R.id.tvCost)).getText().toString());
    }
}
