package imageloader

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * ImageView loading extensions over Glide. A placeholder or error resource of 0 means none;
 * placeholder and placeholderRes are the same option under the two names the screens use.
 */
fun ImageView.loadImage(url: String?, placeholder: Int = 0, placeholderRes: Int = 0, error: Int = 0) {
    var options = RequestOptions()
    val holder = if (placeholder != 0) placeholder else placeholderRes
    if (holder != 0) options = options.placeholder(holder)
    if (error != 0) options = options.error(error)
    Glide.with(this).load(url).apply(options).into(this)
}

fun ImageView.load(url: String?) = loadImage(url)

fun ImageView.loadImageUrl(url: String?, error: Int = 0) = loadImage(url, error = error)

/** A round-cropped avatar. */
fun ImageView.loadAvatar(url: String?, error: Int = 0) {
    var options = RequestOptions.circleCropTransform()
    if (error != 0) options = options.error(error).placeholder(error)
    Glide.with(this).load(url).apply(options).into(this)
}

fun ImageView.loadImageRes(@DrawableRes res: Int) {
    Glide.with(this).load(res).into(this)
}
