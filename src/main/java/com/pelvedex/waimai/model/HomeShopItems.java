package com.pelvedex.waimai.model;

import com.pelvedex.common.model.ShopHongBao;
import com.pelvedex.common.model.ShopPeiCard;

import java.util.List;

/**
 * One page of client/waimai/shop/shoplist. hongbao and peicard are present only when the server
 * offers them, and stay null otherwise.
 */
public class HomeShopItems {
    private List<ShopItems> items;
    private ShopHongBao hongbao;
    private ShopPeiCard peicard;

    public List<ShopItems> getItems() {
        return items;
    }

    public ShopHongBao getHongbao() {
        return hongbao;
    }

    public ShopPeiCard getPeicard() {
        return peicard;
    }
}
