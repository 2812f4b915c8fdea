/*
 * Draws a filled rounded-rectangle bubble with a triangular arrow on its top or bottom edge behind
 * a single centered child, with an optional horizontal gradient fill and drop shadow. The
 * constructor reads styled attributes into the paint, arrow size, corner radius and shadow radius.
 * onMeasure sizes the view to the child plus shadow room on every side and the arrow height;
 * onSizeChanged derives the bubble rectangle and the rectangle without the arrow and installs the
 * gradient; onDraw rebuilds the outline from those rectangles on each pass. Drawing therefore
 * relies on onSizeChanged having run first, and setOffset moves the arrow tip and triggers a
 * redraw.
 */
package com.dorrero.main.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrero.main.R;

/**
 * 用于显示窗口背景的 Layout 类
 *
 */
@SuppressWarnings({"WeakerAccess", "SameParameterValue", "unused"})
public class WindowBackgroundLayout extends ViewGroup {
    @SuppressWarnings("unused")
    private static final String LOG_TAG = "WindowBackgroundLayout";

    /**
     * 从上方显示气泡
     */
    private static final int ORIENTATION_TOP = 0;

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private Paint paint;

    /**
     * 三角形箭头宽度
     */
    private int arrowWidth;

    /**
     * 圆角半径
     */
    private float cornerRadius;

    /**
     * 三角形箭头高度
     */
    private int arrowHeight;

    /**
     * 渐变色组中色值
     */
    private int[] gradientColors;

    /**
     * 阴影半径
     */
    private int shadowRadius;

    /**
     * 绘制区域宽高
     */
    private RectF bounds;

    /**
     * 内部区域
     */
    private RectF innerBounds;

    /**
     * 三角形箭头的横坐标，为 0 时居中
     */
    private int offsetX;

    // Outline reused between draws: created once, then reset and rebuilt by buildPath.
    private Path path;

    /**
     * 气泡指向位置，上/下
     */
    private int arrowPosition;

    public WindowBackgroundLayout(Context context) {
        this(context, null);
    }

