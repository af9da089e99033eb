// Stand-in for Umeng share (com.umeng.socialize), which no registry serves: what a shared web page
// and a shared mini-program have alike, a URL with a title, a description and a thumbnail.
package com.umeng.socialize.media;

public abstract class SharedPage {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    protected SharedPage(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
