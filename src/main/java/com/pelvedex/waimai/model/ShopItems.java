/*
 * Carries one shop of the nearby list as deserialized, with a getter per field and no setters, so
 * the values are only what the server sent. HuodongBean nests each activity badge under huodong.
 * Because every value is text, a flag must be compared with "1" as a string, and amounts must be
 * parsed before any arithmetic; a key the server omits stays null.
 */
package com.pelvedex.waimai.model;

import java.util.List;

/**
 * A nearby shop row. Every value, amounts and switches included, arrives as text: switches and
 * flags are "0" or "1", colours hex without "#", and juli_label is the distance ready to show.
 */
public class ShopItems {
    private String shop_id;
    private String title;
    private String logo;
    private String avg_score;
    private String comments;
    private String comment_switch;
    private String comment_score_switch;
    private String yyst;
    private String tips_label;
    private String pei_type;
    private String is_new;
    /**
     * min_amount, freight and reduceEd_freight are money as text; parse them before comparing, and
     * expect null when a key is absent.
     */
    private String min_amount;
    private String freight;
    private String is_reduce_pei;
    private String reduceEd_freight;
    private String pei_time;
    /**
     * Shown as sent; nothing here computes the distance from coordinates.
     */
    private String juli_label;
    private String is_ziti;
    private String is_refund;
    /**
     * Null when the answer has no huodong key, not an empty list; check before iterating.
     */
    private List<HuodongBean> huodong;

    public String getShop_id() {
        return shop_id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getAvg_score() {
        return avg_score;
    }

    public String getComments() {
        return comments;
    }

    public String getComment_switch() {
        return comment_switch;
    }

    public String getComment_score_switch() {
        return comment_score_switch;
    }

    public String getYyst() {
        return yyst;
    }

    public String getTips_label() {
        return tips_label;
    }

    public String getPei_type() {
        return pei_type;
    }

    public String getIs_new() {
        return is_new;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public String getFreight() {
        return freight;
    }

    public String getIs_reduce_pei() {
        return is_reduce_pei;
    }

    public String getReduceEd_freight() {
        return reduceEd_freight;
    }

    public String getPei_time() {
        return pei_time;
    }

    public String getJuli_label() {
        return juli_label;
    }

    public String getIs_ziti() {
        return is_ziti;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public List<HuodongBean> getHuodong() {
        return huodong;
    }

    /**
     * One shop activity: a one-character badge (word) in color, and its title.
     */
    public static class HuodongBean {
        /**
         * Meant to be a single character, but nothing here checks its length.
         */
        private String word;
        private String color;
        private String title;

        public String getWord() {
            return word;
        }

        public String getColor() {
            return color;
        }

        public String getTitle() {
            return title;
        }
    }
}
