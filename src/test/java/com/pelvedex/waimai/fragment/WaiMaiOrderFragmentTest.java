/*
 * Hosts the orders fragment in a bare FragmentActivity and waits until a row's shop name is bound.
 * It then taps the first row's pay button and checks the started intent: ToPayNewActivity with the
 * order's id, its amount and the TO_WAIMAI origin. openOrdersTab keeps the host activity so
 * started intents can be read from it.
 */
package com.pelvedex.waimai.fragment;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.ToPayNewActivity;
import com.pelvedex.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The orders tab lists the member's orders, newest first; an unpaid order's pay button opens the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class WaiMaiOrderFragmentTest {

    @Rule
    public final Screens.Server server = new Screens.Server(true);

    private FragmentActivity activity;

    private RecyclerView openOrdersTab() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WaiMai_OrderFragment fragment = new WaiMai_OrderFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.mRecyclertview);
        // findViewById returns the first match in view order, the top row; with newest first that
        // is order 5001.
        await(() -> list.findViewById(R.id.tv_shop_name) != null);
        return list;
    }

    @Test
    public void unpaidOrderOpensThePayScreen() {
        RecyclerView list = openOrdersTab();

        TextView shop = list.findViewById(R.id.tv_shop_name);
        assertEquals("老四川火锅 Hot Pot Sichuan", shop.getText().toString());
        ViewGroup buttons = list.findViewById(R.id.bottom_lay);
        View pay = buttons.findViewById(R.id.laytime);
        ((View) pay.getParent()).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToPayNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", next.getStringExtra(ToPayNewActivity.ORDER_ID));
        // A missing MONEY extra would read as the default 0 and fail against 49.0.
        assertEquals(49.0, next.getDoubleExtra(ToPayNewActivity.MONEY, 0), 0.001);
        assertEquals(ToPayNewActivity.TO_WAIMAI, next.getStringExtra(ToPayNewActivity.FROM));
    }

}
