/*
 * Status overlay that inflates a layout holding a loading view, a failure icon and text, and an
 * empty icon and text, then shows one group at a time. Each show method sets all five views'
 * visibility, so the last call alone decides what is visible. The casts assume the layout holds
 * all five ids; a missing one throws. showLoadFail installs a new debounced retry listener on each
 * call, replacing the last. Hiding the loading view changes only its visibility; its animation
 * follows attach and detach.
 */
package com.dorrero.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dorrero.main.R

/**
 * 加载及失败状态View
 * 内部构建加载动画和加载失败时的提示文字，也可以设置为显示空页面
 *
 */
class HBStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Filled as the show methods first reach each child; emptied only by clearViewCache.
     */
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    init {
        // Must run before any show method, since the lookups search these inflated children.
        LayoutInflater.from(context).inflate(R.layout.hb_layout_status, this, true)
    }

    /**
     * 显示加载动画
     *
     */
    fun showLoading() {
        (findViewCached(R.id.ivLoading) as HBLoadingView).visibility = VISIBLE
        (findViewCached(R.id.ivLoadFail) as ImageView).visibility = GONE
        (findViewCached(R.id.tvLoadFail) as TextView).visibility = GONE
        (findViewCached(R.id.ivEmpty) as ImageView).visibility = GONE
        (findViewCached(R.id.tvEmpty) as TextView).visibility = GONE
    }

    /**
     * 显示加载失败提示
     * 可以设置点击重试事件
     *
     * @param onClickRetry 点击重试事件
     */
    fun showLoadFail(onClickRetry: () -> Unit) {
        (findViewCached(R.id.ivLoading) as HBLoadingView).visibility = GONE
        (findViewCached(R.id.ivLoadFail) as ImageView).visibility = VISIBLE
        (findViewCached(R.id.tvLoadFail) as TextView).visibility = VISIBLE
        (findViewCached(R.id.tvLoadFail) as TextView).also { tvLoadFail ->
            tvLoadFail.setOnClickListener(
                DebouncedRetryClickListener(
                    500L, tvLoadFail, onClickRetry
                )
            )
        }
        (findViewCached(R.id.ivEmpty) as ImageView).visibility = GONE
        (findViewCached(R.id.tvEmpty) as TextView).visibility = GONE
    }

    /**
     * 显示空提示
     *
     */
    fun showEmpty() {
        (findViewCached(R.id.ivLoading) as HBLoadingView).visibility = GONE
        (findViewCached(R.id.ivLoadFail) as ImageView).visibility = GONE
        (findViewCached(R.id.tvLoadFail) as TextView).visibility = GONE
        (findViewCached(R.id.ivEmpty) as ImageView).visibility = VISIBLE
        (findViewCached(R.id.tvEmpty) as TextView).visibility = VISIBLE
    }

    /**
     * 隐藏所有状态View
     */
    fun hideStatusViews() {
        (findViewCached(R.id.ivLoading) as HBLoadingView).visibility = GONE
        (findViewCached(R.id.ivLoadFail) as ImageView).visibility = GONE
        (findViewCached(R.id.tvLoadFail) as TextView).visibility = GONE
        (findViewCached(R.id.ivEmpty) as ImageView).visibility = GONE
        (findViewCached(R.id.tvEmpty) as TextView).visibility = GONE
    }

    /**
     * 查找子视图（带缓存）
     *
     * 该函数用于从缓存中查找指定ID的子视图，如果缓存中不存在，则通过findViewById查找，
     * 如果找到视图则将其添加到缓存中。若查找失败则返回null。
     *
     * @param id 要查找的视图ID
     * @return 找到的视图对象，如果未找到则返回null
     */
    fun findViewCached(id: Int): View? {
        // getOrPut is inline, so this return exits with null without caching; the callers'
        // non-null casts then throw.
        return viewCache.getOrPut(id) {
            findViewById<View?>(id) ?: return null
        }
    }

    /**
     * 清除视图引用缓存
     */
    fun clearViewCache() {
        // After clearing, the next lookups search the children again.
        viewCache.clear()
    }
}
