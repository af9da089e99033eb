/*
 * Shows one shop's products inside a cart row. When there are more than three, it collapses to the
 * first three and adds a footer that toggles between collapsed and expanded. getItemCount decides
 * the row count and also updates canExpand and isExpand. getItemViewType calls it to find the
 * footer position, so both flags are current whenever a row is bound. A footer click flips
 * isExpand, reports the new state with shopId to the change listener, and redraws the whole list.
 */
package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvedex.common.adapter.BaseRvAdapter;
import com.pelvedex.common.adapter.BaseViewHolder;
import com.pelvedex.common.utils.NumberFormatUtils;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.litepal.Commodity;

public class ShopCarProductAdapter extends BaseRvAdapter<Commodity> {
    private static final int VIEW_TYPE_NORMAL = 18;
    private static final int VIEW_TYPE_FOOTER = 19;

    /**
     * True only while there are more than three products; recomputed on every getItemCount call.
     */
    private boolean canExpand;
    private boolean isExpand;
    /**
     * An 8dp square, computed once from the display metrics and applied to the arrow icon.
     */
    private final Rect drawableBounds;
    private String shopId;
    private OnExpandStateChangeListener changeListener;

    /**
     * With three or fewer products, this is reset to false on the next getItemCount call.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setChangeListener(OnExpandStateChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public ShopCarProductAdapter(Context context, String shopId) {
        super(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        drawableBounds = new Rect(0, 0, size, size);
        this.shopId = shopId;
    }

    @Override
    public int getItemCount() {
        // With 5 products, collapsed gives 3 + 1 = 4 rows and expanded gives 6. With 3 or fewer
        // there is no footer and the expand flag is cleared.
        if (data.size() <= 3) {
            isExpand = false;
            canExpand = false;
        } else {
            canExpand = true;
        }


        if (!canExpand) {
            return data.size();
        }

        if (isExpand) {
            //已展开，包含footer
            return data.size() + 1;
        } else {
            return 3 + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only when canExpand is true; otherwise
        // every position is a product.
        if (position < getItemCount() - 1) {
            return VIEW_TYPE_NORMAL;
        }
        if (canExpand) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            bindProductData(holder, position);
        } else {
            bindFooter(holder, position);
        }
    }

    private void bindFooter(BaseViewHolder holder, final int position) {
        if (isExpand) {
            holder.setText(R.string.收起, R.id.tv_name);
        } else {
            // The collapsed label is filled with the number of hidden products; for example, 5
            // products give 2.
            holder.setText(context.getString(R.string.展开更多商品个f, data.size() - 3), R.id.tv_name);
        }
        Drawable drawable = context.getResources().getDrawable(isExpand ? R.mipmap.btn_arrow_top_small : R.mipmap.btn_arrow_down_small);
        drawable.setBounds(drawableBounds);
        TextView count = holder.getView(R.id.tv_name);
        count.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        holder.itemView.setOnClickListener(v -> {
            // The new state goes to the listener before the redraw, so the owner can keep it for
            // later binds.
            isExpand = !isExpand;
            if (changeListener != null) {
                changeListener.onExpandStateChange(shopId, isExpand);
            }
            notifyDataSetChanged();
        });
    }

    private void bindProductData(BaseViewHolder holder, final int position) {
        final Commodity product = data.get(position);
        holder.setVisibility(View.VISIBLE, R.id.iv_product_phonto);
        ImageView imageView = holder.getView(R.id.iv_product_phonto);
        Utils.loadRect(context, product.getSpec_photo() + "", imageView, 10);

        holder.setText(product.getShopcart_name(), R.id.tv_name);
        holder.setText(String.format("x%s", product.getCount()), R.id.tv_count);
        // The line total is (price + attr_price) × count, with a null attr_price counted as 0. For
        // example, price 10, attr_price 2 and count 3 give 36.
        double price = Utils.parseDouble(product.getPrice()) * product.getCount() + Utils.parseDouble(product.getAttr_price()!=null?product.getAttr_price():"0") * product.getCount();
        holder.setText(NumberFormatUtils.getInstance().format(price), R.id.tv_price);

        // Reports the row position and product to the base adapter's listener, if one is set.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, product);
            }
        });
    }

    /**
     * Product rows and the footer use different layouts, chosen by view type.
     */
    @Override
    public int getLayoutResourceId(int viewType) {
        if (viewType == VIEW_TYPE_NORMAL) {
            return R.layout.item_product_layout_new;
        }
        return R.layout.list_item_shopcar_footer_layout;
    }


    public interface OnExpandStateChangeListener {
        void onExpandStateChange(String shopId, boolean isExpand);
    }

}
