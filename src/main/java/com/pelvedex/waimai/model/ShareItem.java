package com.pelvedex.waimai.model;

import java.io.Serializable;

/**
 * What a share dialog shares: a web page (url, title, description) with its thumbnail, the logo URL
 * when there is one, else the drawable reImageRocs; have_wx_app "1" means the WeChat mini program
 * (wx_app_id, page wx_app_url) takes the share instead.
 */
public class ShareItem implements Serializable {
    private String title;
    private String url;
    private String description;
    private String logo;
    private int reImageRocs;
    private String have_wx_app;
    private String wx_app_url;
    private String wx_app_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public int getREImageRocs() {
        return reImageRocs;
    }

    public void setREImageRocs(int reImageRocs) {
        this.reImageRocs = reImageRocs;
    }

    public String getHave_wx_app() {
        return have_wx_app;
    }

    public String getWx_app_url() {
        return wx_app_url;
    }

    public String getWx_app_id() {
        return wx_app_id;
    }
}
