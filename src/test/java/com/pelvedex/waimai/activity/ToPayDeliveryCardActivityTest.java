/*
 * Tests paying for a delivery card whose id and price arrive as extras, against the stub server's
 * member balance. At 9.90 the balance is selected once it arrives; confirming finishes the screen
 * and starts the member's cards screen, which is then built from that same intent and checked.
 * Another test taps WeChat before the balance reply and checks that the balance doesn't join it.
 * At 26.00 the balance row is hidden, a credit card comes back from the picker as a result, and
 * confirming ends in a failure toast.
 */
package com.pelvedex.waimai.activity;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.waimai.R;
import com.pelvedex.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Buying a delivery card: the balance, when it covers the price, opens the member's cards, now with it; else the chosen card goes with the payment. */
@RunWith(RobolectricTestRunner.class)
public class ToPayDeliveryCardActivityTest {

    /**
     * Wraps each test with the stub server that answers the balance, purchase and card-list
     * requests.
     */
    @Rule
    public final Screens.Server server = new Screens.Server(true);

    @Test
    public void balanceBuysTheCard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToPayDeliveryCardActivity.class)
                .putExtra("CARD_ID", "1").putExtra("MONEY", "9.90");
        ToPayDeliveryCardActivity activity = Robolectric.buildActivity(ToPayDeliveryCardActivity.class, intent).setup().get();
        // The balance row is selected once the member's balance arrives and covers 9.90, so this
        // waits for that reply.
        await(() -> activity.findViewById(R.id.iv_money).isSelected());

        activity.findViewById(R.id.bt_confirm).performClick();
        // The started intent is read only after the screen finishes, that is, after the purchase
        // reply.
        await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeliveryMyCardsActivity.class.getName(), next.getComponent().getClassName());

        // Building the cards screen from the very intent that was started passes on any extras the
        // pay screen put on it.
        DeliveryMyCardsActivity cards = Robolectric.buildActivity(DeliveryMyCardsActivity.class, next).setup().get();
        TextView note = cards.findViewById(R.id.cardMyNoteTV);
        // The note starts empty and is filled from the server, so it is awaited before being
        // compared.
        await(() -> note.length() > 0);
        assertEquals("已为您节省 €2.00", note.getText().toString());
        RecyclerView list = cards.findViewById(R.id.cardMyContentRV);
        await(() -> list.findViewById(R.id.cardItemTitleTV) != null);
        assertEquals("配送月卡", ((TextView) list.findViewById(R.id.cardItemTitleTV)).getText().toString());
        assertEquals("每日限用2次", ((TextView) list.findViewById(R.id.cardItemSingleDayIV)).getText().toString());
    }

    @Test
    public void aMethodPickedBeforeTheBalanceIsKnownStaysTheOnlyOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToPayDeliveryCardActivity.class)
                .putExtra("CARD_ID", "1").putExtra("MONEY", "9.90");
        // Tapped as soon as the screen is made, before the member's balance comes back.
        ToPayDeliveryCardActivity activity = Robolectric.buildActivity(ToPayDeliveryCardActivity.class, intent).create().get();

        activity.findViewById(R.id.cl_wechat).performClick();
        // The asserts come after Screens.settle(), so a balance reply landing then must not select
        // the balance beside WeChat.
        Screens.settle();

        assertTrue(activity.findViewById(R.id.iv_wechat).isSelected());
        assertFalse(activity.findViewById(R.id.iv_money).isSelected());
    }

    @Test
    public void withTheBalanceShortTheChosenCardIsSent() {
        // Member 1 has 25.50; the season card costs 26.00.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToPayDeliveryCardActivity.class)
                .putExtra("CARD_ID", "2").putExtra("MONEY", "26.00");
        ToPayDeliveryCardActivity activity = Robolectric.buildActivity(ToPayDeliveryCardActivity.class, intent).setup().get();
        // With 25.50 below 26.00 the balance row goes away, which also shows the balance reply has
        // arrived.
        await(() -> activity.findViewById(R.id.cl_money).getVisibility() == View.GONE);

        activity.findViewById(R.id.clCreditCard).performClick();
        // The credit card row starts the card picker for a result instead of paying at once.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeleteCreditCardActivity.class.getName(), picker.getComponent().getClassName());
        // receiveResult hands back card "c1" as if the picker had closed with OK.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("card_id", "c1"));
        activity.findViewById(R.id.bt_confirm).performClick();
        // The server knows the card, whose charge can't be made here.
        await(() -> "信用卡支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
