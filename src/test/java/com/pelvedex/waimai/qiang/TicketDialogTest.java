/*
 * Fetches the ticket of order 1001 from the test server, then shows it in a TicketDialog on a
 * Robolectric activity and checks what the dialog displays. The HTTP callback writes into a
 * one-element array that the test polls with await. Only after that does it build the dialog, so
 * the number and QR value it is given come from the server's answer.
 */
package com.pelvedex.waimai.qiang;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.dialog.TicketDialog;
import com.pelvedex.waimai.model.RushBuyTicket;
import com.pelvedex.waimai.model.RushBuyTicketModel;
import com.pelvedex.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A paid ticket order's code: the ticket dialog shows its number and draws its QR code. */
@RunWith(RobolectricTestRunner.class)
public class TicketDialogTest {

    @Rule
    public final Screens.Server server = new Screens.Server(true);

    @Test
    public void showsTheTicketNumberAndItsQrCode() {
        // A one-element array lets the anonymous callback hand its result back, since the callback
        // can capture only effectively final locals; null means no answer yet.
        RushBuyTicket[] ticket = new RushBuyTicket[1];
        HttpUtils.postUrlWithBaseResponse(RuntimeEnvironment.getApplication(), "client/qiang/order/ticket",
                "{\"order_id\":\"1001\"}", false, new OnRequestSuccess<BaseResponse<RushBuyTicketModel>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<RushBuyTicketModel> data) {
                        ticket[0] = data.getData().getOrderList();
                    }
                });
        await(() -> ticket[0] != null);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TicketDialog dialog = new TicketDialog(activity, null);
        dialog.setTitle("双人火锅套餐 x 2");
        // The content is the ticket number itself, so the first assertion expects the server's
        // number for order 1001 to be 83920175.
        dialog.setContent(ticket[0].getNumber());
        dialog.setImage(ticket[0].getNumberQr());
        dialog.show();

        assertEquals("83920175", ((TextView) dialog.findViewById(R.id.ticket_info_content)).getText().toString());
        assertEquals("双人火锅套餐 x 2", ((TextView) dialog.findViewById(R.id.ticket_info_title)).getText().toString());
        ImageView qr = dialog.findViewById(R.id.ticket_image);
        // Waits for the drawable rather than checking at once, as the QR image may be set after
        // show returns.
        await(() -> qr.getDrawable() != null);
        assertTrue(qr.getDrawable().getIntrinsicWidth() > 0);
    }
}
