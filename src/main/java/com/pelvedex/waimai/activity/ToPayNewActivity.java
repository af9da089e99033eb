/*
 * Reads the order id, amount, origin and return page from the intent and shows the id and amount.
 * It then fetches the member's balance and opens PaymentDialog when that request ends. The
 * dialog's choice comes back through onPayment, which remembers the chosen method's code and posts
 * the choice. onSuccess either counts the order as paid at once or hands the response to
 * DealWithPayOrder for the remaining step. The confirm button reopens the dialog, the card picker
 * feeds its result into the current dialog, and onPaid routes by FROM and ends with RESULT_OK.
 */
package com.pelvedex.waimai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvedex.common.model.Response_WaiMai_PayOrder;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.NumberFormatUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.OnRequestSuccessCallback;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.dialog.PaymentDialog;
import com.pelvedex.waimai.model.MineProfileBean;

import org.jetbrains.annotations.NotNull;

/**
 * Pays an unpaid order: a takeaway order, a rush-buy order (ticket or delivery), or an order of a
 * web page. Shows the amount, reads the member's balance (client/member/info) and offers the
 * PaymentDialog; its choice is posted to client/payment/order.
 */
public class ToPayNewActivity extends PayActivity implements OnRequestSuccessCallback, PaymentDialog.OnPaymentListener {

    /** Extras: the amount (double), the order, where the payment comes from, the web page to show once paid. */
    public static final String MONEY = "MONEY";
    public static final String ORDER_ID = "ORDER_ID";
    public static final String FROM = "FROM";
    public static final String BACK_URL = "BACK_URL";

    /** Values of FROM. */
    public static final String TO_WAIMAI = "waimai";
    public static final String TO_RUSH_BUY = "rush_buy";
    public static final String TO_RUSH_BUY_DELIVERY = "rush_buy_delivery";
    public static final String TO_RUSH_BUY_LIST = "rush_buy_list";
    public static final String TO_WEBVIEW = "webview";

    /**
     * Request code for SeleteCreditCardActivity; onActivityResult acts only on results tagged with
     * it.
     */
    private static final int SELETE_CREDIT = 0x0124;

    private String orderId;
    private double money;
    private String from;
    private String backUrl;
    /**
     * Set only by a successful member request; until then, or if that request fails, the dialog is
     * given 0.
     */
    private double balance;
    /**
     * The "code" value of the last payment parameters; onSuccess reads it to tell a balance
     * payment ("money") from the others.
     */
    private String code = "";
    private PaymentDialog paymentDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_to_pay_new);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.支付页面);
        findViewById(R.id.bt_confirm).setOnClickListener(v -> showPaymentDialog());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra(ORDER_ID);
        // Defaults to 0 when the extra is missing.
        money = intent.getDoubleExtra(MONEY, 0);
        from = intent.getStringExtra(FROM);
        backUrl = intent.getStringExtra(BACK_URL);
        ((TextView) findViewById(R.id.tv_order_id)).setText(orderId);
        ((TextView) findViewById(R.id.tv_payment_amount)).setText("\u20ac " + NumberFormatUtils.getInstance().format(money));
        HttpUtils.postUrlWithBaseResponse(this, "client/member/info", "", true, new OnRequestSuccess<BaseResponse<MineProfileBean>>() {
            @Override
            public void onSuccess(String url, BaseResponse<MineProfileBean> data) {
                balance = Utils.parseDouble(data.getData().getMoney());
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onAfter() {
                // Opened from onAfter rather than onSuccess, so the dialog is built only after the
                // member request has finished.
                showPaymentDialog();
            }
        });
    }

    private void showPaymentDialog() {
        // The request can finish after the user has left the page, and showing a dialog for a
        // finishing activity fails with a window error.
        if (isFinishing()) {
            return;
        }
        // Each call builds a new dialog and replaces the reference, so a later card choice goes to
        // the newest dialog.
        paymentDialog = new PaymentDialog(this, orderId, money, balance, this);
        paymentDialog.show();
    }

    @Override
    public void onPayment(@NotNull String paymentParam) {
        // paymentParam must be a JSON object with a "code" member; otherwise parsing or
        // getAsString throws before anything is posted.
        code = new Gson().fromJson(paymentParam, com.google.gson.JsonObject.class).get("code").getAsString();
        // The reply comes back to this activity's onSuccess, since the activity is passed as the
        // callback.
        HttpUtils.postUrl(this, "client/payment/order", paymentParam, true, this);
    }

    @Override
    public void switchPayType(@NotNull View view) {
    }

    /** The card row: pick the saved card to pay with. */
    @Override
    public void creditcardClicked(@NotNull View view) {
        startActivityForResult(new Intent(this, SeleteCreditCardActivity.class), SELETE_CREDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes without a choice; paymentDialog is null only if no
        // dialog has been shown yet.
        if (requestCode == SELETE_CREDIT && data != null && paymentDialog != null) {
            paymentDialog.setSeletedCardId(data.getStringExtra("card_id"));
        }
    }

    @Override
    public void onSuccess(String url, String body) {
        Response_WaiMai_PayOrder response = new Gson().fromJson(body, Response_WaiMai_PayOrder.class);
        // Any error other than "0" shows the server message and leaves the page open for another
        // try.
        if (!"0".equals(response.error)) {
            ToastUtil.show(response.message);
            return;
        }
        // A balance payment, or a reply whose go_order_detail is "1", counts as paid at once; for
        // example, code "money" with error "0" goes straight to onPaid.
        if ("money".equals(code) || (response.data != null && "1".equals(response.data.go_order_detail))) {
            onPaid();
            return;
        }
        // Otherwise DealWithPayOrder, inherited from PayActivity, continues with the chosen code
        // and the reply data, and reports the outcome through this callback.
        DealWithPayOrder(code, response.data, success -> {
            if (success) {
                onPaid();
            } else {
                ToastUtil.show(getString(R.string.支付失败));
            }
        });
    }

    /**
     * Paid: back to the screen that started the payment; a web page's order shows its back page, a
     * rush-buy order its detail, whose back leads to the order list.
     */
    private void onPaid() {
        ToastUtil.show(getString(R.string.支付成功));
        if (TO_WEBVIEW.equals(from) && !TextUtils.isEmpty(backUrl)) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra(WebViewActivity.URL, backUrl));
        } else if (TO_RUSH_BUY.equals(from) || TO_RUSH_BUY_DELIVERY.equals(from)) {
            // A ticket order opens RushBuyOrderDetailActivity and a delivery order opens
            // RushBuyOrderDetailDeliveryActivity, both with the order id and the to_pay marker.
            // Other origins only return RESULT_OK to the caller.
            startActivity(new Intent(this, TO_RUSH_BUY.equals(from) ? RushBuyOrderDetailActivity.class : RushBuyOrderDetailDeliveryActivity.class)
                    .putExtra("order_id", orderId).putExtra("to_pay", "to_pay"));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBeforeAnimate() {
    }

    @Override
    public void onErrorAnimate() {
        ToastUtil.show(getString(R.string.支付失败));
    }
}
