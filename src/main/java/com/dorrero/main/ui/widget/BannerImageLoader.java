/*
 * Banner image loader that turns each item's path into a URL through ImageUrlUtils.resizeUrl with
 * 750 and loads it through GlideHelper. The image is center-cropped, and a default image shows
 * while loading and on error.
 */
package com.dorrero.main.ui.widget;

import android.content.Context;
import android.widget.ImageView;

import com.dorrero.main.R;
import com.youth.banner.loader.ImageLoader;

import app.date.ImageUrlUtils;
import app.glide.GlideHelper;

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a String; any other type throws ClassCastException at this cast.
        GlideHelper.withContext(context).load(ImageUrlUtils.resizeUrl((String) path, 750)).centerCrop().error(R.mipmap.ic_img_default).placeholder(R.mipmap.ic_img_default).into(imageView);
    }
}
