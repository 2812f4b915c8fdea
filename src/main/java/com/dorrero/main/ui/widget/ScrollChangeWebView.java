/*
 * A DWebView that logs each scroll change and forwards the new and old scroll offsets to one
 * optional listener.
 */
package com.dorrero.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import timber.log.Timber;
import wendu.dsbridge.DWebView;

/**
 * @desc：可监听滑动变化的WebView
 */

public class ScrollChangeWebView extends DWebView {

    private static final String TAG = "ScrollChangeWebView";

    private OnScrollChangeListener scrollListener;

    public ScrollChangeWebView(Context context) {
        super(context);
    }

    public ScrollChangeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first; then the listener gets l, t, oldl and oldt in that order, as
        // newX, newY, oldX and oldY.
        super.onScrollChanged(l, t, oldl, oldt);
        Timber.tag(TAG).d("onScrollChanged...");
        if (scrollListener != null) {
            scrollListener.onScrollChange(l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setOnScrollChangeCallback(OnScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    public interface OnScrollChangeListener {
        void onScrollChange(int newX, int newY, int oldX, int oldY);
    }
}
