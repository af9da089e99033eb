package com.pelvedex.waimai.model;

import java.io.Serializable;
import java.util.List;

/**
 * module3 of a theme: the category pager. color is the cell text colour, hex without "#".
 */
public class Module3Bean implements Serializable {
    private String open;
    private String type;
    private String background;
    private String color;
    private List<ContentBean> content;

    public String getOpen() {
        return open;
    }

    public String getType() {
        return type;
    }

    public String getBackground() {
        return background;
    }

    public String getColor() {
        return color;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One category cell: icon, title and the link a tap routes to.
     */
    public static class ContentBean implements Serializable {
        private String title;
        private String photo;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getLink() {
            return link;
        }
    }
}
