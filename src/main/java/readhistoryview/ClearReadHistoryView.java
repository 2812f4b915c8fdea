package readhistoryview;

import mvp.base2.BaseView;

/**
 * Clearing the reading history.
 */
public interface ClearReadHistoryView extends BaseView {
    void onClearSuccess();
}
