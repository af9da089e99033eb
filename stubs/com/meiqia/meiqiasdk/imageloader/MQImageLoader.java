// Stand-in for the Meiqia chat SDK (com.meiqia.meiqiasdk), which no registry serves: how the chat
// draws an image (a URL or a file path) into an ImageView; the app hands one over through MQImage.
package com.meiqia.meiqiasdk.imageloader;

import android.content.Context;
import android.widget.ImageView;

public interface MQImageLoader {
    void displayImage(Context context, ImageView imageView, String path);
}
