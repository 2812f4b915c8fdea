/*
 * Turns ViewPager scroll callbacks into per-page lifecycle events (created, fade in, fade out,
 * destroyed) for a listener. The host feeds setPageCount, setScrollState, setDragging,
 * onPageScrolled and selectPage as the pager reports them. These calls share the current and
 * previous positions, the scroll state and the last combined position-plus-offset. pageCount from
 * setPageCount bounds every loop, so nothing is created or faded until it is set. createdPages and
 * pageOffsets remember what was already reported, so repeated callbacks skip pages whose fade is
 * finished.
 */
package com.dorrero.main.ui.widget.customviewpager;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

/**
 * 根据ViewPager的滚动状态和偏移量，跟踪各页面的创建、淡入、淡出和销毁，并回调给监听器。
 */
public class PageTransitionTracker {

    private boolean dragging;
    private int scrollState;
    private float lastPositionOffset;
    private int pageCount;
    private int currentPosition;
    private int previousPosition;
    private PageTransitionListener listener;
    /**
     * Missing keys read as false, so a page counts as uncreated until createPage runs; destroyPage
     * sets it back to false.
     */
    private SparseBooleanArray createdPages = new SparseBooleanArray();
    /**
     * Last fade progress per page: fade-in stores the offset, fade-out stores 1 - offset, and the
     * loops skip pages already recorded at exactly 1.0.
     */
    private SparseArray<Float> pageOffsets = new SparseArray<>();

    private void createPage(int position) {
        if (listener != null) {
            listener.onPageCreated(position, pageCount);
        }
        createdPages.put(position, true);
    }

    /**
     * 拖动中、当前页、处于拖动状态或强制时才回调淡出，并记录剩余偏移量
     */
    private void fadeOutPage(int position, float offset, boolean inwardsCard, boolean forced) {
        if (dragging || position == currentPosition || scrollState == ScrollState.STATE_DRAGGING || forced) {
            if (listener != null) {
                listener.onPageFadeOut(position, pageCount, offset, inwardsCard);
            }
            // The complement keeps one scale: a fade-out at offset 0.3 records 0.7, and a forced
            // fade-out at 1.0 records 0, so that page is not skipped later by the != 1.0 checks.
            pageOffsets.put(position, 1F - offset);
        }
    }

    private void fadeInPage(int position, float offset, boolean inwardsCard, boolean forced) {

        /*
         * 满足以下任一条件时才回调淡入：
         *      1、dragging == true；
         *      2、position == previousPosition；
         *      3、scrollState == STATE_DRAGGING；
         *      4、相邻的位置，且偏移量尚未到达1；
         *      5、强制
         */
        if (dragging || position == previousPosition || scrollState == ScrollState.STATE_DRAGGING
                || ((position == currentPosition - 1|| position == currentPosition + 1)&& pageOffsets.get(position, 0.0F) != 1.0F) || forced) {

            if (listener != null) {
                listener.onPageFadeIn(position, pageCount, offset, inwardsCard);
            }
            pageOffsets.put(position, offset);
        }
    }

