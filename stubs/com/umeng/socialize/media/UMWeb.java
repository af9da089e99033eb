// Stand-in for Umeng share (com.umeng.socialize), which no registry serves: a web page to share.
package com.umeng.socialize.media;

public class UMWeb extends SharedPage {
    public UMWeb(String url) {
        super(url);
    }
}
