/*
 * Pairs a presenter that loads a special topic by its id with a view whose show methods forward by
 * default to the screen's own callback names.
 */
package contract;

import com.dorrero.main.model.specialtopic.SpecialTopicDetailBean;

import mvp.base2.BaseView;

/**
 * A special topic (专题) page. The screen names its callbacks onTopicDetailLoaded/Failed.
 */
public interface SpecialTopicContract {
    interface SpecialTopicPresenter {
        void loadDetail(int specialId);
    }

    interface SpecialTopicView extends BaseView {
        default void showDetail(SpecialTopicDetailBean bean) { onTopicDetailLoaded(bean); }

        default void onTopicDetailLoaded(SpecialTopicDetailBean bean) { }

        /**
         * A screen that overrides only onTopicDetailFailed still receives every showLoadError call
         * through this forward.
         */
        default void showLoadError() { onTopicDetailFailed(); }

        default void onTopicDetailFailed() { }
    }
}
