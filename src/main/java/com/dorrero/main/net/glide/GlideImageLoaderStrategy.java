/*
 * Turns an ImageConfigImpl into a Glide request. Placeholder and error images are always set; a
 * center crop plus rounded corners are added only for a positive radius; memory and disk caching
 * are switched off when the config is not cacheable. A set file takes precedence over the URL as
 * the source.
 */
package com.dorrero.main.net.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;

/**
 * Loads the app's ImageLoader requests with Glide: a local file when one is given, else the URL.
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfigImpl> {

    @Override
    public void display(Context context, ImageConfigImpl config) {
        RequestOptions options = new RequestOptions()
                .placeholder(config.getPlaceholder())
                .error(config.getErrorPic());
        if (config.getImageRadius() > 0) {
            // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped
            // image.
            options = options.transform(new CenterCrop(), new RoundedCorners(config.getImageRadius()));
        }
        if (!config.isCacheable()) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        Glide.with(context)
                .load(config.getFile() != null ? config.getFile() : config.getUrl())
                .apply(options)
                .into(config.getImageView());
    }
}
