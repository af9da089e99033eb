package com.pelvedex.waimai.activity;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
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

/** The shop page against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
    @Rule
    public final Screens.Server server = new Screens.Server(false);

    @Before
    public void setUp() {
        DataSupport.deleteAll(Commodity.class);
        DataSupport.deleteAll(Shop.class);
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

    @Test
    public void menuListsTheServersGoodsAndAddingOneFillsTheCartBar() {
        ShopActivity shop = open("1");
        ListView menu = shop.findViewById(R.id.right_listview);
        await(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > menu.getHeaderViewsCount());
        ListAdapter goods = ((HeaderViewListAdapter) menu.getAdapter()).getWrappedAdapter();

        // Sections in the server's order: 锅底 (with the spec pot), 涮菜, 饮料.
        assertEquals(7, goods.getCount());
        View callos = goods.getView(3, null, menu);
        assertEquals("毛肚 Callos", ((TextView) callos.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, goods.getView(1, null, menu).findViewById(R.id.tv_guige).getVisibility());
        callos.findViewById(R.id.tvAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, SaveCommodityUtils.getShopCartCommCount("1"));
        assertEquals("1", shop.tvCount.getText().toString());
        assertEquals("9.50", shop.tvCost.getText().toString());
        assertEquals("还差5.50起送", shop.tvTips.getText().toString());

        // Tapping 饮料 brings its section to the top, past the coupon and ad rows above the menu.
        RecyclerView cats = shop.findViewById(R.id.left_listView);
        cats.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Laid out shorter than its rows, the list has to scroll to show the section at its top.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 10);
        View top = menu.getAdapter().getView(menu.getFirstVisiblePosition(), null, menu);
        assertEquals("饮料 Bebidas", ((TextView) top.findViewById(R.id.tv_section)).getText().toString());
    }

    @Test
    public void activitiesOpenInAPopupWithTheShopsLines() {
        ShopActivity shop = open("1");
        shop.llHuodong.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment pop = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("activities");
        RecyclerView lines = pop.getDialog().findViewById(R.id.activitiesPopContentRV);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("老四川火锅 Hot Pot Sichuan",
                ((TextView) pop.getDialog().findViewById(R.id.activitiesPopTitleTV)).getText().toString());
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
