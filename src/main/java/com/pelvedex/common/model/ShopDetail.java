package com.pelvedex.common.model;

/**
 * A shop's page. Only its goods categories are declared so far.
 */
public class ShopDetail {

    /**
     * One goods category of the shop.
     */
    public static class ItemsEntity {
        public String cate_id;
        public String title;
    }
}
