package com.pelvedex.waimai.model;

import java.io.Serializable;

/**
 * module0 of a theme: the page header. Both values may be empty; background_color is hex without
 * the leading "#".
 */
public class Module0Bean implements Serializable {
    private String background;
    private String background_color;

    public String getBackground() {
        return background;
    }

    public String getBackground_color() {
        return background_color;
    }
}
