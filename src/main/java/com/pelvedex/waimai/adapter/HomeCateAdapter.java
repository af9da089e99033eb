/*
 * Binds one category cell per Module3Bean.ContentBean in a grid. It loads the photo with Glide,
 * sets the title, and can recolor the title with a hex color given without "#". Every created cell
 * is forced to the fixed pixel width passed to the constructor.
 */
package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.adapter.BaseRvAdapter;
import com.pelvedex.common.adapter.BaseViewHolder;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.model.Module3Bean;
import com.bumptech.glide.Glide;

public class HomeCateAdapter extends BaseRvAdapter<Module3Bean.ContentBean> {
    private final int cateWidth;
    private String textColor;

    public HomeCateAdapter(Context context, int cateWidth, String textColor) {
        super(context);
        this.cateWidth = cateWidth;
        this.textColor = textColor;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // The cast assumes the base holder's item view carries RecyclerView.LayoutParams; the
        // width is overridden for every viewType.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams();
        layoutParams.width = cateWidth;
        baseViewHolder.itemView.setLayoutParams(layoutParams);
        return baseViewHolder;
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_home_cate_layout;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final Module3Bean.ContentBean contentBean = data.get(position);
        Glide.with(context).load(contentBean.getPhoto()).into((ImageView) holder.getView(R.id.iv_cate));
        holder.setText(contentBean.getTitle(),R.id.tv_cate_name);
        // textColor is stored without the leading "#", e.g. "FF6600" becomes "#FF6600"; a null or
        // empty value keeps the layout's color.
        if(!TextUtils.isEmpty(textColor)){
            ((TextView) holder.getView(R.id.tv_cate_name)).setTextColor(Color.parseColor("#" + textColor));
        }

        // Reports the bound position and bean to the listener inherited from the base adapter.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, contentBean);
            }
        });
    }

}
