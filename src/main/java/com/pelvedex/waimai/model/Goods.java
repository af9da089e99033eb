/*
 * Holds one menu goods for the shop page. The four-argument constructor ties it to its shop-detail
 * entry, product id, category title and category index. The setters then fill the other fields one
 * at a time. The no-argument constructor leaves every field null or zero. Being Serializable,
 * every field type it holds must be serializable too.
 */
package com.pelvedex.waimai.model;

import com.pelvedex.common.model.Data_WaiMai_ShopDetail;

import java.io.Serializable;

/**
 * A goods as the shop page lists it: one product, or one spec of a product (product_id is
 * "productId:specId", "productId:0" without specs).
 */
public class Goods implements Serializable {
    /**
     * The shop-detail entry the goods was built from, set by the four-argument constructor or
     * setProductsEntity.
     */
    public Data_WaiMai_ShopDetail.DetailEntity productsEntity;
    /** the product's id without its spec */
    public String productId;
    /** the category title the goods is listed under */
    public String title;
    /** the index of that category in the menu, -1 for recommended goods */
    public int index;

    public String is_spec;
    public String is_must;
    public String price;
    /**
     * Holds the spec-qualified id, e.g. "12:3", or "12:0" for a product without specs, while
     * productId keeps just "12".
     */
    public String product_id;
    public String PagePrice;
    /**
     * Kept as int, unlike the text prices, so an unset value reads as 0.
     */
    public int sale_sku;
    public String shop_id;
    public String shop_name;
    public String logo;
    public String spec_id;
    public String name;
    public String is_discount;
    public String oldprice;
    public String diffprice;
    /** the category ids of the product (cate_str) */
    public String typeId;
    public String intro;

    /**
     * There is no setter for index, so a goods made here keeps index 0, which reads as the first
     * menu category, not -1 for recommended.
     */
    public Goods() {
    }

    /**
     * Sets only these four fields; prices, ids and names still come through the setters.
     */
    public Goods(Data_WaiMai_ShopDetail.DetailEntity productsEntity, String productId, String title, int index) {
        this.productsEntity = productsEntity;
        this.productId = productId;
        this.title = title;
        this.index = index;
    }

    public void setProductsEntity(Data_WaiMai_ShopDetail.DetailEntity productsEntity) {
        this.productsEntity = productsEntity;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIs_spec(String is_spec) {
        this.is_spec = is_spec;
    }

    public void setIs_must(String is_must) {
        this.is_must = is_must;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Writes the capitalised field PagePrice; the parameter differs from it only in case.
     */
    public void setPagePrice(String pagePrice) {
        PagePrice = pagePrice;
    }

    public void setSale_sku(int sale_sku) {
        this.sale_sku = sale_sku;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }

    public void setDiffprice(String diffprice) {
        this.diffprice = diffprice;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
