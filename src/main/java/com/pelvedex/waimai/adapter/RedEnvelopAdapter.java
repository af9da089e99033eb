package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.view.View;

import com.pelvedex.common.adapter.BaseRvAdapter;
import com.pelvedex.common.adapter.BaseViewHolder;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.model.HongbaoBean;

/** Red envelopes to pick from; in select mode the chosen one is ticked. A tap goes to the listener. */
public class RedEnvelopAdapter extends BaseRvAdapter<HongbaoBean> {

    private final boolean selectMode;
    private String selectedId;

    public RedEnvelopAdapter(Context context, boolean selectMode) {
        super(context);
        this.selectMode = selectMode;
    }

    public void setSlelcetdRedEnvelopId(String id) {
        selectedId = id;
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.item_select_coupon;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        HongbaoBean bean = data.get(position);
        holder.setText(bean.amount, R.id.tvAmount);
        holder.setText(bean.title, R.id.tvTitle);
        holder.setText(context.getString(R.string.满多少可用, bean.min_amount), R.id.tvLimit);
        holder.setText(context.getString(R.string.有效期到, Utils.convertDate(bean.ltime, "yyyy-MM-dd")), R.id.tvTime);
        holder.setVisibility(selectMode && bean.hongbao_id != null && bean.hongbao_id.equals(selectedId)
                ? View.VISIBLE : View.GONE, R.id.ivSelect);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, bean);
            }
        });
    }
}
