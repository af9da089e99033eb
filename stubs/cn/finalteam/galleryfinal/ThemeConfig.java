// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), which no registry serves: the gallery's
// look. The stand-in shows no gallery, so the builder takes no settings.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    private ThemeConfig() {
    }

    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
