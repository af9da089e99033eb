package com.pelvedex.common.galleryfinal;

import android.app.Activity;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

import com.bumptech.glide.Glide;

/**
 * GalleryFinal's image loader: draws a photo file with Glide at the size the gallery asks.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).override(width, height).centerCrop().into(imageView);
    }
}
