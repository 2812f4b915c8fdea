/*
 * Shows adapter items as full-height pages stacked in a vertical LinearLayout and scrolls through
 * them one page at a time in a loop. populateViews rebuilds the children from the adapter. When
 * there are two or more items it appends a copy of the first item, so the last page rolls onto
 * something that looks like page one before the scroll snaps back to zero. A main-thread Handler
 * posts autoScrollRunnable after 2000 ms; each run animates from 0 to 1 over 500 ms, and the end
 * of the animation posts the next run while auto-scroll is enabled. Detaching from the window
 * drops the adapter, the timers and the click listener.
 */
package com.dorrero.main.ui.widget.verticalscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VerticalScrollLayout extends LinearLayout implements VerticalScrollAdapter.OnDataChangedListener {

    public interface OnItemClickListener {
        //点击监听
        void onItemClick(int position);
    }

    private VerticalScrollAdapter adapter;
    private OnItemClickListener itemClickListener;
    //当前所在页序号
    private int currentPage;
    /**
     * Checked when the list is built and at the end of each animation; setEnableScroll changes it
     * and starts or clears the timer to match.
     */
    private boolean autoScrollEnabled = true;

    private ValueAnimator animator;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            startScrollAnimation();
        }
    };
    private static final long autoScrollDelay = 2000L;
    private static final long scrollDuration = 500L;

    public VerticalScrollLayout(Context context) {
        this(context, null);
    }

    public VerticalScrollLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Listeners are removed before cancel because cancel also fires onAnimationEnd, which would
     * otherwise post another scroll.
     */
    private void cancelAnimation() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void populateViews() {
        cancelAnimation();
        // Drops any pending auto-scroll so the rebuilt list starts with exactly one fresh timer.
        handler.removeCallbacksAndMessages(null);
        // Page and offset are reset only when old views existed, since an empty layout is already
        // at page 0.
        if (getChildCount() != 0) {
            removeAllViews();
            currentPage = 0;
            scrollTo(0, 0);
        }
        int childCount = adapter.getItemCount();
        for (int i = 0; i < childCount; ++i) {
            View child = adapter.createView(this, i, adapter.getItem(i));
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int index = indexOfChild(v);
                        if (index != -1) {
                            int clampIndex = clampIndex(index);
                            itemClickListener.onItemClick(clampIndex);
                        }
                    }
                }
            });
            addView(child);
        }
        // A single item has nothing to loop to, so it gets no copy and no timer; three items give
        // four children, and the fourth shows item 0.
        if (childCount > 1) {
            //末尾再追加一个第一页，用于循环滚动
            View child0 = adapter.createView(this, 0, adapter.getItem(0));
            child0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int index = indexOfChild(v);
                        if (index != -1) {
                            int clampIndex = clampIndex(index);
                            itemClickListener.onItemClick(clampIndex);
                        }
                    }
                }
            });
            addView(child0);
            if (autoScrollEnabled) {
                //启动滚动/动画
                handler.postDelayed(autoScrollRunnable, autoScrollDelay);
            }
        }
    }

    @Override
    public void onDataChanged() {
        populateViews();
    }

    public VerticalScrollAdapter getAdapter() {
        return adapter;
    }

    /**
     * Unregisters from the adapter so later data changes no longer rebuild this view, and cancels
     * the animation and posted runs so nothing scrolls after detachment.
     */
    public void detachAdapter() {
        cancelAnimation();
        if (adapter != null) {
            adapter.setOnDataChangedListener(null);
        }
        adapter = null;
        handler.removeCallbacksAndMessages(null);
        itemClickListener = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachAdapter();
    }

    /**
     * Makes this view the adapter's only data listener, replacing any earlier one, and builds the
     * pages at once.
     */
    public void setAdapter(@NonNull VerticalScrollAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        populateViews();
    }

    /**
     * 是否开启自动滚动功能
     */
    public void setEnableScroll(boolean enable) {
        // Requires an adapter, because the item count decides whether a timer is used at all.
        if (adapter == null) {
            throw new UnsupportedOperationException("please setAdapter first");
        }
        if (enable == autoScrollEnabled) {
            return;
        }
        int childCount = adapter.getItemCount();
        // With one item or none, only the flag is recorded; populateViews reads it on the next
        // rebuild.
        if (childCount > 1) {
            if (enable) {
                currentPage = 0;
                scrollTo(0, 0);
                //启动滚动/动画
                handler.postDelayed(autoScrollRunnable, autoScrollDelay);
            } else {
                cancelAnimation();
                handler.removeCallbacksAndMessages(null);
                currentPage = 0;
                scrollTo(0, 0);
            }
        }
        autoScrollEnabled = enable;
    }

    /**
     * 设置点击事件回调
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    //实际拿到的Index 可能多一位
    private int clampIndex(int index) {
        int childCount = getChildCount();
        if (childCount > 1 && index == childCount - 1) {
            return 0;
        }
        return index;
    }

    //scroll to 某个位置
    private void updateScrollPosition(float offsetFloat) {
        if (adapter == null) {
            return;
        }
        int vh = getHeight();
        // The height is zero before layout, and the page division below needs a non-zero height.
        if (vh == 0) {
            return;
        }
        int totalPage = adapter.getItemCount();
        scrollTo(0, (int) (vh * offsetFloat) + currentPage * vh);
        currentPage = getScrollY() / vh;
        // Reaching the appended copy snaps to page 0. With three items at height 200, leaving page
        // 2 reaches scrollY 600, which is page 3, and that jumps to 0 with no visible change.
        if (currentPage > totalPage - 1) {
            currentPage = 0;
            scrollTo(0, 0);
        }
    }

    //开始滚动动画
    private void startScrollAnimation() {
        // Any running animator is cancelled first, so two animators never drive the scroll at
        // once.
        cancelAnimation();
        animator = ValueAnimator.ofFloat(0, 1)
                .setDuration(scrollDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateScrollPosition((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (autoScrollEnabled) {
                    //循环重复
                    handler.postDelayed(autoScrollRunnable, autoScrollDelay);
                }
            }
        });
        animator.start();
    }
}
