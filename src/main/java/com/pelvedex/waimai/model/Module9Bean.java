/*
 * Serializable holder for one module's settings: five string fields, each read and written through
 * a plain getter and setter, with no checks or defaults, so every field stays null until set.
 */
package com.pelvedex.waimai.model;

import java.io.Serializable;

public class Module9Bean implements Serializable {
    /**
     * Held as a string, not a boolean; nothing here parses it, so any value passes through
     * unchanged.
     */
    private String open;
    private String type;
    private String show_huodong;
    private String show_youhui;
    private String module;

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShow_huodong() {
        return show_huodong;
    }

    public void setShow_huodong(String show_huodong) {
        this.show_huodong = show_huodong;
    }

    public String getShow_youhui() {
        return show_youhui;
    }

    public void setShow_youhui(String show_youhui) {
        this.show_youhui = show_youhui;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
