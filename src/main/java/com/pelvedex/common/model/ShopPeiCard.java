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
     * One card on offer: its name and its price as text.
     */
    public static class ItemsEntity {
        public String title;
        public String amount;
    }
}
