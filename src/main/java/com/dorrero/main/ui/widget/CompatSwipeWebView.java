/*
 * WebView that turns a SwipeBackLayout's gesture on or off as the page scrolls. Each scroll change
 * logs the offsets and enables the gesture only while the horizontal scroll is 0, so the gesture
 * is blocked while the page is scrolled sideways. setSwipeBackLayout must be called before the
 * page first scrolls.
 */
package com.dorrero.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.jess.arms.widget.swipeback.SwipeBackLayout;

import logging.Logger;

public class CompatSwipeWebView extends WebView {

    /**
     * onScrollChanged uses this without a null check, so it has to be set before any scrolling
     * happens.
     */
    private SwipeBackLayout swipeBackLayout;

    public CompatSwipeWebView(Context context) {
        super(context);
    }

    public CompatSwipeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatSwipeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CompatSwipeWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    // Swipe-back is only allowed while the page is scrolled fully to the left
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Logger.log("swipeweb", "l:" + l);
        Logger.log("swipeweb", "t:" + t);
        Logger.log("swipeweb", "oldl:" + oldl);
        Logger.log("swipeweb", "oldt:" + oldt);
        Logger.log("swipeweb", "getScrollX:" + getScrollX());

        // Vertical scroll does not matter here: a page scrolled down but at x 0 still allows the
        // gesture.
        if (getScrollX() == 0) {
            swipeBackLayout.setEnableGesture(true);
        } else {
            swipeBackLayout.setEnableGesture(false);
        }
    }

    public void setSwipeBackLayout(SwipeBackLayout swipeBackLayout) {
        this.swipeBackLayout = swipeBackLayout;
    }
}
