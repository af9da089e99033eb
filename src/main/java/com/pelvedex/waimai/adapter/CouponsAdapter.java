package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.view.View;

import com.pelvedex.common.adapter.BaseRvAdapter;
import com.pelvedex.common.adapter.BaseViewHolder;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.model.CouponsBean;

/** Coupons to pick from; in select mode the chosen one is ticked. A tap goes to the listener. */
public class CouponsAdapter extends BaseRvAdapter<CouponsBean> {

    private final boolean selectMode;
    private String selectedId;

    public CouponsAdapter(Context context, boolean selectMode) {
        super(context);
        this.selectMode = selectMode;
    }

    public void setSlelcetdCouponsId(String id) {
        selectedId = id;
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.item_select_coupon;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        CouponsBean bean = data.get(position);
        holder.setText(bean.coupon_amount, R.id.tvAmount);
        holder.setText(bean.title, R.id.tvTitle);
        holder.setText(context.getString(R.string.满多少可用, bean.order_amount), R.id.tvLimit);
        holder.setText(context.getString(R.string.有效期到, Utils.convertDate(bean.ltime, "yyyy-MM-dd")), R.id.tvTime);
        holder.setVisibility(selectMode && bean.coupon_id != null && bean.coupon_id.equals(selectedId)
                ? View.VISIBLE : View.GONE, R.id.ivSelect);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, bean);
            }
        });
    }
}
