/*
 * Lays out up to four adapter-built children in a two-column grid with a 1dp gap. setAdapter
 * creates or trims children to the adapter count capped at four and binds each by index. onMeasure
 * sizes the view from its largest child, while onLayout ignores the children's own sizes and
 * splits this view's size instead. One child fills everything, two sit side by side at full
 * height, three put the first at full height on the left with two stacked on the right, and four
 * form a 2×2 grid.
 */
package com.dorrero.main.ui.widget.halfgrid;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.HalfGridAdapter;

public class HalfGridLayout extends ViewGroup {

    /**
     * Field initializers run after the super constructor, so getResources() is already usable
     * here.
     */
    private int spacing = dpToPx(1);

    private HalfGridAdapter adapter;

    public HalfGridLayout(Context context) {
        super(context);
    }

    public HalfGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HalfGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void addChildView(HalfGridAdapter adapter) {
        View newChild = adapter.createChildView(getContext(), this);
        // preventRequestLayout is true, so adding does not trigger layout; updateChildViews
        // requests one after its add loops.
        this.addViewInLayout(newChild, -1, newChild.getLayoutParams(), true);
    }

    private void updateChildViews() {
        // Reconciles children with the target count: add all when empty, trim the tail when too
        // many, append when too few; only the add paths call requestLayout.
        int childCount = this.getChildCount();
        int childViewCount = getChildViewCount();
        if (childCount == 0) {
            for (int i = 0; i < childViewCount; i++) {
                addChildView(adapter);
            }
            this.requestLayout();
        } else if (childCount > childViewCount) {
            removeViews(childViewCount, childCount - childViewCount);
        } else if (childCount < childViewCount) {
            for (int i = childCount; i < childViewCount; i++) {
                addChildView(adapter);
            }
            this.requestLayout();
        }

        // Every kept child is rebound by index on each call, even when the count did not change,
        // so a new adapter's data reaches existing views.
        for (int i = 0; i < childViewCount; i++) {
            View child = this.getChildAt(i);
            this.adapter.bindChildView(child, i);
        }
    }

    private int dpToPx(float dp) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return (int) px;
    }

    private int getRowHeight(int index, int childViewCount, int measuredHeight) {
        // Full height for one or two cells and for the first of three; otherwise half of the
        // height minus the gap, e.g. 201px with a 1px gap gives 100px.
        if ((childViewCount == 3 && index == 0) || childViewCount <= 2) {
            return measuredHeight;
        } else {
            return (measuredHeight - spacing) / 2;
        }
    }

    private int getChildViewCount() {
        if (null == adapter) {
            return 0;
        } else {
            int adapterCount = adapter.getCount();
            // Caps the grid at four cells; a null adapter gives 0, so setAdapter(null) removes all
            // children.
            return adapterCount > 4 ? 4 : adapterCount;
        }
    }


    /**
     * Returns {width, height} for the cell at index so adapters can size content; a zero measured
     * dimension falls back to 75dp. E.g. 151px wide with a 1px gap and two or more cells gives
     * 75px.
     */
    public int[] getChildSize(int index) {
        int childViewCount = getChildViewCount();
        int initWidth;
        if (this.getMeasuredWidth() != 0) {
            initWidth = this.getMeasuredWidth();
        } else {
            initWidth = dpToPx(75);
        }

        int initHeight;
        if (this.getMeasuredHeight() != 0) {
            initHeight = this.getMeasuredWidth();
        } else {
            initHeight = dpToPx(75);
        }
        int[] sizes = {childViewCount > 1 ? (initWidth - spacing) / 2 : initWidth, getRowHeight(index, childViewCount, initHeight)};
        return sizes;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // onMeasure and onLayout cast each child's params to MarginLayoutParams; these three
        // overrides supply that type for default, copied and inflated params.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCnt = this.getChildCount();

        int cl = this.getPaddingLeft();
        int ct = this.getPaddingTop();
        for (int i = 0; i < childCnt; ++i) {
            View child = this.getChildAt(i);
            MarginLayoutParams childMarginsLayoutParam = (MarginLayoutParams) child.getLayoutParams();

            int childMeasuredWidth = 0;
            // Uses the actual child count rather than the adapter count; with two or more children
            // each cell is (width - gap) / 2, e.g. 301px gives 150px.
            if (childCnt > 1) {
                childMeasuredWidth = (getMeasuredWidth() - spacing) / 2;
            } else {
                childMeasuredWidth = getMeasuredWidth();
            }
            int childMeasuredHeight = getRowHeight(i, childCnt, getMeasuredHeight());

            int childleft = cl + childMarginsLayoutParam.leftMargin;
            int childTop = ct + childMarginsLayoutParam.topMargin;

            child.layout(childleft, childTop, childleft + childMeasuredWidth, childTop + childMeasuredHeight);

            // Even indices are left cells, so the cursor moves right by the cell, its margins and
            // the gap. Odd indices end a row and move the cursor down. With three children the
            // cursor stays in the right column, so cells 1 and 2 stack beside cell 0.
            if (i % 2 == 0) {
                cl += childMeasuredWidth + childMarginsLayoutParam.leftMargin + childMarginsLayoutParam.rightMargin + spacing;
            } else {
                if (childCnt != 3) {
                    cl = this.getPaddingLeft();
                }
                ct += childMeasuredHeight + childMarginsLayoutParam.topMargin + childMarginsLayoutParam.bottomMargin + spacing;
            }
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthSum = 0;
        int heightSum = 0;

        int childCnt = this.getChildCount();
        int childMaxWidth = 0;
        int childMaxHeight = 0;

        for (int i = 0; i < childCnt; ++i) {
            View child = this.getChildAt(i);

            // Children report their own preferred size here; onLayout later replaces it with the
            // grid cell size.
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams childMarginsLayoutParam = (MarginLayoutParams) child.getLayoutParams();

            childMaxWidth = child.getMeasuredWidth() + childMarginsLayoutParam.leftMargin + childMarginsLayoutParam.rightMargin;
            childMaxHeight = child.getMeasuredHeight() + childMarginsLayoutParam.topMargin + childMarginsLayoutParam.bottomMargin;

            if (childMaxWidth > widthSum)
                widthSum = childMaxWidth;
            if (childMaxHeight > heightSum)
                heightSum = childMaxHeight;
        }

        // Two or more children add one gap to the widest child, and exactly four double the
        // tallest child plus a gap.
        widthSum = childCnt != 1 ? widthSum + spacing : widthSum;
        heightSum = childCnt == 4 ? heightSum * 2 + spacing : heightSum;

        // An EXACTLY spec is used as-is; otherwise padding is added to the derived size, and under
        // AT_MOST the result is not clamped to the given size.
        widthSum = (widthMode == MeasureSpec.EXACTLY) ? widthSize : (widthSum + this.getPaddingLeft() + this.getPaddingRight());
        heightSum = (heightMode == MeasureSpec.EXACTLY) ? heightSize : (heightSum + this.getPaddingTop() + this.getPaddingBottom());

        this.setMeasuredDimension(widthSum, heightSum);
    }


    public void setAdapter(HalfGridAdapter adapter) {
        // Children are rebuilt and rebound right away from the adapter's current count.
        this.adapter = adapter;
        updateChildViews();
    }

}
