/*
 * Shows a floating audio player over an activity's content, with a collapsed strip and an expanded
 * panel that hold the title, elapsed and total time, and play-pause and close controls, all driven
 * by HBAudioManager. EventBus events and a 900 ms loop that runs while the lifecycle is resumed
 * keep the text and icon current. The same loop collapses the panel after 10 seconds without
 * touches. Touches are recorded in dispatchTouchEvent and taken from the child buttons by
 * onInterceptTouchEvent once they pass the slop; they then move the view vertically, collapse it
 * on a left swipe, or count as a click that expands it. The expanded flag, bottom margin and last
 * interaction time live in the companion object, so every instance shares them.
 */
package com.dorrero.main.ui.widget.audio

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope

import com.bjhl.xzkit.widgets.textview.HBMarqueeTextView
import com.dorrero.main.R
import com.dorrero.main.media.HBAudioManager
import com.dorrero.main.model.event.HBAudioDurationChangeEvent
import com.dorrero.main.model.event.HBAudioInfoChangeEvent
import com.dorrero.main.model.event.HBAudioStatusChangeEvent
import com.libs.common.R as CommonR

import app.date.ScreenUtils
import media.util.TimeFormatter
import playback.PlayerStatus
import app.date.DensityUtils
import logging.Logger

import kotlinx.coroutines.delay

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Needs a Lifecycle for its polling loop and its register/unregister pairing, and an Activity
 * whose content view it joins through attachToActivity.
 */
