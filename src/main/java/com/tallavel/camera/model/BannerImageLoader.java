package com.tallavel.camera.model;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Shows banner pages through the app's image loader; each path is an image URL string.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        lib.common.base.util.ImageLoader.getInstance().loadImage(imageView, (String) path);
    }
}
