/*
 * Starts the whole app through Screens.startApp and waits until the bottom bar holds the seven
 * tabs built from the stub server's answer, then checks the first, second and last labels. It then
 * expects HomeFragment in the content frame, waits until the home modules are inflated and the
 * nearby list shows a known shop, and expects the loading spinner to be gone. Finally a click on
 * the second tab, after the main looper is idled, must leave RushBuyFragment as the visible
 * fragment.
 */
package com.pelvedex.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.pelvedex.testing.Screens.await;
import static com.pelvedex.testing.Screens.texts;
import static com.pelvedex.testing.Screens.visibleFragment;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.orhanobut.hawk.Hawk;
import com.pelvedex.testing.Screens;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.home.fragment.HomeFragment;
import com.pelvedex.waimai.home.fragment.RushBuyFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The start: the splash leads to the main screen, which lays out the server's tabs and shows the home modules. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final Screens.Server server = new Screens.Server(false);

    @Before
    public void setUp() {
        // Removes any value left under "advkey" in Hawk storage, so that each run starts from the
        // same stored state.
        Hawk.delete("advkey");
    }

    @Test
    public void startsFromTheSplashAndShowsTheTabsAndTheHomeModules() {
        MainActivity main = Screens.startApp();

        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        // The tabs arrive from the server after start, so the count is polled rather than read at
        // once.
        await(() -> bar.getChildCount() == 7);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            labels.add(((TextView) bar.getChildAt(i).findViewById(R.id.tv_label)).getText().toString());
        }
        assertEquals("外卖", labels.get(0));
        assertEquals("团购", labels.get(1));
        assertEquals("我的", labels.get(6));

        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(shown instanceof HomeFragment);
        ViewGroup modules = main.findViewById(R.id.ll_module);
        await(() -> modules.getChildCount() > 0 && texts(main.findViewById(R.id.rv_nearby)).contains("老四川火锅 Hot Pot Sichuan"));
        assertEquals(View.GONE, main.findViewById(R.id.pb_loading).getVisibility());

        bar.getChildAt(1).performClick();
        // Running the main looper's pending work lets the fragment change from the tab click
        // finish before visibleFragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleFragment(main) instanceof RushBuyFragment);
    }
}
