/*
 * Builds MapLocationActivity with the destination latitude and longitude passed as string extras,
 * and checks that its back button finishes it. No server is used.
 */
package com.pelvedex.waimai.qiang;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.MapLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop map opens with its destination (no map draws here) and its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class MapLocationActivityTest {

    @Test
    public void opensAndGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapLocationActivity.class)
                .putExtra("endLat", "40.389").putExtra("endLng", "-3.71");
        // setup runs create, start and resume, so the back button's listener is in place before
        // the click.
        MapLocationActivity activity = Robolectric.buildActivity(MapLocationActivity.class, intent).setup().get();
        activity.findViewById(R.id.mapBackIV).performClick();
        assertTrue(activity.isFinishing());
    }
}
