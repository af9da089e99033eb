/*
 * Drives the group-buy tab of a started app against the stub server. The second bottom-bar child
 * is clicked, then the test checks the tab's modules, nearby rows, banner page, order ticker, a
 * row click and the cart button by the intents each one starts. The main looper is idled by hand
 * wherever the tab posts work. Each click's intent is popped from the activity's shadow, so every
 * assertion sees only that click's start. The second test points Api.URL at a closed loopback port
 * before opening the tab and expects a toast naming that address.
 */
package com.pelvedex.waimai.home.fragment;

import static com.pelvedex.testing.Screens.await;
import static com.pelvedex.testing.Screens.texts;
import static com.pelvedex.testing.Screens.visibleFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.utils.Api;
import com.pelvedex.testing.Screens;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.MainActivity;
import com.pelvedex.waimai.activity.RushBuyOrderListActivity;
import com.pelvedex.waimai.activity.ToPayNewActivity;

import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The 团购 tab from the app's start: theme modules, nearby list and order ticker; a row opens its detail, the cart button the orders. */
@RunWith(RobolectricTestRunner.class)
public class RushBuyTabTest {

    /**
     * A new stub server for each test; the rows, deal ids, order names and order ids asserted
     * below are its data.
     */
    @Rule
    public final Screens.Server server = new Screens.Server(true);

    @Test
    public void showsTheModulesAndTheListAndOpensADetailAndTheOrders() {
        MainActivity main = Screens.startApp();
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        // The bar is awaited until it has all seven children, so that child 1 is the tab meant
        // here and not a bar still being filled.
        await(() -> bar.getChildCount() == 7);
        bar.getChildAt(1).performClick();
        // Idling runs the posted tab switch, so visibleFragment returns the new tab.
        shadowOf(Looper.getMainLooper()).idle();
        RushBuyFragment tab = (RushBuyFragment) visibleFragment(main);
        ViewGroup modules = tab.getView().findViewById(R.id.ll_module);
        ViewGroup rows = tab.getView().findViewById(R.id.rv_nearby);
        // Both the modules and a known row must have arrived before the banner and the rows are
        // read.
        await(() -> modules.getChildCount() > 0 && texts(rows).contains("拉面+饺子 Fideos y jiaozi"));
        assertTrue(texts(rows).contains("双人火锅套餐 Menú para dos"));

        // The server's banner shows and links to its deal.
        Banner banner = modules.findViewById(R.id.youth_banner);
        // The banner's ViewPager2 keeps its pages in an inner RecyclerView at child 0, and that
        // view's first child is the first page.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        await(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        // getNextStartedActivity pops the intent, so the later calls see only the starts of their
        // own clicks.
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("qiang_id"));

        // The ticker asks for the recent orders at its first tick and shows one every 10 s, with whole minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of looper time lets the first tick run. The first name's line ends in 秒前, an
        // age under a minute.
        await(() -> tab.tvBarrage.getText().toString().startsWith("小李 "));
        assertTrue(tab.tvBarrage.getText().toString().endsWith("秒前下了单"));
        // Another 10 s of looper time moves the ticker to the next fetched order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> tab.tvBarrage.getText().toString().startsWith("Lucía "));
        assertEquals("Lucía 3分钟前下了单", tab.tvBarrage.getText().toString());

        // Child 1 is the second laid-out row, the deal with qiang_id 2.
        View second = rows.getChildAt(1);
        second.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("com.pelvedex.waimai.activity.RushBuyDetailActivity", detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("qiang_id"));

        // The cart button's intent is kept and used below to build the order list with the same
        // extras.
        tab.getView().findViewById(R.id.fb_shop_car).performClick();
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(RushBuyOrderListActivity.class.getName(), orders.getComponent().getClassName());

        // There the unpaid order's left button, 去支付, opens the payment.
        Activity list = Robolectric.buildActivity(RushBuyOrderListActivity.class, orders).setup().get();
        ViewGroup orderRows = list.findViewById(R.id.rushBuyOrderListContentRV);
        // unpaidPayButton lays the list out on each call, so every poll sees rows bound since the
        // last one.
        await(() -> unpaidPayButton(orderRows) != null);
        assertEquals("去支付", unpaidPayButton(orderRows).getText().toString());
        unpaidPayButton(orderRows).performClick();
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(ToPayNewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1004", pay.getStringExtra("ORDER_ID"));
    }

    @Test
    public void outOfTheServersReachTheTabSaysWhy() {
        MainActivity main = Screens.startApp();
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        await(() -> bar.getChildCount() == 7);
        // Nothing listens on port 1 of loopback, so the tab's request fails. The address is
        // changed only after the bar is complete.
        Api.URL = "http://127.0.0.1:1/";

        bar.getChildAt(1).performClick();

        // String.valueOf turns an absent toast into "null", so the check stays false instead of
        // throwing until the toast arrives.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1:1"));
    }

    /** The left button of the order row that waits for payment, once the list is laid out. */
    private static TextView unpaidPayButton(ViewGroup rows) {
        // Robolectric's RecyclerView has no children until it is measured and laid out. A height
        // of up to 6000 lets rows below the first screen be bound too.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView status = rows.getChildAt(i).findViewById(R.id.rushBuyOrderListContentStatusTV);
            // Rows are matched by their status text rather than by position, so the order of the
            // served list doesn't matter.
            if (status != null && status.getText().toString().equals("待付款")) {
                return rows.getChildAt(i).findViewById(R.id.rushBuyOrderListLeftTV);
            }
        }
        // null tells the caller's await that the unpaid row isn't there yet.
        return null;
    }
}
