/*
 * Constraint layout the user drags inside its parent. On a release past the touch slop it slides
 * horizontally to the nearer parent edge over 300 ms, and a shorter release is a click. Moves call
 * layout directly, and the animation stores the target bounds. onLayout reapplies those bounds
 * when the parent lays out again, except while dragging is true.
 */
package com.dorrero.main.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.date.DensityUtils
import kotlin.math.abs

class HBDragConstrainLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Cache filled by findViewCached; it keeps views until clearViewCache is called.
     */
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    // 触发拖动复位需要拖动的一个最小距离
    private val touchSlop = DensityUtils.dpToPx(context, 5f)
    /**
     * Parent size captured on ACTION_DOWN, used to clamp the view inside the parent.
     */
    private var parentHeight: Int = 0
    private var parentWidth: Int = 0
    /**
     * Press position in screen coordinates, unaffected by the view moving under the finger.
     */
    private var downRawX: Float = 0f
    private var downRawY: Float = 0f
    /**
     * Bounds from the last settle; -1 means none yet, so onLayout leaves the layout alone.
     */
    private var targetLeft: Int = -1
    private var targetTop: Int = -1
    private var targetRight: Int = -1
    private var targetBottom: Int = -1
    /**
     * Set on every touch event and cleared by settleToEdge; while true, onLayout does not reapply
     * the target bounds.
     */
    private var dragging: Boolean = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragging = true
        event.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = it.rawX
                    downRawY = it.rawY
                    parent.takeIf {
                        it is View
                    }?.let {
                        it as View
                        parentWidth = it.width
                        parentHeight = it.height
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    settleToEdge(it)
                }

                MotionEvent.ACTION_UP -> {
                    settleToEdge(it)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isBeyondTouchSlop(it)) {
                        //最大值是后一个参数，最小值是前一个参数
                        //限定中点x和中点y在两个边界之间
                        // X在 [0, parentWidth-width]
                        val centerX = (it.x + left).coerceAtLeast(width / 2f)
                            .coerceAtMost(parentWidth - width / 2f)
                        // Y在[0, parentHeight-height]
                        val centerY = (it.y + top).coerceAtLeast(height / 2f)
                            .coerceAtMost(parentHeight - height / 2f)

                        // Touch point in parent coordinates, clamped: with width 100 and
                        // parentWidth 1080, a touch at 30 becomes centre 50, so l is 0 and r is
                        // 100.
                        val l: Int = (centerX - width / 2).toInt()
                        val t: Int = (centerY - height / 2).toInt()
                        val r: Int = (centerX + width / 2).toInt()
                        val b: Int = (centerY + height / 2).toInt()
                        layout(l, t, r, b)
                    }
                }
            }
        }
        return true
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (dragging) return
        if (targetLeft == -1 || targetTop == -1 || targetRight == -1 || targetBottom == -1) {
            return
        }

        // Reapplies the settled bounds when a parent layout pass puts the view elsewhere.
        if (l != targetLeft || t != targetTop || r != targetRight || b != targetBottom) {
            layout(targetLeft, targetTop, targetRight, targetBottom)
        }
    }


    private fun settleToEdge(event: MotionEvent) {
        if (isBeyondTouchSlop(event)) {
            // 2. 计算限制边界后的中心点
            val centerX = (event.x + left)
                .coerceAtLeast(width / 2f)
                .coerceAtMost(parentWidth - width / 2f)

            val centerY = (event.y + top)
                .coerceAtLeast(height / 2f)
                .coerceAtMost(parentHeight - height / 2f)

            targetTop = (centerY - height / 2).toInt()
            targetBottom = (centerY + height / 2).toInt()

            // 3. 判断应该吸附到左边还是右边
            // 这里的 parentWidth / 2f 是中点判定，也可以根据需要调整成阈值
            val startX = this.left
            // Width 100, parentWidth 1080: centre 400 goes to left 0, centre 700 to left 980.
            val endX = if (centerX < parentWidth / 2f) 0 else parentWidth - width
            val moveAnim = ValueAnimator.ofInt(startX, endX).apply {
                duration = 300 // 动画执行时间（毫秒）
                addUpdateListener {
                    //更新自定义View布局左上右下位置值
                    targetLeft = it.animatedValue as Int
                    // Each frame updates the target bounds, so onLayout restores the animated
                    // position if the parent lays out again.
                    targetRight = targetLeft + width
                    layout(targetLeft, targetTop, targetRight, targetBottom)
                }
            }

            moveAnim.start()
        } else {
            // Movement within the slop counts as a tap.
            performClick()
        }
        dragging = false
    }

    private fun isBeyondTouchSlop(event: MotionEvent): Boolean {
        val deltaX = abs(event.rawX - downRawX)
        val deltaY = abs(event.rawY - downRawY)
        return deltaX > touchSlop || deltaY > touchSlop
    }

    /**
     * 查找View缓存
     */
    fun findViewCached(id: Int): View? {
        return viewCache.getOrPut(id) {
            // getOrPut is inline, so this return leaves findViewCached with null and caches
            // nothing for a missing id.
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
