/*
 * Narrows Glide's RequestManager so that every request it creates is a GlideRequestBuilder and
 * every options object it stores is a GlideRequestOptions. The as method is where builders are
 * created; the load, download and as* overrides call the superclass, which in Glide builds through
 * as, and only cast the result. The configuration methods return this same manager cast to the
 * subtype, so chained calls keep the narrowed type.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.dorrero.main.net.glide.GlideRequestBuilder;
import com.dorrero.main.net.glide.GlideRequestOptions;

import java.io.File;
import java.net.URL;

/**
 * {@link RequestManager} that returns {@link GlideRequestBuilder} requests.
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    public GlideRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        return (GlideRequestManager) super.addDefaultRequestListener(requestListener);
    }

    @Override
    @NonNull
    public synchronized GlideRequestManager applyDefaultRequestOptions(@NonNull RequestOptions options) {
        return (GlideRequestManager) super.applyDefaultRequestOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every typed request starts here; passing this manager and its context ties the builder's
        // requests to this manager and its lifecycle.
        return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    @NonNull
    public synchronized GlideRequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    /** Wraps options that are not yet {@link GlideRequestOptions}. */
    @Override
    public void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // apply copies the given settings onto a fresh GlideRequestOptions, so the stored
            // options are always of that subtype; an instance that already is one is stored
            // without copying.
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        // The superclass builds this request through asDrawable and so through the overridden as,
        // which makes the builder a GlideRequestBuilder and lets the cast succeed; the other load
        // overloads rely on the same path.
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable File file) {
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable URL url) {
        return (GlideRequestBuilder<Drawable>) super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        // Fallback for any other model type; Glide chooses a loader by the model's runtime class.
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<File> download(@Nullable Object model) {
        // download and downloadOnly produce File builders: the resource is fetched into the disk
        // cache and the result is the cached file rather than a decoded image.
        return (GlideRequestBuilder<File>) super.download(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<File> downloadOnly() {
        return (GlideRequestBuilder<File>) super.downloadOnly();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<File> asFile() {
        return (GlideRequestBuilder<File>) super.asFile();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<GifDrawable> asGif() {
        // A load on this builder fails if the source cannot be decoded as a GIF.
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

}
