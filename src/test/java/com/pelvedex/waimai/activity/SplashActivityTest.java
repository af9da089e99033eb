/*
 * Checks the splash with two ads stored in Hawk, one expired and one current: the ad area shows,
 * the main screen waits until the countdown is tapped, and a tap on the ad shown opens that ad's
 * own link. Permissions are granted before each test.
 */
package com.pelvedex.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.hawk.Hawk;
import com.pelvedex.common.model.AdvBean;
import com.pelvedex.testing.Screens;
import com.pelvedex.waimai.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/** The splash: with no current ads it goes straight on to the main screen; with one it counts down first. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Class name matched against the component of the intents the splash starts.
     */
    private static final String MAIN = MainActivity.class.getName();

    @Before
    public void grantPermissions() {
        Screens.grantPermissions();
    }

    @Test
    public void aCurrentAdIsShownWithTheCountdownAndExpiredOnesAreNot() {
        AdvBean.ItemsEntity current = new AdvBean.ItemsEntity();
        current.thumb = "http://127.0.0.1/img/ad.png";
        current.link = "http://127.0.0.1/page/ad.html";
        AdvBean.ItemsEntity expired = new AdvBean.ItemsEntity();
        expired.thumb = "http://127.0.0.1/img/old.png";
        // Only the expired entry sets ltime; the current one keeps its default.
        expired.ltime = 1;
        expired.link = "http://127.0.0.1/page/old.html";
        // The expired ad comes first, so if it were shown, the tap at the end would open its link
        // instead of the current one.
        Hawk.put("advkey", new ArrayList<>(Arrays.asList(expired, current)));
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SplashActivity splash = controller.get();

        assertEquals(View.VISIBLE, splash.findViewById(R.id.ff_ad).getVisibility());
        // While the ad is up, nothing has been started yet.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        splash.findViewById(R.id.count_tv).performClick();
        assertEquals(MAIN, shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Tapping the ad shown opens its own page.
        ((ViewGroup) ((ViewGroup) splash.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        // The tap reaches the first child of the banner's first child; getNextStartedActivity
        // takes intents in order, so with MainActivity already taken, the next one is the ad page,
        // whose url extra must be the current ad's link.
        assertEquals(current.link, shadowOf(splash).getNextStartedActivity().getStringExtra("url"));
    }

}
