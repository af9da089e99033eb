// Stand-in for Umeng share (com.umeng.socialize), which no registry serves: a WeChat mini-program
// card to share; url is the fallback page, path the page in the mini program, userName its
// original id.
package com.umeng.socialize.media;

public class UMMin extends SharedPage {
    private String path;
    private String userName;

    public UMMin(String url) {
        super(url);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
