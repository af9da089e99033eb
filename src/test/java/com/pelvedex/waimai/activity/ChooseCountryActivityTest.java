/*
 * Checks the phone-code picker that LoginActivity opens from its mobile_code view. The picker is
 * built from the Intent the login screen started. The test waits until the server's codes fill
 * eleven list items, then lays the list out at its full height. Rows are tapped with real touch
 * events at their centres, because the list reacts to touches and not to clicks. Finally the
 * picker's result is fed back to the login screen, which must show the chosen code.
 */
package com.pelvedex.waimai.activity;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.shequ.activity.LoginActivity;
import com.pelvedex.waimai.R;
import com.pelvedex.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The phone code for sign-in: the server's codes by letter; a letter row picks nothing, a code row goes back to login. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCountryActivityTest {

    @Rule
    public final Screens.Server server = new Screens.Server(false);

    /** A finger's tap on the row, which the list's touch listener reports. */
    private static void tap(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        // A row's left and top are relative to the list, so this centre point is already in the
        // coordinates the list's dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event comes 50 ms after the DOWN, at the same point, so the pair reads as a tap
        // and not as a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Finds the child whose view with the given id shows exactly this text. Letter rows and code
     * rows use different ids. If no child matches, the method throws instead of returning null.
     */
    private static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && t.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aLetterRowPicksNothingAndACodeRowGoesBackToLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.mobile_code).performClick();
        Intent pick = shadowOf(login).getNextStartedActivity();
        ChooseCountryActivity a = Robolectric.buildActivity(ChooseCountryActivity.class, pick).setup().get();
        RecyclerView list = a.findViewById(R.id.phoneItemRV);
        // Five letters and six codes.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        // AT_MOST with a 6000-pixel bound lets the list take its content height. The layout at
        // that height then creates all eleven rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());

        tap(list, row(list, R.id.phoneBigLetterTV, "X"));
        assertFalse(a.isFinishing());
        tap(list, row(list, R.id.phoneCodeTV, "+34"));
        assertTrue(a.isFinishing());

        // Robolectric does not pass results back by itself, so the picker's result Intent is
        // handed to the login screen under the original pick request.
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        assertEquals("+34", ((TextView) login.findViewById(R.id.mobile_code)).getText().toString());
    }
}
