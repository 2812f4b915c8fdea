/*
 * Sends one channel action to the server through ChannelApi.getChannelEdit and, when it succeeds,
 * tells the view through onActionSuccess. Only the success path reaches the view; failures get
 * only ToastObserver's default handling. The stream is composed with RemoteTransformer alone,
 * without PresenterTransformer.
 */
package com.dorrero.main.content.video;

import app.api.ChannelApi;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.content.information.ResultNoDateBean;
import mvp.base2.BasePresenter2;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import io.reactivex.Observable;

import com.dorrero.main.net.BaseResponse;
import response.ApiResponse2;

import contract.VideoContract;

import java.util.List;

public class ActionResultPresenter extends BasePresenter2<VideoContract.ActionResultView> implements VideoContract.ActionResultPresenter {


    private BaseActivity activity;


    public ActionResultPresenter(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void submitAction(long uid, final String reportKey, int channelId) {
        Observable<BaseResponse<List<ResultNoDateBean>>> observable =
                RetrofitFactory.createService(ChannelApi.class).getChannelEdit(uid, reportKey, channelId);
        observable.compose(new RemoteTransformer<>(activity))
                .subscribe(new ToastObserver<List<ResultNoDateBean>>(activity) {
                    @Override
                    public void onSuccess(List<ResultNoDateBean> nullableBeans) throws Exception {
                        // The returned list is never read, so its contents, empty or not, do not
                        // change what the view receives.
                        view.onActionSuccess();
                    }
                });
    }
}
