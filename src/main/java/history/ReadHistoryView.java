/*
 * Callbacks the reading-history screen receives: either the loaded content items or a load error.
 */
package history;

import com.dorrero.main.model.content.ContentItemBean;

import java.util.List;

import mvp.base2.BaseView;

/**
 * The reading history list.
 */
public interface ReadHistoryView extends BaseView {
    void onDataLoaded(List<ContentItemBean> list);

    void onLoadError();
}
