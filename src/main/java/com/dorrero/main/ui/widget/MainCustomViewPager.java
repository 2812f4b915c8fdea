/*
 * A ViewPager whose paging can be switched off with setCanScroll, and which takes over a touch
 * once it moves far enough to the right of where it went down. dispatchTouchEvent records the down
 * position that onInterceptTouchEvent measures against. All three touch methods turn an
 * IllegalArgumentException from the base pager into a false return.
 */
package com.dorrero.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.date.DensityUtils;

public class MainCustomViewPager extends ViewPager {


    private boolean canScroll = true;
    private float downX = 0;
    /**
     * 80 dp in pixels with the attribute constructor, e.g. 240 px at density 3; the one-argument
     * constructor leaves it at 0.
     */
    private int touchSlop = 0;

    public MainCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = DensityUtils.dpToPx(context, 80);

    }

    public MainCustomViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {

            // Recorded here, before any child sees the event, so interception has a start point
            // even when a child consumes the down.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            }
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                float fDx = ev.getX() - downX;

                // Only rightward movement counts: dragging 300 px right of the down point with a
                // 240 px slop intercepts, while a leftward drag falls through to the base logic.
                if (canScroll && fDx > touchSlop) {
                    return true;
                }
            }
            return canScroll && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // With scrolling off, touches are neither intercepted nor consumed here, so they go to
            // children and parents.
            return canScroll && super.onTouchEvent(ev);
        } catch (IllegalArgumentException ignored) {
            return false;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setCanScroll(boolean scroll) {
        canScroll = scroll;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
