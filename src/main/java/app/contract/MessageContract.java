/*
 * Pairs a presenter that loads data with a view that is told to show its list.
 */
package app.contract;

import mvp.base2.BaseView;
import mvp.base2.MvpPresenter;

public interface MessageContract {

    interface Presenter extends MvpPresenter<View2> {

        void loadData();
    }

    interface View2 extends BaseView {

        void showList();
    }
}
