/*
 * Public-field record for one product of a shop, with no methods, so every field is read and
 * written directly.
 */
package com.pelvedex.waimai.model;

public class ProductInfo {
    public String shop_id;
    public String product_id;
    public String title;
    public String price;
    public int typeId;
    public int count;
    public String name;
    public String good;
    public String bad;
    public String is_spec;
    public int spec_id;
    public int sale_sku;
}
