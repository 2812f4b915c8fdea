/*
 * Rounds the corners of a Material shapeable image, either as a circle or with corner radii read
 * from XML attributes or set in code. Each setter stores its value and then rebuilds the whole
 * shape model from all stored fields, so values set earlier still count. The view also keeps a
 * small cache that maps ids to views.
 */
package com.libs.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.libs.common.R

open class RoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Caches found views by id. When findViewById finds nothing, the call returns null without
     * storing an entry, so a later call searches again.
     */
    fun findCachedView(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) ?: return null }
    /**
     * 清除缓存
     */
    fun clearViewCache() { viewCache.clear() }
    private var allCorner = 0f
    private var topLeftCorner = 0f
    private var topRightCorner = 0f
    private var bottomLeftCorner = 0f
    private var bottomRightCorner = 0f
    private var isCircle = false

    init {
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.RoundImageView, defStyleAttr, 0)
            allCorner = typedArray.getDimension(R.styleable.RoundImageView_imageAllCorner, 0f)
            topLeftCorner = typedArray.getDimension(R.styleable.RoundImageView_imageTopLeftCorner, 0f)
            topRightCorner = typedArray.getDimension(R.styleable.RoundImageView_imageTopRightCorner, 0f)
            bottomLeftCorner = typedArray.getDimension(R.styleable.RoundImageView_imageBottomLeftCorner, 0f)
            bottomRightCorner = typedArray.getDimension(R.styleable.RoundImageView_imageBottomRightCorner, 0f)
            isCircle = typedArray.getBoolean(R.styleable.RoundImageView_imageIsCircle, false)
            typedArray.recycle()
        }
        // The shape model is replaced only when at least one attribute is set. With none set, any
        // shape coming from the base class's own attributes stays in place.
        if (allCorner != 0f || topLeftCorner != 0f || topRightCorner != 0f ||
            bottomLeftCorner != 0f || bottomRightCorner != 0f || isCircle)
            shapeAppearanceModel = buildShapeAppearance()
    }

    /**
     * The circle flag wins over all radii. Otherwise a non-zero all-corner radius overrides each
     * single corner: allCorner=8 with topLeft=20 gives four corners of 8, while allCorner=0 with
     * topLeft=20 rounds only the top-left.
     */
    private fun buildShapeAppearance(): ShapeAppearanceModel {
        return ShapeAppearanceModel.builder().apply {
            if (isCircle) {
                // PILL sizes the corners relative to the view, so a square view becomes a circle.
                setAllCornerSizes(ShapeAppearanceModel.PILL)
            } else {
                setTopLeftCorner(0, if (allCorner != 0f) allCorner else topLeftCorner) // 上左圆角
                setTopRightCorner(0, if (allCorner != 0f) allCorner else topRightCorner) // 上右圆角
                setBottomLeftCorner(0, if (allCorner != 0f) allCorner else bottomLeftCorner) // 下左圆角
                setBottomRightCorner(0, if (allCorner != 0f) allCorner else bottomRightCorner) // 下右圆角
            }
        }.build()
    }

    /**
     * allCorner is not reset here, so these radii take effect only while allCorner is 0 and the
     * circle flag is off.
     */
    fun setCornerRadii(
        topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float
    ) {
        topLeftCorner = topLeft
        topRightCorner = topRight
        bottomLeftCorner = bottomLeft
        bottomRightCorner = bottomRight
        shapeAppearanceModel = buildShapeAppearance()
    }

    fun setAllCorner(corner: Float) {
        allCorner = corner
        shapeAppearanceModel = buildShapeAppearance()
    }

    fun setIsCircle(circle: Boolean) {
        isCircle = circle
        shapeAppearanceModel = buildShapeAppearance()
    }
}
