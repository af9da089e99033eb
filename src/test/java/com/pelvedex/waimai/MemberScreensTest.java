/*
 * Opens member screens while signed in as the stub server's member 1, through Server(true), which
 * sets Api.TOKEN. Each test waits for the server's reply to reach the screen and then checks the
 * texts that texts() gathers. texts() lays the window out at 1080×1920 before walking it, so list
 * rows exist to be read. Some tests chain screens: Robolectric only records a started Intent, so
 * the next activity is built from the Intent the previous one started. Results and toasts are read
 * from Robolectric's shadows.
 */
package com.pelvedex.waimai;

import static com.pelvedex.shequ.activity.SignInTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.waimai.activity.MainActivity;
import com.pelvedex.waimai.activity.MessageActivity;
import com.pelvedex.waimai.activity.MyCouponsActivity;
import com.pelvedex.waimai.activity.MyCouponsHistoryActivity;
import com.pelvedex.waimai.activity.MyMessageActivity;
import com.pelvedex.waimai.activity.PointsActivity;
import com.pelvedex.waimai.activity.RedEnvelopOrCouponsListActivity;
import com.pelvedex.waimai.activity.WaimaiBalanceActivity;
import com.pelvedex.waimai.model.HongbaoBean;
import com.pelvedex.waimai.activity.RedEnvelopeActivity;
import com.pelvedex.waimai.activity.RedEnvelopeExchangeActivity;
import com.pelvedex.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The member's screens, signed in as the stub server's member 1, showing what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {

    @Rule
    public final Screens.Server server = new Screens.Server(true);

    /** The date and time the coupon rows show, in this machine's zone. */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /** The texts the window shows after a layout pass. */
    private static List<String> texts(Activity a) {
        View root = a.getWindow().getDecorView();
        // Measure and layout are what make a RecyclerView create and bind its rows. Without this
        // pass, collect would find no row texts and every wait on a row would time out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Every shown TextView is added, empty ones included. The walk still descends into groups
        // that are hidden, but their children fail isShown and are skipped.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void couponsListShowsTheUsableCoupons() {
        // From the app's start: the 我的 tab's 优惠券 entry.
        MainActivity main = Screens.startApp();
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        // The bar reaches seven children only after the app has filled it. Clicking index 6
        // earlier could hit a missing child.
        Screens.await(() -> bar.getChildCount() == 7);
        bar.getChildAt(6).performClick();
        // Runs the tab's fragment change, so that visibleFragment finds the newly shown fragment
        // and not the previous one.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        Screens.visibleFragment(main).getView().findViewById(R.id.llCoupons).performClick();
        // The main screen's start request is only recorded. The coupons screen is built here from
        // that Intent.
        MyCouponsActivity a = Robolectric.buildActivity(MyCouponsActivity.class, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(a).contains("奶茶小站券"));
        assertTrue(texts(a).contains("满8可用"));
        // The expiry (ltime 2030-01-01 15:00 UTC, an afternoon hour) reads after its label, on the
        // 24-hour clock.
        assertTrue(texts(a).contains("有效期到" + TIME.format(new Date(1893510000L * 1000))));
        // The footer opens the used and expired ones.
        a.findViewById(R.id.mcHistoryTV).performClick();
        // The history screen is built the same way, from the Intent the coupons footer started.
        Activity history = Robolectric.buildActivity(MyCouponsHistoryActivity.class, org.robolectric.Shadows.shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(history).contains("老四川火锅券"));
        assertTrue(texts(history).contains("有效期到" + TIME.format(new Date(1765638000L * 1000))));
    }

    @Test
    public void exchangedEnvelopeJoinsTheList() {
        RedEnvelopeExchangeActivity ex = Robolectric.buildActivity(RedEnvelopeExchangeActivity.class).setup().get();
        ((EditText) ex.findViewById(R.id.reExInputET)).setText("HB2024A");
        ex.findViewById(R.id.reExchangeTV).performClick();
        // Finishing after the exchange is taken as the server accepting the code. A fresh list
        // screen then loads the new envelope from the server.
        waitFor(ex::isFinishing);
        RedEnvelopeActivity list = Robolectric.buildActivity(RedEnvelopeActivity.class).setup().get();
        waitFor(() -> texts(list).contains("满18可用"));
    }

    @Test
    public void aCodeIsExchangedOnce() {
        // The same code is exchanged twice, on two new screens. Only the first exchange may close
        // its screen.
        for (int i = 0; i < 2; i++) {
            RedEnvelopeExchangeActivity ex = Robolectric.buildActivity(RedEnvelopeExchangeActivity.class).setup().get();
            ((EditText) ex.findViewById(R.id.reExInputET)).setText("HB2024B");
            ex.findViewById(R.id.reExchangeTV).performClick();
            if (i == 0) {
                waitFor(ex::isFinishing);
            } else {
                // The second exchange is expected to leave the screen open, so there is no state
                // to wait for. Instead the main looper is run for one second of wall time, and
                // then the test checks that nothing finished the screen.
                long end = System.currentTimeMillis() + 1000;
                while (System.currentTimeMillis() < end) {
                    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                }
                assertFalse(ex.isFinishing());
            }
        }
    }

    @Test
    public void pointsShowTheFirstPageOfRecords() {
        PointsActivity a = Robolectric.buildActivity(PointsActivity.class).setup().get();
        // The test treats 120分 as a record on the first page and 40分 as one beyond it. The wait
        // ends on the first, and the second must be absent.
        waitFor(() -> texts(a).contains("120分"));
        assertFalse(texts(a).contains("40分"));
    }

    @Test
    public void messageCentreShowsTheLatestAndTheUnreadDot() {
        MyMessageActivity a = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        waitFor(() -> texts(a).contains("您的订单已送达，祝您用餐愉快"));
        // The order dot being visible marks that an unread order message came with the list.
        assertEquals(View.VISIBLE, a.findViewById(R.id.vOrderPoint).getVisibility());
    }

    @Test
    public void readingAMessageDropsItFromTheUnreadList() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class,
                MessageActivity.Companion.buildIntent(RuntimeEnvironment.getApplication(), MessageActivity.MESSAGE_TYPE_ORDER))
                .setup().get();
        // The order-type list must first hold the one unread message.
        waitFor(() -> a.adapter.getItemCount() == 1);
        // Called only for its layout pass, which creates row 0 so that it can be clicked. The
        // returned texts are discarded.
        texts(a);
        ((RecyclerView) a.findViewById(R.id.rvMessage)).getChildAt(0).performClick();
        // After reading, the list reloads from the server and must come back empty.
        waitFor(() -> a.adapter.getItemCount() == 0);
    }

    private static void withdraw(WaimaiBalanceActivity a, String money) {
        a.findViewById(R.id.tv_tixian).performClick();
        // The latest dialog is the withdrawal dialog that the tap has just shown. Its fields are
        // filled and confirmed.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_code)).setText("ES12 3456");
        ((EditText) d.findViewById(R.id.et_money)).setText(money);
        d.findViewById(R.id.tv_positive).performClick();
    }

    @Test
    public void withdrawalLowersTheBalance() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WaimaiBalanceActivity.class).putExtra("allow_tixian", "1");
        WaimaiBalanceActivity a = Robolectric.buildActivity(WaimaiBalanceActivity.class, i).setup().get();
        // The balance starts at 25.50. Withdrawing 10 leaves 25.50 − 10 = 15.50.
        waitFor(() -> texts(a).contains("25.50"));
        withdraw(a, "10");
        waitFor(() -> texts(a).contains("15.50"));
        withdraw(a, "100");
        // 100 is more than the 15.50 that remains, so the test expects the 余额不足 toast rather than
        // a new balance.
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pickerHandsBackTheTappedEnvelope() {
        HongbaoBean a = new HongbaoBean(), b = new HongbaoBean();
        a.hongbao_id = "1";
        b.hongbao_id = "2";
        Intent i = RedEnvelopOrCouponsListActivity.buildRedEnvelopIntent(RuntimeEnvironment.getApplication(), Arrays.asList(a, b), "1");
        RedEnvelopOrCouponsListActivity p = Robolectric.buildActivity(RedEnvelopOrCouponsListActivity.class, i).setup().get();
        // Lays the picker out so its rows exist. The return value is not used.
        texts(p);
        ((RecyclerView) p.findViewById(R.id.rv_list)).getChildAt(1).performClick();
        // Tapping the second row (index 1) must hand back the bean with hongbao_id "2" in the
        // result Intent.
        Intent result = org.robolectric.Shadows.shadowOf(p).getResultIntent();
        assertEquals("2", ((HongbaoBean) result.getSerializableExtra(RedEnvelopOrCouponsListActivity.RESULT_PARAM_RED_ENVELOPE)).hongbao_id);
    }
}
