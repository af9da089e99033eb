package com.pelvedex.waimai.model;

import java.util.List;

/**
 * The server's account of a cart at checkout (client/waimai/order/preinfo): the shop, the address,
 * the priced lines, fees, discounts and what may be chosen (red packets, coupons, add-on items,
 * delivery VIP cards, times), and the amount to pay. Money is text, e.g. "12.50".
 */
public class ConfirmOrderBean {
    public String shop_id;
    public String shop_title;
    public String shop_addr;
    public String shop_lat;
    public String shop_lng;
    /** "1" open */
    public String yyst;
    /** "1" when the shop lets the buyer pick up */
    public String is_ziti;
    /** the delivery address: the one asked for, else the member's default; null when none */
    public AddrEntity addr;
    public List<LineEntity> products;
    public String product_number;
    public String product_price;
    public String package_price;
    /** delivery fee to pay, after the shop's reduction and a VIP card */
    public String freight;
    /** delivery fee before any reduction */
    public String pei_origen;
    public String pei_reduce;
    public String pei_bad_weather;
    /** the shop's discounts this order gets, e.g. title "满30减5", amount "5" */
    public List<YouhuiEntity> youhui;
    /** the new-customer discount on offer, "0" when none; first_used "1" when it is taken off */
    public String first_youhui;
    public String first_used;
    public List<HongbaoBean> hongbaos;
    public String hongbao_id;
    public String hongbao_amount;
    public List<CouponsBean> coupons;
    public String coupon_id;
    public String coupon_amount;
    public List<HuangouBean> huangou;
    public String huangou_number;
    public String huangou_price;
    public String huangou_package_price;
    /** delivery VIP cards on sale, and the member's running ones */
    public List<BuyDeliveryVipCardBean> buy_cards;
    public List<BuyDeliveryVipCardBean> my_cards;
    public String buy_card_id;
    /** price of the card bought with the order */
    public String card_price;
    /** the member's card used on this order */
    public String use_card_id;
    public String card_reduce;
    /** red packets the order earns, e.g. title "满25返红包", amount "2"; null when none */
    public FanEntity fan;
    public List<String> times;
    public List<PayEntity> payments;
    public String amount;

    public static class AddrEntity {
        public String addr_id;
        public String addr;
        public String house;
        public String contact;
        public String mobile;
    }

    public static class LineEntity {
        public String title;
        public String number;
        public String price;
    }

    public static class YouhuiEntity {
        public String title;
        public String amount;
    }

    public static class FanEntity {
        public String title;
        public String tip;
        public String amount;
    }

    public static class PayEntity {
        public String code;
        public String title;
    }

    /** The answer of client/waimai/order/create. */
    public static class OrderEntity {
        public String order_id;
        public String amount;
        /** red packets the order earned */
        public String hongbao_num;
    }
}
