package com.pelvedex.common.model;

import com.pelvedex.waimai.model.ShareItem;

import java.io.Serializable;
import java.util.List;

/**
 * A shop's page (client/waimai/shop/detail): the shop, its menu by category, the recommended
 * goods, its coupon, ads, activities and what a share of it sends.
 */
public class ShopDetail implements Serializable {
    public String shop_id;
    public String title;
    public String logo;
    public String notice;
    /** "1" open, else closed */
    public String yyst;
    public String pei_time;
    public String min_amount;
    public String freight;
    /** "1" when the goods show how many were sold */
    public String sold_count_switch;
    /** "1" when the shop lets the buyer pick up the order */
    public String is_ziti;
    /** "1" when the shop refunds at once */
    public String is_refund;
    public List<ItemsEntity> items;
    public ItemsEntity tj_items;
    public ShopCouponEntity shop_coupon;
    public List<AdBean> advs;
    public List<HuodongEntity> huodong;
    /** What a share of the shop sends: its page, title, description and logo. */
    public ShareItem share;

    /**
     * One goods category of the shop.
     */
    public static class ItemsEntity implements Serializable {
        public String cate_id;
        public String title;
        public List<Data_WaiMai_ShopDetail.DetailEntity> products;
    }

    /** The shop's coupon offer, e.g. title "满30可用", coupon_amount "5". */
    public static class ShopCouponEntity implements Serializable {
        public String title;
        public String coupon_amount;
    }

    public static class AdBean implements Serializable {
        public String photo;
        public String link;

        public String getPhoto() {
            return photo;
        }

        public String getLink() {
            return link;
        }
    }

    /** A shop activity, e.g. word "减", title "满30减5". */
    public static class HuodongEntity implements Serializable {
        public String word;
        public String title;
    }
}
