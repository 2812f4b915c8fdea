/*
 * Draws a row or a column of evenly spaced rounded rectangles, for example as a dotted divider.
 * Size, corner radius, minimum gap and color come from XML attributes, with 2 dp defaults for size
 * and gap. onSizeChanged works out how many dots fit with at least dotMinGap before, between and
 * after them, and stores their centers. onDraw only replays those stored centers along the
 * cross-axis center line. An orientation of 0 lays the dots out horizontally; any other value lays
 * them out vertically.
 */
package com.libs.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.libs.common.R
import app.date.DensityUtils

class DashView : View {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        /*初始化view*/
        readAttributes(attrs)
        /*初始化画笔*/
        initPaint()
    }

    private var orientation = 0/*1代表vertical,0代表水平*/

    private var dotWidth = 0f/*默认间中的一个点的宽度*/
    private var dotHeight = 0f/*默认间中的一个点的高度*/
    private var dotRadius = 0f/*默认间中的一个点的半径*/
    private var dotMinGap = 0f/*默认间中的一个点的最小间隔*/
    private lateinit var dotPaint: Paint/*默认画笔*/
    private var dotPaintColor = 0/*dotPaint的颜色*/
    private var centerY = 0f
    private var centerX = 0f

    /*缓存*/
    private var viewCache: MutableMap<Int, View?> = mutableMapOf()
    /*保存点的水平位置*/
    private val horizontalDotCenters = mutableListOf<Float>()
    /*保存点的垂直位置*/
    private val verticalDotCenters = mutableListOf<Float>()

    private fun dpToPx(dp: Float): Int {
        return DensityUtils.dp2px(context, dp)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.DashView).apply {
            orientation = getInt(R.styleable.DashView_dotOrientation, 0)
            dotHeight = getDimension(R.styleable.DashView_dotHeight, dpToPx(2f).toFloat())
            dotWidth = getDimension(R.styleable.DashView_dotWidth, dpToPx(2f).toFloat())
            dotRadius = getDimension(R.styleable.DashView_dotRadius, 0f)
            dotMinGap = getDimension(R.styleable.DashView_dotMinGap, dpToPx(2f).toFloat())
            dotPaintColor = getColor(R.styleable.DashView_dotPaintColor, ContextCompat.getColor(context, R.color.white))
        }.also {
            it.recycle()
        }
    }

    /**
     * Must run after readAttributes, because the paint takes dotPaintColor when it is created.
     */
    private fun initPaint() {
        /*初始化默认画笔*/
        dotPaint = Paint().apply {
            color = dotPaintColor
        }

        dotPaint.apply {
            isAntiAlias = true/*开启抗锯齿*/
            style = Paint.Style.FILL/*默认为FILL模式*/
        }
    }


    /**
     * Nothing is drawn until onSizeChanged has filled a center list. If onSizeChanged returned
     * early, the lists keep their earlier contents, which are empty at first.
     */
    override fun onDraw(canvas: Canvas?) {
        if (orientation == 0) {
            horizontalDotCenters.forEach {
                /*画点*/
                canvas?.drawRoundRect(
                    it - dotWidth / 2,
                    centerY - dotHeight / 2,
                    it + dotWidth / 2,
                    centerY + dotHeight / 2,
                    dotRadius,
                    dotRadius,
                    dotPaint,
                )
            }
        } else {
            // In vertical mode, dotWidth spans across the column and dotHeight runs along it, with
            // every dot centered on centerX.
            verticalDotCenters.forEach {
                /*画点*/
                canvas?.drawRoundRect(
                    centerX - dotWidth / 2,
                    it - dotHeight / 2,
                    centerX + dotWidth / 2,
                    it + dotHeight / 2,
                    dotRadius,
                    dotRadius,
                    dotPaint,
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (orientation == 0) {
            // Along the dot axis the desired size is 0. With wrap_content or an UNSPECIFIED spec,
            // the length therefore resolves to 0 and no dots fit, so a fixed size or match_parent
            // is needed. The cross axis wraps to the dot thickness.
            setMeasuredDimension(
                resolveSize(0, widthMeasureSpec),/*这里代表点之间的间隔距离了*/
                resolveSize(dotHeight.toInt(), heightMeasureSpec)
            )
        } else {
            setMeasuredDimension(
                resolveSize(dotWidth.toInt(), widthMeasureSpec),
                resolveSize(0, heightMeasureSpec)
            )
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // A non-positive gap or dot size is rejected before the divisions below. In that case the
        // stored centers are left unchanged.
        if (dotMinGap <= 0 || dotWidth <= 0 || dotHeight <= 0) return
        // Fitting n dots takes n dot lengths plus n+1 gaps, and dotCount is the largest n that
        // fits. Example, horizontal: w 100, no padding, dotWidth 4 and dotMinGap 2 give (100-2)/6
        // = 16.33, which truncates to 16. The gap is then (100-64)/17 ≈ 2.12 and the first center
        // is ≈ 4.12. The step is ≈ 6.12 and the last center is ≈ 95.88, leaving equal gaps at both
        // ends.
        if (orientation == 0) {
            /*默认都是水平居中的*/
            centerY = h / 2f

            /*可用空间的宽度*/
            val availableWidth = w - paddingLeft - paddingRight
            /*计算一共可以放多少个点*/
            val dotCount = ((availableWidth - dotMinGap) / (dotWidth + dotMinGap)).toInt()
            /*计算每个点之间的间隔距离*/
            val gap = (availableWidth - dotWidth * dotCount) / (dotCount + 1)
            /*计算初始点的居中Offset*/
            var startCenterOffset = gap + dotWidth / 2 + paddingLeft
            /*计算距离间隔*/
            val cutLength = dotWidth + gap
            /*清空点*/
            horizontalDotCenters.clear()
            /*点保存其一半宽度的居中位置*/
            for (i in 0 until dotCount) {
                // Centers are measured from the view's left edge, with paddingLeft included, so
                // onDraw uses them as they are. If the space cannot hold one dot plus two gaps,
                // dotCount is 0 or less and the list stays empty.
                horizontalDotCenters.add(i, startCenterOffset + cutLength * i)
            }
        } else {
            /*默认都是垂直居中的*/
            centerX = w / 2f

            /*可用空间的高度*/
            val availableHeight = h - paddingTop - paddingBottom
            /*计算一共可以放多少个点*/
            val dotCount = ((availableHeight - dotMinGap) / (dotHeight + dotMinGap)).toInt()
            /*计算每个点之间的间隔距离*/
            val gap = (availableHeight - dotHeight * dotCount) / (dotCount + 1)
            /*计算初始点的居中Offset*/
            var startCenterOffset = gap + dotHeight / 2 + paddingTop
            /*计算距离间隔*/
            val cutLength = dotHeight + gap
            /*清空点*/
            verticalDotCenters.clear()
            /*点保存其一半宽度的居中位置*/
            for (i in 0 until dotCount) {
                // Same layout as the horizontal case, but using heights and paddingTop, so the
                // centers are measured from the top edge.
                verticalDotCenters.add(i, startCenterOffset + cutLength * i)
            }
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View?>(viewId)?.apply {
            viewCache[viewId] = this
        }
    }
}
