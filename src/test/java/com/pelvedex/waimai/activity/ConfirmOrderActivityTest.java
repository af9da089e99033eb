package com.pelvedex.waimai.activity;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.stubserver.StubServer;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.litepal.Commodity;
import com.pelvedex.waimai.litepal.Shop;
import com.pelvedex.waimai.model.HongbaoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Confirm order over the cart of shop 1 (two 毛肚 at 9.50, packing 0.30 each), priced by the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        Api.URL = server.baseUrl();
        Api.TOKEN = "stub-token-1";
        DataSupport.deleteAll(Commodity.class);
        DataSupport.deleteAll(Shop.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shop's menu fills the cart, its submit opens the confirm page, which shows the server's amount. */
    private static ConfirmOrderActivity confirmTwoCallos() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra(ShopActivity.SHOP_ID, "1");
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, open).setup().get();
        await(() -> shop.findViewById(R.id.right_listview) != null
                && ((ListView) shop.findViewById(R.id.right_listview)).getAdapter() != null
                && ((ListView) shop.findViewById(R.id.right_listview)).getAdapter().getCount() > 1);
        ListView menu = shop.findViewById(R.id.right_listview);
        View callos = ((HeaderViewListAdapter) menu.getAdapter()).getWrappedAdapter().getView(3, null, menu);
        click(callos.findViewById(R.id.tvAdd));
        click(callos.findViewById(R.id.tvAdd));
        click(shop.tvSubmit);
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        await(() -> confirm.tvTobePaid.getText().length() > 0);
        return confirm;
    }

    @Test
    public void payCreatesTheOrderAndOpensThePayScreen() {
        ConfirmOrderActivity confirm = confirmTwoCallos();
        // 19.00 + packing 0.60 + delivery 2.50 less the shop's 1.00 plus 0.50 bad weather
        assertEquals("€21.60", confirm.tvTobePaid.getText().toString());
        assertEquals("€2.00", confirm.tvDeliveryFee.getText().toString());
        assertEquals("Calle de Toledo 50, Madrid 3º B", confirm.tvAddress.getText().toString());

        click(confirm.tvToPay);
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ToPayNewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("5007", pay.getStringExtra(ToPayNewActivity.ORDER_ID));
        assertEquals(21.6, pay.getDoubleExtra(ToPayNewActivity.MONEY, 0), 0.001);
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
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(RedEnvelopOrCouponsListActivity.RESULT_PARAM_RED_ENVELOPE, offered.get(0)));

        await(() -> confirm.tvTobePaid.getText().toString().equals("€18.60"));
        assertEquals("-€3.00", confirm.tvRed.getText().toString());
    }

    @Test
    public void pickUpDropsTheDeliveryFee() {
        ConfirmOrderActivity confirm = confirmTwoCallos();
        click(confirm.findViewById(R.id.ll_ziti));

        await(() -> confirm.tvTobePaid.getText().toString().equals("€19.60"));
        assertEquals(View.GONE, confirm.llDeliveryFee.getVisibility());
        assertEquals(View.VISIBLE, confirm.clShopAddress.getVisibility());
        assertEquals("Calle de Marcelo Usera 45, Madrid", confirm.tvShopAddress.getText().toString());
    }
}
