/*
 * Drives ShopActivity for shop "1" against the stub server, covering its header, menu, cart bar,
 * cart sheet with a pick-up order, activities popup, share card and sold-out goods. Local
 * Commodity and Shop rows are wiped before each test, so the cart starts empty and the counts
 * below are exact. open builds the page from an Intent carrying SHOP_ID and returns only once the
 * shop name is filled in. Every test's later reads of the page wait on that point.
 */
package com.pelvedex.waimai.activity;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.litepal.Commodity;
import com.pelvedex.waimai.litepal.Shop;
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

import java.util.List;

/** The shop page against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
    @Rule
    public final Screens.Server server = new Screens.Server(true);

    @Before
    public void setUp() {
        DataSupport.deleteAll(Commodity.class);
        DataSupport.deleteAll(Shop.class);
    }

    static ShopActivity open(String shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class)
                .putExtra(ShopActivity.SHOP_ID, shopId);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        // Shop details arrive after setup, so an empty name means the server's shop has not been
        // bound yet.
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

    @Test
    public void menuListsTheServersGoodsAndAddingOneFillsTheCartBar() {
        ShopActivity shop = open("1");
        ListView menu = shop.findViewById(R.id.right_listview);
        // The menu ListView carries header rows, so its goods have loaded only once the adapter
        // counts more than those headers.
        await(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > menu.getHeaderViewsCount());
        // Unwrapping the HeaderViewListAdapter gives positions that the header rows do not shift,
        // so index 3 is 毛肚 and index 6 the sold-out good.
        ListAdapter goods = ((HeaderViewListAdapter) menu.getAdapter()).getWrappedAdapter();

        // Sections in the server's order: 锅底 (with the spec pot), 涮菜, 饮料.
        assertEquals(7, goods.getCount());
        View callos = goods.getView(3, null, menu);
        assertEquals("毛肚 Callos", ((TextView) callos.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, goods.getView(1, null, menu).findViewById(R.id.tv_guige).getVisibility());
        callos.findViewById(R.id.tvAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // One Callos at 9.50 against the 15.00 minimum leaves 15.00 − 9.50 = 5.50 missing, which
        // the tip must show; the count is read from the local cart store for shop "1".
        assertEquals(1, SaveCommodityUtils.getShopCartCommCount("1"));
        assertEquals("1", shop.tvCount.getText().toString());
        assertEquals("9.50", shop.tvCost.getText().toString());
        assertEquals("还差5.50起送", shop.tvTips.getText().toString());

        // Tapping 饮料 brings its section to the top, past the coupon and ad rows above the menu.
        RecyclerView cats = shop.findViewById(R.id.left_listView);
        // Position 2 in the category list is the third section, 饮料.
        cats.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Laid out shorter than its rows, the list has to scroll to show the section at its top.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 10);
        // getFirstVisiblePosition counts the header rows, so the full adapter, not the unwrapped
        // one, is asked for the row at that position.
        View top = menu.getAdapter().getView(menu.getFirstVisiblePosition(), null, menu);
        assertEquals("饮料 Bebidas", ((TextView) top.findViewById(R.id.tv_section)).getText().toString());

        // The tip opens the cart sheet; 到店自取 the order, for pick-up.
        shop.tvTips.performClick();
        assertTrue(shop.shopCartLayout.isSheetShowing());
        // Idling the looper after the sheet opens lets its posted work finish before 到店自取 is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        shop.tvZiti.performClick();
        // The confirm-order screen is built from the Intent the shop started; a visible shop
        // address shows that it opened in pick-up mode.
        ConfirmOrderActivity order = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        await(() -> order.tvTobePaid.getText().length() > 0);
        assertEquals(View.VISIBLE, order.clShopAddress.getVisibility());
    }

    @Test
    public void activitiesOpenInAPopupWithTheShopsLines() {
        ShopActivity shop = open("1");
        shop.llHuodong.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The popup is a DialogFragment added under the tag "activities", so it is found through
        // the fragment manager; its list holds the shop's two offer lines.
        DialogFragment pop = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("activities");
        RecyclerView lines = pop.getDialog().findViewById(R.id.activitiesPopContentRV);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("老四川火锅 Hot Pot Sichuan",
                ((TextView) pop.getDialog().findViewById(R.id.activitiesPopTitleTV)).getText().toString());

        // The notice opens it too, the notice first.
        pop.dismiss();
        // Dismissing and idling removes the first fragment, so the lookup below finds the one the
        // notice opened.
        shadowOf(Looper.getMainLooper()).idle();
        shop.llNotice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        lines = ((DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("activities")).getDialog().findViewById(R.id.activitiesPopContentRV);
        // The list is laid out by hand so all three rows are bound before their texts are read,
        // the notice first and then the two offers.
        lines.measure(0, 0);
        lines.layout(0, 0, 1000, 1000);
        assertEquals(List.of("本店所有锅底现炒，周一休息 Lunes cerrado", "减 满30减5", "首 新客立减3"), Screens.texts(lines));
    }

    @Test
    public void moreSharesTheShopsCardWithItsCode() {
        ShopActivity shop = open("1");
        shop.ivMore.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The share card sits in a plain Dialog, the latest one shown; its texts are read in
        // layout order, and the QR image must have a drawable set.
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals(List.of("老四川火锅 Hot Pot Sichuan", "起送15.00 | 40分钟", "配送2.50", "满30减5", "新客立减3", "支持自提", "极速退款"),
                Screens.texts(share.findViewById(R.id.cvShareCard)));
        assertNotNull(((ImageView) share.findViewById(R.id.ivQrCode)).getDrawable());
    }

    @Test
    public void soldOutGoodsCannotBeAdded() {
        ShopActivity shop = open("1");
        ListView menu = shop.findViewById(R.id.right_listview);
        await(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > menu.getHeaderViewsCount());
        ListAdapter goods = ((HeaderViewListAdapter) menu.getAdapter()).getWrappedAdapter();

        View plum = goods.getView(6, null, menu);
        assertEquals(View.VISIBLE, plum.findViewById(R.id.tv_sold_out).getVisibility());
        assertEquals(View.GONE, plum.findViewById(R.id.tvAdd).getVisibility());
    }
}
