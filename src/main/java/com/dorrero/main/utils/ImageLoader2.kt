/*
 * Wraps Glide requests for ImageView targets. The loadImage and load overloads all end in one
 * Context-based request, and displayImageSized picks the request manager from the caller's
 * lifecycle owner. loadGif adds a listener that limits playback to one loop and computes the gif's
 * play time by summing its frame delays.
 */
package com.dorrero.main.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Static Glide helpers. A placeholder or error resource of 0 means none.
 */
object ImageLoader2 {

    /** Told how long one run of a loaded gif takes, in milliseconds. */
    interface PlayTimeCallback {
        fun onPlayTime(playTime: Int)
    }

    @JvmStatic
    fun loadImage(context: Context, url: String?, imageView: ImageView, placeholder: Int, error: Int) {
        // Each option returns a new builder, so the request variable is reassigned before into()
        // starts the load.
        var request = Glide.with(context).load(url)
        if (placeholder != 0) request = request.placeholder(placeholder)
        if (error != 0) request = request.error(error)
        request.into(imageView)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, uri: String?, placeholder: Int = 0, error: Int = 0) =
        loadImage(imageView.context, uri, imageView, placeholder, error)

    @JvmStatic
    fun load(context: Context, url: String?, imageView: ImageView, placeholder: Int, error: Int) =
        loadImage(context, url, imageView, placeholder, error)

    @JvmStatic
    fun load(imageView: ImageView, url: String?) = loadImage(imageView.context, url, imageView, 0, 0)

    /** Loads with the lifecycle of the owning activity or fragment, at the given size. */
    @JvmStatic
    fun displayImageSized(owner: Any?, context: Context, imageView: ImageView, url: String?, width: Int, height: Int) {
        // A Fragment or Activity owner ties the request to that owner's lifecycle. Any other
        // owner, including null, falls back to the given context.
        val manager = when (owner) {
            is Fragment -> Glide.with(owner)
            is Activity -> Glide.with(owner)
            else -> Glide.with(context)
        }
        var request = manager.load(url)
        // Both sizes must be positive. For example, 200x0 skips override and leaves the sizing to
        // Glide.
        if (width > 0 && height > 0) request = request.override(width, height)
        request.into(imageView)
    }

    /** Plays the gif once and reports how long that run lasts. */
    @JvmStatic
    fun loadGif(context: Context, url: String?, imageView: ImageView, callback: PlayTimeCallback?) {
        Glide.with(context).asGif().load(url)
            .listener(object : RequestListener<GifDrawable> {
                // Returning false lets Glide go on to show the error drawable, if one is set. The
                // callback is never told of a failure.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean) = false

                override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    resource.setLoopCount(1)
                    callback?.onPlayTime(duration(context, resource))
                    // False lets Glide still put the drawable into the view after the loop count
                    // is set.
                    return false
                }
            })
            .into(imageView)
    }

    private fun duration(context: Context, gif: GifDrawable): Int {
        // A read-only view shares the gif's bytes but has its own position, so rewinding it leaves
        // the drawable's buffer untouched.
        val buffer = gif.buffer.asReadOnlyBuffer()
        buffer.rewind()
        val header = GifHeaderParser().setData(buffer).parseHeader()
        // Parsing the header advanced the position, and the decoder needs to start from the first
        // byte again.
        buffer.rewind()
        val decoder = StandardGifDecoder(GifBitmapProvider(Glide.get(context).bitmapPool), header, buffer)
        var total = 0
        // Delays are in milliseconds. For example, 12 frames of 80 ms report 960.
        for (i in 0 until decoder.frameCount) total += decoder.getDelay(i)
        return total
    }

}
