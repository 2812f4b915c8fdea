/*
 * Banner container that memoizes findViewById results by id in a map, so repeated lookups skip the
 * view tree search. Entries are never refreshed, so clearCache must be called when child views are
 * replaced.
 */
package com.dorrero.main.ui.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * 轮播图
 *
 */
class HBBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun clearCache() {
        viewCache.clear()
    }

    private val viewCache = mutableMapOf<Int, View>()
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view != null) return view
        view = findViewById(id)
        // Misses are not cached, so an id not found now is searched again on the next call.
        if (view != null) viewCache[id] = view
        return view
    }

}
