package com.pelvedex.waimai.model;

import java.io.Serializable;
import java.util.List;

/**
 * module6 of a theme: the second coupon or image area. type "1" to "7" picks the layout; photo is the title
 * image, which opens link; content fills the layout's slots in order.
 */
public class Module6Bean implements Serializable {
    private String open;
    private String type;
    private String photo;
    private String link;
    private List<ContentBean> content;

    public String getOpen() {
        return open;
    }

    public String getType() {
        return type;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLink() {
        return link;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private String photo;
        private String link;

        public String getPhoto() {
            return photo;
        }

        public String getLink() {
            return link;
        }
    }
}
