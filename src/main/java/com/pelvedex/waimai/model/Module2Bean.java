package com.pelvedex.waimai.model;

import java.io.Serializable;
import java.util.List;

/**
 * module2 of a theme: the banner. Type "1" loops over content; type "2" shows background as one
 * image that opens link.
 */
public class Module2Bean implements Serializable {
    private String open;
    private String type;
    private String link;
    private String background;
    private List<ContentBean> content;

    public String getOpen() {
        return open;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getBackground() {
        return background;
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
