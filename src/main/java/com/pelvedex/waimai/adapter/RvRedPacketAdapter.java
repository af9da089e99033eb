/*
 * Renders an optional header row followed by red-packet rows, using two view types. titleCount
 * decides whether the header exists, and every position and count is shifted by it, so the header
 * and the item offset always agree. The header is a TextView built in code; the item rows reuse
 * item_hongbao.
 */
package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.model.ShopHongBao;
import com.pelvedex.waimai.utils.TimeUtils;
import com.pelvedex.waimai.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The red packet dialog's list: the packet's title (when it has one) above one row per envelope,
 * showing amount, title and the order amount it needs.
 */
public class RvRedPacketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;

    private final Context mContext;
    private final String mTitle;
    private final List<ShopHongBao.ItemsEntity> mItems;

    public RvRedPacketAdapter(Context context, String title, List<ShopHongBao.ItemsEntity> items) {
        mContext = context;
        mTitle = title;
        mItems = items;
    }

    /**
     * An empty or null title gives 0, else 1; for example, with a title and 3 items the count is 4
     * and positions 1 to 3 map to items 0 to 2.
     */
    private int titleCount() {
        return TextUtils.isEmpty(mTitle) ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < titleCount() ? TYPE_TITLE : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            TextView title = new TextView(mContext);
            // Gets the tv_title id like the row title, though binding reads the header through the
            // item view directly.
            title.setId(R.id.tv_title);
            title.setTextSize(16);
            title.setTextColor(0xFFFFFFFF);
            // Padding values are raw pixels, while setTextSize(16) uses sp.
            title.setPadding(24, 24, 24, 12);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the header
            // view.
            return new RecyclerView.ViewHolder(title) {
            };
        }
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hongbao, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not an ItemHolder is the header, whose item view is the TextView
        // itself.
        if (!(holder instanceof ItemHolder)) {
            ((TextView) holder.itemView).setText(mTitle);
            return;
        }
        ItemHolder h = (ItemHolder) holder;
        // Subtracting the header count maps adapter positions back onto the list.
        ShopHongBao.ItemsEntity item = mItems.get(position - titleCount());
        h.tvAmount.setText(item.amount);
        h.tvTitle.setText(item.title);
        String condition = mContext.getString(R.string.满多少可用, item.min_amount);
        if (!TextUtils.isEmpty(item.dateline) && !"0".equals(item.dateline)) {
            condition += "  " + mContext.getString(R.string.有效期到, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                    .format(TimeUtils.stampToDate(item.dateline).getTime()));
        }
        h.tvCondition.setText(condition);
    }

    @Override
    public int getItemCount() {
        // A null list still shows the header when there is a title.
        return titleCount() + (mItems == null ? 0 : mItems.size());
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView tvAmount, tvTitle, tvCondition;

        ItemHolder(View view) {
            super(view);
            tvAmount = view.findViewById(R.id.tv_amount);
            tvTitle = view.findViewById(R.id.tv_title);
            tvCondition = view.findViewById(R.id.tv_condition);
        }
    }
}
