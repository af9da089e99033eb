/*
 * Renders the selected-goods list, one row per Commodity, and lets the user change each item's
 * quantity in place. SelectDetailAdapter holds the list given to setData and inflates the rows.
 * Each ViewHolder keeps the Commodity it was last bound to and reads the live quantity from
 * SaveCommodityUtils on bind. On a plus or minus click it updates that store and posts three
 * EventBus refresh events so the shop, in-store search and shop detail screens can redraw. Nothing
 * in this file notifies the adapter itself after a click.
 */
package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.utils.LogUtil;
import com.pelvedex.common.utils.NumberFormatUtils;
import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.InStoreSearchActivity;
import com.pelvedex.waimai.activity.ShopActivity;
import com.pelvedex.waimai.activity.ShopDetailActivity;
import com.pelvedex.waimai.litepal.Commodity;
import com.pelvedex.waimai.model.MessageEvent;

import java.text.NumberFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectDetailAdapter extends RecyclerView.Adapter<SelectDetailAdapter.ViewHolder> {

    private List<Commodity> dataList;

    private LayoutInflater mInflater;

    /**
     * One shared formatter from NumberFormatUtils, used for both the current price and the
     * struck-through price.
     */
    private NumberFormat nf;

    public SelectDetailAdapter(Context context) {
        nf = NumberFormatUtils.getInstance();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_selected_goods_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData call, counts as zero rows, so onBindViewHolder
        // is never reached with it.
        return dataList == null ? 0 : dataList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        /**
         * Set by bindData; onClick acts on whichever commodity this recycled holder last showed.
         */
        private Commodity item;
        private TextView tvOriginalPrice;
        private TextView tvName;
        private TextView tvCost;
        private TextView tvCount;
        private TextView tvMinus;
        private TextView tvAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvCost = itemView.findViewById(R.id.tvCost);
            tvCount = itemView.findViewById(R.id.count);
            tvMinus = itemView.findViewById(R.id.tvMinus);
            tvAdd = itemView.findViewById(R.id.tvAdd);
            tvOriginalPrice = itemView.findViewById(R.id.tv_original_price);
            // Draws the original price struck through. It is set once here because the flag stays
            // on the view across recycling.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            tvMinus.setOnClickListener(this);
            tvAdd.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tvMinus:
                    SaveCommodityUtils.removeExistedCommodity(item);
                    break;
                case R.id.tvAdd:
                    LogUtil.i("item.getShop_id()--"+item.getShop_id()+"--item.getProduct_id()--"+item.getProduct_id());
                    // Refuses the add when the new quantity would exceed the sale_sku stock. With
                    // sale_sku 5 and 5 already chosen, 5 < 6, so the toast shows and no event is
                    // posted. With 4 chosen, 5 < 5 is false and the add proceeds.
                    if(item.getSale_sku()<SaveCommodityUtils.getGoodsNum(item.getShop_id(), item.getProduct_id())+1){
                        ToastUtil.show("库存不足");
                        return;
                    }
                    SaveCommodityUtils.addExistedCommodity(item);
                    break;
            }
            // Reached after either button (the minus button has no check). The three posts ask
            // each screen to redraw its counts.
            EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
            EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
            EventBus.getDefault().post(new MessageEvent(ShopDetailActivity.REFRESH_COMMODITY));
        }

        public void bindData(Commodity item) {
            this.item = item;
            tvName.setText(item.getShopcart_name());
            tvCost.setText(nf.format(item.getTotalPrice()));
            // The quantity comes from the SaveCommodityUtils store by shop and product id, not
            // from the Commodity itself, so it reflects changes made by clicks.
            tvCount.setText(String.valueOf(SaveCommodityUtils.getGoodsNum(item.getShop_id(), item.getProduct_id())));
            // The struck-through price appears only for discounted items whose old total differs;
            // for example, a total of 12 with an old total of 15 shows 15. Each branch sets
            // visibility explicitly because the view may carry state from a previous row.
            if ("1".equals(item.getIs_discount())) {
                if (item.getOldTotalPrice() == item.getTotalPrice()) tvOriginalPrice.setVisibility(View.GONE);
                else {
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    tvOriginalPrice.setText(nf.format(item.getOldTotalPrice()));
                }
            } else {
                tvOriginalPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the reference rather than a copy, and calls no notify method.
     */
    public void setData(List<Commodity> dataList) {
        this.dataList = dataList;
    }
}
