/*
 * A LitePal row, being a DataSupport subclass, for one cart line, also Serializable. Most prices
 * are kept as strings and parsed with Utils.parseDouble each time a total is computed. oldprice
 * alone is a double. Each of the three total methods multiplies a unit price by count.
 */
package com.pelvedex.waimai.litepal;

import com.pelvedex.common.utils.Utils;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * One line of the local cart: a goods (with its spec and attributes, keyed by shopcart_name) chosen
 * by one ordering person, and how many.
 */
public class Commodity extends DataSupport implements Serializable {
    /**
     * Has a getter only, because LitePal assigns the row id when the row is saved.
     */
    private long id;
    private String shop_id;
    /** "productId:specId" */
    private String product_id;
    /** the goods' category ids (cate_str) */
    private String type_id;
    /** goods name with its spec, e.g. "Tea(Large)" */
    private String spec_name;
    /** spec name plus the chosen attribute values, e.g. "Tea(Large)+Hot" */
    private String shopcart_name;
    private String attr_name;
    /**
     * Per-unit surcharge of the chosen attributes, kept as text and added to price or oldprice in
     * the totals.
     */
    private String attr_price;
    private String spec_photo;
    /**
     * Per-unit price after any discount, kept as text, unlike oldprice.
     */
    private String price;
    private double oldprice;
    private String is_discount;
    private String package_price;
    private int sale_sku;
    /**
     * The multiplier in all three totals, so a count of 0 makes every total 0.
     */
    private int count;
    private String person_id;

    public long getId() {
        return id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getShopcart_name() {
        return shopcart_name;
    }

    public void setShopcart_name(String shopcart_name) {
        this.shopcart_name = shopcart_name;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getAttr_price() {
        return attr_price;
    }

    public void setAttr_price(String attr_price) {
        this.attr_price = attr_price;
    }

    public String getSpec_photo() {
        return spec_photo;
    }

    public void setSpec_photo(String spec_photo) {
        this.spec_photo = spec_photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getOldprice() {
        return oldprice;
    }

    public void setOldprice(double oldprice) {
        this.oldprice = oldprice;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public String getPackage_price() {
        return package_price;
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    public int getSale_sku() {
        return sale_sku;
    }

    public void setSale_sku(int sale_sku) {
        this.sale_sku = sale_sku;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    /** (price + attribute price) × count */
    public double getTotalPrice() {
        // With price "8.5", attr_price "1" and count 2, the result is (8.5 + 1) × 2 = 19.0.
        return (Utils.parseDouble(price) + Utils.parseDouble(attr_price)) * count;
    }

    /** (old price + attribute price) × count: the total before the discount */
    public double getOldTotalPrice() {
        // With oldprice 10, attr_price "1" and count 2, the result is 22.0. Set against the 19.0
        // from getTotalPrice, the line's discount is 3.0.
        return (oldprice + Utils.parseDouble(attr_price)) * count;
    }

    /** old price × count, without the attributes */
    public double getOriginTotalPrice() {
        // The same line gives 20.0, because the attribute surcharge is left out.
        return oldprice * count;
    }
}
