package com.pelvedex.waimai.model;

import java.io.Serializable;
import java.util.List;

/**
 * module10 of the home theme: the bottom tab bar. Colours are hex without "#"; each tab's icons are
 * image URLs.
 */
public class Module10Bean implements Serializable {
    private String color_checked;
    private String color_nochecked;
    private List<ContentBean> content;

    public String getColor_checked() {
        return color_checked;
    }

    public String getColor_nochecked() {
        return color_nochecked;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One tab. An empty link leaves the tab to be chosen by its title.
     */
    public static class ContentBean implements Serializable {
        private String title;
        private String link;
        private String icon_checked;
        private String icon_nochecked;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public String getIcon_checked() {
            return icon_checked;
        }

        public String getIcon_nochecked() {
            return icon_nochecked;
        }
    }
}
