package com.pelvedex.waimai.litepal;

import org.litepal.crud.DataSupport;

import io.reactivex.Observable;

/**
 * Reads the local cart (the Commodity rows SaveCommodityUtils keeps) for the cart badges.
 */
public class ShopCarOperator {
    private static final ShopCarOperator INSTANCE = new ShopCarOperator();

    public static ShopCarOperator getInstance() {
        return INSTANCE;
    }

    /** The number of goods in every shop's cart, read when subscribed. */
    public Observable<Integer> getShopcarCommodityCount() {
        return Observable.fromCallable(() -> {
            int count = 0;
            for (Commodity commodity : DataSupport.findAll(Commodity.class)) {
                count += commodity.getCount();
            }
            return count;
        });
    }
}
