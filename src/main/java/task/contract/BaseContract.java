/*
 * Groups base contract types; BaseView adds a hideRefresh method to what MvpPresenter declares.
 */
package task.contract;

import mvp.base2.MvpPresenter;

public interface BaseContract {

    interface BaseView extends MvpPresenter {
        void hideRefresh();
    }
}
