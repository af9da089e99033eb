package com.pelvedex.waimai.adapter;

import android.content.Context;

import com.pelvedex.waimai.model.HongbaoBean;

/** Red envelopes to pick from; in select mode the chosen one is ticked. A tap goes to the listener. */
public class RedEnvelopAdapter extends OfferAdapter<HongbaoBean> {

    public RedEnvelopAdapter(Context context, boolean selectMode) {
        super(context, selectMode);
    }

    public void setSlelcetdRedEnvelopId(String id) {
        selectedId = id;
    }

    @Override
    String[] fields(HongbaoBean bean) {
        return new String[]{bean.amount, bean.title, bean.min_amount, bean.ltime, bean.hongbao_id};
    }
}
