package com.pelvedex.waimai.model;

import java.util.List;

/**
 * One page of client/waimai/shop/search: the matching shops, each with its matching products, and
 * the colour (hex without "#") that marks the keyword.
 */
public class SearchDataBean {
    private String color;
    private List<ItemsBean> items;

    public String getColor() {
        return color;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String shop_id;
        private String title;
        private String logo;
        private List<ProductsBean> products;

        public String getShop_id() {
            return shop_id;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * A product of the shop that matches the search; a tap opens the shop at it.
         */
        public static class ProductsBean {
            private String shop_id;
            private String product_id;
            private String title;
            private String price;

            public String getShop_id() {
                return shop_id;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getProduct_id() {
                return product_id;
            }
        }
    }
}
