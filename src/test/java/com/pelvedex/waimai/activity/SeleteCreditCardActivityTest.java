/*
 * Builds the card picker, waits until its list shows the two saved cards from the stub server,
 * taps the second, and expects RESULT_OK with card_id "c2".
 */
package com.pelvedex.waimai.activity;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.waimai.R;
import com.pelvedex.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The card picker lists the member's saved cards and hands back the tapped card's id. */
@RunWith(RobolectricTestRunner.class)
public class SeleteCreditCardActivityTest {

    @Rule
    public final Screens.Server server = new Screens.Server(true);

    @Test
    public void tappedCardGoesBack() {
        SeleteCreditCardActivity activity = Robolectric.buildActivity(SeleteCreditCardActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.Rv_BankList);
        // Counting child views rather than adapter items waits until the rows are laid out, which
        // the getChildAt call below needs.
        await(() -> list.getChildCount() == 2);

        list.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("c2", shadowOf(activity).getResultIntent().getStringExtra("card_id"));
    }
}
