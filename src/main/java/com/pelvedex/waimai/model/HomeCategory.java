package com.pelvedex.waimai.model;

import java.util.List;

/**
 * The shop category tree of client/waimai/cate/index: top-level categories, each with its
 * sub-categories under "childrens".
 */
public class HomeCategory {
    private List<CategoryBean> items;

    public List<CategoryBean> getItems() {
        return items;
    }

    /**
     * A top-level category, the first level of the two-level picker; its childrens fill the second
     * level.
     */
    public static class CategoryBean {
        private String cate_id;
        private String title;
        private List<ChildrensBean> childrens;

        public String getCate_id() {
            return cate_id;
        }

        public String getTitle() {
            return title;
        }

        public List<ChildrensBean> getChildrens() {
            return childrens;
        }

        public static class ChildrensBean {
            private String cate_id;
            private String title;

            public String getCate_id() {
                return cate_id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
