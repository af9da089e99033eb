/*
 * Lists one ordering person's cart items as a flat list, followed by a single footer row showing
 * the total package price. Row type is chosen by position: indexes inside data are items, and the
 * one past the end is the footer. Each item's plus and minus buttons update the SaveCommodityUtils
 * store under the ordering person's id and post three EventBus refresh events. The adapter keeps
 * its own list, filled by addAll, so its rows change only through setData or addData.
 */
package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.adapter.BaseViewHolder;
import com.pelvedex.common.utils.NumberFormatUtils;
import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.InStoreSearchActivity;
import com.pelvedex.waimai.activity.ShopActivity;
import com.pelvedex.waimai.activity.ShopDetailActivity;
import com.pelvedex.waimai.litepal.Commodity;
import com.pelvedex.waimai.model.MessageEvent;
import com.pelvedex.waimai.model.OrderingPersonBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCarListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final LayoutInflater layoutInflater;
    private ArrayList<Commodity> data;
    /**
     * These two values are only compared with each other, so they just need to differ.
     */
    private static final int VIEW_TYPE_NORMAL = 18;
    private static final int VIEW_TYPE_FOOTER = 19;
    /**
     * setTotalPackagePrice only stores the value; the footer shows it the next time the footer is
     * bound.
     */
    private double totalPackagePrice;
    /**
     * Supplies the ordering person id used when adding or removing items.
     */
    private OrderingPersonBean orderingPersonBean;

    public void setTotalPackagePrice(double totalPackagePrice) {
        this.totalPackagePrice = totalPackagePrice;
    }

    public ShopCarListAdapter(Context context, OrderingPersonBean orderingPersonBean) {
        layoutInflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        this.orderingPersonBean = orderingPersonBean;
    }

    /**
     * Appends to the existing items; a null or empty list leaves them unchanged.
     */
    public void addData(List<Commodity> products) {
        if (products != null && products.size() > 0) {
            data.addAll(products);
        }
    }

    /**
     * Replaces the items; a null or empty list leaves the adapter empty, which also removes the
     * footer.
     */
    public void setData(List<Commodity> products) {
        data.clear();
        if (products != null && products.size() > 0) {
            data.addAll(products);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0 to 2 are items and position 3 is the footer.
        if (position < data.size()) {
            return VIEW_TYPE_NORMAL;
        }
        return VIEW_TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_NORMAL) {
            view = layoutInflater.inflate(R.layout.list_item_shop_car_layout, parent, false);
        } else {
            view = layoutInflater.inflate(R.layout.list_item_shop_car_footer_layout, parent, false);
        }
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            final Commodity productBean = data.get(position);

            // tv_name shows the spec name here, not the cart name the other cart adapters use.
            holder.setText(productBean.getSpec_name(), R.id.tv_name);
            // The spec line is hidden for a null or empty attribute name, so a recycled row does
            // not keep another item's text.
            if (productBean.getAttr_name() != null && !productBean.getAttr_name().equals("")) {
                holder.setVisibility(View.VISIBLE, R.id.tv_speciafication);
                holder.setText(productBean.getAttr_name(), R.id.tv_speciafication);
            } else {
                holder.setVisibility(View.GONE, R.id.tv_speciafication);
            }
            holder.setText(NumberFormatUtils.getInstance().format(productBean.getTotalPrice()), R.id.tv_product_price);
            // The count comes from the Commodity object, so it changes only when the list is
            // reloaded.
            holder.setText(productBean.getCount() + "", R.id.tv_count);
            holder.setOnClickListener(R.id.tv_add, v -> {
                // The add is refused when sale_sku is below the stored quantity plus one, and no
                // refresh is posted. For example, with sale_sku 2 and 2 stored, 2 < 3 blocks it.
                if(productBean.getSale_sku()<SaveCommodityUtils.getGoodsNum(productBean.getShop_id(), productBean.getProduct_id())+1){
                    ToastUtil.show("库存不足");
                    return;
                }
                SaveCommodityUtils.addExistedCommodity(productBean, orderingPersonBean.getOrderingPersonId());
                doNotification();
            });
            // The old price row shows only for a discounted item whose getOldprice differs from
            // the parsed price. Any exception while parsing or comparing hides it.
            boolean deflag = true;
            try {
                if (productBean.getOldprice() == Utils.parseDouble(productBean.getPrice())) {
                    deflag = false;
                } else {
                    deflag = true;
                }

            } catch (Exception ex) {
                deflag = false;
            }
            if ("1".equals(productBean.getIs_discount()) && deflag) {
                holder.setVisibility(View.VISIBLE, R.id.tv_old_price);
                // The struck-through text uses getOriginTotalPrice, while the show/hide test above
                // compares getOldprice with the unit price.
                String oldPrice = NumberFormatUtils.getInstance().format(productBean.getOriginTotalPrice());
                SpannableString spannableString = new SpannableString(oldPrice);
                // A span strikes through only this text, covering it from index 0 to its full
                // length.
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                spannableString.setSpan(strikethroughSpan, 0, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(spannableString, R.id.tv_old_price);
            } else {
                holder.setVisibility(View.GONE, R.id.tv_old_price);
            }
            holder.setOnClickListener(R.id.tv_minus, v -> {
                // Removal has no check here; what happens at a quantity of zero is up to
                // SaveCommodityUtils.
                SaveCommodityUtils.minusExistedCommodity(productBean, orderingPersonBean.getOrderingPersonId());
                doNotification();
            });

        } else {
            holder.setText(NumberFormatUtils.getInstance().format(totalPackagePrice), R.id.tv_total_package_price);
        }
    }

    /**
     * Posts the same three refresh events as SelectDetailAdapter, one each for the shop, in-store
     * search and shop detail screens.
     */
    private void doNotification() {
        EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
        EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
        EventBus.getDefault().post(new MessageEvent(ShopDetailActivity.REFRESH_COMMODITY));
    }

    @Override
    public int getItemCount() {
        // An empty list returns 0 so no lone footer appears; otherwise one extra row is added for
        // the footer.
        if (data == null || data.size() == 0) {
            return 0;
        }
        return data.size() + 1;
    }
}