    private void destroyPage(int position) {
        if (listener != null) {
            listener.onPageDestroyed(position, pageCount);
        }
        createdPages.put(position, false);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getScrollState() {
        return scrollState;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }


    public void onPageScrolled(int position, float offset,int pixelsOffset) {
        // Index plus fraction gives one increasing position, e.g. page 2 at offset 0.25 is 2.25;
        // comparing it with lastPositionOffset tells the scroll direction.
        float positionOffsetCurrent = position + offset;
        // True when the combined position did not decrease, i.e. the pager is moving forward or
        // has not moved.
        boolean inwardsCard = lastPositionOffset <= positionOffsetCurrent;
        if (scrollState == ScrollState.STATE_IDLE)
        {
            // 空闲时：其余页面补建并淡入到位，当前页淡出后销毁
            for (int a = 0; a < pageCount; a += 1) {
                if (a != currentPosition) {
                    if (!createdPages.get(a)) {
                        createPage(a);
                    }

                    if (pageOffsets.get(a, 0.0F) != 1.0F) {
                        fadeInPage(a, 1.0F, false, true);
                    }
                }
            }
            // The current page is force-faded and destroyed after the others are settled, so it
            // ends each idle pass marked uncreated.
            fadeOutPage(currentPosition, 1.0F, false, true);
            destroyPage(currentPosition);
        } else {
            // A callback with no movement returns early and leaves lastPositionOffset unchanged.
            if (positionOffsetCurrent == lastPositionOffset) {
                return;
            }
            int bIndex;
            boolean isInOrder;
            // At offset exactly 0 while not moving backward, the pair is the previous page and
            // position; otherwise position and the next page. E.g. position 3 at offset 0.4 gives
            // bIndex 4; position 3 at offset 0 gives bIndex 2.
            if (offset == 0.0F && inwardsCard) {
                isInOrder = false;
                bIndex = position - 1;
            } else {
                isInOrder = true;
                bIndex = position + 1;
            }

            // 不参与本次滑动的页面直接淡入到位
            for (int a = 0; a < pageCount; a += 1) {
                if (a != position && a != bIndex) {
                    if (pageOffsets.get(a, 0.0F) != 1.0F) {
                        fadeInPage(a, 1.0F, inwardsCard, true);
                    }
                }
            }

            // Forward and in order, position fades in by offset while bIndex fades out by the same
            // amount; in the other cases both use 1 - offset, e.g. offset 0.25 becomes 0.75.
            if (isInOrder) {
                if (inwardsCard) {
                    fadeInPage(position, offset, true, false);
                    fadeOutPage(bIndex, offset, true, false);
                } else {
                    float offsetInverse = 1.0F - offset;
                    fadeInPage(bIndex, offsetInverse, false, false);
                    fadeOutPage(position, offsetInverse, false, false);
                }
            } else {
                float offsetInverse = 1.0F - offset;
                fadeInPage(bIndex, offsetInverse, true, false);
                fadeOutPage(position, offsetInverse, true, false);
            }
        }
        // Updated after either branch, so the next call measures its direction from this one.
        lastPositionOffset = positionOffsetCurrent;
    }

    public void selectPage(int position) {
        // previousPosition is read by fadeInPage, which lets the page just left fade in whatever
        // its stored offset.
        previousPosition = currentPosition;
        currentPosition = position;
        // The newly selected page is marked destroyed, and each other page not marked created gets
        // onPageCreated, so only the current page is left uncreated.
        destroyPage(position);
        for (int a = 0; a < pageCount; a += 1) {
            if (a != currentPosition) {
                if (!createdPages.get(a)) {
                    createPage(a);
                }
            }
        }
    }


    public void setListener(PageTransitionListener listener) {
        this.listener = listener;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        // A new count forgets all created flags and offsets; positions and the last offset are
        // reset only when the count is 0.
        this.createdPages.clear();
        this.pageOffsets.clear();

        if (pageCount == 0) {
            currentPosition = 0;
            previousPosition = 0;
            lastPositionOffset = 0;
        }
    }

    /**
     * Values equal ViewPager's SCROLL_STATE_IDLE, DRAGGING and SETTLING constants (0, 1, 2), so
     * the pager's state can be passed straight to setScrollState.
     */
    public interface ScrollState {
        int STATE_IDLE = 0;
        int STATE_DRAGGING = 1;
        int STATE_SETTLING = 2;
    }

    public interface PageTransitionListener {
        /**
         *
         * @param position 创建Item的Postion
         * @param pageCount  ViewPager个数
         */
        void onPageCreated(int position, int pageCount);

        /**
         * dragRate is the fade amount in 0..1; inwardsCard is true when the combined position did
         * not decrease.
         */
        void onPageFadeOut(int positon, int pageCount, float dragRate, boolean inwardsCard);

        void onPageDestroyed(int position, int pageCount);

        void onPageFadeIn(int positon, int pageCount, float dragRate, boolean inwardsCard);
    }
}
