/*
 * Robolectric tests of the language screen against a stub server, with a token stored before each
 * test. The first test walks from the main screen's last tab through settings to the language
 * screen and taps each row. It then checks the stored Hawk value, the application's locale and the
 * bottom bar labels of a newly built main screen. The second test stores each choice in turn and
 * checks which row carries the check mark and the language of the first row's text.
 */
package com.pelvedex.shequ.activity;

import static com.pelvedex.testing.Screens.await;
import static com.pelvedex.testing.Screens.visibleFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.pelvedex.testing.Screens;
import com.pelvedex.waimai.MyApplication;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.MainActivity;
import com.pelvedex.waimai.fragment.WaiMai_ShopCarFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Language from the mine tab's settings: a tapped row is kept and the screens made afterwards show it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Rule
    public final Screens.Server server = new Screens.Server(true);

    @Before
    public void setUp() {
        Hawk.put("user_token", "stub-token-1");
    }

    private static RecyclerView rows(LanguageActivity a) {
        RecyclerView rv = a.findViewById(R.id.languageRV);
        // Laying the list out at a fixed 1080 by 1920 makes RecyclerView create its row views, so
        // getChildAt can reach them without a real window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static void tap(LanguageActivity a, int row) {
        // Rows count from the top: 0 follows the system, 1 stores "zh" and 2 stores "es", as the
        // assertions after each tap show.
        rows(a).getChildAt(row).findViewById(R.id.languageTV).performClick();
    }

    /** The main screen made afresh, with the server's tabs laid out. */
    private static ViewGroup tabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        // The tabs come from the server reply, so the bar is polled until all seven are present.
        await(() -> bar.getChildCount() == 7);
        return bar;
    }

    private static String label(ViewGroup bar, int tab) {
        return ((TextView) bar.getChildAt(tab).findViewById(R.id.tv_label)).getText().toString();
    }

    @Test
    public void theSettingsLanguageEntrySwitchesTheAppsTexts() {
        MainActivity main = Screens.startApp();
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        await(() -> bar.getChildCount() == 7);
        // Tab 6 is the mine tab, whose settings icon opens PersonalActivity.
        bar.getChildAt(6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        visibleFragment(main).requireView().findViewById(R.id.ivSettings).performClick();
        // Robolectric records started intents instead of launching them, so each next screen is
        // taken from the shadow and built by hand.
        Intent personal = shadowOf(main).getNextStartedActivity();
        PersonalActivity settings = Robolectric.buildActivity(PersonalActivity.class, personal).setup().get();
        settings.findViewById(R.id.ll_language).performClick();
        Intent language = shadowOf(settings).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        LanguageActivity a = Robolectric.buildActivity(LanguageActivity.class, language).setup().get();

        tap(a, 2);
        assertEquals("es", Hawk.get("sp_language"));
        // Besides the stored value, the application's own resources must already be in Spanish.
        assertEquals("es", MyApplication.context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        ViewGroup spanish = tabs();
        // Tab 0 and tab 4 are read as the delivery and cart labels; in Spanish they are "A
        // domicilio" and "Carrito".
        assertEquals("A domicilio", label(spanish, 0));
        assertEquals("Carrito", label(spanish, 4));
        // The server names its tabs in Chinese; the cart tab still opens the cart.
        spanish.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleFragment((MainActivity) spanish.getContext()) instanceof WaiMai_ShopCarFragment);

        tap(a, 1);
        assertEquals("zh", Hawk.get("sp_language"));
        assertEquals("外卖", label(tabs(), 0));

        tap(a, 0);
        // The system row deletes the key instead of storing a value, and the labels are expected
        // in Chinese again, as with the explicit choice.
        assertFalse(Hawk.contains("sp_language"));
        assertEquals("外卖", label(tabs(), 0));
    }

    @Test
    public void theCheckedRowFollowsTheStoredLanguage() {
        String[] stored = {"", "zh", "es"};
        // Each pass stores one choice and builds the screen anew, so only that stored value
        // decides the screen's language and check mark.
        for (int checked = 0; checked < 3; checked++) {
            Hawk.put("sp_language", stored[checked]);
            RecyclerView rv = rows(Robolectric.buildActivity(LanguageActivity.class).setup().get());
            // As after a restart: the stored choice alone sets the screen's language.
            assertEquals(checked == 2 ? "Según el sistema" : "跟随系统",
                    ((TextView) rv.getChildAt(0).findViewById(R.id.languageTV)).getText().toString());
            for (int row = 0; row < 3; row++) {
                // The check mark shows on the row matching the stored choice and is gone from the
                // other two.
                assertEquals(row == checked ? View.VISIBLE : View.GONE,
                        rv.getChildAt(row).findViewById(R.id.languageChooseIV).getVisibility());
            }
        }
    }
}
