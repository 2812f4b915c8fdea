// Stand-in for MVPArms (not served) ImageLoader: the app-wide image loader handed out by
// AppComponent.imageLoader(); each display call goes to the configured strategy.
package com.jess.arms.http.imageloader;

import android.content.Context;

public final class ImageLoader {
    private final BaseImageLoaderStrategy mStrategy;

    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void display(Context context, T config) {
        mStrategy.display(context, config);
    }
}
