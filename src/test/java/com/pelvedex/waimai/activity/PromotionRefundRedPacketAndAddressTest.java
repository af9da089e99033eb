/*
 * Builds four independent screens with Robolectric, each from its own Intent, against the stub
 * server. The promotion test sets the static location, waits for the shop rows and follows a tap
 * to ShopActivity. The refund test checks that the reason images behave as a single choice and
 * that the photo list starts with one cell. The red packet test reads the dialog its host shows,
 * taps its button and expects the web screen and a finishing host. The address test clears the
 * input with cancel and feeds a city back through a faked activity result.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.utils.Api;
import com.pelvedex.mall.activity.ApplyRefundActivity;
import com.pelvedex.waimai.R;
import com.pelvedex.testing.Screens;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.material.tabs.TabLayout;

/** The promotion page, the refund form, the platform red packet and the old address search, each started by its Intent. */
@RunWith(RobolectricTestRunner.class)
public class PromotionRefundRedPacketAndAddressTest {

    @Rule
    public final Screens.Server server = new Screens.Server(false);

    @After
    public void tearDown() {
        // Draining the main looper after every test keeps work posted by one test from running
        // inside the next.
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again for the next test
    }

    @Test
    public void promotionPageListsItsShopsNearestFirstAndOpensOne() {
        // The static location is set before the activity is built, because the test expects the
        // shops ordered nearest first; the values stay set after the test ends.
        Api.LAT = 40.426;
        Api.LON = -3.702;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class)
                .putExtra(AdvertisementActivity.HUODONG_ID, "1");
        AdvertisementActivity page = Robolectric.buildActivity(AdvertisementActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.contentRV);
        // Rows arrive after setup; waiting for the first shop title means the header text and the
        // first row can both be read.
        await(() -> list.findViewById(R.id.adItemTitleTV) != null);
        assertEquals("周末满减专场", ((TextView) list.findViewById(R.id.adTextTV)).getText().toString());
        assertEquals("奶茶小站 Té con leche", ((TextView) list.findViewById(R.id.adItemTitleTV)).getText().toString());
        list.findViewById(R.id.adItemCL).performClick();
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3", shop.getStringExtra("TYPE"));
    }

    @Test
    public void refundFormKeepsOneReasonAndOffersToAddPhotos() {
        ApplyRefundActivity form = Robolectric.buildActivity(ApplyRefundActivity.class).setup().get();
        // Tapping reason 2 and then reason 3 must leave only reason 3 selected, so selection is
        // exclusive; with no photo chosen, the photo adapter holds a single item.
        form.findViewById(R.id.ivReason2).performClick();
        form.findViewById(R.id.ivReason3).performClick();
        assertFalse(form.findViewById(R.id.ivReason2).isSelected());
        assertTrue(form.findViewById(R.id.ivReason3).isSelected());
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.rvPhotos)).getAdapter().getItemCount());
    }

    @Test
    public void platformRedPacketShowsItsEnvelopesAndOpensItsLink() {
        // The JSON is written by hand with an empty background and a link_url on the stub server's
        // base, so the link the button opens points at the stub; the single item fills one
        // envelope.
        String json = "{\"background_color\":\"E53935\",\"background\":\"\",\"link_url\":\"" + server.stub.baseUrl() + "hongbao\","
                + "\"items\":[{\"amount\":\"5\",\"dateline\":\"0\",\"min_amount\":\"30\",\"title\":\"新客红包\"}]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPacketShowActivity.class).putExtra("redPacket", json);
        RedPacketShowActivity host = Robolectric.buildActivity(RedPacketShowActivity.class, intent).setup().get();
        // The envelopes are shown in a dialog rather than in the host's own layout, so the list is
        // taken from the latest dialog and laid out by hand to bind its row.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rvRedPacket);
        list.measure(0, 0);
        list.layout(0, 0, 600, 1000);
        assertEquals("新客红包", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tvGetRedPacket).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap the web screen's Intent is read from the application's shadow, and the
        // host must already be finishing.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void oldAddressSearchClearsItsInputAndTakesTheChosenCity() {
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        TabLayout tabs = search.findViewById(R.id.toolbar_tab);
        assertEquals(4, tabs.getTabCount());
        TextView input = search.findViewById(R.id.input_address);
        input.setText("Calle");
        // Cancel must both empty the typed text and leave the tab bar visible.
        search.findViewById(R.id.tv_cancle).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.VISIBLE, tabs.getVisibility());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        search.findViewById(R.id.tv_city).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(SelectCityActivity.class.getName(), pick.intent.getComponent().getClassName());
        // receiveResult hands the picker's result, with the city name extra, to the activity as if
        // SelectCityActivity had returned it; the city label must then show that name.
        shadowOf(search).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(SelectCityActivity.CITY_NAME, "Madrid"));
        assertEquals("Madrid", ((TextView) search.findViewById(R.id.tv_city)).getText().toString());
    }
}
