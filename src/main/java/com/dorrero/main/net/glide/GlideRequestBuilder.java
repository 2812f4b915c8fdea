/*
 * A subclass of Glide's RequestBuilder that adds no behaviour; its constructor passes the Glide
 * instance, request manager, target class and context straight to the parent.
 */
package com.dorrero.main.net.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The request GlideRequestManager hands out (what Glide's generated API calls GlideRequest).
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                               @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
