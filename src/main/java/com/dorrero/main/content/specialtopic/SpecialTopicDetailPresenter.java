/*
 * Fetches one special topic's detail and shows it in an MVP view. loadDetail creates the
 * SpecialTopicApi service and passes the response through RemoteTransformer and then
 * PresenterTransformer. It then hands the unwrapped bean to view.showDetail, or calls
 * view.showLoadError on failure.
 */
package com.dorrero.main.content.specialtopic;

import app.api.SpecialTopicApi;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.specialtopic.SpecialTopicDetailBean;
import mvp.base2.BasePresenter2;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import io.reactivex.Observable;

import com.dorrero.main.net.BaseResponse;
import response.ApiResponse2;

import rx.PresenterTransformer;

import contract.SpecialTopicContract;

public class SpecialTopicDetailPresenter extends BasePresenter2<SpecialTopicContract.SpecialTopicView> implements SpecialTopicContract.SpecialTopicPresenter {

    /**
     * Host activity, given to RemoteTransformer and to ToastObserver on every request.
     */
    private BaseActivity activity;

    public SpecialTopicDetailPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadDetail(final int specialId) {
        SpecialTopicApi api = RetrofitFactory.createService(SpecialTopicApi.class);
        Observable<BaseResponse<SpecialTopicDetailBean>> observable = api.getSpecialTopicDetail(specialId);
        observable.compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<SpecialTopicDetailBean>(activity) {
                    @Override
                    public void onSuccess(SpecialTopicDetailBean data) throws Exception {
                        // Runs only for a successful response; ToastObserver passes the bean
                        // already taken out of the response envelope.
                        view.showDetail(data);
                    }

                    @Override
                    public void onError(ErrorException error) {
                        // Calling super first keeps ToastObserver's own error handling, and only
                        // then does the view switch to its error state.
                        super.onError(error);
                        view.showLoadError();
                    }
                });
    }
}
