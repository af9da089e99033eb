/*
 * Feeds the presenter web-payment JSON for pairs of order id and pay code, and records which
 * callback fires as one shared string. The third constructor argument is a lambda that receives
 * the client secret. pay clears the outcome, calls goToPay and waits until a callback fills it.
 * The five calls therefore run in order against one stub server that keeps its state between them.
 */
package com.pelvedex.waimai.interfaces.imp;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvedex.common.model.WebPaymentJson;
import com.pelvedex.waimai.interfaces.WebPayContact;
import com.pelvedex.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web page's payment (JHAPP.onPaymentByCode) takes its path by the pay code. */
@RunWith(RobolectricTestRunner.class)
public class ImpWebPayPresenterTest {

    @Rule
    public final Screens.Server server = new Screens.Server(true);
    /**
     * Written by whichever callback fires, and reset at the start of each pay.
     */
    private String outcome;

    /**
     * showProgress is ignored; only the outcome string is compared.
     */
    private final WebPayContact.WebPayView view = new WebPayContact.WebPayView() {
        @Override
        public void showProgress(boolean show) {
        }

        @Override
        public void onPayError(String errStr) {
            outcome = "error " + errStr;
        }

        @Override
        public void onReback(String rebackurl) {
            outcome = "reback " + rebackurl;
        }
    };

    private String pay(String orderId, String code) {
        outcome = null;
        Context context = RuntimeEnvironment.getApplication();
        // The lambda receives the client secret on the card path and records it with the prefix
        // 3ds.
        ImpWebPayPresenter presenter = new ImpWebPayPresenter(view, context, secret -> outcome = "3ds " + secret);
        presenter.goToPay(new Gson().fromJson("{\"order_id\":\"" + orderId + "\",\"code\":\"" + code
                + "\",\"rebackurl\":\"http://back/\"}", WebPaymentJson.class));
        // Every path ends in a callback, so a non-null outcome means this payment has finished.
        await(() -> outcome != null);
        return outcome;
    }

    @Test
    public void eachCodeTakesItsPath() {
        assertEquals("3ds pi_9002_secret", pay("9002", "stripe"));
        assertEquals("error 支付失败", pay("9002", "alipay"));
        // Order 9002 can't be paid from the balance, but 9001 can, once. The repeated 9001 call
        // shows that the stub keeps the paid state.
        assertEquals("error 余额不足", pay("9002", "money"));
        assertEquals("reback http://back/", pay("9001", "money"));
        assertEquals("error 订单已支付", pay("9001", "money"));
    }
}
