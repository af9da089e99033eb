package com.pelvedex.common.model;

import java.util.List;

/**
 * Red packets offered with a shop list or by the platform. background is an image URL and
 * background_color hex without "#". type "2" asks for login and "3" opens url.
 */
public class ShopHongBao {
    public String title;
    public String type;
    public String url;
    public String background;
    public String background_color;
    public List<ItemsEntity> items;

    /**
     * One red packet; amounts are text and dateline Unix seconds.
     */
    public static class ItemsEntity {
        public String title;
        public String amount;
        public String min_amount;
        public String dateline;
    }
}
