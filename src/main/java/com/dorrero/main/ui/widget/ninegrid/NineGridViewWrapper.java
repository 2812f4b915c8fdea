/*
 * Image cell for the grid that draws overlays on top of the rounded image. It shows a gray tint
 * while pressed, and a translucent mask with a centered "+n" when more images are hidden. When
 * marked as a GIF it adds a small label box in the bottom-right corner. Paints and label metrics
 * are prepared once in the constructor, onSizeChanged places the label box, and onDraw paints the
 * overlays after the base image. The setters update fields and invalidate, so changes show on the
 * next draw.
 */
package com.dorrero.main.ui.widget.ninegrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;

import com.libs.common.widgets.RoundImageView;

public class NineGridViewWrapper extends RoundImageView {
    private static final String GIF_LABEL = "动图";

    /**
     * 超过的图片数量
     */
    private int moreNum = 0;
    /**
     * 遮罩层颜色
     */
    private int maskColor = 0x88000000;
    /**
     * 文字大小
     */
    private float textSize = 35f;
    /**
     * 文字颜色
     */
    private int textColor = 0xffffffff;

    /**
     * setMoreNum keeps this in step with moreNum, so onDraw does not format the number.
     */
    private String moreText = "";

    /**
     * Created in onSizeChanged from the view's size and read by drawGifLabel.
     */
    private RectF labelRect;

    private Paint labelPaint;

    private TextPaint textPaint;

    private Paint labelBackgroundPaint;

    /**
     * Distance from the label box's vertical center to the text baseline.
     */
    private float labelTextY;

    private float labelTextWidth;

    private int labelTextHeight;

    private float labelPadding;

    private float labelPaddingVertical;
    private boolean isGif;

    public NineGridViewWrapper(Context context) {
        this(context, null);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The default 35 is treated as sp and converted once; setTextSize later takes px directly.
        textSize = spToPx(textSize);

        textPaint = new TextPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setDither(true);
        labelPaint.setColor(0xffffffff);
        labelPaint.setTextSize(spToPx(9));
        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        // Half the line height minus the part below the baseline; adding it to a center y gives a
        // centered baseline. E.g. top -10 and bottom 3 give 6.5 - 3 = 3.5.
        labelTextY = (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom;
        labelTextWidth = labelPaint.measureText(GIF_LABEL);
        // Width from measureText and height from the tight text bounds size the label box in
        // onSizeChanged.
        labelTextHeight = measureTextHeight(labelPaint, GIF_LABEL);

        labelBackgroundPaint = new Paint();
        labelBackgroundPaint.setAntiAlias(true);
        labelBackgroundPaint.setDither(true);
        labelBackgroundPaint.setStyle(Paint.Style.FILL);
        labelBackgroundPaint.setColor(Color.parseColor("#5484BB"));
        labelPadding = dpToPx(3);
        labelPaddingVertical = dpToPx(1.5f);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // The drawable is multiplied by gray on down and cleared on up or cancel; the event
            // still goes to the superclass so clicks fire.
            case MotionEvent.ACTION_DOWN:
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drawable = getDrawable();
                if (drawable != null) {
                    drawable.clearColorFilter();
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    private int measureTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public int getMaskColor() {
        return maskColor;
    }

    public int getMoreNum() {
        return moreNum;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops this view's reference to the image when detached; NineGridView reloads thumbnails
        // when it is attached again.
        setImageDrawable(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (moreNum > 0) {
            // Ascent is negative, so subtracting the mean of ascent and descent from the center
            // centers the glyphs: height 200, ascent -30, descent 8 gives y = 100 + 11 = 111.
            canvas.drawColor(maskColor);
            //计算文字坐标
            float y = getHeight() / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(moreText, getWidth() / 2, y, textPaint);
        }
        if (isGif) {
            drawGifLabel(canvas);
        }
    }

    private void drawGifLabel(Canvas canvas) {
        canvas.drawRect(labelRect, labelBackgroundPaint);
        // Text starts one padding inside the box's left edge, with its baseline at the box center
        // plus labelTextY.
        float x = labelRect.left + labelPadding;
        float y = labelRect.centerY() + labelTextY;
        canvas.drawText(GIF_LABEL, x, y, labelPaint);
    }

    public void setGif(boolean gif) {
        isGif = gif;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The box hugs the bottom-right corner: the text width plus padding on both sides, by the
        // text height plus vertical padding on both.
        labelRect = new RectF(getWidth() - (labelPadding * 2 + labelTextWidth), getHeight() - (labelPaddingVertical * 2 + labelTextHeight), getWidth(), getHeight());
    }

    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 设置遮罩层颜色
     *
     * @param maskColor
     */
    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    /**
     * 设置更多的数量，当num>0的时候，才会绘制遮罩和数量
     *
     * @param num 剩余图片数量
     */
    public void setMoreNum(int num) {
        // Any num of 0 or less hides the mask and count, though moreText is still rebuilt.
        this.moreNum = num;
        this.moreText = "+" + num;
        invalidate();
    }

    /**
     * 设置文字大小
     *
     * @param textSize
     */
    public void setTextSize(float textSize) {
        // Used as px, unlike the sp default converted in the constructor.
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }
}
