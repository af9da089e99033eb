package com.pelvedex.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelvedex.common.model.Data_WaiMai_PayOrder;

/**
 * Finishes a payment the server has accepted (client/payment/order, client/payment/peicard) with
 * the chosen method. The balance ("money") is taken by the server itself, so its reply is the
 * payment. The outside payment apps (alipay, yabandwxpay, stripe, fusionalipay…) are not on this
 * device: they answer unpaid.
 */
public class WaiMaiPay {

    private final Context mContext;
    private final OnPayListener mListener;

    public WaiMaiPay(Context context, OnPayListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void pay(String code, Data_WaiMai_PayOrder data) {
        boolean paid = "money".equals(code) && data != null;
        if (!paid) {
            LogUtil.i("WaiMaiPay: no payment client for " + code);
        }
        // The listener hears the result later, as it would from a payment app.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onFinish(paid);
            }
        });
    }

    public interface OnPayListener {
        void onFinish(boolean success);
    }
}
