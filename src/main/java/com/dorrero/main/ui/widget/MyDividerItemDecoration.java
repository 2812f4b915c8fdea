/*
 * Draws dividers from a drawable between RecyclerView children, with optional side margins on
 * horizontal lines. The constructor passes the orientation to DividerItemDecoration so it still
 * reserves item offsets. The overridden onDraw draws either full-height vertical lines at each
 * child's right edge, or horizontal lines at each child's bottom inset by the margin mode. Margins
 * come from one shared edge size and apply only to the horizontal lines.
 */
package com.dorrero.main.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrero.main.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import resource.ResourceUtils;

public class MyDividerItemDecoration extends DividerItemDecoration {

    /**
     * The dimension is rounded to the nearest pixel: adding 0.5 and truncating turns 45.4 into 45
     * and 45.6 into 46.
     */
    private static final int edgeMargin = (int) (ResourceUtils.getDimension(R.dimen.space_layout_edge_15) + 0.5);

    /**
     * Margin modes are compared by equality, not as bit flags, so only these three values give
     * margins; any other int gives none on either side.
     */
    public static final int MARGIN_LEFT = 0x00000010;//16
    public static final int MARGIN_RIGHT = 0x00000001;//1
    public static final int MARGIN_BOTH = MARGIN_LEFT | MARGIN_RIGHT;//17

    @IntDef({MARGIN_LEFT, MARGIN_RIGHT, MARGIN_BOTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MarginMode {
    }

    /**
     * VERTICAL here means a vertical list, which gets horizontal divider lines; any other value
     * draws vertical lines.
     */
    private int orientation;

    private Drawable divider;

    private int marginMode = MARGIN_BOTH;

    /**
     * Reused for every child in each draw pass instead of allocating a new Rect.
     */
    private final Rect bounds = new Rect();


    public MyDividerItemDecoration(Context context, int orientation, @DrawableRes int drawId) {
        // The superclass gets the matching orientation, so its item offsets reserve the drawable's
        // height below each item, or its width to the right. The orientation field decides what onDraw draws.
        super(context, orientation == DividerItemDecoration.VERTICAL
                ? DividerItemDecoration.VERTICAL : DividerItemDecoration.HORIZONTAL);
        this.orientation = orientation;
        this.divider = ResourceUtils.getDrawable(drawId);
        setDrawable(divider);
    }

    public MyDividerItemDecoration(Context context, int orientation, @DrawableRes int drawId, @MarginMode int marginMode) {
        this(context, orientation, drawId);
        this.marginMode = marginMode;
    }

    private int getLeftMargin() {
        return (marginMode == MARGIN_LEFT || marginMode == MARGIN_BOTH) ? edgeMargin : 0;
    }

    private int getRightMargin() {
        return (marginMode == MARGIN_RIGHT || marginMode == MARGIN_BOTH) ? edgeMargin : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }

        if (orientation == VERTICAL) {
            drawHorizontalDividers(c, parent);
        } else {
            drawVerticalDividers(c, parent);
        }
    }

    //x
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        // Save and restore keep the clip limited to this pass.
        canvas.save();
        //第一个Item遮挡边界
        final int top;
        //最后一个Item遮挡边界
        final int bottom;

        // When clipping to padding, lines span only between the top and bottom padding, and the
        // canvas is clipped to the padded area.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // Translation is added so dividers follow children that are being animated; each line
            // ends at the child's decorated right edge and is as wide as the drawable.
            final int right = bounds.right + Math.round(child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    //y
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        canvas.save();

        //第一个Item遮挡边界
        final int left;
        //最后一个Item遮挡边界
        final int right;

        if (parent.getClipToPadding()) {
            // Example: width 1080, no padding, MARGIN_LEFT and an edge margin of 45 give lines
            // from 45 to 1080.
            left = parent.getPaddingLeft() + this.getLeftMargin();
            right = parent.getWidth() - parent.getPaddingRight() - this.getRightMargin();
            canvas.clipRect(left, parent.getPaddingTop(),
                    right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = this.getLeftMargin();
            right = parent.getWidth() - this.getRightMargin();
        }

        final int childNum = parent.getChildCount();
        // Stops one short of the child count, so the last attached child gets no line under it.
        for (int childIndex = 0; childIndex < childNum - 1; childIndex++) {
            final View child = parent.getChildAt(childIndex);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            // The line fills the bottom of the decorated bounds, which is the space the superclass
            // offsets reserved.
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

}
