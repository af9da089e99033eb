/*
 * Binds a list of shop delivery cards to rows, reusing the red-packet row layout but showing only
 * amount and title. The list is kept by reference, and a null list shows no rows.
 */
package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.model.ShopPeiCard;
import com.pelvedex.waimai.R;

import java.util.List;

/**
 * The delivery cards of PeiCardDialog: price and name, in the red-packet row layout.
 */
public class PeiCardAdapter extends RecyclerView.Adapter<PeiCardAdapter.ViewHolder> {
    private final Context mContext;
    private final List<ShopPeiCard.ItemsEntity> mItems;

    public PeiCardAdapter(Context context, List<ShopPeiCard.ItemsEntity> items) {
        mContext = context;
        mItems = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares item_hongbao with HongBaoAdapter, so the view ids tv_amount, tv_title and
        // tv_condition must stay in that layout.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hongbao, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShopPeiCard.ItemsEntity item = mItems.get(position);
        holder.tvAmount.setText(item.amount);
        holder.tvTitle.setText(item.title);
        // The condition line has no data here and is hidden on every bind, so a recycled row never
        // shows it.
        holder.tvCondition.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mItems == null ? 0 : mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvAmount, tvTitle, tvCondition;

        ViewHolder(View view) {
            super(view);
            tvAmount = view.findViewById(R.id.tv_amount);
            tvTitle = view.findViewById(R.id.tv_title);
            tvCondition = view.findViewById(R.id.tv_condition);
        }
    }
}
