package com.pelvedex.common.model;

import java.util.List;

/**
 * Delivery cards offered with a shop list. background is an image URL and background_color hex
 * without "#".
 */
public class ShopPeiCard {
    public String background;
    public String background_color;
    public List<ItemsEntity> items;

    /**
     * One card on offer. Nothing reads its values yet, so it declares none.
     */
    public static class ItemsEntity {
    }
}
