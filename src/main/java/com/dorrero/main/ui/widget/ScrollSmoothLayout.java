/*
 * A ConstraintLayout that slides its content horizontally to reveal or hide a menu, using a
 * Scroller that is stepped through computeScroll. setMenuOpen only records the requested state.
 * The slide starts in the next onLayout, which compares the requested state with the previous one
 * and uses the scrolling flag to avoid starting the same slide twice.
 */
package com.dorrero.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Scroller;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.date.DensityUtils;

/**
 * @desc：可平滑滚动的 Layout
 */

public class ScrollSmoothLayout extends ConstraintLayout {

    private Scroller scroller;

    private boolean menuOpen;
    /**
     * Starts as true because menuOpen is false at that point, so the two states differ from the
     * start.
     */
    private boolean lastMenuOpen = !menuOpen;

    private boolean scrolling;

    public ScrollSmoothLayout(Context context) {
        this(context, null);
    }

    public ScrollSmoothLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollSmoothLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller(context, attrs, defStyleAttr);
    }

    private void initScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        scroller = new Scroller(context);
    }

    public void animateMenu(boolean open) {
        if (open) {
            scrolling = true;
            // Scrolls from the current x to 80 dp converted to pixels: if scrollX is 30 and 80 dp
            // is P px, dx is P - 30 and the slide ends at P.
            scroller.startScroll(getScrollX(), 0, DensityUtils.dpToPx(getContext(), 80.0F) - getScrollX(), 0);
        } else {
            scrolling = false;
            scroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        }
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    @Override
    public void computeScroll() {
        // While the Scroller is running, moves to its current position and invalidates to request
        // the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (menuOpen != lastMenuOpen) {
            // menu 从关闭状态 -> 打开状态
            if (menuOpen && !scrolling) {
                animateMenu(menuOpen);
                // menu 从打开状态 -> 关闭状态
            } else if (!menuOpen && scrolling) {
                animateMenu(menuOpen);
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    public void setMenuOpen(boolean menuOpen) {
        lastMenuOpen = this.menuOpen;
        this.menuOpen = menuOpen;
    }
}
