/*
 * Title bar that inflates its own layout and then applies styleable attributes. These set the
 * title text and colour, the back and right icons, a status-bar top padding and the back button's
 * visibility. Its back button finishes the host Activity by default, debounced 500 ms, until
 * setTitleAndBack installs a callback. Child views are looked up through findViewCached, so all
 * setters share one cache.
 */
package com.dorrero.main.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.dorrero.main.R
import app.date.ScreenUtils

/**
 * 页面顶部标题组件
 * 提供标题文字颜色，标题文字，返回按钮等样式
 * 提供设置标题及按钮点击事件的接口，用于初始化标题和按钮的点击事件
 * 提供点击按钮后自动退出当前Activity的默认实现，防抖500ms
 * 提供自定义按钮图标API，用于返回按钮的自定义
 * 提供右上角图标按钮，用于右上角的操作按钮
 *
 * @param context 上下文
 * @param attrs 属性集
 * @param defStyleAttr 样式属性
 */
class HBHeadTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init so it exists when init calls findViewCached; declared below init, it
     * would still be null there.
     */
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * 状态栏高度，首次访问时计算并缓存
     */
    private val barHeight by lazy { ScreenUtils.getStatusBarHeight() }

    init {

        LayoutInflater.from(context).inflate(R.layout.hb_layout_head_title, this, true)

        // Without attrs, only the default back listener below is set.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it, R.styleable.HBHeadTitleView
            )

            // A transparent colour at index 2, including one set explicitly, is treated as unset
            // and leaves the text colour unchanged.
            typedArray.getColor(
                2, Color.TRANSPARENT
            ).takeIf { color ->
                color != Color.TRANSPARENT
            }?.also { color ->
                (findViewCached(R.id.tvHeadTitle) as TextView).setTextColor(color)
            }

            // Null or blank text at index 4 leaves the current title.
            typedArray.getString(
                4
            )?.takeIf { text ->
                text.isNotBlank()
            }?.also { text ->
                (findViewCached(R.id.tvHeadTitle) as TextView).text = text
            }

            // Resource id 0 means no icon was given.
            typedArray.getResourceId(1, 0)
                .takeIf { resId ->
                    resId != 0
                }?.also { resId ->
                (findViewCached(R.id.ivHeadBack) as ImageView).setImageResource(resId)
            }

            // The right icon is shown only when an icon is given; otherwise it keeps its layout
            // visibility.
            typedArray.getResourceId(3, 0)
                .takeIf { resId ->
                    resId != 0
                }?.also { resId ->
                    (findViewCached(R.id.ivTitleRight)as ImageView).setImageResource(resId)
                    (findViewCached(R.id.ivTitleRight) as ImageView).visibility = VISIBLE
                }

            // Pads the top by the status bar height, computed on first use.
            if (typedArray.getBoolean(0, false)) {
                setPadding(0, barHeight, 0, 0)
            }

            // The back button is visible unless the boolean at index 5 is true, overriding the
            // layout's visibility.
            if (typedArray.getBoolean(5, false)) {
                (findViewCached(R.id.ivHeadBack) as ImageView).visibility = GONE
            } else {
                (findViewCached(R.id.ivHeadBack) as ImageView).visibility = VISIBLE
            }
            // Recycled after all reads; no attribute may be read after this.
            typedArray.recycle()
        }
        (findViewCached(R.id.ivHeadBack) as ImageView).also { it.setOnClickListener(
            DebouncedFinishClickListener(500L, it, context)
        ) }
    }

    fun clearTitle() {
        setTitleAndBack()
    }

    /**
     * 设置标题文字
     * @param title 标题文字
     */
    fun setTitle(title: String?) {
        // Null keeps the current text.
        setTitleAndBack(title = title)
    }

    /**
     * 设置标题栏
     * @param title 标题文字
     * @param onBack 返回按钮点击事件
     */
    fun setTitleAndBack(title: String? = null, onBack: (() -> Unit)? = null) {
        title?.let {
            (findViewCached(R.id.tvHeadTitle) as TextView).text = it
        }
        // A given onBack replaces the finish listener; it shares the view's click-time tag, so the
        // debounce carries over.
        onBack?.let {
            (findViewCached(R.id.ivHeadBack) as ImageView).also { view ->
                view.setOnClickListener(
                    DebouncedClickWithCallback(500L, view, it)
                )
            }
        }
    }

    /**
     * 设置标题透明度
     * @param alpha 透明度
     */
    fun setTitleAlpha(alpha: Float) {
        (findViewCached(R.id.tvHeadTitle) as TextView).alpha = alpha
    }

    /**
     * 设置返回按钮图标
     * @param resId 美术资源文件ID
     */
    fun setBackIconRes(@DrawableRes resId: Int) {
        (findViewCached(R.id.ivHeadBack) as ImageView).setImageResource(resId)
    }

    /**
     * 设置右上按钮是否显示
     * @param isShow 是否显示
     */
    fun setIsShowRightIcon(isShow: Boolean) {
        if (isShow) {
            (findViewCached(R.id.ivTitleRight) as ImageView).visibility = VISIBLE
        } else {
            (findViewCached(R.id.ivTitleRight) as ImageView).visibility = GONE
        }
    }

    /**
     * 设置右上按钮点击事件
     * @param onClick 点击事件
     */
    fun setOnClickRightIcon(onClick: (View) -> Unit) {
        (findViewCached(R.id.ivTitleRight) as ImageView).setOnClickListener(
            DebouncedClickWithViewCallback(
                500L, callback = onClick,
                target = findViewCached(R.id.ivTitleRight) as ImageView
            )
        )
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
        // getOrPut is inline, so this return exits with null and caches nothing; a cached view is
        // kept until clearViewCache, even if removed from the hierarchy.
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
