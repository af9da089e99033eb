package com.pelvedex.waimai.model;

import java.io.Serializable;
import java.util.List;

/**
 * module7 of a theme: the big selection. type "1" shows up to six titled tiles, type "2" up to
 * four image tiles; photo is the title image, which opens link.
 */
public class Module7Bean implements Serializable {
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

    /**
     * title is shown by type "1" only.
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
