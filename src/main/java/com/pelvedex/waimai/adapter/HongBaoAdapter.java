/*
 * Binds a fixed list of shop red-packet entries to rows of the item_hongbao layout, one row per
 * entry. The list is held by reference, not copied, so changes to it show only after the owner
 * notifies the adapter; a null list shows no rows.
 */
package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.model.ShopHongBao;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The red packets of HongBaoDialog: amount, title, the minimum order and the expiry date.
 */
public class HongBaoAdapter extends RecyclerView.Adapter<HongBaoAdapter.ViewHolder> {
    private final Context mContext;
    private final List<ShopHongBao.ItemsEntity> mItems;

    public HongBaoAdapter(Context context, List<ShopHongBao.ItemsEntity> items) {
        mContext = context;
        mItems = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hongbao, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShopHongBao.ItemsEntity item = mItems.get(position);
        holder.tvAmount.setText(item.amount);
        holder.tvTitle.setText(item.title);
        // The condition always starts with the minimum-order text; the expiry is appended after
        // two spaces only when a date is present, so a dateline of null, empty or "0" leaves the
        // condition as it is.
        String condition = mContext.getString(R.string.满多少可用, item.min_amount);
        // dateline is in Unix seconds; an empty one shows only the condition.
        if (item.dateline != null && !item.dateline.isEmpty() && !"0".equals(item.dateline)) {
            // Locale.ROOT keeps the yyyy-MM-dd digits independent of the device language, and
            // SimpleDateFormat formats in the device's default time zone.
            condition += "  " + mContext.getString(R.string.有效期到, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                    .format(TimeUtils.stampToDate(item.dateline).getTime()));
        }
        holder.tvCondition.setText(condition);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for it.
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