    public WindowBackgroundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unused")
    public WindowBackgroundLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ViewGroups skip onDraw by default; clearing this flag lets the bubble be painted behind
        // the child.
        setWillNotDraw(false);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WindowBackgroundLayout);

        // Attributes are read by index in the styleable array; absent ones fall back to dp
        // defaults converted by dpToPx.
        cornerRadius = array.getDimension(6, dpToPx(3));

        // 主色
        int color = array.getColor(3, Color.parseColor("#64000000"));

        this.arrowWidth = array.getDimensionPixelOffset(2, dpToPx(7));
        this.arrowHeight = array.getDimensionPixelOffset(1, dpToPx(5));

        // 渐变色与箭头方向
        int startColor = array.getColor(5, 0);
        int endColor = array.getColor(4, 0);
        arrowPosition = array.getInt(0, ORIENTATION_TOP);

        // 阴影颜色与半径
        int shadowColor = array.getColor(7, 0);
        shadowRadius = array.getDimensionPixelOffset(8, dpToPx(3));

        // A color of 0 counts as unset, so the gradient is used only when both ends are given;
        // otherwise the solid paint color fills the bubble.
        if (startColor != 0 && endColor != 0) {
            gradientColors = new int[] { startColor, endColor };
        }

        array.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);

        if (shadowColor != 0) {
            // 绘制阴影需要使用软件层
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        } else {
            // Without a shadow color no space is reserved, so measuring and the bubble bounds
            // ignore the shadow radius.
            shadowRadius = 0;
        }
    }

    // Every way of creating params yields MarginLayoutParams, which onMeasure casts the child's
    // params to.
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * 创建带三角形箭头的圆角气泡路径
     */
    private void buildPath() {
        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }

        // Arrow tip x; the tip sits on the outer bounds edge and the base on the inner rectangle
        // edge, so the arrow is exactly arrowHeight tall.
        final float startX = getBaseX();
        if (arrowPosition == ORIENTATION_TOP) {
            path.moveTo(startX, bounds.top);
            // Integer halving: an arrowWidth of 7 gives 3, so the base spans 6 px. From the tip
            // the outline runs left along the top edge, down the left side, across the bottom and
            // up the right side to the arrow's right base.
            path.lineTo(startX - arrowWidth / 2, innerBounds.top);
            path.lineTo(bounds.left + cornerRadius, innerBounds.top);

            // Each corner is a quadratic curve whose control point is the rectangle corner,
            // rounding it over cornerRadius on both adjoining sides.
            path.quadTo(bounds.left, innerBounds.top, bounds.left, innerBounds.top + cornerRadius);

            path.lineTo(bounds.left, innerBounds.bottom - cornerRadius);

            path.quadTo(bounds.left, innerBounds.bottom, bounds.left + cornerRadius, innerBounds.bottom);

            path.lineTo(bounds.right - cornerRadius, innerBounds.bottom);

            path.quadTo(bounds.right, innerBounds.bottom, bounds.right, innerBounds.bottom - cornerRadius);

            path.lineTo(bounds.right, innerBounds.top + cornerRadius);

            path.quadTo(bounds.right, innerBounds.top, bounds.right - cornerRadius, innerBounds.top);

            path.lineTo(startX + arrowWidth / 2, innerBounds.top);
        } else {
            // Mirror of the top case: the tip lies on the bottom edge and the outline climbs the
            // left side first.
            path.moveTo(startX, bounds.bottom);
            path.lineTo(startX - arrowWidth / 2, innerBounds.bottom);
            path.lineTo(bounds.left + cornerRadius, innerBounds.bottom);

            path.quadTo(bounds.left, innerBounds.bottom, bounds.left, innerBounds.bottom - cornerRadius);
            path.lineTo(bounds.left, innerBounds.top + cornerRadius);
            path.quadTo(bounds.left, innerBounds.top, bounds.left + cornerRadius, innerBounds.top);
            path.lineTo(bounds.right - cornerRadius, innerBounds.top);
            path.quadTo(bounds.right, innerBounds.top, bounds.right, innerBounds.top + cornerRadius);
            path.lineTo(bounds.right, innerBounds.bottom - cornerRadius);
            path.quadTo(bounds.right, innerBounds.bottom, bounds.right - cornerRadius, innerBounds.bottom);
            path.lineTo(startX + arrowWidth / 2, innerBounds.bottom);
        }
        // Closing joins the arrow's right base back to the tip, completing the triangle.
        path.close();
    }

    /**
     * 获取横坐标起始位置
     *
     * @return 未设置偏移时为绘制区域中点，否则为设置的横坐标
     */
    private float getBaseX() {
        // offsetX is an absolute x in view coordinates, not a shift from center; 0 is reserved for
        // centering, so the tip can never be placed at x 0.
        return offsetX == 0 ? bounds.centerX() : offsetX;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so a new offset or size takes effect without extra
        // bookkeeping.
        buildPath();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // More than one child is rejected; only child 0 is positioned.
        if (childCount > 1) {
            throw new IllegalArgumentException("child count must only one");
        }

        int parentWidth = getMeasuredWidth();
        int parentHeight = getMeasuredHeight();

        View v = getChildAt(0);

        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        int left = (parentWidth - width) / 2;
        // Centers the child in the height left after the arrow, then shifts it below the arrow
        // when the arrow is on top. Example: height 73, arrowHeight 15, child 40 gives top 9, then
        // 24, leaving 9 px below for the shadow.
        int top = (parentHeight - arrowHeight - height) / 2;
        if (arrowPosition == ORIENTATION_TOP) {
            top += arrowHeight;
        }

        v.layout(left, top, left + width, top + height);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        if (childCount > 1) {
            throw new IllegalArgumentException("\u53ea\u80fd\u6709\u4e00\u4e2a\u5b50\u63a7\u4ef6");
        }

        View child = getChildAt(0);
        // The child is measured against this view's own specs; the shadow and arrow room is added
        // to its size afterwards.
        measureChild(child, widthMeasureSpec, heightMeasureSpec);

        MarginLayoutParams childLp = (MarginLayoutParams) child.getLayoutParams();
        int childWidth = child.getMeasuredWidth() + childLp.leftMargin + childLp.rightMargin;
        int childHeight = child.getMeasuredHeight() + childLp.topMargin + childLp.bottomMargin;

        // 算上阴影与箭头占用的尺寸
        childWidth += 2 * shadowRadius;
        // Example: a 100x40 child without margins, shadowRadius 9 and arrowHeight 15 gives a
        // wanted size of 118x73 before padding.
        childHeight += 2 * shadowRadius + arrowHeight;

        int w, h;
        // Only EXACTLY specs are taken as given; AT_MOST and UNSPECIFIED both use the wanted size,
        // which can exceed an AT_MOST limit.
        if (widthMode == MeasureSpec.EXACTLY) {
            w = widthSize;
        } else {
            w = childWidth + getPaddingLeft() + getPaddingRight();
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            h = heightSize;
        } else {
            h = childHeight + getPaddingTop() + getPaddingBottom();
        }

        setMeasuredDimension(w, h);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The bubble area is the view minus padding and the shadow margin on each side;
        // innerBounds then drops the arrow strip from the side the arrow points to.
        this.bounds = new RectF(getPaddingLeft() + shadowRadius, getPaddingTop() + shadowRadius, getMeasuredWidth() - getPaddingRight() - shadowRadius, getMeasuredHeight() - getPaddingBottom() - shadowRadius);
        if (arrowPosition == ORIENTATION_TOP) {
            innerBounds = new RectF(bounds.left, bounds.top + arrowHeight, bounds.right, bounds.bottom);
        } else {
            innerBounds = new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom - arrowHeight);
        }

        if (gradientColors != null) {
            // The shader depends on bounds, so it is rebuilt whenever the size changes; it takes
            // the place of the solid paint color.
            paint.setShader(createGradient(gradientColors));
        }
    }


    /**
     * 根据开始色值与结束色值生成渐变色
     *
     * @return 线性渐变器
     */
    private LinearGradient createGradient(@NonNull int[] colors) {
        // Both points share bounds.top, so colors vary left to right only, and CLAMP holds the end
        // colors beyond the bubble's edges.
        return new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.top, colors, null, Shader.TileMode
                .CLAMP);
    }

    private int dpToPx(float dp) {
        // The cast truncates: 3 dp at a density of 2.75 gives 8.25, stored as 8 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    // PROPERTY

    public void setOffset(int offset) {
        // Stores the tip's x; the next onDraw rebuilds the path around it.
        this.offsetX = offset;

        // 重绘
        invalidate();
    }
}
