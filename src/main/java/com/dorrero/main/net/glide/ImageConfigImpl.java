/*
 * Describes one image request and is created only through Builder. The private constructor copies
 * every builder value: url, imageView, placeholder and errorPic into the fields inherited from
 * ImageConfig, and file, radius and the cache flag into the fields declared here.
 * GlideImageLoaderStrategy reads these values to choose the source and the request options.
 */
package com.dorrero.main.net.glide;

import android.widget.ImageView;

import com.jess.arms.http.imageloader.ImageConfig;

import java.io.File;

/**
 * One image request for the app's ImageLoader: the source (a URL or a local file), the target view,
 * placeholder and error images, rounded corners, and whether the result may be cached.
 */
public class ImageConfigImpl extends ImageConfig {
    /**
     * When this is not null, the loader uses the file and ignores the URL.
     */
    private final File file;
    /**
     * Only values above 0 produce rounded corners.
     */
    private final int imageRadius;
    private final boolean cacheable;

    private ImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.file = builder.file;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.errorPic;
        this.imageRadius = builder.imageRadius;
        this.cacheable = builder.cacheable;
    }

    public static Builder builder() {
        return new Builder();
    }

    public File getFile() {
        return file;
    }

    public int getImageRadius() {
        return imageRadius;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public static final class Builder {
        private String url;
        private File file;
        private ImageView imageView;
        private int placeholder;
        private int errorPic;
        private int imageRadius;
        /**
         * Caching stays on unless cacheable(false) is called.
         */
        private boolean cacheable = true;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder file(File file) {
            this.file = file;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        /**
         * Corner radius in pixels; 0 keeps square corners.
         */
        public Builder imageRadius(int imageRadius) {
            this.imageRadius = imageRadius;
            return this;
        }

        public Builder cacheable(boolean cacheable) {
            this.cacheable = cacheable;
            return this;
        }

        /**
         * Each build() copies the builder's current values, so later setter calls on the builder
         * do not change configs that were already built.
         */
        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
