/*
 * Fills the cart of a shop by tapping add on a row of its menu, then submits. ConfirmOrderActivity
 * is built from the Intent that was started, and each test waits until the stub server's amount
 * fills tvTobePaid. Tests then change a choice (red packet, coupon, first order, pick-up, delivery
 * card) and wait for the repriced total, or pay and check the Intent of the pay screen. setUp
 * deletes the stored Commodity and Shop rows, so each cart starts empty. click() idles the main
 * looper after every tap, so that posted work runs before the next step.
 */
package com.pelvedex.waimai.activity;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.dialog.OrderHongBaoDialog;
import com.pelvedex.waimai.litepal.Commodity;
import com.pelvedex.waimai.litepal.Shop;
import com.pelvedex.waimai.model.CouponsBean;
import com.pelvedex.waimai.model.HongbaoBean;
import com.pelvedex.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Confirm order over the cart of shop 1 (two 毛肚 at 9.50, packing 0.30 each), priced by the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    @Rule
    public final Screens.Server server = new Screens.Server(true);

    @Before
    public void setUp() {
        DataSupport.deleteAll(Commodity.class);
        DataSupport.deleteAll(Shop.class);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shop's menu fills the cart (count of the goods at that row, or of the first goods for -1), its submit opens the confirm page, which shows the server's amount. */
    private static ConfirmOrderActivity confirm(String shopId, int row, int count) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra(ShopActivity.SHOP_ID, shopId);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, open).setup().get();
        await(() -> shop.findViewById(R.id.right_listview) != null
                && ((ListView) shop.findViewById(R.id.right_listview)).getAdapter() != null
                && ((ListView) shop.findViewById(R.id.right_listview)).getAdapter().getCount() > 1);
        ListView menu = shop.findViewById(R.id.right_listview);
        // The menu may be wrapped in a HeaderViewListAdapter. Unwrapping it makes the row numbers
        // index the goods adapter itself.
        ListAdapter adapter = menu.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) menu.getAdapter()).getWrappedAdapter() : menu.getAdapter();
        // For row −1, the search starts at position 0 and moves on until a view has tvAdd, which
        // gives the first goods row, past any row without an add button. For row 3, position 3 is
        // used as it is, because the loop condition is false.
        View goods = adapter.getView(Math.max(row, 0), null, menu);
        for (int r = 1; row < 0 && goods.findViewById(R.id.tvAdd) == null; r++) {
            goods = adapter.getView(r, null, menu);
        }
        // Each tap adds one item. For example, count 2 puts two of that goods in the cart.
        for (int i = 0; i < count; i++) {
            click(goods.findViewById(R.id.tvAdd));
        }
        click(shop.tvSubmit);
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        // The amount stays empty until the server's pricing reply arrives.
        await(() -> confirm.tvTobePaid.getText().length() > 0);
        return confirm;
    }

    private static ConfirmOrderActivity confirmTwoCallos() {
        // Shop 1, menu row 3, two items: the cart of two 毛肚 that the class comment describes.
        return confirm("1", 3, 2);
    }

    @Test
    public void payCreatesTheOrderAndOpensThePayScreen() {
        ConfirmOrderActivity confirm = confirmTwoCallos();
        // 19.00 + packing 0.60 + delivery 2.50 less the shop's 1.00 plus 0.50 bad weather
        assertEquals("€21.60", confirm.tvTobePaid.getText().toString());
        // The shown delivery fee is 2.50 − 1.00 + 0.50 = 2.00.
        assertEquals("€2.00", confirm.tvDeliveryFee.getText().toString());
        assertEquals("Calle de Toledo 50, Madrid 3º B", confirm.tvAddress.getText().toString());

        click(confirm.tvToPay);
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ToPayNewActivity.class.getName(), pay.getComponent().getClassName());
        // The order id and the money come from the server's order reply. The money, 21.6, equals
        // the amount shown.
        assertEquals("5007", pay.getStringExtra(ToPayNewActivity.ORDER_ID));
        assertEquals(21.6, pay.getDoubleExtra(ToPayNewActivity.MONEY, 0), 0.001);
        // The shop's cart count must be zero once the order is created.
        assertEquals(0, SaveCommodityUtils.getShopCartCommCount("1"));
    }

    @Test
    public void aChosenRedPacketComesOffTheAmount() {
        ConfirmOrderActivity confirm = confirmTwoCallos();
        assertEquals("1个可用", confirm.tvRed.getText().toString());
        click(confirm.llRed);
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        assertEquals(RedEnvelopOrCouponsListActivity.class.getName(), pick.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<HongbaoBean> offered = (List<HongbaoBean>) pick.getSerializableExtra("redEnvelops");
        // The picker's result is fed back with the first envelope offered. The total must drop by
        // its 3.00, from 21.60 to 18.60.
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(RedEnvelopOrCouponsListActivity.RESULT_PARAM_RED_ENVELOPE, offered.get(0)));

        await(() -> confirm.tvTobePaid.getText().toString().equals("€18.60"));
        assertEquals("-€3.00", confirm.tvRed.getText().toString());
    }

    @Test
    public void aChosenCouponOfTheShopComesOffTheAmount() {
        // two 芒果冰 at 4.50 (packing 0.20 each) at 奶茶小站, delivery 1.50, where the member holds a coupon of 1 from 8
        ConfirmOrderActivity confirm = confirm("3", 3, 2);
        // The coupon's 1.00 must bring 11.40 down to 10.40.
        assertEquals("€11.40", confirm.tvTobePaid.getText().toString());
        assertEquals("1张可用", confirm.tvCoupon.getText().toString());
        click(confirm.llCoupon);
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        assertEquals(RedEnvelopOrCouponsListActivity.class.getName(), pick.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<CouponsBean> offered = (List<CouponsBean>) pick.getSerializableExtra("coupons");
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(RedEnvelopOrCouponsListActivity.RESULT_PARAM_COUPONS, offered.get(0)));

        await(() -> confirm.tvTobePaid.getText().toString().equals("€10.40"));
        assertEquals("-€1.00", confirm.tvCoupon.getText().toString());
    }

    @Test
    public void theFirstOrderSwitchTakesTheNewCustomersDiscountOff() {
        // three 大米 at 东方超市, where member 1 has never ordered and a first order gets 2.00 off
        ConfirmOrderActivity confirm = confirm("6", -1, 3);
        assertEquals(View.VISIBLE, confirm.llFirstOrder.getVisibility());
        assertFalse(confirm.scFirstOrder.isChecked());
        // The amount is read before the switch, so the test expects exactly 2.00 less rather than
        // a fixed figure.
        double full = euros(confirm.tvTobePaid);

        confirm.scFirstOrder.setChecked(true);
        await(() -> Math.abs(euros(confirm.tvTobePaid) - (full - 2)) < 0.001);
        assertTrue(confirm.scFirstOrder.isChecked());
    }

    private static double euros(TextView amount) {
        // Strips the € sign so that the amount parses as a double. For example, "€21.60" gives
        // 21.6.
        return Double.parseDouble(amount.getText().toString().replace("€", ""));
    }

    @Test
    public void pickUpDropsTheDeliveryFee() {
        ConfirmOrderActivity confirm = confirmTwoCallos();
        click(confirm.findViewById(R.id.ll_ziti));

        // Pick-up drops the 2.00 delivery fee: 21.60 − 2.00 = 19.60.
        await(() -> confirm.tvTobePaid.getText().toString().equals("€19.60"));
        assertEquals(View.GONE, confirm.llDeliveryFee.getVisibility());
        assertEquals(View.VISIBLE, confirm.clShopAddress.getVisibility());
        assertEquals("Calle de Marcelo Usera 45, Madrid", confirm.tvShopAddress.getText().toString());
    }

    @Test
    public void aDeliveryCardBoughtWithTheOrderTakesTheDeliveryFeeOff() {
        ConfirmOrderActivity confirm = confirmTwoCallos();
        click(confirm.tvVipCardName);
        Dialog cards = ShadowDialog.getLatestDialog();
        RecyclerView list = cards.findViewById(R.id.rv_card);
        // Measuring with spec 0 (UNSPECIFIED), followed by layout, creates the dialog's card rows,
        // so that child 0 exists to be tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        click(list.getChildAt(0));
        click(cards.findViewById(R.id.tv_cancel));

        // the monthly card (9.90) takes the 1.50 left of the delivery fee off: 0.50 bad weather remains
        await(() -> confirm.tvTobePaid.getText().toString().equals("€30.00"));
        // The total is 21.60 + 9.90 − 1.50 = 30.00. The delivery fee shown falls from 2.00 to
        // 0.50.
        assertEquals("€9.90", confirm.tvChangeFee.getText().toString());
        assertEquals("€0.50", confirm.tvDeliveryFee.getText().toString());
    }

    @Test
    public void anOrderOverTheShopsThresholdEarnsARedPacketBeforePaying() {
        // three 牛肉拉面 at 9.90 at 兰州拉面, which returns a red packet from 25
        ConfirmOrderActivity confirm = confirm("2", 1, 3);
        click(confirm.tvToPay);
        await(() -> ShadowDialog.getLatestDialog() instanceof OrderHongBaoDialog);
        Dialog got = ShadowDialog.getLatestDialog();
        assertEquals("获得1个红包", ((TextView) got.findViewById(R.id.tv_hongbaonum)).getText().toString());

        click(got.findViewById(R.id.iv_hongbao_submit));
        // Moves the main looper's clock ahead two seconds, so that the work posted after the
        // packet dialog is confirmed runs and the pay screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ToPayNewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(31.7, pay.getDoubleExtra(ToPayNewActivity.MONEY, 0), 0.001);
    }
}
