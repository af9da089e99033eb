package com.pelvedex.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.stubserver.StubServer;
import com.pelvedex.waimai.litepal.Commodity;
import com.pelvedex.waimai.litepal.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The shop page against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        Api.URL = server.baseUrl();
        DataSupport.deleteAll(Commodity.class);
        DataSupport.deleteAll(Shop.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static ShopActivity open(String shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class)
                .putExtra(ShopActivity.SHOP_ID, shopId);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        await(() -> shop.tvShopName.getText().length() > 0);
        return shop;
    }

    @Test
    public void showsTheServersShopAndWhatIsMissingToTheMinimumOrder() {
        ShopActivity shop = open("1");
        assertEquals("老四川火锅 Hot Pot Sichuan", shop.tvShopName.getText().toString());
        assertEquals("15.00起送", shop.tvTips.getText().toString());
        assertEquals(View.GONE, shop.tvSubmit.getVisibility());
    }

    /** Runs the main looper until the condition holds (the replies come from OkHttp's threads). */
    static void await(BooleanSupplier done) {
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
