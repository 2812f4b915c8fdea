/*
 * Groups the view and presenter contracts for dynamic lists and for another user's center page.
 * Each presenter is typed to its own view through MvpPresenter, so it can only be bound to the
 * matching view.
 */
package app.dynamic.contract;

import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.model.otherscenter.OthersCenterInfo;

import java.util.List;

import mvp.base2.BaseView;
import mvp.base2.MvpPresenter;

/**
 * 动态MVP共通契约类
 */

public interface DynamicContracts {

    interface DynamicListView extends BaseView {

        void showDynamics(List<DynamicSubBean> response);

        void onRefreshComplete();
    }

    interface DynamicListPresenter extends MvpPresenter<DynamicListView> {

        void requestDynamicList(long time, long size, int status);
    }

    interface OthersCenterView extends BaseView {

        void showOthersCenter(OthersCenterInfo OthersCenterInfo);
    }

    interface OthersCenterPresenter extends MvpPresenter<OthersCenterView> {

        void requestOthersCenter(long userId, long size);
    }
}
