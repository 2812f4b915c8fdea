/*
 * Extends the common nested scroll contract with offset computation and position queries.
 */
package scroll;

public interface ScrollOffsetProvider extends com.qmuiteam.qmui.nestedScroll.IQMUIContinuousNestedScrollCommon {
    int computeScrollOffset(int scrollDistance);

    int getCurrentScroll();
    int getScrollOffsetRange();
}
