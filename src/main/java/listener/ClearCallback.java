package listener;

import readhistoryview.ClearReadHistoryView;

/**
 * A screen holding the reading history list: once the history is cleared, its list is emptied.
 */
public interface ClearCallback extends ClearReadHistoryView {
    void clearList();

    @Override
    default void onClearSuccess() {
        clearList();
    }
}
