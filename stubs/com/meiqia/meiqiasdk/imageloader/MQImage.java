// Stand-in for the Meiqia chat SDK (com.meiqia.meiqiasdk), which no registry serves: holds the image
// loader the chat draws images with.
package com.meiqia.meiqiasdk.imageloader;

public final class MQImage {
    private static MQImageLoader imageLoader;

    private MQImage() {
    }

    public static void setImageLoader(MQImageLoader loader) {
        imageLoader = loader;
    }
}
