/*
 * Declares two presenter and view pairs: one submits an award request and signals success, the
 * other queries an award and delivers an AwardResultBean to its view.
 */
package com.dorrero.main.mvp.award;

import mvp.base2.BaseView;
import mvp.base2.MvpPresenter;

public interface AwardContract {
    interface AwardSubmitPresenter extends MvpPresenter<AwardSubmitView> {
        void submitAward(long zoneId, String neteaseaccid, int spreadId);
    }

    interface AwardResultPresenter extends MvpPresenter<AwardResultView> {
        void queryAward(long zoneId, int spreadId, String name);
    }

    interface AwardSubmitView extends BaseView {
        void onSubmitSuccess();
    }

    interface AwardResultView extends BaseView {
        void showAwardResult(AwardResultBean awardResult);
    }
}
