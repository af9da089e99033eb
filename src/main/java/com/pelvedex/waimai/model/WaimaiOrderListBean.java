package com.pelvedex.waimai.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A page of the member's takeaway orders (client/waimai/order/index), read by hand with Gson:
 * error is text, "0" on success.
 */
public class WaimaiOrderListBean implements Serializable {

    public String error;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        public List<ItemsBean> items;

        public static class ItemsBean implements Serializable {
            public String order_id;
            public String shop_id;
            public String shop_title;
            public String shop_logo;
            /** Seconds. */
            public String dateline;
            public String order_status_label;
            public String product_title;
            public String product_price;
            public String amount;
            /** Minutes left to pay, counted from dateline. */
            public String pay_ltime;
            public String pei_type;
            /** The buttons the order offers: key to "1" (shown) or "0". */
            public Map<String, String> show_btn;
            public List<ProductsBean> products;

            public static class ProductsBean implements Serializable {

                public List<ProductBean> product;

                /** One line of the order, handed to ShopActivity to order again. */
                public static class ProductBean implements Serializable {
                    public String product_id;
                    public String product_name;
                    public String product_price;
                    public String product_number;
                    public String spec_id;
                    public String huangou_id;
                }
            }
        }
    }
}
