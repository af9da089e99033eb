/*
 * Shows the category column of a shop's goods list in a RecyclerView. Each row gets the category
 * title, an optional 16dp icon for the "hot" or "must" category, a badge with the number of saved
 * commodities in that category, and highlighted styling when its typeId equals selectTypeId. Rows
 * arrive through setData, which also takes an optional ordering person; when a person is given,
 * the badge counts only that person's saved items. Changing the selection through setSelectTypeId
 * rebinds every row so the highlight moves. A tap reports the row's typeId to the registered
 * onClickListener and leaves updating the selection to the caller.
 */
package com.pelvedex.waimai.adapter;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.ShopActivity;
import com.pelvedex.waimai.model.OrderingPersonBean;
import com.pelvedex.waimai.model.Type;

import java.util.List;

/**
 * 商品分类
 */
public class GoodsTypeAdapter extends RecyclerView.Adapter<GoodsTypeAdapter.ViewHolder> {
    /**
     * Used here only for its resources, to load the category icons and convert dp to pixels.
     */
    public ShopActivity activity;
    private List<Type> data;
    /**
     * Public and also set through setSelectTypeId; a direct write skips notifyDataSetChanged, so
     * rows keep their old highlight until they are next rebound.
     */
    public int selectTypeId;
    private onClickListener listener;
    /**
     * When null, badge counts come from the overall saved-commodity store; otherwise they are
     * filtered by this person's id.
     */
    private OrderingPersonBean orderingPersonBean;

    public void setData(List<Type> data, OrderingPersonBean orderingPersonBean) {
        this.data = data;
        this.orderingPersonBean = orderingPersonBean;
        // A full refresh, because both the list and the source of the badge counts may change in
        // one call.
        notifyDataSetChanged();
    }

    public GoodsTypeAdapter(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    public GoodsTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsTypeAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_goods_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsTypeAdapter.ViewHolder viewHolder, int position) {
        viewHolder.bindData(data.get(position));
    }


    @Override
    public int getItemCount() {
        // A null list, as before setData is first called, gives an empty list.
        return data == null ? 0 : data.size();
    }

    public void setSelectTypeId(int selectTypeId) {
        this.selectTypeId = selectTypeId;
        // Rebinds all rows, because the previously selected row isn't tracked.
        notifyDataSetChanged();
    }

    public int getSelectTypeId() {
        return selectTypeId;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Type item;
        private TextView tvCount, type;
        private View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCount = itemView.findViewById(R.id.tvCount);
            type = itemView.findViewById(R.id.type);
            view = itemView.findViewById(R.id.view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // item is set in bindData, which runs before a row can be shown and tapped; the
            // adapter does not change its own selection here.
            if (listener != null)
                listener.onClick(item.typeId);
        }

        public void bindData(Type item) {
            this.item = item;
            type.setText(item.itemsEntity.title);
            String cate_id = item.itemsEntity.cate_id;
            // Stays null for any other cate_id, and passing null to setCompoundDrawables then
            // clears an icon left over from a recycled row.
            Drawable drawable = null;
            if ("hot".equals(cate_id)) {
                drawable = activity.getResources().getDrawable(R.mipmap.icon_hot);
            } else if ("must".equals(cate_id)) {
                drawable = activity.getResources().getDrawable(R.mipmap.icon_need);
            }
            if (drawable != null) {
                // Converts 16dp to pixels; e.g. at a density of 3.0 this is 48, so the bounds are
                // 48x48. setCompoundDrawables draws only with explicit bounds, unlike its
                // WithIntrinsicBounds variant.
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,  activity.getResources().getDisplayMetrics());
                drawable.setBounds(new Rect(0, 0, px, px));
            }
            type.setCompoundDrawables(drawable, null, null, null);

            int typeCommodityCount = 0;
            if (orderingPersonBean == null) {
                typeCommodityCount = SaveCommodityUtils.getTypeCommodityCount(item);
            } else {
                typeCommodityCount = SaveCommodityUtils.getTypeCommodityCount(item, orderingPersonBean.getOrderingPersonId());
            }
            // A count of zero, or below, hides the badge.
            if (typeCommodityCount < 1) {
                tvCount.setVisibility(View.GONE);
            } else {
                tvCount.setText(String.valueOf(typeCommodityCount));
                tvCount.setVisibility(View.VISIBLE);
            }

            // Both branches set every style, because a recycled row may still carry the other
            // state.
            if (item.typeId == selectTypeId) {
                view.setSelected(true);
                itemView.setBackgroundColor(Color.WHITE);
                type.setTextColor(type.getContext().getColor(R.color.color_333333));
            } else {
                view.setSelected(false);
                itemView.setBackgroundColor(Color.parseColor("#F7F7F7"));
                type.setTextColor(type.getContext().getColor(R.color.mall_color_999999));
            }
        }
    }


    public void setOnClickListener(onClickListener l) {
        this.listener = l;
    }

    public interface onClickListener {
        void onClick(int typeId);
    }
}
