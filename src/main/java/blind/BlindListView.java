package blind;

import com.dorrero.main.active.blind.BlindResponseBean;

import mvp.base2.BaseView;

/**
 * A page of blind-date profiles.
 */
public interface BlindListView extends BaseView {
    void onDataLoaded(BlindResponseBean bean);

    /** A request failed; true when it was the first page. */
    void onRefreshFinished(boolean firstPage);
}
