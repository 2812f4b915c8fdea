/*
 * Static view helpers for debounced clicks, Glide request builders with default images, grayscale
 * rendering and batch visibility or height changes. Clicks are debounced by a timestamp kept in
 * each view's tag. Every image helper delegates to loadImageWithDrawables, where -1 means no
 * resource was given. Null views are skipped, and a null list element never throws.
 */
package com.libs.common.core.utils

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.libs.common.R

class ViewUtils {
    companion object {
        @JvmStatic
        fun setDebouncedClick(views: List<View?>, click:(View)->  Unit) {
            views.forEach {
                it ?: return@forEach
                it.setOnClickListener(DebouncedClickListener(500,it, click))
            }
        }
        /**
         * The last-click time lives in the view's tag under R.id.tag_view_click_time, not in this
         * object, so it belongs to the view.
         */
        private class DebouncedClickListener(
            private val debounceMillis: Long,
            private val targetView: View,
            private val click : (View)->Unit) : View.OnClickListener {

            override fun onClick(view : View?) {
                val currentTime = System.currentTimeMillis()
                // A missing or non-Long tag reads as 0, so the first click always passes. Example:
                // an accepted click at t=1000, then a tap at t=1400, gives 400, which is not above
                // 500, so it is dropped; a tap at t=1501 gives 501 and fires.
                val lastClickTime = view?.getTag(R.id.tag_view_click_time) as? Long ?: 0L

                // 检查是否超过防抖时间
                if (currentTime - lastClickTime > debounceMillis) {
                    // Only accepted clicks update the tag, so the window counts from the last
                    // accepted click, not the last tap. A null view gets no stored time, but the
                    // click still fires.
                    view?.setTag(R.id.tag_view_click_time, currentTime) // 更新点击时间
                    click(targetView)
                }
            }


        }

        @JvmStatic
        fun loadImage(context: Context, url: String): RequestBuilder<Drawable> {
            return loadImageWithDrawables(context, url)
        }

        @JvmStatic
        fun loadImageWithPlaceholder(context: Context, url: String, @DrawableRes placeholder:Int): RequestBuilder<Drawable> {
            // Passing -1 as error makes loadImageWithDrawables fall back to R.mipmap.img_default.
            return loadImageWithDrawables(context, url, placeholder, -1)
        }

        @JvmStatic
        fun loadImageWithPlaceholderAndError(context: Context, url: String, @DrawableRes placeholder :Int, @DrawableRes error : Int): RequestBuilder<Drawable> {
            return loadImageWithDrawables(context, url,placeholder, error)
        }

        @JvmStatic
        fun loadImageWithDrawablePlaceholder(context: Context, url: String, @DrawableRes placeholder : Int, @DrawableRes error:Int, placeholderDrawable : Drawable?): RequestBuilder<Drawable> {
            return loadImageWithDrawables(context, url, placeholder, error, placeholderDrawable)
        }

        /**
         * Returns a configured Glide builder without loading anything; the caller still has to
         * call into. For each slot, a Drawable wins over a resource id, and an id of -1 falls back
         * to R.mipmap.img_default. Example: placeholder=-1 with a null placeholderDrawable gives
         * img_default.
         */
        @JvmStatic
        fun loadImageWithDrawables(
            context: Context,
            url: String,
            @DrawableRes placeholder: Int = -1,
            @DrawableRes error: Int = -1,
            placeholderDrawable: Drawable? = null,
            errorDrawable: Drawable? = null
        ): RequestBuilder<Drawable> {
            val requestBuilder = Glide.with(context).load(url)

            placeholderDrawable?.let {
                requestBuilder.placeholder(it)
            } ?: run {
                when (placeholder) {
                    -1 -> requestBuilder.placeholder(R.mipmap.img_default)
                    else -> requestBuilder.placeholder(placeholder)
                }
            }

            errorDrawable?.let {
                requestBuilder.error(it)
            } ?: run {
                when (error) {
                    -1 -> requestBuilder.error(R.mipmap.img_default)
                    else -> requestBuilder.error(error)
                }
            }

            return requestBuilder
        }


        @JvmStatic
        fun toGrayscale(view: View?) {
            // Saturation 0 removes all color, and the paint on the hardware layer filters
            // everything the view draws, children included.
            val paint = Paint()
            // 创建 ColorMatrix
            val colorMatrix = ColorMatrix()
            // 设置饱和度为 0
            colorMatrix.setSaturation(0f)
            // 创建 ColorMatrixColorFilter
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
            // 设置视图
            view?.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }

        @JvmStatic
        fun restoreSaturation(view: View?) {
            val paint = Paint()

            val colorMatrix = ColorMatrix()
            // Saturation 1 gives an identity matrix, so original colors return while the view
            // stays on a hardware layer instead of dropping it.
            colorMatrix.setSaturation(1f)
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
            view?.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }

        @JvmStatic
        fun setVisibilities( views : List<View?>, visible: Int) {
            views.forEach {
                it ?: return@forEach
                // visible is written as given, so it is expected to be View.VISIBLE,
                // View.INVISIBLE or View.GONE.
                it.visibility = visible
            }
        }

        @JvmStatic
        fun setHeight(view: View?, height: Int) {
            // A null view or null layout params changes nothing. Assigning layoutParams back
            // triggers a new layout pass, so the height takes effect. The height may be in pixels
            // or MATCH_PARENT or WRAP_CONTENT.
            val layoutParams: ViewGroup.LayoutParams? = view?.layoutParams
            layoutParams?.apply {
                this.height = height
            }
            view?.layoutParams = layoutParams
        }
    }

}
