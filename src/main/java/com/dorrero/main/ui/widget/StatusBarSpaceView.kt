/*
 * Reserves a blank strip as tall as the status bar and as wide as an exact width spec allows, and
 * caches views it finds by id.
 */
package com.dorrero.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.date.ScreenUtils

class StatusBarSpaceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Read once on first use, so later changes to the status bar height are not picked up.
     */
    private val mHeight by lazy { ScreenUtils.getStatusBarHeight() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize with 0 returns the spec size only for EXACTLY; AT_MOST gives min(0, size) =
        // 0 and UNSPECIFIED gives 0, so wrap_content collapses the width.
        val w = resolveSize(0, widthMeasureSpec)
        // The height spec is ignored.
        val h = mHeight
        setMeasuredDimension(w, h)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
}
