package com.pelvedex.waimai.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

/**
 * The customer chat's image loader, drawing with Glide 4 (RvNewMineFunctionAdapter hands it to
 * MQImage).
 */
public class MQGlideImageLoader4 implements MQImageLoader {

    @Override
    public void displayImage(Context context, ImageView imageView, String path) {
        Glide.with(context).load(path).into(imageView);
    }
}
