/*
 * Tests the home tab once the app has started at a cached Madrid title with fixed coordinates.
 * start launches the app and waits for a full first page of nearby shops, which shops reads back
 * as row titles. tap and tapRow click and then idle the main looper. popup searches every window
 * root, because popups sit outside the activity's view tree. drag sends a synthetic touch drag to
 * the refresh layout, upward to load more and downward to refresh.
 */
package com.pelvedex.waimai.home.fragment;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.orhanobut.hawk.Hawk;
import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.stubserver.StubServer;
import com.pelvedex.testing.Screens;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.MainActivity;
import com.pelvedex.waimai.activity.NewSearchActivity;
import com.pelvedex.waimai.activity.PromotionCodeValidateActivity;
import com.pelvedex.waimai.activity.ShopActivity;
import com.pelvedex.waimai.dialog.HongBaoDialog;
import com.pelvedex.waimai.dialog.PeiCardDialog;
import com.pelvedex.waimai.model.Goods;
import com.pelvedex.waimai.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;

/** The home tab from the app's start, at a cached address in Madrid: modules, nearby shops, ticker, buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public final Screens.Server server = new Screens.Server(false);
    /**
     * Set by start; the helpers below read it, so each test calls start first.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Api fields are static and outlive a test, so each test sets the same cached title,
        // coordinates and city flag, and removes advkey from Hawk.
        Api.CURRENT_ADDRESS = "Calle de Toledo 50, Madrid";
        Api.LAT = 40.4097;
        Api.LON = -3.7093;
        Api.CITY_CHANGED = false;
        Hawk.delete("advkey");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again for the next test
    }

    /** Starts the app and waits for the first page of nearby shops. */
    private void start() {
        main = Screens.startApp();
        // The await ends only when exactly PAGE_SIZE rows are bound, meaning the first page has
        // arrived.
        await(() -> shops().size() == StubServer.PAGE_SIZE);
    }

    private RecyclerView list() {
        return main.findViewById(R.id.rv_nearby);
    }

    /** The titles of the nearby shops shown, in order. */
    private List<String> shops() {
        List<String> titles = new ArrayList<>();
        RecyclerView list = list();
        // A null list, before the home view is attached, gives an empty result instead of an
        // exception.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private void tap(int id) {
        tap(main.findViewById(id));
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the popup window shown now. */
    private View popup(int id) {
        // Popup windows are added to the window manager as separate roots, so each root is
        // searched and the first view with the id is returned.
        ShadowWindowManagerImpl windows = Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE));
        for (View root : windows.getViews()) {
            View v = root.findViewById(id);
            if (v != null) {
                return v;
            }
        }
        // The failure names the id by its resource entry name so the missing popup view is
        // readable.
        throw new AssertionError("no popup shows " + main.getResources().getResourceEntryName(id));
    }

    private void tapRow(int listId, int row) {
        RecyclerView rows = (RecyclerView) popup(listId);
        // Rows may bind after the popup opens, so it waits until the wanted row exists.
        await(() -> rows.getChildCount() > row);
        View item = rows.getChildAt(row);
        // Rows use rl_item or rl_root_item as their click target depending on the list; the row
        // itself is the fallback.
        View clickable = item.findViewById(R.id.rl_item) != null ? item.findViewById(R.id.rl_item)
                : item.findViewById(R.id.rl_root_item) != null ? item.findViewById(R.id.rl_root_item) : item;
        clickable.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag over the refresh layout, from one height to another. */
    private void drag(float fromY, float toY) {
        View layout = main.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // One down, ten moves in equal tenths at 10 ms steps, then an up at 120 ms. drag(400, 0)
        // passes y 360, 320 and so on to 0, an upward swipe, while drag(100, 500) pulls down.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aModuleTileOpensItsLink() {
        start();

        tap(R.id.iv_top_left);

        // The Intent is read from the application shadow, so it is found whichever context started
        // the shop.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, next).setup().get();
        TextView name = shop.findViewById(R.id.tv_shop_name);
        await(() -> name.getText().toString().equals("老四川火锅 Hot Pot Sichuan"));
    }

    @Test
    public void pullingUpLoadsTheNextPageAndPullingDownStartsAgain() {
        start();

        NestedScrollView page = main.findViewById(R.id.nsv_main);
        // Scrolling to the bottom puts the list at its end, so the upward drag counts as a pull
        // for more; 6 rows means the next page was appended.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        drag(400, 0);
        await(() -> shops().size() == 6);

        page.scrollTo(0, 0);
        // From the top, a downward drag refreshes, and the list is expected back at one page.
        drag(100, 500);
        await(() -> shops().size() == StubServer.PAGE_SIZE);
    }

    /** Leaves the app for another screen, where the address changes, and comes back to it. */
    private void comeBackWithAnotherAddress() {
        // Only the static title changes. Stop then start stands in for leaving and returning,
        // which is when the home tab is expected to compare addresses.
        Api.CURRENT_ADDRESS = "Gran Vía 1, Madrid";
        Instrumentation app = InstrumentationRegistry.getInstrumentation();
        app.callActivityOnStop(main);
        app.callActivityOnStart(main);
    }

    @Test
    public void backWithAnotherAddressTheListStartsAgainFromItsFirstPage() {
        start();
        String first = shops().get(0);
        NestedScrollView page = main.findViewById(R.id.nsv_main);
        page.scrollTo(0, page.getChildAt(0).getHeight());
        drag(400, 0);
        await(() -> shops().size() == 6);

        comeBackWithAnotherAddress();

        await(() -> shops().size() == StubServer.PAGE_SIZE);
        // The same first shop as before the load-more shows the list restarted at page one rather
        // than appending.
        assertEquals(first, shops().get(0));
    }

    @Test
    public void backWithTheServerOutOfReachTheHomeSaysWhy() {
        start();
        // Port 1 on loopback takes no connections, so requests after coming back fail, and the
        // toast is expected to name that address.
        Api.URL = "http://127.0.0.1:1/";

        comeBackWithAnotherAddress();

        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1:1"));
    }

    @Test
    public void modulesThatComeAfterTheAppIsLeftAreDropped() {
        start();
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // Errors RxJava routes to its global handler are recorded here, so the test can assert
        // that none arrived.
        RxJavaPlugins.setErrorHandler(crash::set);

        comeBackWithAnotherAddress(); // asks for the modules again
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        // The activity is destroyed right after the modules are requested again, before any reply
        // can arrive.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main); // before they come
        Screens.settle();

        // The default handler is restored before the assertion, so a failure does not leave the
        // capture in place for later tests.
        RxJavaPlugins.reset();
        assertNull(crash.get());
    }

    @Test
    public void categorySortAndFilterEachClearTheOtherTwo() {
        start();

        // Each bar opens its own popup and rows are chosen by index, so a change in the server's
        // lists changes which option is tested.
        tap(R.id.ll_filter);
        // Feature row 0, confirmed with tv_sure, leaves the two shops asserted below.
        tapRow(R.id.rv_biz_feature, 0);
        tap(popup(R.id.tv_sure));
        await(() -> shops().equals(List.of("奶茶小站 Té con leche", "Pizzería Sol 太阳披萨")));

        // No new shop is Chinese food: the filter went.
        tap(R.id.ll_all_categories);
        // Row 0 of the sub-category list as it first opens.
        tapRow(R.id.rv_secondary, 0);
        await(() -> shops().equals(List.of("老四川火锅 Hot Pot Sichuan", "兰州拉面 Lamian Lanzhou")));

        // Nearest first, of all shops: the category went.
        tap(R.id.ll_sort);
        // Sort row 1 is expected to list a full page again, with a shop other than the category's
        // first at the top.
        tapRow(R.id.rv_sort, 1);
        await(() -> shops().size() == StubServer.PAGE_SIZE && !shops().get(0).equals("老四川火锅 Hot Pot Sichuan"));
    }

    @Test
    public void aFilterNoShopPassesShowsThePlaceholder() {
        start();
        assertEquals(View.GONE, main.findViewById(R.id.rl_placeholder).getVisibility());

        tap(R.id.ll_filter);
        // Delivery row 2 together with feature row 3 is a combination no shop passes.
        tapRow(R.id.rv_delivery, 2);
        tapRow(R.id.rv_biz_feature, 3);
        tap(popup(R.id.tv_sure));

        // The adapter count is checked because an empty list has no child views to wait on.
        await(() -> list().getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_placeholder).getVisibility());
    }

    @Test
    public void aShopRowOpensTheShop() {
        start();

        // cl_item is the clickable part of a shop row; the first row's shop id travels in the
        // SHOP_ID extra.
        list().getChildAt(0).findViewById(R.id.cl_item).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra(ShopActivity.SHOP_ID));
    }

    /** The dialog of that class showing now, if any. */
    private static <T extends Dialog> T showing(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    /** The texts of a dialog's list rows, once laid out. */
    private static List<String> rows(Dialog dialog) {
        RecyclerView rows = dialog.findViewById(R.id.rv_hongbao);
        // The dialog's list gets no layout pass of its own here, so it is measured unspecified and
        // laid out at 1000 by 1000 before its texts are read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        return Screens.texts(rows);
    }

    @Test
    public void aSignedInMemberIsShownTheirRedPacketAndTheCardsOnSaleOnce() {
        Api.TOKEN = "stub-token-1";
        Hawk.put("user_token", "stub-token-1");
        start();
        // Both dialogs are awaited because they appear after the sign-in data comes back, not at
        // start.
        await(() -> showing(HongBaoDialog.class) != null && showing(PeiCardDialog.class) != null);

        assertEquals(List.of("3", "平台红包", "满15可用  有效期到2030-01-01"), rows(showing(HongBaoDialog.class)));
        // Rows come flattened in order: two cards of three texts each, the third text empty.
        assertEquals(List.of("9.90", "配送月卡", "", "26.00", "配送季卡", ""), rows(showing(PeiCardDialog.class)));
        tap(showing(PeiCardDialog.class).findViewById(R.id.iv_close));
        tap(showing(HongBaoDialog.class).findViewById(R.id.iv_close));
        assertNull(showing(HongBaoDialog.class));

        // Pulled again, the list comes without them.
        drag(100, 500);
        await(() -> shops().size() == StubServer.PAGE_SIZE);
        // After a refresh neither dialog returns, which is the once-only rule.
        assertNull(showing(HongBaoDialog.class));
        assertNull(showing(PeiCardDialog.class));
    }

    @Test
    public void theTickerShowsRecentOrdersInTurn() {
        start();
        TextView ticker = main.findViewById(R.id.tv_barrage);

        // Idling one second lets the ticker's first entry post. The match allows 45 to 49 seconds,
        // so a little drift between the reply and the display still passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> ticker.getText().length() > 0);
        assertTrue(ticker.getText().toString(), ticker.getText().toString().matches("小李 4[5-9]秒前下了单"));

        // Ten seconds later the ticker has moved on to the next order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Lucía 3分钟前下了单", ticker.getText().toString());
        main.findViewById(R.id.ly_index_barrage).performClick();
        // Tapping the ticker opens the shop of the entry showing at that moment, shop id 1.
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals("1", shop.getStringExtra(ShopActivity.SHOP_ID));

        // Another ten seconds brings the third entry; minutes past sixty are still given in
        // minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("阿明 62分钟前下了单", ticker.getText().toString()); // an hour and two minutes ago
    }

    @Test
    public void theCartBadgeCountsTheCartWhenItChanges() {
        start();
        TextView badge = main.findViewById(R.id.tv_commodity_count);
        assertEquals("0", badge.getText().toString());
        Goods tea = new Goods();
        tea.setShop_id("3");
        tea.setShop_name("奶茶小站");
        tea.setProduct_id("301:0");
        tea.setName("珍珠奶茶");
        tea.setPrice("3.80");
        tea.setSale_sku(10);
        // The same product is added twice, so the badge is expected to read 2.
        SaveCommodityUtils.addCommodity(tea, null, 0d, "P301", "-1");
        SaveCommodityUtils.addCommodity(tea, null, 0d, "P301", "-1");

        // The badge is expected to refresh on this REFRESH_COMMODITY event, which is why it is
        // posted after the adds.
        EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));

        await(() -> badge.getText().toString().equals("2"));
    }

    @Test
    public void theSearchBarsOpenTheSearch() {
        start();

        for (int id : new int[]{R.id.rl_search_bar, R.id.rl_small_search_bar, R.id.rl_floating_small_search, R.id.rl_floating_search_bar}) {
            tap(id);
            // getNextStartedActivity consumes the Intent, so each check sees only the one its own
            // tap started.
            assertEquals(NewSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        ViewGroup hot = main.findViewById(R.id.ll_hot_search);
        // The second hot-search chip carries its word in the keyword extra.
        hot.getChildAt(1).performClick();
        assertEquals("奶茶", shadowOf(main).getNextStartedActivity().getStringExtra("keyword"));
    }

    @Test
    public void thePromotionIconOpensTheCodeCheck() {
        start();

        tap(R.id.iv_promotion);

        assertEquals(PromotionCodeValidateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A newer version on the server is downloaded; without leave to install unknown apps, the settings come first, then the installer. */
    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() {
        Context app = RuntimeEnvironment.getApplication();
        // versionCode 0 makes the server's version count as newer, which starts the download.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        start();

        Intent[] settings = new Intent[1];
        // Each poll consumes one started Intent, so the loop discards earlier ones until the
        // unknown-sources settings Intent appears.
        await(() -> (settings[0] = shadowOf(main).getNextStartedActivity()) != null
                && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(settings[0].getAction()));
        // Cancelling the settings screen still leads on to the installer, an ACTION_VIEW of an APK
        // served through the app's FileProvider.
        shadowOf(main).receiveResult(settings[0], android.app.Activity.RESULT_CANCELED, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.pelvedex.waimai.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void withNotificationsOffThePromptLeadsToTheAppSettings() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, a prompt is expected once the home tab is up.
        shadowOf(nm).setNotificationsEnabled(false);
        start();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开启通知", shadowOf(prompt).getTitle().toString());

        tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));

        // The positive button opens the system's app details page for this package.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void withNotificationsOnThereIsNoPrompt() {
        start();

        // Without setNotificationsEnabled(false), start is expected to show no alert dialog at
        // all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
