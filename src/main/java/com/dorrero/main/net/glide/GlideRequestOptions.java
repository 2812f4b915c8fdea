package com.dorrero.main.net.glide;

import com.bumptech.glide.request.RequestOptions;

/** The default request options of the app's Glide API (GlideRequestManager keeps its defaults as these). */
public class GlideRequestOptions extends RequestOptions {
}
