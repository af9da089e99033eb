package com.pelvedex.waimai.interfaces.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvedex.common.model.Response_WaiMai_PayOrder;
import com.pelvedex.common.model.WebPaymentJson;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccessCallback;
import com.pelvedex.common.utils.WaiMaiPay;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.interfaces.WebPayContact;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays an order for a web page with the method the page chose: posts client/payment/order
 * {order_id, code}. A settled order (balance, or go_order_detail "1") goes back to the page's
 * rebackurl; a card that needs 3-D Secure (data.client_secret) goes to the StripeSCAListener; any
 * other method is finished by WaiMaiPay.
 */
public class ImpWebPayPresenter implements WebPayContact.WebPayPresenter {

    private final WebPayContact.WebPayView mView;
    private final Context mContext;
    private final StripeSCAListener mSCAListener;

    public ImpWebPayPresenter(WebPayContact.WebPayView view, Context context, StripeSCAListener listener) {
        this.mView = view;
        this.mContext = context;
        this.mSCAListener = listener;
    }

    @Override
    public void goToPay(WebPaymentJson webPaymentJson) {
        String code = webPaymentJson.getCode();
        String rebackurl = webPaymentJson.getRebackurl();
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", webPaymentJson.getOrder_id());
            json.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mView.showProgress(true);
        HttpUtils.postUrl(mContext, "client/payment/order", json.toString(), false, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {
            }

            @Override
            public void onErrorAnimate() {
                mView.showProgress(false);
                mView.onPayError(mContext.getString(R.string.支付失败));
            }

            @Override
            public void onSuccess(String url, String body) {
                mView.showProgress(false);
                Response_WaiMai_PayOrder response = new Gson().fromJson(body, Response_WaiMai_PayOrder.class);
                if (!"0".equals(response.error)) {
                    mView.onPayError(response.message);
                    return;
                }
                if ("money".equals(code) || (response.data != null && "1".equals(response.data.go_order_detail))) {
                    mView.onReback(rebackurl);
                    return;
                }
                String secret = clientSecret(body);
                if (!secret.isEmpty()) {
                    mSCAListener.OnStripeSCARequire(secret);
                    return;
                }
                new WaiMaiPay(mContext, success -> {
                    if (success) {
                        mView.onReback(rebackurl);
                    } else {
                        mView.onPayError(mContext.getString(R.string.支付失败));
                    }
                }).pay(code, response.data);
            }
        });
    }

    /** data.client_secret of the reply: the card payment waits for 3-D Secure. */
    private static String clientSecret(String body) {
        try {
            JSONObject data = new JSONObject(body).optJSONObject("data");
            return data == null ? "" : data.optString("client_secret", "");
        } catch (JSONException e) {
            return "";
        }
    }

    /** The card payment needs 3-D Secure: confirm it with the payment's secret. */
    public interface StripeSCAListener {
        void OnStripeSCARequire(String paymentSecret);
    }
}