class HBFloatAudioLayout @JvmOverloads constructor(
    val lifecycle: Lifecycle,
    val activity: Activity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(activity, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Shared by every instance, so a player shown in another activity starts with the same state
     * and position.
     */
    companion object {
        /**
         * Becomes true only through markInteraction, which runs at the end of an expand or on a
         * touch while expanded; collapseState sets it back to false.
         */
        var expanded = false
        /**
         * Pixel distance from the parent's bottom edge to this view's bottom edge; dragging
         * rewrites it.
         */
        var marginBottom = 620
        /**
         * Milliseconds since epoch of the last touch or expand; -1 until the first one.
         */
        var lastInteractionTime = -1L
    }

    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Movement beyond this many pixels on either axis, measured from the down point, turns a touch
     * into a drag.
     */
    private val touchSlop: Int
    /**
     * How far the expanded panel slides left when it hides or appears.
     */
    private val slideDistance: Int

    init {
        touchSlop = DensityUtils.dpToPx(context, 5f)
        slideDistance = DensityUtils.dpToPx(context, 230f)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.hb_layout_float_audio, this, true)
        //注册event bus
        EventBus.getDefault().register(this)
        //注册生命周期监听器
        lifecycle.addObserver(this)
        //定时器，每900毫秒更新播放器
        lifecycle.coroutineScope.launchWhenResumed {
            while (true) {
                if (HBAudioManager.hasAudio()) {
                    updateTimeText()
                    autoCollapseIfIdle()
                }
                delay(900)
            }
        }
        view.findViewById<ImageView>(R.id.ivPlay).setOnClickListener {
            //防止重复点击
            val currentTime: Long = System.currentTimeMillis()
            // The tag holds this view's last accepted click time; a click within 500 ms of it is
            // ignored.
            val lastTime = it.getTag(CommonR.id.tag_view_click_time) as? Long ?: 0L
            if (currentTime - lastTime > 500) {
                it.setTag(CommonR.id.tag_view_click_time, currentTime)
                if(HBAudioManager.player.isPlaying()) {
                    HBAudioManager.pause()
                } else {
                    HBAudioManager.play()
                }
            }
        }
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            //防止重复点击
            val currentTime: Long = System.currentTimeMillis()
            val lastTime = it.getTag(CommonR.id.tag_view_click_time) as? Long ?: 0L
            if (currentTime - lastTime > 500) {
                it.setTag(CommonR.id.tag_view_click_time, currentTime)
                HBAudioManager.clearAudio()
            }
        }
        // Reached through performClick in handleTouchEnd, because onTouchEvent consumes every
        // event itself.
        setOnClickListener {
            //防止重复点击
            val currentTime: Long = System.currentTimeMillis()
            val lastTime = it.getTag(CommonR.id.tag_view_click_time) as? Long ?: 0L
            if (currentTime - lastTime > 500) {
                it.setTag(CommonR.id.tag_view_click_time, currentTime)
                if (!expanded) {
                    animateExpand()
                }
            }
        }
    }

    /**
     * Restarts the 10 second idle countdown used by autoCollapseIfIdle.
     */
    private fun markInteraction() {
        lastInteractionTime = System.currentTimeMillis()
        expanded = true
    }

    /**
     * Both are refreshed on each onLayout; parentBottom is in screen coordinates so it can be
     * compared with rawY.
     */
    private var parentHeight: Int = 0
    private var parentBottom: Int = 0

    //导航栏高度，用于让构件不被导航栏挡住
    private val barHeight: Int by lazy {
        ScreenUtils.getNavigationBarHeight()
    }

    /**
     * Largest allowed margin, which keeps the view below the top of the parent's area after
     * leaving room for the navigation bar. Example: parentHeight 2000, height 100, barHeight 120
     * gives 1780.
     */
    private fun getMostMarginBottom() = parentHeight - height - barHeight

    /**
     * Shows "position/duration", each part formatted by TimeFormatter.
     */
    private fun updateTimeText() {
        val tvTime = findViewById<TextView>(R.id.tvTime)
        tvTime.text = (TimeFormatter.formatDuration(HBAudioManager.player.getCurrentPosition())
                + "/" + TimeFormatter.formatDuration(HBAudioManager.player.getDuration()))
    }

    private fun updatePlayIcon() {
        if (HBAudioManager.player.isPlaying()) {
            findViewById<ImageView>(R.id.ivPlay)
                .setImageResource(R.mipmap.hb_icon_audio_pause_white)
        } else {
            findViewById<ImageView>(R.id.ivPlay)
                .setImageResource(R.mipmap.hb_icon_audio_play_white)
        }
    }

    /**
     * Pairs with the register call in init, so events stop reaching this view once its screen is
     * gone.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private fun onUIDestroy() {
        Logger.info("HBFloatAudioLayout", "onUIDestroy")
        //注销event bus
        EventBus.getDefault().unregister(this)
    }

    /**
     * Because expanded and marginBottom are shared, values changed by another instance are shown
     * here, and requestLayout reruns onLayout to apply the margin.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    private fun onUIResume() {
        Logger.info("HBFloatAudioLayout", "onUIResume")
        refreshViews()
        requestLayout()
    }

    /**
     * With the 900 ms tick, collapse starts between 10 and about 10.9 seconds after the last
     * interaction.
     */
    private fun autoCollapseIfIdle() {
        if (expanded && System.currentTimeMillis() - lastInteractionTime > 10000) {
            animateCollapse()
        }
    }

    /**
     * Resets the panel's translationX to 0, so it is correct after either animation ends.
     */
    private fun refreshViews() {
        if (HBAudioManager.hasAudio()) {
            findViewById<FrameLayout>(R.id.flContainer).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.flContainer).visibility = View.GONE
        }
        if (expanded) {
            findViewById<ConstraintLayout>(R.id.clCollapse).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clExpand).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.clCollapse).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clExpand).visibility = View.GONE
        }
        findViewById<ConstraintLayout>(R.id.clExpand).translationX = 0f
        //更新标题
        findViewById<HBMarqueeTextView>(R.id.tvName).text = HBAudioManager.audioName
        //更新时间
        updateTimeText()
        //更新播放图标
        updatePlayIcon()
    }

    /**
     * Clears the flag before refreshViews so the collapsed strip is the one shown.
     */
    private fun collapseState() {
        expanded = false
        refreshViews()
    }

    /**
     * The collapsed strip is made visible first, so it shows behind the panel as the panel slides
     * out to the left.
     */
    private fun animateCollapse() {
        //显示收缩布局
        findViewById<ConstraintLayout>(R.id.clCollapse).visibility = View.VISIBLE
        // The value runs 0 to slideDistance and is applied negated, e.g. 0 to -230 dp of
        // translationX over 300 ms.
        val animator = ValueAnimator.ofInt(0, slideDistance)
        animator.duration = 300
        animator.addUpdateListener { a ->
            val top = a.animatedValue as Int
            findViewById<ConstraintLayout>(R.id.clExpand).translationX = -top.toFloat()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Cancel ends in the same state as a normal end, so the layout never stays half
                // slid.
                collapseState()
            }

            override fun onAnimationCancel(animation: Animator) {
                collapseState()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * markInteraction runs before refreshViews so the expanded panel is chosen.
     */
    private fun showExpanded() {
        //记录交互时间，展示成展开
        markInteraction()
        refreshViews()
    }

    private fun animateExpand() {
        // Starts fully off to the left at -slideDistance and animates back to 0; expanded stays
        // false until the end.
        findViewById<ConstraintLayout>(R.id.clExpand).translationX = -slideDistance.toFloat()
        findViewById<ConstraintLayout>(R.id.clExpand).visibility = View.VISIBLE
        val animator = ValueAnimator.ofInt(slideDistance, 0)
        animator.duration = 300
        animator.addUpdateListener { a ->
            val top = a.animatedValue as Int
            findViewById<ConstraintLayout>(R.id.clExpand).translationX = -top.toFloat()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                showExpanded()
            }

            override fun onAnimationCancel(animation: Animator) {
                showExpanded()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * The view shows nothing until this adds it to the activity's content with wrap-content size;
     * onLayout then sets its actual frame.
     */
    fun attachToActivity() {
        activity?.run {
            val content = findViewById<View>(android.R.id.content) as ViewGroup
            content.addView(this@HBFloatAudioLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    //在子控件上点击，也需要重置交互时间
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Runs for touches on children too, so taps on play or close also refresh the idle time,
        // and it stores the raw down point that isDragging measures from.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if(expanded) {
                    markInteraction()
                }
                touchDownX = event.rawX
                touchDownY = event.rawY
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * The margin last applied by applyLayoutPosition; -1 makes the first onLayout apply it.
     */
    private var layoutMarginBottom = -1

    private fun isDragging(event: MotionEvent): Boolean {
        return Math.abs(event.rawX - touchDownX) > touchSlop || Math.abs(event.rawY - touchDownY) > touchSlop
    }

    /**
     * Example: parentHeight 2000, marginBottom 620, height 100 places the frame from top 1280 to
     * bottom 1380, with left at 0.
     */
    private fun applyLayoutPosition() {
        layoutMarginBottom = marginBottom
        layout(0,
            parentHeight - layoutMarginBottom - height,
            width,
            parentHeight - layoutMarginBottom)
    }

    /**
     * Called on up, and on cancel only after a drag.
     */
    private fun handleTouchEnd(event: MotionEvent) {
        if (isDragging(event)) {
            //向左滑动隐藏
            val moveX: Float = touchDownX - event.rawX
            val moveY: Float = Math.abs(event.rawY - touchDownY)
            // A left swipe is more than 5 dp leftward while drifting under 20 dp vertically; e.g.
            // at density 3, moving 100 px left and 10 px down passes (limits 15 px and 60 px) and
            // collapses.
            if (moveY < DensityUtils.dpToPx(context, 20f) && moveX > DensityUtils.dpToPx(context, 5f)) {
                animateCollapse()
            }
        } else {
            // A touch that never passed the slop counts as a click on the whole view.
            performClick()
        }
    }

    @Subscribe
    fun onAudioInfoChange(event: HBAudioInfoChangeEvent) {
        Logger.info("HBFloatAudioLayout", "onAudioInfoChange--${expanded}")
        // When audio arrives while already expanded, the panel refreshes at once and the idle
        // countdown restarts; otherwise it slides in.
        if(HBAudioManager.hasAudio()) {
            findViewById<FrameLayout>(R.id.flContainer).visibility = View.VISIBLE
            if(expanded) {
                showExpanded()
            } else {
                animateExpand()
            }
        } else {
            findViewById<FrameLayout>(R.id.flContainer).visibility = View.GONE
            collapseState()
        }
    }

    @Subscribe
    fun onAudioStatusChange(event: HBAudioStatusChangeEvent) {
        // Keeps the play button icon in step with the player's playing state.
        updatePlayIcon()
        val audioPrepared = HBAudioManager.player.status is PlayerStatus.Prepared
    }

    @Subscribe
    fun onDurationChange(event: HBAudioDurationChangeEvent) {
        //更新时间
        updateTimeText()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // After the slop is passed, the gesture is taken from the buttons and later events go to
        // onTouchEvent.
        if (isDragging(event)) {
            return true
        }
        return super.onInterceptTouchEvent(event)
    }

    /**
     * The parent's size and screen position are read after the children are laid out, and the view
     * is repositioned only when its frame changed or the shared margin differs from the one last
     * applied.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (parent is View) {
            val area = IntArray(2)
            val parentView = parent as View
            parentView.getLocationOnScreen(area)
            parentHeight = parentView.height
            // Screen Y of the parent's bottom edge: its height plus its top on screen, e.g. 2000 +
            // 200 = 2200.
            parentBottom = parentHeight + area[1]
        }
        if (changed || layoutMarginBottom != marginBottom) {
            applyLayoutPosition()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_CANCEL -> if (isDragging(event)) handleTouchEnd(event)
            MotionEvent.ACTION_UP -> handleTouchEnd(event)
            // The margin puts the view's vertical centre under the finger, clamped to
            // 0..getMostMarginBottom(); e.g. parentBottom 2200, rawY 1500, height 100 gives 650.
            // If that upper bound is below 0, the second clamp sets the result.
            MotionEvent.ACTION_MOVE -> if (isDragging(event)) {
                //根据手指位置计算距底部的距离
                marginBottom = (parentBottom - event.rawY.toInt() - height / 2).coerceAtLeast(0).coerceAtMost(
                    getMostMarginBottom())
                applyLayoutPosition()
            }
        }
        // Always consuming the event keeps move and up events coming to this view after the down.
        return true
    }
}
