package com.pelvedex.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * A product of a shop's menu, as the server sends it (client/waimai/product/detail answers with
 * one under "detail").
 */
public class Data_WaiMai_ShopDetail implements Serializable {
    public DetailEntity detail;

    public static class DetailEntity implements Serializable {
        public String product_id;
        public String shop_id;
        public String cate_str;
        public String title;
        public String photo;
        public String intro;
        public String price;
        public String oldprice;
        public String diffprice;
        public String package_price;
        public int sale_sku;
        public String sales;
        public String is_spec;
        public String is_must;
        public String is_discount;
        public String disclabel;
        public String quotalabel;
        public List<SpecsEntity> specs;
        public List<SpecificationEntity> specification;

        public static class SpecsEntity implements Serializable {
            public String spec_id;
            public String spec_name;
            public String spec_photo;
            public String price;
            public String oldprice;
            public String diffprice;
            public String package_price;
            public String is_discount;
            public int sale_sku;
        }

        /** An attribute group, e.g. key "Sugar" with values "Less", "Normal". */
        public static class SpecificationEntity implements Serializable {
            public String key;
            public String[] val;
            public List<newVal> new_val;
        }

        /** An attribute value and its added price, at the same index as in val. */
        public static class newVal implements Serializable {
            public String value;
            public String price;
        }
    }
}
