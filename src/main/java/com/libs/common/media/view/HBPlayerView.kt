/*
 * Abstract FrameLayout base for player views. Subclasses supply resizeMode as an integer code, and
 * an overridable id-keyed cache answers child-view lookups.
 */
package com.libs.common.media.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class HBPlayerView : FrameLayout {

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    /*
    * 设置视频的缩放模式
    * */
    abstract var resizeMode: Int

    /*缓存控件*/
    private var viewCache: MutableMap<Int, View?> = mutableMapOf()

    open fun clearViewCache() {
        viewCache.clear()
    }

    open fun findCachedView(viewId: Int): View? {
        // Only non-null results are cached, so an id that is missing gets searched again on each
        // call. Cached entries persist until clearViewCache is called.
        return viewCache[viewId] ?: findViewById<View?>(viewId)?.apply {
            viewCache[viewId] = this
        }
    }
}
