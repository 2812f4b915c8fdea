package livedetail;

import com.dorrero.main.content.live.main.LiveDetailApiBean;

import mvp.base2.BaseView;

/**
 * A live (直播) detail page.
 */
public interface LiveDetailContract {
    interface View extends BaseView {
        void onDetailLoaded(LiveDetailApiBean bean);
    }

    interface Presenter {
        void loadDetail(int id);
    }
}
