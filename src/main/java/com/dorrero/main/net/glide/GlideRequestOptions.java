package com.dorrero.main.net.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The default request options GlideRequestManager keeps (what Glide's generated API calls GlideOptions).
 */
public class GlideRequestOptions extends RequestOptions {
}
