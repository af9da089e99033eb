package com.pelvedex.waimai.adapter;

import android.content.Context;

import com.pelvedex.waimai.model.CouponsBean;

/** Coupons to pick from; in select mode the chosen one is ticked. A tap goes to the listener. */
public class CouponsAdapter extends OfferAdapter<CouponsBean> {

    public CouponsAdapter(Context context, boolean selectMode) {
        super(context, selectMode);
    }

    public void setSlelcetdCouponsId(String id) {
        selectedId = id;
    }

    @Override
    String[] fields(CouponsBean bean) {
        return new String[]{bean.coupon_amount, bean.title, bean.order_amount, bean.ltime, bean.coupon_id};
    }
}
