/*
 * Builds the points mall screen directly, forces a layout on its list so that rows are bound, and
 * reads the first good's title. A click on the first catalog icon must start
 * MallPointsCatalogActivity, which is then built from that Intent. A click on the good starts the
 * product page, and the product page's buy button must start the order screen. Each step reads the
 * started Intent from the previous activity's shadow, so the test follows the user's path without
 * leaving the test thread.
 */
package com.pelvedex.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.waimai.R;
import com.pelvedex.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The points mall: its home lists the goods under a header of catalogs; a good leads to its page and on to the order form. */
@RunWith(RobolectricTestRunner.class)
public class MallPointsTest {

    @Rule
    public final Screens.Server server = new Screens.Server(false);

    @Test
    public void mallHomeLeadsToCatalogProductAndOrder() {
        MallPointsActivity mall = Robolectric.buildActivity(MallPointsActivity.class).setup().get();
        RecyclerView list = mall.findViewById(R.id.pmContentRV);
        // Without a measure and layout the RecyclerView creates no row views, so the findViewById
        // calls below would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("222", ((TextView) list.findViewById(R.id.pointsItemTitleTV)).getText().toString());

        list.findViewById(R.id.pmCatalog1IV).performClick();
        Intent catalog = shadowOf(mall).getNextStartedActivity();
        assertEquals(MallPointsCatalogActivity.class.getName(), catalog.getComponent().getClassName());
        // its popup windows are made once the screen is attached
        Robolectric.buildActivity(MallPointsCatalogActivity.class, catalog).setup();

        list.findViewById(R.id.pointsItemCL).performClick();
        Intent product = shadowOf(mall).getNextStartedActivity();
        MallPointsProductActivity page = Robolectric.buildActivity(MallPointsProductActivity.class, product).setup().get();
        page.findViewById(R.id.buyTV).performClick();
        assertEquals(MallPointsOrderActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
