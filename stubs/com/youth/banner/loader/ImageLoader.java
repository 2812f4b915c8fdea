// Stand-in for Banner 1.x by youth (com.youth.banner.loader.ImageLoader), written from the app's
// BannerImageLoader: loads one banner image (whatever setImages was given) into a page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
