/*
 * Tests how the home tab starts up: the privacy consent dialog, how the address title is chosen at
 * start, and changing it afterwards. The start choices covered are a cached title, a signed-in
 * member's default address, the saved-address dialog, the device location named through the
 * geocoder, and the place picker. setUp clears the static Api fields and a Hawk key so each test
 * starts with no cached title. deviceAt primes the LocationManager shadow and DeviceGeocoder
 * before startHome launches the app. click and the looper idles run posted work before each
 * assertion.
 */
package com.pelvedex.waimai.home.fragment;

import static com.pelvedex.testing.Screens.await;
import static com.pelvedex.testing.Screens.visibleFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.pelvedex.common.model.AddressBean;
import com.pelvedex.common.utils.Api;
import com.pelvedex.testing.Screens;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.AddAddressActivity;
import com.pelvedex.waimai.activity.MainActivity;
import com.pelvedex.waimai.activity.WebViewActivity;
import com.pelvedex.waimai.dialog.AddressDialog;
import com.pelvedex.waimai.dialog.PrivacyDialog;
import com.pelvedex.waimai.home.activity.ReceivingAddressActivity;
import com.pelvedex.waimai.mine.activity.ReceiveAddressActivity;
import com.pelvedex.waimai.utils.AddressUtilKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The home tab from the app's start: the privacy consent, the start-up address in the code's order, changing it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeFragmentStartTest.DeviceGeocoder.class)
public class HomeFragmentStartTest {

    @Rule
    public final Screens.Server server = new Screens.Server(false);

    @Before
    public void setUp() {
        // Api fields are static and outlive a test, so they are reset here; a null CURRENT_ADDRESS
        // means no cached title.
        Api.CURRENT_ADDRESS = null;
        Api.CITY_CHANGED = false;
        Api.CITY_ID = "1";
        // A null line makes every reverse look-up return nothing until a test calls deviceAt.
        DeviceGeocoder.line = null;
        // advkey is removed from Hawk storage so a value saved by an earlier test does not carry
        // over.
        Hawk.delete("advkey");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again for the next test
    }

    private static void signIn() {
        // Both the static token and the Hawk entry are set, so code reading either one sees a
        // signed-in member.
        Api.TOKEN = "stub-token-1";
        Hawk.put("user_token", "stub-token-1");
    }

