// Stand-in for Umeng share (com.umeng.socialize), which no registry serves: an image to share, from
// a drawable resource, a URL or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final int resource;
    private final String url;
    private final Bitmap bitmap;

    public UMImage(Context context, int resource) {
        this(resource, null, null);
    }

    public UMImage(Context context, String url) {
        this(0, url, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(0, null, bitmap);
    }

    private UMImage(int resource, String url, Bitmap bitmap) {
        this.resource = resource;
        this.url = url;
        this.bitmap = bitmap;
    }
}
