/*
 * Binds delivery VIP cards. In buy mode each row shows a price and a number of valid days;
 * otherwise the row shows no price and an end date instead. currentIndex marks one row: a tap sets
 * it, redraws every row and passes the index and the card to the listener. getSelect reads the
 * mark and cleanSelect removes it.
 */
package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.view.View;

import com.pelvedex.common.adapter.BaseRvAdapter;
import com.pelvedex.common.adapter.BaseViewHolder;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.model.BuyDeliveryVipCardBean;

/**
 * Delivery VIP cards to pick from: cards on sale with their price and days (buy), or the member's
 * cards with their end date. A tap marks the card and goes to the listener.
 */
public class DeliveryVipCardAdapter extends BaseRvAdapter<BuyDeliveryVipCardBean> {

    private final boolean buy;
    /**
     * -1 means no card is marked; getSelect returns null for it.
     */
    private int currentIndex = -1;

    public DeliveryVipCardAdapter(Context context, boolean buy) {
        super(context);
        this.buy = buy;
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_delivery_vip_card;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        BuyDeliveryVipCardBean card = data.get(position);
        holder.setText(card.title, R.id.tv_card_title);
        holder.setText(context.getString(R.string.每单减免_s, "\u20ac" + card.reduce), R.id.tv_card_reduce);
        holder.setText(buy ? "\u20ac" + card.amount : "", R.id.tv_card_price);
        holder.setText(buy ? context.getString(R.string.有效期_s天, card.days)
                : context.getString(R.string.有效期至_s, Utils.convertDate(card.ltime, "yyyy-MM-dd")), R.id.tv_card_valid);
        holder.getView(R.id.iv_card_select).setSelected(position == currentIndex);
        holder.itemView.setOnClickListener(v -> {
            // The index is read at tap time; setCurrentIndex redraws every row, so the previous
            // tick disappears.
            setCurrentIndex(holder.getAdapterPosition());
            if (listener != null) {
                listener.onItemClick(currentIndex, card);
            }
        });
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        notifyDataSetChanged();
    }

    /** The marked card, null when none. */
    public BuyDeliveryVipCardBean getSelect() {
        // An index outside the data gives null instead of throwing; for example, with 3 cards both
        // -1 and 3 return null.
        return currentIndex >= 0 && currentIndex < data.size() ? data.get(currentIndex) : null;
    }

    public void cleanSelect() {
        setCurrentIndex(-1);
    }
}
