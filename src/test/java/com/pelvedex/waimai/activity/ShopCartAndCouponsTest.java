/*
 * Covers the cart screen, the new search with its paging, and the shop's coupons against the stub
 * server. Each test starts with an empty token and no local Commodity or Shop rows, so the cart
 * and token state are known. texts collects the visible text of a view tree depth-first and is
 * used to read bound rows. pullUp fakes a drag on the refresh layout to trigger the next page.
 */
package com.pelvedex.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.pelvedex.testing.Screens.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.stubserver.StubServer;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.litepal.Commodity;
import com.pelvedex.waimai.litepal.Shop;
import com.pelvedex.waimai.model.Goods;
import com.pelvedex.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The cart screen lists the local cart; the shop's coupons are listed and claimed once. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartAndCouponsTest {
    @Rule
    public final Screens.Server server = new Screens.Server(false);

    @Before
    public void setUp() {
        // Api.TOKEN is static, so it is reset before every test; only the coupon test sets one.
        Api.TOKEN = "";
        DataSupport.deleteAll(Commodity.class);
        DataSupport.deleteAll(Shop.class);
    }

    /**
     * Walks the tree depth-first, adding each visible TextView's text to out, and returns out. A
     * hidden TextView is skipped, but a hidden ViewGroup is still walked, so its visible children
     * are counted.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void cartScreenListsEachShopsGoods() {
        Goods noodles = new Goods();
        noodles.setShop_id("2");
        noodles.setShop_name("兰州拉面 Lamian Lanzhou");
        noodles.setProduct_id("201:0");
        noodles.setName("牛肉拉面");
        noodles.setPrice("9.90");
        // Adding the same product twice must show as one line of quantity 2, and 2 × 9.90 = 19.80
        // is the total the screen must show.
        SaveCommodityUtils.addCommodity(noodles, null, 0d, "牛肉拉面", "-1");
        SaveCommodityUtils.addCommodity(noodles, null, 0d, "牛肉拉面", "-1");

        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.content_view);
        await(() -> texts(list, new ArrayList<>()).contains("牛肉拉面"));

        List<String> shown = texts(list, new ArrayList<>());
        assertTrue(shown.contains("兰州拉面 Lamian Lanzhou"));
        assertTrue(shown.contains("x2"));
        assertTrue(shown.contains("19.80"));
    }

    @Test
    public void aSearchResultOpensItsShop() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class).putExtra("keyword", "拉面");
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, intent).setup().get();
        // Both conditions are needed, because items can be counted before a view holder exists for
        // position 0, and the click needs that holder's itemView.
        await(() -> search.rvShop.getAdapter().getItemCount() > 0
                && search.rvShop.findViewHolderForAdapterPosition(0) != null);
        search.rvShop.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra(ShopActivity.SHOP_ID));
    }

    /** A pull up at the list's end, which loads the next page. */
    private static void pullUp(NewSearchActivity search) {
        // All events share one down time t; ten moves of 40 px each take the finger from y=400 to
        // y=0 over 100 ms, and the up at 120 ms ends the drag.
        long t = SystemClock.uptimeMillis();
        search.srlReferesh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int i = 1; i <= 10; i++) {
            search.srlReferesh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 400 - i * 40, 0));
        }
        search.srlReferesh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 0, 0));
    }

    @Test
    public void aNewWordAfterLoadingMoreShowsOnlyItsResults() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class).putExtra("keyword", "a");
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, intent).setup().get();
        // The first page fills exactly PAGE_SIZE rows, so any larger count later can only come
        // from page 2.
        await(() -> search.rvShop.getAdapter().getItemCount() == StubServer.PAGE_SIZE);
        // Out of the server's reach a pull up ends its spinner; back in reach, the next one loads page 2.
        Api.URL = "http://127.0.0.1:1/";
        pullUp(search);
        // settle lets the failed request end before the URL is restored, so this first pull up
        // never reaches the stub.
        Screens.settle();
        Api.URL = server.stub.baseUrl();
        pullUp(search);
        await(() -> search.rvShop.getAdapter().getItemCount() > StubServer.PAGE_SIZE);

        search.etSearch.setText("拉面");
        // A new word searched with IME_ACTION_SEARCH must replace the paged list rather than
        // append to it; a single row for 拉面 shows that the earlier pages were dropped.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> search.rvShop.getAdapter().getItemCount() == 1);
    }

    @Test
    public void claimingTheShopsCouponWorksOncePerMember() {
        // Set before the screen is built, the token is still set for the direct request made at
        // the end of the test.
        Api.TOKEN = "stub-token-1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopCouponsActivity.class).putExtra("shop_id", "1");
        ShopCouponsActivity coupons = Robolectric.buildActivity(ShopCouponsActivity.class, intent).setup().get();
        RecyclerView list = coupons.findViewById(R.id.mcContentRV);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Waiting on the coupon's condition text means the row is bound, not just counted.
        await(() -> texts(list, new ArrayList<>()).contains("满30可用"));

        coupons.findViewById(R.id.mcGetCouponTV).performClick();
        // After a successful claim the screen finishes itself, and the toast is checked once it
        // has.
        await(coupons::isFinishing);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        List<String> again = new ArrayList<>();
        // The same claim is sent again straight through HttpUtils for shop "1". The server's
        // refusal reaches onFailure as an exception, whose message is recorded, and onAfter adds
        // "after" as an end marker. The test expects the message at index 0, ahead of the marker.
        HttpUtils.postUrlWithBaseResponse(coupons, "client/waimai/coupon/getcoupon", "{\"shop_id\":\"1\"}", false,
                new OnRequestSuccess<BaseResponse<String>>() {
                    @Override
                    public void onFailure(Exception e) {
                        again.add(e.getMessage());
                    }

                    @Override
                    public void onAfter() {
                        again.add("after");
                    }
                });
        await(() -> again.contains("after"));
        assertEquals("已领取过", again.get(0));
    }
}
