package com.pelvedex.waimai.model;

import java.io.Serializable;

/**
 * module4 of a theme: the recent-orders barrage, on when open is "1".
 */
public class Module4Bean implements Serializable {
    private String open;

    public String getOpen() {
        return open;
    }
}
