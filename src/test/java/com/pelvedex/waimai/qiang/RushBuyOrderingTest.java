/*
 * Drives the rush-buy screens one at a time, each built from the intent the previous one started,
 * against a stub whose orders change as the test acts on them. open builds a screen with at most
 * one string extra. tap waits out the double-click filter before clicking. row, status and button
 * find order-list rows by title after laying the list out. payDialog builds the pay screen from a
 * kept intent, so the same payment can be tried twice.
 */
package com.pelvedex.waimai.qiang;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelvedex.common.utils.Api;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.RushBuyCommentActivity;
import com.pelvedex.waimai.activity.RushBuyDetailActivity;
import com.pelvedex.waimai.activity.RushBuyOrderDetailActivity;
import com.pelvedex.waimai.activity.RushBuyOrderListActivity;
import com.pelvedex.waimai.activity.RushBuyPreOrderActivity;
import com.pelvedex.waimai.activity.ToPayNewActivity;
import com.pelvedex.waimai.dialog.PaymentDialog;
import com.pelvedex.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying and the orders: detail, order form and create; the order list's cancel, refund and
 * confirm. These screens open the payment screen (ToPayNewActivity, the pay part's) and the
 * order details a picture preview, so they join the build with those; until then the tests are
 * skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class RushBuyOrderingTest {

    /**
     * The stub server; the deals, prices, order ids and balance asserted below are its data.
     */
    @Rule
    public final Screens.Server server = new Screens.Server(true);

    /**
     * A null key builds the screen with no extras, as the order list is opened here.
     */
    private static Activity open(Class<? extends Activity> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (key != null) {
            intent.putExtra(key, value);
        }
        // setup runs create, start and resume, so the screen's views are in place when it returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks further apart than the screens' double-click filter (0.5 s of the wall clock). */
    private static void tap(View v) {
        try {
            // A real sleep, not idleFor: the filter compares wall-clock times, so only real time
            // passing gets a second click through.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
        // Idling first runs whatever was posted before the click, so the click acts on the
        // screen's current state.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    @Test
    public void detailThenOrderFormThenCreateOpensPayment() {
        Activity detail = open(RushBuyDetailActivity.class, "qiang_id", "2");
        // buyTV reading 立即购买 means the detail has loaded.
        await(() -> text(detail, R.id.buyTV).equals("立即购买"));
        assertEquals("12.00", text(detail, R.id.rushBuyDetailNewPriceTV));
        // Deal 2 is shown at 12.00 with 立减25%.
        assertEquals("立减25%", text(detail, R.id.rushBuyDiscountTV));
        tap(detail.findViewById(R.id.buyTV));
        Intent toForm = shadowOf(detail).getNextStartedActivity();

        Activity form = Robolectric.buildActivity(RushBuyPreOrderActivity.class, toForm).setup().get();
        await(() -> text(form, R.id.rushBuyOrderContentShopNameTV).equals("拉面+饺子 Fideos y jiaozi"));
        // One plus gives a count of 2 and a total of €24.00, twice the 12.00 price.
        tap(form.findViewById(R.id.rushBuyOrderNumberAddTV));
        await(() -> text(form, R.id.rushBuyOrderNumberCountTV).equals("2"));
        assertEquals("€24.00", text(form, R.id.rushBuyPayFinalContentTV));

        tap(form.findViewById(R.id.rushBuyOrderSendTV));
        // peek leaves the intent in place for getNextStartedActivity on the next line.
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals("com.pelvedex.waimai.activity.ToPayNewActivity", pay.getComponent().getClassName());
        assertEquals("1005", pay.getStringExtra("ORDER_ID"));
        // MONEY is a double extra: 2 x 12.00 = 24.0.
        assertEquals(24.0, pay.getDoubleExtra("MONEY", 0), 0.001);

        // The balance pays; the order's detail opens, and its back leads to the order list.
        Activity paying = Robolectric.buildActivity(ToPayNewActivity.class, pay).setup().get();
        // The pay screen shows a PaymentDialog once its data arrives, and btConfirm pays from the
        // balance.
        await(() -> ShadowDialog.getLatestDialog() instanceof PaymentDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btConfirm));
        await(() -> shadowOf(paying).peekNextStartedActivity() != null);
        Intent paid = shadowOf(paying).getNextStartedActivity();
        assertEquals(RushBuyOrderDetailActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals("1005", paid.getStringExtra("order_id"));
        Activity order = Robolectric.buildActivity(RushBuyOrderDetailActivity.class, paid).setup().get();
        // A back key-down is sent; the screen answers it by starting the order list.
        order.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(RushBuyOrderListActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPostedCommentShowsItsStarsOnTheOrder() {
        Activity comment = open(RushBuyCommentActivity.class, "order_id", "1003");
        ((RatingBar) comment.findViewById(R.id.rbCommentStarRB)).setRating(3);
        ((EditText) comment.findViewById(R.id.rbCommentET)).setText("不错 Bien");
        // tap rather than performClick, so the publish click is not dropped by the filter.
        tap(comment.findViewById(R.id.rbCommentPublicTV));
        await(comment::isFinishing);

        Activity detail = open(RushBuyOrderDetailActivity.class, "order_id", "1003");
        RatingBar stars = detail.findViewById(R.id.rushBuyOrderDetailCommentRB);
        // A progress above 0 shows the order's comment has loaded. 3 is the rating posted above.
        await(() -> stars.getProgress() > 0);
        assertEquals(3, stars.getRating(), 0);
    }

    @Test
    public void moreThanTheLimitKeepsTheLastAcceptedQuantity() {
        // Deal 4 is the KTV deal with a limit of 2 per order.
        Activity form = open(RushBuyPreOrderActivity.class, "qiang_id", "4");
        await(() -> text(form, R.id.rushBuyOrderContentShopNameTV).startsWith("KTV"));
        tap(form.findViewById(R.id.rushBuyOrderNumberAddTV));
        await(() -> text(form, R.id.rushBuyOrderNumberCountTV).equals("2"));
        tap(form.findViewById(R.id.rushBuyOrderNumberAddTV));
        // The third plus is over the limit of 2, so the toast appears and the count stays at 2.
        await(() -> "单笔最多购买2份".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A plus that can't reach the server keeps the count shown as well.
        Api.URL = "http://127.0.0.1:1/";
        // With the server unreachable, the toast names the dead address and the count still isn't
        // advanced.
        tap(form.findViewById(R.id.rushBuyOrderNumberAddTV));
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1:1"));
        // Restored so the order can be created.
        Api.URL = server.stub.baseUrl();
        tap(form.findViewById(R.id.rushBuyOrderSendTV));
        // The created order's pay intent carries the accepted quantity times the price.
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        // KTV 2h: 2 x 25.00, not 3.
        assertEquals(50.0, shadowOf(form).getNextStartedActivity().getDoubleExtra("MONEY", 0), 0.001);
    }

    @Test
    public void orderListCancelsRefundsAndConfirms() {
        // The order list needs no extras.
        Activity list = open(RushBuyOrderListActivity.class, null, null);
        ViewGroup rows = list.findViewById(R.id.rushBuyOrderListContentRV);
        // The list has loaded once KTV reads 待付款.
        await(() -> status(rows, "KTV").equals("待付款"));

        // Unpaid: cancel after the tip dialog.
        tap(button(rows, "KTV", R.id.rushBuyOrderListRightTV));
        // confirmTip presses the positive button of the tip dialog that the click opened.
        confirmTip();
        await(() -> status(rows, "KTV").equals("已取消"));
        // Paid ticket: the left button asks for a refund.
        tap(button(rows, "双人火锅", R.id.rushBuyOrderListLeftTV));
        confirmTip();
        await(() -> status(rows, "双人火锅").equals("已退款"));
        // Sent: confirm receipt, then it waits for a comment.
        tap(button(rows, "奶茶两杯", R.id.rushBuyOrderListRightTV));
        // No tip dialog here: confirming receipt goes straight to the server, and the row then
        // reads 已完成.
        await(() -> status(rows, "奶茶两杯").equals("已完成"));
        // The same right button then reads 去评价.
        assertEquals("去评价", ((TextView) button(rows, "奶茶两杯", R.id.rushBuyOrderListRightTV)).getText().toString());
    }

    @Test
    public void theBalancePaysAnUnpaidOrderOnce() {
        Activity list = open(RushBuyOrderListActivity.class, null, null);
        await(() -> status(list.findViewById(R.id.rushBuyOrderListContentRV), "KTV").equals("待付款"));
        // The left button of the unpaid KTV row opens the pay screen.
        tap(button(list.findViewById(R.id.rushBuyOrderListContentRV), "KTV", R.id.rushBuyOrderListLeftTV));
        Intent pay = shadowOf(list).getNextStartedActivity();
        payDialog(pay).findViewById(R.id.btConfirm).performClick();
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));

        // A new list screen loads the orders again, so KTV's new status comes from the server.
        ViewGroup rows = open(RushBuyOrderListActivity.class, null, null).findViewById(R.id.rushBuyOrderListContentRV);
        await(() -> status(rows, "KTV").equals("待使用"));
        // 25.00 came off the balance of 25.50, and the order is not paid twice.
        Dialog again = payDialog(pay);
        assertEquals("余额可用 €0.50", ((TextView) again.findViewById(R.id.tvMoneyTip)).getText().toString());
        again.findViewById(R.id.btConfirm).performClick();
        // The second confirm is refused by the server with 订单已支付.
        await(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Dialog payDialog(Intent pay) {
        // Kept so the await can tell the new pay screen's dialog from any dialog shown before.
        Dialog before = ShadowDialog.getLatestDialog();
        // Only the dialog this screen shows is needed, so the controller from setup is not kept.
        Robolectric.buildActivity(ToPayNewActivity.class, pay).setup();
        await(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    private static void confirmTip() {
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip);
        // tip_positive is the confirming button of the tip dialog.
        tip.findViewById(R.id.tip_positive).performClick();
    }

    /** The row whose title starts with the words, after laying the list out. */
    private static View row(ViewGroup rows, String title) {
        // Laid out 1080 wide and up to 6000 high before every search, so rows bound since the last
        // call are found.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.rushBuyOrderListContentShopNameTV);
            // startsWith lets a short title such as KTV match the full row title.
            if (t != null && t.getText().toString().startsWith(title)) {
                return rows.getChildAt(i);
            }
        }
        // null when no row matches. status turns that into an empty string so that awaits keep
        // polling.
        return null;
    }

    private static String status(ViewGroup rows, String title) {
        View r = row(rows, title);
        // An empty string when no row matches yet; otherwise the row's status text.
        return r == null ? "" : ((TextView) r.findViewById(R.id.rushBuyOrderListContentStatusTV)).getText().toString();
    }

    private static View button(ViewGroup rows, String title, int id) {
        // Expects the row to be present, so it is only called after a status await has found it.
        return row(rows, title).findViewById(id);
    }
}
