/*
 * Shows the shopping cart grouped by shop: each row has the shop name, the summed item count, a
 * delete icon and a nested list of that shop's products. onBindItemHolder builds a fresh
 * ShopCarProductAdapter for the row and restores its expand state from selectedMap by shop_id. The
 * nested adapter writes back into that map when toggled. Clicks on the row, a nested product or
 * the delete icon go to the OnShopItemClickListener with the outer row position.
 */
package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.widget.RecycleViewBaseAdapter;
import com.pelvedex.common.widget.SuperViewHolder;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.litepal.Commodity;
import com.pelvedex.waimai.litepal.Shop;
import com.pelvedex.waimai.model.ShopCarInfoBean;

import java.util.HashMap;
import java.util.List;

public class ShopCarAdapter extends RecycleViewBaseAdapter<ShopCarInfoBean> {

    /**
     * These view fields are reassigned on every bind, so they only point at the most recently
     * bound row's views.
     */
    private RecyclerView rvShopCarItem;
    private TextView tvShopName;
    private TextView tvCommNum;
    private ImageView ivDelete;

    /**
     * Expand state keyed by shop_id; a shop with no entry is treated as collapsed.
     */
    private HashMap<String, Boolean> selectedMap = new HashMap<>();

    private OnShopItemClickListener clickListener;

    public void setOnShopItemClickListener(OnShopItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ShopCarAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_shop_car_item;
    }


    /**
     * Adds up getCount over all products, so counts of 2, 1 and 3 give 6; a null or empty list
     * gives 0.
     */
    private int totalProductCount(List<Commodity> products) {
        if (products == null || products.isEmpty()) {
            return 0;
        }
        int totalCount = 0;
        for (int i = 0; i < products.size(); ++i) {
            Commodity product = products.get(i);
            totalCount += product.getCount();
        }
        return totalCount;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final ShopCarInfoBean shopCarInfoBean = mDataList.get(position);
        Shop shop = shopCarInfoBean.getShop();
        List<Commodity> allProducts = shopCarInfoBean.getProducts();
        ShopCarProductAdapter shopCarProductAdapter = new ShopCarProductAdapter(mContext, shop.getShop_id());
        // A nested click reports the product's own shop_id, paired with the outer row position.
        shopCarProductAdapter.setOnItemClickListener((position1, item2) -> {
            if (clickListener != null) {
                clickListener.goShop(item2.getShop_id(), position);
            }
        });
        Boolean isE = selectedMap.get(shop.getShop_id());
        if (isE == null) {
            isE = false;
        }
        shopCarProductAdapter.setExpand(isE);
        // Clears before adding so the nested adapter holds exactly this shop's products.
        shopCarProductAdapter.clearData();
        shopCarProductAdapter.addData(allProducts);
        // remember each shop's expand state across rebinds
        shopCarProductAdapter.setChangeListener(selectedMap::put);


        tvShopName = holder.getView(R.id.tv_shop_name);
        tvCommNum = holder.getView(R.id.tv_comm_num);
        ivDelete = holder.getView(R.id.iv_delete);

        rvShopCarItem = holder.getView(R.id.rv_shop_car_item);
        rvShopCarItem.setNestedScrollingEnabled(true);
        rvShopCarItem.setFocusable(false);
        rvShopCarItem.setAdapter(shopCarProductAdapter);
        // The layout manager is set on each bind, alongside the new adapter.
        rvShopCarItem.setLayoutManager(new LinearLayoutManager(mContext));

        int commNum = totalProductCount(allProducts);
        // Fills the count template with the summed quantity, not the number of distinct products.
        tvCommNum.setText(String.format(mContext.getString(R.string.商品个数), String.valueOf(commNum)));
        tvShopName.setText(shop.getShop_name());

        // Passes the whole ShopCarInfoBean along with the row position.
        ivDelete.setOnClickListener(view -> clickListener.deteleComm(shopCarInfoBean, position));

        holder.itemView.setOnClickListener(v -> clickListener.goShop(shopCarInfoBean.getShop().getShop_id(), position));

    }

    /**
     * Callbacks to the host: goShop receives a shop id from row and product clicks, and deteleComm
     * fires from the delete icon. Both get the outer row position.
     */
    public interface OnShopItemClickListener {
        void goShop(String shopId, int position);

        void deteleComm(ShopCarInfoBean shopCarInfoBean, int position);
    }
}