    /** The device has a fix at lat/lng, and its geocoder names the place there. */
    private static void deviceAt(double lat, double lng, String addressLine) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and given a last known fix, so code asking GPS for its last
        // location gets this one without waiting for updates.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Passing null here keeps the fix but makes the geocoder return an empty list for it.
        DeviceGeocoder.line = addressLine;
    }

    /** Starts the app and waits for the home tab, which comes with the server's tab list. */
    private static MainActivity startHome() {
        MainActivity main = Screens.startApp();
        // findViewById returns null until the home fragment's view is in the activity's hierarchy,
        // so the await ends once the tab is attached.
        await(() -> main.findViewById(R.id.tv_address) != null);
        return main;
    }

    private static TextView address(MainActivity main) {
        return main.findViewById(R.id.tv_address);
    }

    /** The dialogs shown so far whose class is the given one. */
    private static <T extends Dialog> T shown(Class<T> type) {
        // ShadowDialog keeps every dialog ever shown, dismissed ones included, so isShowing
        // narrows the list to those still up. The first match in show order is returned, or null
        // when none matches.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper, such as a dismiss or a started
        // activity, before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void privacyDetailsOpenThePolicyPageAndAgreeCloses() {
        MainActivity main = startHome();
        // No await: the consent dialog is expected to be up by the time startHome returns.
        PrivacyDialog privacy = shown(PrivacyDialog.class);
        assertEquals("请在使用本应用前阅读服务协议和隐私政策。",
                ((TextView) privacy.findViewById(R.id.tip_message)).getText().toString());

        // The details link starts WebViewActivity on the policy page but leaves the dialog
        // showing, so consent is still pending.
        click(privacy, R.id.tip_detail);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Api.URL + "page/privacypolicy.html", page.getStringExtra(WebViewActivity.URL));
        assertTrue(privacy.isShowing());

        // Agreeing only dismisses the dialog; the activity keeps running.
        click(privacy, R.id.tip_positive);
        assertFalse(privacy.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void privacyExitLeavesTheApp() {
        MainActivity main = startHome();

        // Declining consent finishes MainActivity.
        click(shown(PrivacyDialog.class), R.id.tip_negative);

        assertTrue(main.isFinishing());
    }

    @Test
    public void aCachedTitleIsShownAsItIs() {
        Api.CURRENT_ADDRESS = "Calle Mayor 1, Madrid";
        // The fix is in another city, yet the cached title is expected to win and no address
        // dialog to appear.
        deviceAt(41.3818, 2.1723, "La Rambla 100, 08002 Barcelona");

        MainActivity main = startHome();
        // Waiting for nearby shops lets start-up work finish, so a later overwrite of the title
        // would be caught.
        await(() -> ((RecyclerView) main.findViewById(R.id.rv_nearby)).getChildCount() > 0);

        assertEquals("Calle Mayor 1, Madrid", address(main).getText().toString());
        assertEquals(null, shown(AddressDialog.class));
    }

    @Test
    public void signedInWithADefaultAddressShowsIt() {
        signIn();
        AddressBean home = new AddressBean();
        home.addr_id = "2";
        home.addr = "Paseo de la Castellana 100, Madrid";
        home.lat = "40.4440";
        home.lng = "-3.6910";
        // The default is saved through the app's own helper, and CURRENT_ADDRESS is then cleared
        // again. The title shown can therefore come only from the saved default.
        AddressUtilKt.setDefaultAddress(home);
        Api.CURRENT_ADDRESS = null;

        MainActivity main = startHome();

        assertEquals("Paseo de la Castellana 100, Madrid", address(main).getText().toString());
        // A signed-in start shows no privacy dialog.
        assertEquals(null, shown(PrivacyDialog.class));
        // Api.LAT is expected to hold the default's lat string read as a number; 1e-6 allows for
        // double rounding.
        assertEquals(40.4440, Api.LAT, 1e-6);
    }

    @Test
    public void signedInWithoutADefaultAsksToChooseASavedAddress() {
        signIn();

        MainActivity main = startHome();
        // The dialog is awaited rather than read at once, since it may appear after startHome
        // returns.
        await(() -> shown(AddressDialog.class) != null);
        AddressDialog dialog = shown(AddressDialog.class);
        assertEquals(main.getString(R.string.choose_address),
                ((TextView) dialog.findViewById(R.id.tip_message)).getText().toString());

        click(dialog, R.id.tip_positive);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReceiveAddressActivity.class.getName(), next.getComponent().getClassName());
        // The positive button opens ReceiveAddressActivity with from set to Home.
        assertEquals("Home", next.getStringExtra("from"));
    }

    @Test
    public void signedInWithNoSavedAddressCreatesOne() {
        signIn();
        for (String id : new String[]{"1", "2"}) { // member 1's addresses go, from their edit screen
            // Each edit screen gets an address JSON holding only addr_id. Delete is tapped, and
            // the loop waits for the screen to finish before the next id.
            AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    AddAddressActivity.class).putExtra("type", AddAddressActivity.EDIT).putExtra("address", "{\"addr_id\":\"" + id + "\"}")).setup().get();
            edit.findViewById(R.id.tv_delete).performClick();
            await(edit::isFinishing);
        }

        MainActivity main = startHome();
        await(() -> shown(AddressDialog.class) != null);
        AddressDialog dialog = shown(AddressDialog.class);
        // With no saved address the message is create_address, not choose_address.
        assertEquals(main.getString(R.string.create_address),
                ((TextView) dialog.findViewById(R.id.tip_message)).getText().toString());
        click(dialog, R.id.tip_positive);
        // This request Intent is kept so the add screen's result can be delivered back to main
        // under it.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(AddAddressActivity.ADD, request.getIntExtra("type", 0));

        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, request).setup().get();
        ((EditText) add.findViewById(R.id.et_contact)).setText("王 Wang");
        ((EditText) add.findViewById(R.id.et_mobile)).setText("612345678");
        // Tapping the address field starts a picker, whose result is handed back at once with an
        // address line and lat/lng doubles.
        add.findViewById(R.id.tv_addr).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("address", "Puerta del Sol 1, 28013 Madrid").putExtra("lat", 40.4169).putExtra("lng", -3.7035));
        add.findViewById(R.id.tv_save).performClick();
        await(add::isFinishing);
        // Main receives the add screen's result code with no data. The home tab is expected to
        // close the dialog, take the new address as title and load shops.
        shadowOf(main).receiveResult(request, shadowOf(add).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("Puerta del Sol 1, 28013 Madrid", address(main).getText().toString());
        await(() -> ((RecyclerView) main.findViewById(R.id.rv_nearby)).getChildCount() > 0);
    }

    @Test
    public void withoutATitleTheDeviceLocationIsLookedUp() {
        deviceAt(40.4168, -3.7036, "Puerta del Sol 1, 28013 Madrid");

        MainActivity main = startHome();
        // The title is awaited because the device location is named after start-up, not before the
        // first frame.
        await(() -> address(main).getText().toString().startsWith("Puerta"));

        assertEquals("Puerta del Sol 1, 28013 Madrid", address(main).getText().toString());
        assertEquals("Puerta del Sol 1, 28013 Madrid", AddressUtilKt.getAddressTitle());
        // The city is expected as Madrid, although the shadow Address carries only the address
        // line and coordinates.
        assertEquals("Madrid", Api.CITY_NAME);
        assertEquals(40.4168, Api.LAT, 1e-6);
    }

    @Test
    public void aFixTheGeocoderCannotNameStillLoadsThePage() {
        // A fix the geocoder cannot name yields an empty look-up.
        deviceAt(40.4168, -3.7036, null);

        MainActivity main = startHome();

        await(() -> ((RecyclerView) main.findViewById(R.id.rv_nearby)).getChildCount() > 0);
        // The title falls back to the 请选择地点 string, and the shops still load.
        assertEquals(main.getString(R.string.请选择地点), address(main).getText().toString());
    }

    @Test
    public void withoutAFixThePlacePickerOpens() {
        MainActivity main = startHome();

        // With no fix, a toast asks for location to be checked and the picker
        // ReceivingAddressActivity is started.
        assertEquals(main.getString(R.string.请检查并开启定位权限), ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.请选择地点), address(main).getText().toString());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReceivingAddressActivity.class.getName(), next.getComponent().getClassName());
        // The page loads all the same.
        await(() -> ((RecyclerView) main.findViewById(R.id.rv_nearby)).getChildCount() > 0);
    }

    @Test
    public void aSavedAddressPickedInTheSameCityReloadsTheShops() {
        // A cached title plus a signed-in member, so the picker lists saved addresses.
        Api.CURRENT_ADDRESS = "Calle Mayor 1, Madrid";
        signIn();
        MainActivity main = startHome();
        RecyclerView shops = main.findViewById(R.id.rv_nearby);
        await(() -> shops.getChildCount() > 0);

        address(main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(main).getNextStartedActivity();
        ReceivingAddressActivity picker = Robolectric.buildActivity(ReceivingAddressActivity.class, request).setup().get();
        RecyclerView saved = picker.findViewById(R.id.rv_my_receiving_address);
        // Member 1 is expected to have two saved addresses; index 1 is the Castellana one asserted
        // below.
        await(() -> saved.getChildCount() == 2);
        saved.getChildAt(1).findViewById(R.id.rl_item).performClick();
        // The fragment is captured before the result to show it is kept, not replaced, when the
        // city stays the same.
        HomeFragment before = (HomeFragment) visibleFragment(main);
        // The picker's own result code and Intent are delivered to main under the request it was
        // started with.
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Paseo de la Castellana 100, Madrid", address(main).getText().toString());
        assertEquals(before, visibleFragment(main));
        await(() -> shops.getChildCount() > 0);
    }

    @Test
    public void theCurrentLocationInAnotherCityRestartsTheApp() {
        Api.CURRENT_ADDRESS = "Calle Mayor 1, Madrid";
        MainActivity main = startHome();
        await(() -> ((RecyclerView) main.findViewById(R.id.rv_nearby)).getChildCount() > 0);
        HomeFragment before = (HomeFragment) visibleFragment(main);
        // The fix is set only after start, so the Madrid title stays in use until the picker reads
        // the device location.
        deviceAt(41.3818, 2.1723, "La Rambla 100, 08002 Barcelona");

        address(main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(main).getNextStartedActivity();
        ReceivingAddressActivity picker = Robolectric.buildActivity(ReceivingAddressActivity.class, request).setup().get();
        TextView current = picker.findViewById(R.id.tv_current_location);
        // The picker names the current location through the geocoder, hence the await on its text.
        await(() -> current.getText().toString().startsWith("La Rambla"));
        picker.findViewById(R.id.rl_current_location).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Choosing a location in another city raises Api.CITY_CHANGED in the picker itself.
        assertTrue(Api.CITY_CHANGED);
        // The result carries no data; the city change reaches main through the static flag.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);

        // The old fragment was captured above, so only a new HomeFragment instance ends the wait.
        // Main is expected to clear the flag on the way.
        await(() -> visibleFragment(main) instanceof HomeFragment && visibleFragment(main) != before);
        assertFalse(Api.CITY_CHANGED);
        assertNotSame(before, visibleFragment(main));
        assertEquals("La Rambla 100, 08002 Barcelona", address(main).getText().toString());
    }

    /** The device's geocoder, played here: every reverse look-up finds the address line set by the test. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static because Robolectric creates shadow instances itself; tests set it through
         * deviceAt and setUp clears it.
         */
        static String line;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            List<Address> found = new ArrayList<>();
            if (line != null) {
                Address a = new Address(Locale.getDefault());
                a.setAddressLine(0, line);
                a.setLatitude(lat);
                a.setLongitude(lng);
                found.add(a);
            }
            return found;
        }
    }
}
