/*
 * Adds direct scrolling, range setting and position queries to the common continuous nested scroll
 * contract.
 */
package scroll;

public interface ScrollControl extends com.qmuiteam.qmui.nestedScroll.IQMUIContinuousNestedScrollCommon {
    int INVALID_SCROLL = -1;

    void scrollTo(int offset);

    void setScrollRange(int newMin, int newMax);
    int getContentHeight();
    int getCurrentScroll();
    int getScrollOffsetRange();
    void stopScroll();  //停止滚动
}
