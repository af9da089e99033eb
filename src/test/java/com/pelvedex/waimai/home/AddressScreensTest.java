/*
 * Tests the address screens against the stub server as member 1: picking a saved receiving
 * address, setting a default from the list opened from home, adding an address from a search
 * result, refusing an incomplete form and picking a city. Before each test, signIn stores a token
 * in Hawk and resets Api's static city fields. Outcomes are read from each finished activity's
 * result, the default address kept by AddressUtilKt and Api.CURRENT_ADDRESS.
 */
package com.pelvedex.waimai.home;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.pelvedex.common.utils.Api;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.AddAddressActivity;
import com.pelvedex.waimai.activity.SelectCityActivity;
import com.pelvedex.waimai.home.activity.ReceivingAddressActivity;
import com.pelvedex.waimai.home.activity.SearchAddressActivity;
import com.pelvedex.waimai.mine.activity.ReceiveAddressActivity;
import com.pelvedex.waimai.utils.AddressUtilKt;
import com.pelvedex.waimai.utils.CityUtilsKt;
import com.pelvedex.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The address screens against the stub server, signed in as its member 1. */
@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {

    @Rule
    public final Screens.Server server = new Screens.Server(true);

    @Before
    public void signIn() {
        // The stub server takes this token as member 1.
        Hawk.put("user_token", "stub-token-1");
        // Api's fields are static, so they are set here rather than left at whatever another test
        // wrote.
        Api.CITY_ID = "1";
        Api.CITY_CHANGED = false;
    }

    @Test
    public void receivingAddressPicksASavedAddress() {
        ReceivingAddressActivity activity = Robolectric.buildActivity(ReceivingAddressActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_my_receiving_address);
        // The stub member has two saved addresses, so two rows mean the list has loaded.
        await(() -> list.getChildCount() == 2);

        // A tap while the rows are being redrawn, as after a reload, picks nothing.
        list.getAdapter().notifyDataSetChanged();
        // The click comes before the looper is idled, while the data change is still pending, and
        // must not finish the screen.
        list.getChildAt(0).findViewById(R.id.rl_item).performClick();
        assertFalse(activity.isFinishing());
        // Idling lets the redraw finish, so the next tap lands on a bound row.
        shadowOf(Looper.getMainLooper()).idle();

        // The second row is address 2.
        list.getChildAt(1).findViewById(R.id.rl_item).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("2", AddressUtilKt.getDefaultAddressId());
        // Picking also sets the default address id and the global current address text.
        assertEquals("Paseo de la Castellana 100, Madrid", Api.CURRENT_ADDRESS);
    }

    @Test
    public void addressListFromHomeChoosesTheDefault() {
        // The "from" extra "Home" selects the mode where tapping a row sets the default and
        // returns.
        Intent intent = new Intent().putExtra("from", "Home");
        ReceiveAddressActivity activity = Robolectric.buildActivity(ReceiveAddressActivity.class,
                intent.setClassName("com.pelvedex.waimai", ReceiveAddressActivity.class.getName())).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_address);
        await(() -> list.getChildCount() == 2);

        list.getChildAt(1).performClick();
        // The screen finishes after the server accepts the new default, so the test waits for
        // that.
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("2", AddressUtilKt.getDefaultAddressId());
        // The server now lists the chosen address first, as the default.
        ReceiveAddressActivity again = Robolectric.buildActivity(ReceiveAddressActivity.class).setup().get();
        // The second list screen, started without extras, reloads from the server.
        RecyclerView list2 = again.findViewById(R.id.rv_address);
        await(() -> list2.getChildCount() == 2);
        assertEquals("Paseo de la Castellana 100, Madrid",
                ((TextView) list2.getChildAt(0).findViewById(R.id.tv_main_title)).getText().toString());
    }

    @Test
    public void addAddressSavesTheSearchedPlaceAsDefault() {
        ActivityController<AddAddressActivity> c = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().setClassName("com.pelvedex.waimai", AddAddressActivity.class.getName())
                        .putExtra("type", AddAddressActivity.ADD)).setup();
        AddAddressActivity activity = c.get();
        ((EditText) activity.findViewById(R.id.et_contact)).setText("Ana");
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("600111222");
        // Tapping the address field starts SearchAddressActivity for a result.
        activity.findViewById(R.id.tv_addr).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent search = shadow.getNextStartedActivity();
        assertEquals(SearchAddressActivity.class.getName(), search.getComponent().getClassName());
        // The address and coordinates come back as if the search screen had returned them.
        shadow.receiveResult(search, Activity.RESULT_OK, new Intent()
                .putExtra("address", "La Rambla 100, Barcelona").putExtra("lat", 41.3818).putExtra("lng", 2.1723));

        activity.findViewById(R.id.tv_save).performClick();
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The new address gets id "3" after the member's existing 1 and 2, and becomes the
        // default.
        assertEquals("3", AddressUtilKt.getDefaultAddressId());
        assertEquals("La Rambla 100, Barcelona", Api.CURRENT_ADDRESS);
        // The server placed it in the nearest city.
        assertEquals("2", AddressUtilKt.getDefaultAddress().city_id);
    }

    @Test
    public void addAddressRefusesAnIncompleteForm() {
        // Started without the type extra and with only the contact filled in.
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_contact)).setText("Ana");

        activity.findViewById(R.id.tv_save).performClick();

        // With the mobile and address missing, saving neither finishes the screen nor stores a
        // default.
        assertTrue(!activity.isFinishing());
        assertEquals(null, AddressUtilKt.getDefaultAddressId());
    }

    @Test
    public void selectCityReturnsTheTappedCity() {
        // The CITY extra passes "Madrid" as the current city.
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class,
                new Intent().setClassName("com.pelvedex.waimai", SelectCityActivity.class.getName())
                        .putExtra(SelectCityActivity.CITY, "Madrid")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_city);
        // Two rows mean the city list has loaded.
        await(() -> list.getChildCount() == 2);

        list.getChildAt(1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the tapped city's name under CITY_NAME; the later look-up with the
        // lowercase "barcelona" still finds id "2".
        assertEquals("Barcelona", shadowOf(activity).getResultIntent().getStringExtra(SelectCityActivity.CITY_NAME));
        // The list is kept for the look-up of a city's id by name.
        assertEquals("2", CityUtilsKt.parseCityId("barcelona"));
    }
}
