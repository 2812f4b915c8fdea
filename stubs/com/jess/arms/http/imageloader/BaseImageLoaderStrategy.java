// Stand-in for MVPArms (not served) BaseImageLoaderStrategy: the image library behind ImageLoader,
// chosen by the app's ConfigModule.
package com.jess.arms.http.imageloader;

import android.content.Context;

public interface BaseImageLoaderStrategy<T extends ImageConfig> {
    void display(Context context, T config);
}
