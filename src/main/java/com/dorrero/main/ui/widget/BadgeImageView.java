/*
 * Image view that can overlay a small filled label, holding a fixed two-character text, in its
 * bottom-right corner. init runs from every constructor: it prepares a white 9 sp text paint and a
 * fill paint, and measures the text once. onSizeChanged then builds the badge rectangle from that
 * text size plus dp padding. onDraw paints the badge over the image only while setGif has turned
 * the flag on.
 */
package com.dorrero.main.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

public class BadgeImageView extends AppCompatImageView {

    private static final String gifLabel = "动图";
    private Paint badgePaint;
    private Paint textPaint;

    /**
     * These are measured once in init; onSizeChanged combines them into the badge size.
     */
    private float labelWidth;
    private int labelHeight;
    private float horizontalPadding;
    private float verticalPadding;

    private float textBaselineOffset;
    /**
     * Created in onSizeChanged and read by drawBadge.
     */
    private RectF badgeRect;
    private boolean isGif;

    /**
     * Returns the height of the tight glyph bounds of text, not the font's full top-to-bottom
     * height.
     */
    private int measureTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    private float spToPx(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, this.getResources().getDisplayMetrics());
    }

    private float dpToPx(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, this.getResources().getDisplayMetrics());
    }


    private void init() {

        {
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setDither(true);
            textPaint.setColor(Color.WHITE);
            float value = 9f;
            float textSizePx = this.spToPx(value);
            textPaint.setTextSize(textSizePx);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Added to the badge's vertical centre to give a baseline that centres the text. For
            // example, with top -10 and bottom 3 the offset is 13 / 2 - 3 = 3.5, so the text spans
            // from centerY - 6.5 to centerY + 6.5.
            textBaselineOffset = (fontMetrics.bottom - fontMetrics.top) / (float) 2 - fontMetrics.bottom;
            // Width uses the text's advance width, while height uses the glyph bounds, so the
            // vertical padding wraps the visible glyphs.
            this.labelWidth = textPaint.measureText("动图");
            this.labelHeight = measureTextHeight(textPaint, "动图");
        }
        {
            badgePaint = new Paint();
            badgePaint.setAntiAlias(true);
            badgePaint.setDither(true);
            badgePaint.setStyle(Paint.Style.FILL);
            badgePaint.setColor(Color.parseColor("#5484BB"));
            this.horizontalPadding = this.dpToPx(3f);
            this.verticalPadding = this.dpToPx(1.5f);
        }
    }


    private void drawBadge(Canvas canvas) {
        canvas.drawRect(this.badgeRect, this.badgePaint);
        // The text starts after the left padding, and its baseline sits at the rectangle's centre
        // plus textBaselineOffset.
        canvas.drawText("动图", this.badgeRect.left + this.horizontalPadding, this.badgeRect.centerY() + this.textBaselineOffset, this.textPaint);
    }

    public BadgeImageView(Context context) {
        super(context);
        init();
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        {
            init();
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // The image is drawn first so the badge paints on top of it.
        super.onDraw(canvas);
        if (this.isGif) {
            this.drawBadge(canvas);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangle hugs the bottom-right corner. For example, a 300 x 200 view with a 20 x 12
        // px label and paddings of 6 and 3 px gives (268, 182, 300, 200).
        int width = this.getWidth();
        int height = this.getHeight();
        float left = (float) width - (this.labelWidth + this.horizontalPadding * (float) 2);
        float top = (float) height - (this.labelHeight + this.verticalPadding * (float) 2);
        float right = (float) width;
        float bottom = (float) height;
        this.badgeRect = new RectF(left, top, right, bottom);
    }

    public void setGif(boolean isGIF) {
        // invalidate makes the view redraw, so the badge appears or disappears without waiting for
        // another change.
        this.isGif = isGIF;
        this.invalidate();
    }
}
