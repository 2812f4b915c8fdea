/*
 * Image view whose background is the anim_loading drawable, started when attached to a window and
 * stopped when detached; startAnimation and stopAnimation let callers control it in between.
 */
package com.dorrero.main.ui.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.dorrero.main.R

/**
 * 加载动画组件
 * 使用AnimationDrawable实现，可以在activity或fragment开始加载时开始动画，在结束加载时停止动画
 * 组件会在attach时开始动画
 *
 */
class HBLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    init {
        // start and stop below depend on this background staying an AnimationDrawable.
        background = ContextCompat.getDrawable(context, R.drawable.anim_loading)
    }

    /**
     * 开始动画
     * 可以在页面开始加载时调用
     */
    fun startAnimation() {
        // If the background is not an AnimationDrawable, the cast throws and the call does
        // nothing.
        try {
            (background as AnimationDrawable).start()
        } catch (e: Exception) {
        }
    }

    /**
     * 停止动画
     * 可以在页面加载结束时调用
     */
    fun stopAnimation() {
        try {
            (background as AnimationDrawable).stop()
        } catch (e: Exception) {
        }
    }

    /**
     * Restarts on every attach, so a reattached view animates again without a call.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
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
        // This is not a ViewGroup, so findViewById matches only this view's own id; a miss returns
        // null uncached.
        return viewCache.getOrPut(id) {
            findViewById<View?>(id) ?: return null
        }
    }

    /**
     * 清除视图引用缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }
}
