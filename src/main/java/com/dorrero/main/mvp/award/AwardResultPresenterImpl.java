package com.dorrero.main.mvp.award;

import com.dorrero.main.base.BaseActivity;

import mvp.base2.BasePresenter2;

/**
 * Presenter for AwardResultView, tied to the activity given at construction.
 */
public class AwardResultPresenterImpl extends BasePresenter2<AwardContract.AwardResultView> implements AwardContract.AwardResultPresenter {
    private BaseActivity activity;

    public AwardResultPresenterImpl(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void queryAward(long zoneId, int taskId, String neteaseaccid) {

    }
}
