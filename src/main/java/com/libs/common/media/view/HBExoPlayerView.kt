/*
 * Embeds an ExoPlayer PlayerView in the HBPlayerView frame, sized to fill it, with the built-in
 * controller turned off and the subtitle view hidden. It exposes the inner view's player and
 * translates the base class's integer resizeMode codes into AspectRatioFrameLayout constants.
 * Child lookups go through this class's own id-keyed cache, separate from the one in the base
 * class.
 */
package com.libs.common.media.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView

class HBExoPlayerView : HBPlayerView {

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Kotlin runs the property initializers before this body, so playerView and viewCache3
        // already exist when initView adds and configures the view.
        initView(attrs)
    }

    /*视频播放视图*/
    private val playerView: PlayerView by lazy {
        PlayerView(context)
    }

    /**
     * Reads and writes go straight to the inner PlayerView and nothing is stored here, so this
     * always reflects what the PlayerView currently holds.
     */
    var player: Player?
        get() = playerView.player
        set(value) {
            playerView.player = value
        }

    override var resizeMode: Int = 0
        set(value) {
            field = value
            // For example, 3 becomes RESIZE_MODE_FILL. A 0, or any code outside 1–4, becomes
            // RESIZE_MODE_FIT, while field keeps the raw value that was passed in.
            playerView.resizeMode = when (value) {
                1 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                2 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                3 -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                4 -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        }

    /*缓存控件*/
    private var viewCache3: MutableMap<Int, View?> = mutableMapOf()

    override fun clearViewCache() {
        viewCache3.clear()
    }

    override fun findCachedView(viewId: Int): View? {
        return viewCache3[viewId] ?: findViewById<View?>(viewId)?.apply {
            viewCache3[viewId] = this
        }
    }

    private fun initView(attrs: AttributeSet?) {
        /*添加playerView到view中*/
        addView(playerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        /*禁用playerView的控制器*/
        playerView.useController = false
        playerView.subtitleView?.visibility = View.GONE/*隐藏字幕视图*/
        resizeMode = 0/*初始化缩放样式*/
    }

    companion object {
        private const val TAG = "XZExoPlayerView"
    }
}
