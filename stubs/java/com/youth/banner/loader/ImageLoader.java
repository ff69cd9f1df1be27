// Stand-in for the youth banner library's image loader base: the app says how a page's image is shown.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * Shows the image at path (one entry of the banner's image list) in imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
