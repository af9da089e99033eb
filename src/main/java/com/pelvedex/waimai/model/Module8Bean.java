package com.pelvedex.waimai.model;

import java.io.Serializable;

/**
 * module8 of a theme: a single ad image that opens link.
 */
public class Module8Bean implements Serializable {
    private String open;
    private String photo;
    private String link;

    public String getOpen() {
        return open;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLink() {
        return link;
    }
}
