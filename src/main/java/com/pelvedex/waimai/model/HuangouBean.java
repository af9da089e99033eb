package com.pelvedex.waimai.model;

import java.io.Serializable;

/**
 * An add-on item the confirm-order page offers at a low price (client/waimai/order/preinfo). Equal
 * by product id, since the add-on list keys its counts by the bean and is filled again on each
 * answer.
 */
public class HuangouBean implements Serializable {
    private String product_id;
    private String title;
    private String photo;
    private String price;
    private String oldprice;
    /** how many one order may take */
    private String quota;
    private String sale_sku;

    public String getProduct_id() {
        return product_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPrice() {
        return price;
    }

    public String getOldprice() {
        return oldprice;
    }

    public String getQuota() {
        return quota;
    }

    public String getSale_sku() {
        return sale_sku;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HuangouBean && String.valueOf(product_id).equals(String.valueOf(((HuangouBean) o).product_id));
    }

    @Override
    public int hashCode() {
        return String.valueOf(product_id).hashCode();
    }
}
