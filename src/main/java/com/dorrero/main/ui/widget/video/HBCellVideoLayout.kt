/*
 * A rounded card cell that shows a video's cover, duration, view count and mute toggle, and plays
 * the video in the embedded HBCellVideoView. Callers fill it with setVideoInfo, then drive it
 * through the Playable play/stop calls or the play icon. The state listener registered in init
 * passes each player state to handleGsyState. That method shows or hides the cover views and saves
 * positions into HBVideoUtil under videoUrl. All child views are fetched through findCachedView,
 * and the mute flag lives in the companion, so every cell shares it.
 */
package com.dorrero.main.ui.widget.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dorrero.main.R
import com.dorrero.main.ui.RadiusCardView
import com.libs.common.R as CommonR
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

import player.Playable
import com.libs.common.core.utils.ViewUtils
import app.date.formatDuration
import imageloader.loadImage
import logging.Logger
import app.date.NetworkUtils2

import kotlin.jvm.JvmOverloads

class HBCellVideoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RadiusCardView(context, attrs, defStyleAttr), Playable {

    private var playPosition = 0

    /**
     * Both flags keep what setVideoInfo chose, so showCoverViews can restore the same visibility
     * after hideCoverViews has hidden everything.
     */
    private var viewsVisible = false

    private var durationVisible = false

    /**
     * Compared in setVideoInfo so the player is rebuilt only for a new URL; also the key for
     * positions saved in HBVideoUtil.
     */
    private var videoUrl: String = ""

    /**
     * When false, playVideo returns at once and dispatchTouchEvent swallows every touch.
     */
    private var enablePlay = true

    private var optionBuilder: GSYVideoOptionBuilder

    /**
     * Maps a view id to its view; an id is stored only after findViewById returned non-null.
     */
    var viewCache: MutableMap<Int, View?> = mutableMapOf()

    init {
        LayoutInflater.from(context).inflate(R.layout.hb_item_video_cell, this, true)

        optionBuilder = GSYVideoOptionBuilder()

        findCachedView<ImageView>(R.id.ivIconPlay)!!.setOnClickWithDebounce {
            playVideo()
        }

        // handleGsyState sits in the companion, so the layout is passed in explicitly.
        findCachedView<HBCellVideoView>(R.id.videoView)!!.setGSYStateUiListener {
            handleGsyState(this, it)
        }
    }


    override fun play() {
        Logger.d("kkkk", "$this--setActive")
        // Nothing happens offline, when no current player exists, or when it is already playing.
        if (NetworkUtils2.isNetworkAvailable(context)) {
            val gsyVideo = findCachedView<HBCellVideoView>(R.id.videoView)
            val gsyUtils = gsyVideo?.currentPlayer
            if (gsyUtils != null && gsyUtils.currentState != GSYVideoView.CURRENT_STATE_PLAYING) {
                playVideo()
            }
        }
    }

    override fun stop() {
        Logger.d("kkkk", "$this--deactivate")
        pauseVideo()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (enablePlay) {
            super.dispatchTouchEvent(ev)
        } else {
            // 禁止处理动作
            false
        }
    }

    fun pauseVideo() {
        findCachedView<HBCellVideoView>(R.id.videoView)!!.onVideoPause()
    }

    fun playVideo() {
        if (!enablePlay) return
        // Syncs the icon with the shared flag, which another cell may have changed.
        findCachedView<ImageView>(R.id.ivMute)!!.isSelected = muted
        findCachedView<HBCellVideoView>(R.id.videoView)?.currentPlayer?.let {
            // A paused player resumes from where it stopped; any other state starts the play logic
            // again before resuming.
            if (it.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                findCachedView<HBCellVideoView>(R.id.videoView)!!.onVideoResume()
            } else {
                findCachedView<HBCellVideoView>(R.id.videoView)!!.startPlayLogic()
                findCachedView<HBCellVideoView>(R.id.videoView)!!.onVideoResume(false)
            }
        }
        hideCoverViews()
    }

