package com.dorrero.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

class ScrollPagerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    var canScroll: Boolean = true

    var canScrollXTotal: Int = 0

    var canScrollYTotal: Int = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    // Children are placed side by side, left to right.
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        var top = paddingTop
        children.forEach { view ->
            view.layout(left, top, left + view.measuredWidth, top + view.measuredHeight)
            left += view.measuredWidth
        }
    }

    // Each child is measured to the full content area; the total width beyond it is the scrollable range.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var w = resolveSize(0, widthMeasureSpec)
        var h = resolveSize(0, heightMeasureSpec)
        // Padding comes off first so every child fills exactly the content area.
        w -= paddingLeft + paddingRight
        h -= paddingTop + paddingBottom
        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(w + paddingLeft + paddingRight, MeasureSpec.EXACTLY)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(h + paddingTop + paddingBottom, MeasureSpec.EXACTLY)
        var sumWidth = 0
        children.forEach {
            measureChild(it, childWidthMeasureSpec, childHeightMeasureSpec)
            sumWidth += it.measuredWidth
        }
        // Width past one page, never negative: three children of 1080 px in a 1080 px area give
        // 2160.
        canScrollXTotal = (sumWidth - w).coerceAtLeast(0)
        // The reported width is the children's sum plus padding, so the view can be wider than its parent.
        setMeasuredDimension(sumWidth + paddingLeft + paddingRight, h + paddingTop + paddingBottom)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    fun clearViewCache(){
        viewCache.clear()
    }

    /**
     * Only found views are cached; a miss searches again on the next call, and a cached view stays
     * until clearViewCache even if removed.
     */
    fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
}
