// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), which no registry serves: what the gallery
// needs before it opens (a context, an image loader and a theme).
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    private final Context context;
    private final ImageLoader imageLoader;
    private final ThemeConfig themeConfig;

    private CoreConfig(Builder b) {
        context = b.context;
        imageLoader = b.imageLoader;
        themeConfig = b.themeConfig;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
