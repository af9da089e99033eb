/*
 * Wraps the recent-orders answer: items holds each order with its shop id, its time, and the
 * nested shop logo and member nickname. All values are filled by deserialization and exposed only
 * through getters.
 */
package com.pelvedex.waimai.model;

import java.util.List;

/**
 * Recent orders of client/v4/waimai/index/getorders, newest first, for the home barrage.
 */
public class IndexBarrageBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * dateline is the order time in Unix seconds, as text.
     */
    public static class ItemsBean {
        private String shop_id;
        private String dateline;
        /**
         * shop and member are nested objects; a key missing from the answer leaves them null, so
         * check them before calling getLogo or getNickname.
         */
        private ShopBean shop;
        private MemberBean member;

        public String getShop_id() {
            return shop_id;
        }

        public String getDateline() {
            return dateline;
        }

        public ShopBean getShop() {
            return shop;
        }

        public MemberBean getMember() {
            return member;
        }

        public static class ShopBean {
            private String logo;

            public String getLogo() {
                return logo;
            }
        }

        public static class MemberBean {
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }
    }
}
