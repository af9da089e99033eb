/*
 * Shows a list of rush-buy items that callers append in batches with addItemDataList or empty with
 * clear, and each change redraws the whole list. onBindViewHolder passes each row to the static
 * bind method. bind loads both images with Glide, fills the texts and prices, sets the sold bar
 * and attaches a click that starts the detail screen by class name with the item's qiang_id. Each
 * time RecyclerView asks for the item count, the hosting fragment is told whether the list is
 * empty, if it implements CheckNearbyIsEmpty.
 */
package com.pelvedex.waimai.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.home.interfaces.CheckNearbyIsEmpty;
import com.pelvedex.waimai.model.RushBuyListItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The rush-buy tab's grid of nearby rush-buy items (client/qiang/qiang/index). Tells the fragment
 * whether the list is empty; a tap opens the item's detail.
 */
public class RvNearbyRushBuyAdapter extends RecyclerView.Adapter<RvNearbyRushBuyAdapter.ViewHolder> {

    /**
     * Held only so getItemCount can pass the empty flag to the fragment.
     */
    private final Fragment mFragment;
    /**
     * Owned by the adapter, and only addItemDataList and clear change it, so the positions
     * RecyclerView hands out index straight into it.
     */
    private final List<RushBuyListItem> mDataList = new ArrayList<>();
    private final String mType;

    public RvNearbyRushBuyAdapter(Fragment fragment, String type) {
        mFragment = fragment;
        mType = type;
    }

    /**
     * Appends rather than replaces, so successive batches add up and a reload must call clear
     * first. notifyDataSetChanged rebinds every row, not only the new ones.
     */
    public void addItemDataList(List<RushBuyListItem> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still applies the row layout's own layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_nearby_rush_buy, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        bind(context, holder, mDataList.get(position));
    }

    /** Fills one cell; shared with RvNearbyRushBuyActivityAdapter. */
    static void bind(Context context, ViewHolder holder, RushBuyListItem item) {
        Glide.with(context).load(item.getPhoto()).into(holder.ivPhoto);
        Glide.with(context).load(item.getShopLogo()).into(holder.ivShopLogo);
        holder.tvTitle.setText(item.getTitle());
        holder.tvShopTitle.setText(item.getShopTitle());
        holder.tvTypeLabel.setText(item.getTypeLabel());
        // Prices are shown as the raw strings after a "€" prefix with no formatting, so a price of
        // "3.5" reads "€3.5".
        holder.tvDiscountPrice.setText("€" + item.getDiscountPrice());
        holder.tvPrice.setText("€" + item.getPrice());
        // The flags are set on every bind because holders are recycled. setFlags replaces all
        // paint flags, so anti-aliasing is OR'ed back in next to the strike-through.
        holder.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The sold ratio string is parsed and truncated to an int for the bar, so "37.8" gives
        // progress 37, while the label below keeps the original text.
        holder.pbSale.setProgress((int) Utils.parseDouble(item.getSaleBili()));
        holder.tvSaleBili.setText(String.format(context.getString(R.string.已抢s), item.getSaleBili()));
        // The listener captures this item and is replaced on every bind, so a recycled row opens
        // the item it now shows.
        holder.itemView.setOnClickListener(v -> {
            // The detail screen is named, not linked: it is Kotlin and reaches the pay part.
            Intent intent = new Intent();
            intent.setClassName(context, "com.pelvedex.waimai.activity.RushBuyDetailActivity");
            intent.putExtra("qiang_id", item.getQiangId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this on every layout and change, so the fragment gets the empty flag
        // many times, including true right after clear.
        if (mFragment instanceof CheckNearbyIsEmpty) {
            ((CheckNearbyIsEmpty) mFragment).onNearbyIsEmpty(mDataList.isEmpty());
        }
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;
        final ImageView ivShopLogo;
        final TextView tvTitle;
        final TextView tvShopTitle;
        final TextView tvTypeLabel;
        final TextView tvDiscountPrice;
        final TextView tvPrice;
        final ProgressBar pbSale;
        final TextView tvSaleBili;

        ViewHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
            ivShopLogo = view.findViewById(R.id.iv_shop_logo);
            tvTitle = view.findViewById(R.id.tv_title);
            tvShopTitle = view.findViewById(R.id.tv_shop_title);
            tvTypeLabel = view.findViewById(R.id.tv_type_label);
            tvDiscountPrice = view.findViewById(R.id.tv_discount_price);
            tvPrice = view.findViewById(R.id.tv_price);
            pbSale = view.findViewById(R.id.pb_sale);
            tvSaleBili = view.findViewById(R.id.tv_sale_bili);
        }
    }
}
