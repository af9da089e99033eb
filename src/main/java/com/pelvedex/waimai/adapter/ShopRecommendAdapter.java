/*
 * Shows recommended goods with picture, name, price and an add button, on top of BaseRvAdapter's
 * data, context and item listener. The add button either hands a goods with specs to the event
 * listener or, after a stock check against the saved cart, stores it under the current ordering
 * person and reports the cart change. Row taps go to the base listener instead.
 */
package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelvedex.common.adapter.BaseRvAdapter;
import com.pelvedex.common.adapter.BaseViewHolder;
import com.pelvedex.common.utils.NumberFormatUtils;
import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.model.Goods;
import com.pelvedex.waimai.model.OrderingPersonBean;

/**
 * The shop's recommended goods in a row. The add button puts a plain goods in the cart (event
 * 19: the cart changed) or asks for the spec dialog (event 18).
 */
public class ShopRecommendAdapter extends BaseRvAdapter<Goods> {
    /** The cart changed. */
    public static final int EVENT_CART_CHANGED = 19;
    /** The goods needs its spec picked. */
    public static final int EVENT_PICK_SPEC = 18;

    /**
     * May be null; then the default ordering person id is used for added goods.
     */
    private final OrderingPersonBean orderingPersonBean;
    private OnItemEventListener onItemEventListener;

    public interface ItemEvent {
        int getEvent();
    }

    public interface OnItemEventListener {
        void onItemEvent(int position, Goods goods, ItemEvent itemEvent);
    }

    public ShopRecommendAdapter(Context context, OrderingPersonBean orderingPersonBean) {
        super(context);
        this.orderingPersonBean = orderingPersonBean;
    }

    public void setOnItemEventListener(OnItemEventListener onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.adapter_shop_recommend_item;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Goods goods = data.get(position);
        Utils.LoadStrPicture(context, goods.logo, (ImageView) holder.getView(R.id.iv_photo));
        holder.setText(goods.name, R.id.tv_name);
        holder.setText(NumberFormatUtils.getInstance().format(Utils.parseDouble(goods.price)), R.id.tv_price);
        // INVISIBLE keeps the button's space, so rows without stock (sale_sku 0 or less) line up
        // with the others.
        holder.setVisibility(goods.sale_sku > 0 ? View.VISIBLE : View.INVISIBLE, R.id.tvAdd);
        holder.setOnClickListener(R.id.tvAdd, v -> {
            // A goods counts as having specs when is_spec is "1" or it carries a non-empty
            // specification list; those are never added to the cart here.
            boolean withSpec = "1".equals(goods.is_spec) || (goods.productsEntity != null
                    && goods.productsEntity.specification != null && !goods.productsEntity.specification.isEmpty());
            if (withSpec) {
                fire(position, goods, EVENT_PICK_SPEC);
                return;
            }
            // Adding one more must not exceed stock: with sale_sku 3 and 3 already saved for this
            // shop and product, 3 < 4 shows the toast; with 2 saved it goes on.
            if (goods.sale_sku < SaveCommodityUtils.getGoodsNum(goods.shop_id, goods.product_id) + 1) {
                ToastUtil.show(context.getString(R.string.库存不足));
                return;
            }
            String personId = orderingPersonBean == null ? OrderingPersonBean.DEFAULT_ORDERINGPERSONID
                    : orderingPersonBean.getOrderingPersonId();
            SaveCommodityUtils.addCommodity(goods, null, 0d, goods.name, personId);
            fire(position, goods, EVENT_CART_CHANGED);
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, goods);
            }
        });
    }

    private void fire(int position, Goods goods, int event) {
        if (onItemEventListener != null) {
            // ItemEvent has one method, so a lambda returning the event code serves as the event.
            onItemEventListener.onItemEvent(position, goods, () -> event);
        }
    }
}
