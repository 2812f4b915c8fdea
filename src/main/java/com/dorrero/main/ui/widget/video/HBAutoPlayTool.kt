/*
 * Auto-plays one video per RecyclerView with a LinearLayoutManager: in each visible item it looks
 * up the view with viewId, and a candidate must implement Playable and show at least
 * minVisiblePercent of its height. In MODE_FIRST the first candidate in layout order plays. In
 * MODE_CENTER the candidate nearest a target line plays. Callers forward scroll events to
 * onRecyclerViewScrolled and idle state to onRecyclerViewIdle. These schedule delayed rechecks
 * through a single scrollJob on MainScope, and currentView and currentPosition track what is
 * playing.
 */
package com.dorrero.main.ui.widget.video

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import player.Playable
import app.date.ScreenUtils
import kotlin.math.abs

/**
 * 视频自动可见播放
 *
 */
class HBAutoPlayTool @JvmOverloads constructor(
    private val viewId: Int, //view id
    private val minVisiblePercent: Int = 80,
    private val playMode: Int = MODE_CENTER
) {


    companion object {
        const val MODE_FIRST = 1
        const val MODE_CENTER = 2

        //view可见的百分比
        private fun visiblePercent(view: View): Float {
            // The visible rect's height is taken as a share of the full height: 300 px shown of
            // 600 gives 50.
            val height = view.height.toFloat()
            val rect = Rect()
            if (!view.getLocalVisibleRect(rect)) {
                return 0f
            }
            val visibleHeight = (rect.bottom - rect.top).toFloat()
            return visibleHeight / height * 100
        }

        private fun isPlayable(view: View, minVisiblePercent: Int): Boolean {
            // With the default of 80, a 500 px view needs at least 400 px on screen and must be
            // VISIBLE.
            return view.getLocalVisibleRect(Rect()) && view.visibility == View.VISIBLE &&
                    visibleHeightPercent(view) >= minVisiblePercent
        }

        private fun visibleHeightPercent(view: View): Int {
            val rect = Rect()
            // Truncation makes 399 of 500 px give 79, which fails at 80. Returning -1 when hidden
            // or unmeasured avoids dividing by zero and never meets a non-negative threshold.
            return if (view.getLocalVisibleRect(rect) && view.measuredHeight > 0) {
                (rect.height() * 100.0f / view.measuredHeight).toInt()
            } else {
                -1
            }
        }
    }

    /**
     * 当前播放
     */
    private var currentView: View? = null

    /**
     * 当前播放的position
     */
    private var currentPosition: Int = -1

    private fun updatePlayback(recyclerView: RecyclerView) {
        val currentView = this.currentView
        if (currentView != null && !isPlayable(
                currentView, minVisiblePercent
            )
        ) {
            // This only stops playback; a new view is picked on a later idle or scheduled check.
            stopCurrent()
        } else {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            if (layoutManager != null) {
                //检查当前可播放view的位置是否在可见区域内
                val startPosition = layoutManager.findFirstVisibleItemPosition()
                val endPosition = layoutManager.findLastVisibleItemPosition()
                Logger.d(
                    "kkk",
                    "checkActiveEnable--p:$currentPosition--$endPosition--$startPosition"
                )
                // While currentPosition is still -1 and the list shows items, this returns before
                // any switch is tried.
                if (currentPosition < startPosition || currentPosition > endPosition) {
                    stopCurrent()
                    return
                }
            }
            // 切换到下一个播放的view
            switchActiveView(recyclerView)
        }
    }


    /**
     * 切换播放一个可播放的view
     */
    private fun switchActiveView(recyclerView: RecyclerView) {
        val view = findPlayableView(recyclerView)
        // With no candidate nothing changes, so a playing view keeps playing; the same view is
        // never restarted.
        if (view != null) {
            Logger.d("kkkk", "dodo -- $currentView -- $view")
            if (currentView != view) {
                // The old view is stopped before the new one plays, so at most one plays at a
                // time.
                stopCurrent()
                if (view is Playable) {
                    view.play()
                }
                currentView = view
            }
        }
    }


    private fun stopCurrent() {
        val currentView = this.currentView
        if (currentView != null) {
            if (currentView is Playable) {
                currentView.stop()
            }
            // currentPosition is left unchanged here, so updatePlayback still compares the old
            // position.
            this.currentView = null
        }
    }


    private fun findPlayableView(recyclerView: RecyclerView): View? {
        // Any layout manager that is not a LinearLayoutManager yields no candidate.
        val windowLayoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return null
        val startPosition = windowLayoutManager.findFirstVisibleItemPosition()
        val endPosition = windowLayoutManager.findLastVisibleItemPosition()
        // The map keeps ascending position order; because the comparison below is strict, the
        // earlier item wins a tie.
        val minPositionMap = LinkedHashMap<Int, RecyclerView.ViewHolder>()
        for (i in startPosition..endPosition) {
            // Positions without a bound holder are skipped.
            val windowViewHolder = recyclerView.findViewHolderForLayoutPosition(i) ?: continue
            val findView = windowViewHolder.itemView.findViewById<View>(viewId)
            if (findView is Playable
                && isPlayable(findView, minVisiblePercent)
            ) {
                if (playMode == MODE_FIRST) {
                    val videoView = findVideoView(windowViewHolder)
                    currentPosition = i
                    return videoView
                }
                //过滤出可见的保持顺序
                minPositionMap[i] = windowViewHolder
            }
        }
        //先按自然顺序找出所有可播放view
        if (minPositionMap.isEmpty()) {
            return null
        }
        //距离中心最短的
        var centerView: RecyclerView.ViewHolder? = null
        var minDistance = Int.MAX_VALUE
        var centerPosition: Int = -1
        //所有可播放view
        for ((key, value) in minPositionMap) {
            val videoView = findVideoView(value) ?: continue
            //计算每个可播放view距中心的距离
            val distance: Int = distanceFromCenter(videoView)
            if (distance < minDistance) {
                minDistance = distance
                centerView = value
                centerPosition = key
            }
        }

        val videoView = findVideoView(centerView)
        currentPosition = centerPosition
        return videoView
    }

    //计算距离屏幕中心的距离
    private fun distanceFromCenter(videoView: View): Int {
        // The target line is the real screen height divided by 2.3: a 2300 px screen gives 1000,
        // above the midpoint.
        val screenHeight = (ScreenUtils.getRealScreenHeight() / 2.3f).toInt()
        val location = IntArray(2)
        videoView.getLocationOnScreen(location)
        //当前view的中心距离屏幕top的距离
        val centerY: Int = location[1] + videoView.height / 2
        return abs(centerY - screenHeight)
    }


    /**
     * 滑动状态
     */
    fun onRecyclerViewIdle(recyclerView: RecyclerView) {
        // Switching happens at once; if something plays, any pending check is replaced by one 1.5
        // s later.
        switchActiveView(recyclerView)
        if (currentView != null) {
            scrollJob?.cancel()
            scrollJob = MainScope().launch {
                delay(1500)
                // The check is skipped if the RecyclerView has left the window meanwhile.
                if (recyclerView.isAttachedToWindow) {
                    updatePlayback(recyclerView)
                }
                // Clearing the job lets onRecyclerViewScrolled schedule again.
                scrollJob = null
            }
        }
    }


    private var scrollJob: Job? = null


    /**
     * 滑动回调
     */
    fun onRecyclerViewScrolled(recyclerView: RecyclerView) {
        val currentView = this.currentView
        // Playback stops as soon as the current view drops below the threshold, without waiting
        // for a check.
        if (currentView != null && !isPlayable(
                currentView, minVisiblePercent
            )
        ) {
            stopCurrent()
            return
        }

        // Only one 800 ms check is pending at a time, so continuous scrolling triggers rechecks
        // about every 800 ms rather than after each event.
        if (currentView != null && scrollJob == null) {
            scrollJob = MainScope().launch {
                delay(800)
                if (recyclerView.isAttachedToWindow) {
                    updatePlayback(recyclerView)
                }
                scrollJob = null
            }
        }

    }


    /**
     * 找到holder的播放view
     */
    private fun findVideoView(holder: RecyclerView.ViewHolder?): View? {
        // A null holder gives null, as does an item lacking a view with viewId.
        return holder?.itemView?.findViewById(viewId)
    }

}
