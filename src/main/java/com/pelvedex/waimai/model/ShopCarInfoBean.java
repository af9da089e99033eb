/*
 * Pairs one shop with the list of commodities chosen from it.
 */
package com.pelvedex.waimai.model;

import com.pelvedex.waimai.litepal.Commodity;
import com.pelvedex.waimai.litepal.Shop;

import java.util.List;

public class ShopCarInfoBean {
    private Shop shop;
    private List<Commodity> products;

    /**
     * Stores the given references as they are; the list is not copied, so later changes to it show
     * here.
     */
    public ShopCarInfoBean(Shop shop, List<Commodity> products) {
        this.shop = shop;
        this.products = products;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public List<Commodity> getProducts() {
        return products;
    }

    public void setProducts(List<Commodity> products) {
        this.products = products;
    }
}
