/*
 * Tests the order pay screen, whose payment methods appear in a dialog. openPayScreen starts it
 * with an order id, an amount, the web-view origin and a back URL. It then waits for the dialog
 * and keeps the activity for later checks of started intents. Order 9001 at 12 fits within the
 * stub member's balance; order 9002 at 80 does not, so an outside method is chosen alongside the
 * wallet.
 */
package com.pelvedex.waimai.activity;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.pelvedex.waimai.R;
import com.pelvedex.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The pay screen: the balance pays when it covers the order; an outside method stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ToPayNewActivityTest {

    @Rule
    public final Screens.Server server = new Screens.Server(true);

    /**
     * Set by openPayScreen, which each test must call before reading started intents from it.
     */
    private ToPayNewActivity activity;

    private Dialog openPayScreen(String orderId, double money) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToPayNewActivity.class)
                .putExtra(ToPayNewActivity.ORDER_ID, orderId)
                .putExtra(ToPayNewActivity.MONEY, money)
                .putExtra(ToPayNewActivity.FROM, ToPayNewActivity.TO_WEBVIEW)
                .putExtra(ToPayNewActivity.BACK_URL, "http://back/");
        activity = Robolectric.buildActivity(ToPayNewActivity.class, intent).setup().get();
        // The dialog is not up right after setup, so the test polls until ShadowDialog has one.
        await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void balancePaysTheOrder() {
        // 12 is within the 25.50 balance, so the wallet alone is preselected.
        Dialog dialog = openPayScreen("9001", 12);
        assertTrue(dialog.findViewById(R.id.ivMoney).isSelected());
        dialog.findViewById(R.id.btConfirm).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // With the web-view origin, success opens WebViewActivity at the BACK_URL passed in.
        assertEquals("http://back/", shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void outsideMethodLeavesTheOrderUnpaid() {
        // The balance (25.50) falls short of 80: the wallet is combined with WeChat, which can't pay here.
        Dialog dialog = openPayScreen("9002", 80);
        assertTrue(dialog.findViewById(R.id.ivWechat).isSelected());
        dialog.findViewById(R.id.btConfirm).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed payment starts nothing, so no page is opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void besideAShortWalletAlipayCanBeChosen() {
        Dialog dialog = openPayScreen("9002", 80);
        // Tapping Alipay moves the outside selection off WeChat, so only one of the two stays
        // selected.
        dialog.findViewById(R.id.clAli).performClick();
        assertTrue(dialog.findViewById(R.id.ivAli).isSelected());
        assertFalse(dialog.findViewById(R.id.ivWechat).isSelected());
    }
}
