// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), which no registry serves: how a gallery
// would draw a photo file into an ImageView; the app hands one over in its CoreConfig.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
