/*
 * Single-line text view that shrinks its font one pixel at a time until the text fits the width
 * inside the horizontal padding, never going below 3 px. Every fit starts from the text size
 * captured at construction, not from the last shrunk size. So text can also grow back when more
 * room appears. Fitting runs during measurement whenever the width is bounded, after a width
 * change, and at the first layout after the text changes.
 */
package com.libs.common.widgets

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class AutoResizeTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initPaint()
    }

    private lateinit var textPaint: Paint
    private var currentTextSize: Float = 0f
    private val minTextSize: Float = 3f
    private var needsResize: Boolean = false

    private fun initPaint() {
        /*锁定文本为1行*/
        setLines(1)

        // This is a separate copy of the view's paint, so trial sizes can be measured without
        // changing how the text is drawn.
        this.textPaint = TextPaint().apply {
            set(paint)
        }
        currentTextSize = this.textSize
    }

    private fun autoResizeText(text: String, realWidth: Int) {
        /*获取文本框的真是宽度*/
        if (realWidth > 0) {
            val availableWidth = (realWidth - paddingLeft - paddingRight).toFloat()
            var textSize = currentTextSize
            /*设置文本字体的相对大小*/
            textPaint.textSize = textSize
            /*如果文本大小大于控件宽度*/
            while (textPaint.measureText(text) > availableWidth) {
                // For example, with currentTextSize 40 and 150 px available, text that measures
                // 160 px at size 40 is retried at 39, 38 and so on until it fits. If the size
                // reaches 3, the loop stops there even when the text still overflows.
                textSize--
                if(textSize<=minTextSize){
                    textSize = minTextSize
                    break
                }
                /*重新设置文本的字体大小*/
                textPaint.textSize = textSize
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // onTextChanged only sets this flag, which defers the fit to layout, when the laid-out
        // width is known.
        if (needsResize) {
            autoResizeText(text.toString(), width)
            needsResize = false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        /*重新设置文本的大小*/
        val specWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED && specWidth > 0) {
            autoResizeText(text.toString(), specWidth)
        } else {
            // With no usable width bound, the original size is restored instead of fitting.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if(w != oldw){
            autoResizeText(text.toString(), w)
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        /*监听字符串的变化*/
        needsResize = true
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }

    /*缓存控件*/
    private var viewCache: MutableMap<Int, View?> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View?>(viewId)?.apply {
            viewCache[viewId] = this
        }
    }
}
