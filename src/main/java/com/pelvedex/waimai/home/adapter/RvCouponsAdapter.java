/*
 * Shows each Module5Bean.ContentBean as a coupon image row and routes a tap to that item's link
 * through JHRoute. setContentBeans hands in the list, onCreateViewHolder inflates item_coupons
 * rows, and each holder's constructor binds its image field with ButterKnife.
 */
package com.pelvedex.waimai.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvedex.common.utils.JHRoute;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.model.Module5Bean;
import com.bumptech.glide.Glide;

import java.util.List;

public class RvCouponsAdapter extends RecyclerView.Adapter<RvCouponsAdapter.ViewHolder> {
    private Context mContext;
    private List<Module5Bean.ContentBean> mContentBeans;
    public RvCouponsAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the reference without notifying the RecyclerView, so the caller must trigger a
     * refresh. The list must also be set before the adapter is queried, since getItemCount reads
     * its size directly.
     */
    public void setContentBeans(List<Module5Bean.ContentBean> contentBeans) {
        mContentBeans = contentBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // parent still applies its layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupons, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide decodes the item's photo as a bitmap and loads it into the row's image; the tap
        // listener looks up the link only when clicked.
        Glide.with(mContext).asBitmap().load(mContentBeans.get(position).getPhoto()).into(holder.ivCoupons);
        holder.ivCoupons.setOnClickListener(v -> {
            JHRoute.route(mContentBeans.get(position).getLink());
        });

    }

    @Override
    public int getItemCount() {
        return mContentBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_coupons)
        ImageView ivCoupons;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
