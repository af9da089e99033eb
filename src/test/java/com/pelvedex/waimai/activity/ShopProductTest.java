/*
 * Robolectric tests for three shopping screens against the stub server: a product's detail page
 * built from a hand-made Goods, the spec dialog opened from a shop's menu, and the search inside a
 * shop. Each test builds its activity and waits with Screens.await until a server reply has
 * reached the views. It then clicks and idles the main looper so the work each click posted has
 * run before the asserts read counters and totals. The LitePal cart lines and shops are emptied
 * before each test so every count starts from zero.
 */
package com.pelvedex.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvedex.testing.Screens.await;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.model.ShopDetail;
import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.litepal.Commodity;
import com.pelvedex.waimai.litepal.Shop;
import com.pelvedex.waimai.model.Goods;
import com.pelvedex.waimai.model.OrderingPersonBean;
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

import java.util.ArrayList;

/** A product's page, its spec dialog and the search inside a shop, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ShopProductTest {
    @Rule
    public final Screens.Server server = new Screens.Server(false);

    @Before
    public void setUp() {
        // Without this, cart lines left by an earlier test would add to the counts asserted below,
        // such as the "1" after a single add.
        DataSupport.deleteAll(Commodity.class);
        DataSupport.deleteAll(Shop.class);
    }

    @Test
    public void productPageShowsTheServersProductAndAddsIt() {
        // The product is built by hand rather than read from a shop menu; the page shows its name
        // and price, and its shop id "1" ties the cart line to that shop.
        Goods callos = new Goods(null, "102", "涮菜", 1);
        callos.setProduct_id("102:0");
        callos.setName("毛肚 Callos");
        callos.setPrice("9.50");
        callos.setShop_id("1");
        callos.setSale_sku(40);
        // setup() runs create, start and resume, so the detail request is already under way when
        // await starts polling.
        ShopDetailActivity page = Robolectric.buildActivity(ShopDetailActivity.class, ShopDetailActivity.buildIntent(
                RuntimeEnvironment.getApplication(), null, new ArrayList<>(), callos, new OrderingPersonBean())).setup().get();
        // The intro text comes from the server's reply, so once it shows, the page has loaded and
        // the add button acts on a filled page.
        await(() -> page.tvCommIntro.getText().toString().equals("新鲜毛肚"));

        assertEquals("毛肚 Callos", page.tvTitle.getText().toString());
        page.tvAdd.performClick();
        // The click's effects are posted to the main looper; idling runs them before the counter
        // and total are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", page.count.getText().toString());
        // One unit at 9.50 gives a total of 9.50.
        assertEquals("9.50", page.tvCost.getText().toString());

        // The cart sheet lists the line; its + adds one more.
        page.llBottom.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // rv_selected is looked up inside the cart sheet's layout, not the activity's root.
        RecyclerView lines = page.shopCartLayout.findViewById(R.id.rv_selected);
        assertEquals(1, lines.getAdapter().getItemCount());
        // Robolectric runs no layout pass by itself; measuring at 1080 wide and laying out creates
        // the view holder for position 0, without which findViewHolderForAdapterPosition would
        // return null.
        lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        lines.layout(0, 0, 1080, lines.getMeasuredHeight());
        lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet's plus raises the page's own counter from 1 to 2, so both read the same cart
        // count.
        assertEquals("2", page.count.getText().toString());
    }

    @Test
    public void specDialogAddsThePickedSpecUnderItsAttributes() {
        // The shop screen is opened through the helper in ShopActivityTest.
        ShopActivity shop = ShopActivityTest.open("1");
        ListView menu = shop.findViewById(R.id.right_listview);
        // The adapter's count includes header rows, so it only exceeds the header count once goods
        // rows have arrived.
        await(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > menu.getHeaderViewsCount());
        // Positions on the wrapped adapter leave out the headers, so position 1 below is the
        // second goods row.
        ListAdapter goods = ((HeaderViewListAdapter) menu.getAdapter()).getWrappedAdapter();
        goods.getView(1, null, menu).findViewById(R.id.tv_guige).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1", ((TextView) dialog.findViewById(R.id.tv_comm_count)).getText().toString());
        // The picked spec is stored under shop "1" with the key "101:11", holding one unit.
        assertEquals(1, SaveCommodityUtils.getGoodsNum("1", "101:11"));
        Commodity line = DataSupport.findAll(Commodity.class).get(0);
        // The stored spec name joins the product's name with the chosen spec in brackets; 28.0 is
        // the total for the one unit added.
        assertEquals("鸳鸯锅 Olla doble(小份 Pequeña)", line.getSpec_name());
        assertEquals(28.0, line.getTotalPrice(), 1e-9);
    }

    @Test
    public void searchInsideTheShopListsTheMatchingGoods() {
        ShopDetail detail = new ShopDetail();
        detail.shop_id = "1";
        detail.title = "老四川火锅 Hot Pot Sichuan";
        // The search screen gets only the shop's id and title.
        InStoreSearchActivity search = Robolectric.buildActivity(InStoreSearchActivity.class,
                InStoreSearchActivity.buildIntent(RuntimeEnvironment.getApplication(), detail)).setup().get();
        search.etContent.setText("callos");
        // Calling onEditorAction with the search action submits the query as the keyboard's search
        // key would.
        search.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.rvSearch;
        await(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(1, list.getAdapter().getItemCount());
        // Exactly one row matches "callos", and the submit view stays gone while results are
        // listed.
        assertEquals(View.GONE, search.tvSubmit.getVisibility());
    }
}
