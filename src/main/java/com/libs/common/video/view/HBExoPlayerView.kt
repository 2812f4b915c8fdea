/*
 * Wraps an ExoPlayer PlayerView inside the HBPlayerView frame so that it fills the frame, with its
 * controls and subtitles hidden. Each assignment to resizeMode is translated to an
 * AspectRatioFrameLayout mode, and player is passed straight through to the inner view.
 */
package com.libs.common.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView

class HBExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HBPlayerView(context, attrs, defStyleAttr) {
    private val viewCache24: MutableMap<Int, View> = mutableMapOf()

    /**
     * Created on first access, which happens in setupPlayerView during init.
     */
    private val playerView: PlayerView by lazy {
        PlayerView(getContext())
    }

    init {
        setupPlayerView(attrs)
    }

    private fun setupPlayerView(attrs: AttributeSet?) {
        // Both sizes are -1 (MATCH_PARENT), so the video view fills this frame.
        addView(playerView, -1, -1)
        playerView.useController = false
        playerView.subtitleView?.visibility = View.GONE
        // Going through the setter maps 0 to RESIZE_MODE_FIT, so the inner view starts in fit
        // mode.
        resizeMode = 0
    }

    override var resizeMode: Int = 0
        set(@HBPlayerResizeMode value) {
            field = value
            // Unknown values fall back to fit; for example, both 0 and 7 give RESIZE_MODE_FIT.
            playerView.resizeMode = when (value) {
                1 -> {
                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                }
                2 -> {
                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                }
                3 -> {
                    AspectRatioFrameLayout.RESIZE_MODE_FILL
                }
                4 -> {
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                }
                else -> {
                    AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
            }
        }

    var player: Player?
        get() = playerView.player
        set(value) {
            playerView.player = value
        }

    override fun clearViewCache() {
        viewCache24.clear()
    }

    override fun findCachedViewById(value: Int): View? {
        // A missing id returns null without being stored, so it is looked up again next time;
        // found views stay cached until clearViewCache.
        return viewCache24.getOrPut(value) {
            findViewById<View>(value) ?: return null
        }
    }

    companion object {
        private const val TAG = "XZExoPlayerView"
    }
}
