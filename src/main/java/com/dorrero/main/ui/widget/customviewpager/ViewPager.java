package com.dorrero.main.ui.widget.customviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that swiping can't take below a minimum page: pages before it are reached only through
 * setCurrentItem (for example by tapping their tab).
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    private int minCanScrollPosition;
    private float downX;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinCanScrollPosition(int position) {
        minCanScrollPosition = position;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        // At the minimum page a drag to the right (towards lower pages) is held at its start.
        if (getCurrentItem() <= minCanScrollPosition && ev.getX() > downX) ev.setLocation(downX, ev.getY());
        return super.dispatchTouchEvent(ev);
    }
}