    fun setVideoInfo(videoUrl: String, coverUrl: String, duration: Int, viewsNum: String, showViews: Boolean) {
        Logger.d("kkk", "setVideoInfo--$this--$videoUrl")
        // Rebinding the same URL keeps the existing player and its state untouched.
        if (this.videoUrl != videoUrl){
            Logger.d("kkk", "setVideoInfo-true")
            optionBuilder.setUrl(videoUrl)
                .setCacheWithPlay(true)
                .build(findCachedView<HBCellVideoView>(R.id.videoView))
            this.videoUrl = videoUrl
            playPosition = 0
        }

        val ivCover = findCachedView<ImageView>(R.id.ivCover)!!
        ivCover.loadImage(coverUrl)

        if (duration > 0) {
            findCachedView<TextView>(R.id.tvDuration)!!.visibility = View.VISIBLE
        } else {
            findCachedView<TextView>(R.id.tvDuration)!!.visibility = View.GONE
        }
        // A duration of 0 or less hides the label, both now and whenever showCoverViews runs
        // later.
        durationVisible = duration > 0
        findCachedView<TextView>(R.id.tvDuration)!!.text = duration.formatDuration()

        viewsVisible = showViews
        ViewUtils.setVisibilities(
            listOf(findCachedView<ImageView>(R.id.ivViews),
            findCachedView<TextView>(R.id.tvViews)),
            if (showViews) View.VISIBLE else View.GONE
        )
        findCachedView<TextView>(R.id.tvViews)!!.text = "${viewsNum}次播放"

        findCachedView<ImageView>(R.id.ivMute)!!.isSelected = muted
        findCachedView<ImageView>(R.id.ivMute)!!.setOnClickWithDebounce {
            // The new value is the inverse of the icon state: a selected (muted) icon tapped gives
            // muted = false. It is then written to the shared flag, the player manager and the
            // icon.
            muted = !findCachedView<ImageView>(R.id.ivMute)!!.isSelected
            GSYVideoManager.instance().isNeedMute = muted
            findCachedView<ImageView>(R.id.ivMute)!!.isSelected = muted
        }
    }

    fun setIsEnablePlay(enable: Boolean){
        enablePlay = enable
    }

    private fun showCoverViews() {
        findCachedView<ImageView>(R.id.ivCover)!!.visibility = View.VISIBLE
        findCachedView<ImageView>(R.id.ivIconPlay)!!.visibility = View.VISIBLE
        findCachedView<TextView>(R.id.tvDuration)!!.visibility = if (durationVisible) View.VISIBLE else View.GONE
        findCachedView<View>(R.id.viewBg)!!.visibility = View.VISIBLE
        ViewUtils.setVisibilities(
            listOf(findCachedView<ImageView>(R.id.ivViews),
                findCachedView<TextView>(R.id.tvViews)),
            if (viewsVisible) View.VISIBLE else View.GONE
        )
    }

    /**
     * Hides duration and views unconditionally; the flags are left intact for showCoverViews.
     */
    private fun hideCoverViews() {
        findCachedView<ImageView>(R.id.ivCover)!!.visibility = View.GONE
        findCachedView<ImageView>(R.id.ivIconPlay)!!.visibility = View.GONE
        findCachedView<TextView>(R.id.tvDuration)!!.visibility = View.GONE
        findCachedView<TextView>(R.id.tvViews)!!.visibility = View.GONE
        findCachedView<ImageView>(R.id.ivViews)!!.visibility = View.GONE
        findCachedView<View>(R.id.viewBg)!!.visibility = View.GONE
    }

    companion object {
        /**
         * Shared by every instance, so toggling mute in one cell affects the next cell that starts
         * playing.
         */
        var muted = false

        /**
         * {@link com.shuyu.gsyvideoplayer.listener.GSYStateUiListener.onStateChanged}
         */
        private fun handleGsyState(videoLayout: HBCellVideoLayout, state: Int) {
            Logger.d("kkkk", "GSYState--${state}--${videoLayout.findCachedView<HBCellVideoView>(R.id.videoView)!!.currentTime}")
            // Completion resets the saved position to 0, pause stores currentTime, and playing
            // reapplies the mute flag. States not listed are ignored.
            when (state) {
                GSYVideoView.CURRENT_STATE_AUTO_COMPLETE -> {
                    // 播放完成
                    videoLayout.showCoverViews()
                    HBVideoUtil.savePosition(videoLayout.videoUrl, 0)
                }

                GSYVideoView.CURRENT_STATE_NORMAL -> {
                    // 正常状态
                    videoLayout.showCoverViews()
                }

                GSYVideoView.CURRENT_STATE_PLAYING -> {
                    // 播放状态
                    GSYVideoManager.instance().isNeedMute = muted
                    videoLayout.hideCoverViews()
                }

                GSYVideoView.CURRENT_STATE_PAUSE -> {
                    // 暂停
                    HBVideoUtil.savePosition(videoLayout.videoUrl, videoLayout.findCachedView<HBCellVideoView>(R.id.videoView)!!.currentTime)
                    videoLayout.showCoverViews()
                }
            }
        }

    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * A null result is not cached, so a missing id is searched again on each call. The cast is
     * unchecked: a wrong T shows up as a ClassCastException where the result is used.
     */
    fun <T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        @Suppress("UNCHECKED_CAST")
        return view as T?
    }

    // Ignores clicks that come within [interval] ms of the last accepted one
    private inline fun View.setOnClickWithDebounce(interval: Long = 500L, crossinline action: () -> Unit) {
        setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = view.getTag(CommonR.id.tag_view_click_time) as? Long
            // A missing tag counts as 0. A rejected click does not update the tag: after one
            // accepted at 1000 ms, 1300 is ignored (300 ≤ 500) but 1600 passes (600 > 500).
            if (currentTimeMillis - (lastClickTime ?: 0L) > interval) {
                view.setTag(CommonR.id.tag_view_click_time, currentTimeMillis)
                action()
            }
        }
    }
}
