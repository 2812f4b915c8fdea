/*
 * ConstraintLayout that can report itself as always scrollable on either axis. When a flag is
 * false, the matching canScroll method returns true in every direction. Any caller that asks this
 * view whether it can scroll before handling a gesture itself will therefore see it as scrollable.
 * When the flag is true, the answer comes from the normal ConstraintLayout check.
 */
package com.libs.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class ControlScrollLayout : ConstraintLayout {

    /*是否允许父容器水平方向滚动*/
    var allowParentScrollH = true
    /*是否允许父容器垂直方向滚动*/
    var allowParentScrollV = true

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    override fun canScrollHorizontally(direction: Int): Boolean {
        return if (allowParentScrollH) {
            super.canScrollHorizontally(direction)
        } else true
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return if (allowParentScrollV) {
            super.canScrollVertically(direction)
        } else true
    }

    /*缓存控件*/
    var viewCache: MutableMap<Int, View?> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View?>(viewId)?.apply {
            viewCache[viewId] = this
        }
    }
}
