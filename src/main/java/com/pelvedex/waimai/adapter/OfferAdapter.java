package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.view.View;

import com.pelvedex.common.adapter.BaseRvAdapter;
import com.pelvedex.common.adapter.BaseViewHolder;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;

/**
 * Offers to pick from (red envelopes, coupons): amount, title, the minimum order and the expiry; in
 * select mode the chosen one is ticked. A tap goes to the listener.
 */
abstract class OfferAdapter<T> extends BaseRvAdapter<T> {

    private final boolean selectMode;
    String selectedId;

    OfferAdapter(Context context, boolean selectMode) {
        super(context);
        this.selectMode = selectMode;
    }

    /** The offer's amount, title, minimum order, expiry (Unix seconds) and id, in that order. */
    abstract String[] fields(T bean);

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.item_select_coupon;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        T bean = data.get(position);
        String[] f = fields(bean);
        holder.setText(f[0], R.id.tvAmount);
        holder.setText(f[1], R.id.tvTitle);
        holder.setText(context.getString(R.string.满多少可用, f[2]), R.id.tvLimit);
        holder.setText(context.getString(R.string.有效期到, Utils.convertDate(f[3], "yyyy-MM-dd")), R.id.tvTime);
        holder.setVisibility(selectMode && f[4] != null && f[4].equals(selectedId) ? View.VISIBLE : View.GONE, R.id.ivSelect);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, bean);
            }
        });
    }
}
