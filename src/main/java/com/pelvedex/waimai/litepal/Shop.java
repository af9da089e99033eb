package com.pelvedex.waimai.litepal;

import org.litepal.crud.DataSupport;

/**
 * A shop that has goods in the local cart; one row per shop, dropped when its cart empties.
 */
public class Shop extends DataSupport {
    private long id;
    private String shop_id;
    private String shop_name;

    public Shop() {
    }

    public Shop(String shop_id, String shop_name) {
        this.shop_id = shop_id;
        this.shop_name = shop_name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }
}
