package com.dorrero.main.mvp.award;

import app.api.TaskAwardApi;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import rx.PresenterTransformer;

import mvp.base2.BasePresenter2;

/**
 * Presenter for AwardResultView, tied to the activity given at construction.
 */
public class AwardResultPresenterImpl extends BasePresenter2<AwardContract.AwardResultView> implements AwardContract.AwardResultPresenter {
    private BaseActivity activity;

    public AwardResultPresenterImpl(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The reading task: the detail screens call this when an article (type 1) or a video (type 2)
     * has been read to the end of its count-down, with the uid and the resource's id; the coins
     * awarded reach the view.
     */
    @Override
    public void queryAward(long zoneId, int taskId, String neteaseaccid) {
        RetrofitFactory.createService(TaskAwardApi.class)
                .readTaskWithResource(zoneId, taskId, neteaseaccid)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<AwardResultBean>(activity) {
                    @Override
                    public void onSuccess(AwardResultBean bean) throws Exception {
                        view.showAwardResult(bean);
                    }
                });
    }
}
