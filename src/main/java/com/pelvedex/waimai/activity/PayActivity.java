package com.pelvedex.waimai.activity;

import com.pelvedex.common.model.Data_WaiMai_PayOrder;
import com.pelvedex.common.utils.WaiMaiPay;

/**
 * Base of the screens that pay: once the server has accepted a payment, DealWithPayOrder finishes
 * it with the chosen method and tells the listener whether it was paid.
 */
public abstract class PayActivity extends BaseActivity {

    public void DealWithPayOrder(String code, Data_WaiMai_PayOrder data, WaiMaiPay.OnPayListener listener) {
        new WaiMaiPay(this, listener).pay(code, data);
    }
}
