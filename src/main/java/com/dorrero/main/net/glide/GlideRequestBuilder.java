package com.dorrero.main.net.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The request type of the app's Glide API (GlideRequestManager.as/load hand these out): a plain
 * RequestBuilder bound to its manager.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                               @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
