/*
 * Presenter that loads one page of another user's dynamic list. The request passes through the
 * remote and presenter transformers into a ToastObserver. That observer shows the list on success
 * and, on error, keeps its default handling and also ends the view's refresh state.
 */
package com.dorrero.main.otherscenter;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.DynamicTargetUserApi;
import app.dynamic.contract.DynamicContracts;

import rx.PresenterTransformer;

import mvp.base2.BasePresenter2;

import java.util.List;

public class OthersDynamicPresenterImpl extends BasePresenter2<DynamicContracts.DynamicListView> implements
        DynamicContracts.DynamicListPresenter {

    private BaseActivity activity;

    public OthersDynamicPresenterImpl(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestDynamicList(long uid, long tuid, int page) {
        // The page is passed to the API unchanged. This method keeps no paging state, so the
        // caller tracks which page to ask for next.
        RetrofitFactory.createService(DynamicTargetUserApi.class)
                .getDynamicTargetUserList(uid, tuid, page)
                .compose(new RemoteTransformer<List<DynamicSubBean>>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<DynamicSubBean>>(activity) {
                    @Override
                    public void onError(ErrorException e) {
                        // The default error handling runs first, and then onRefreshComplete tells
                        // the view to stop refreshing, so a failed load does not leave the refresh
                        // indicator running.
                        super.onError(e);
                        view.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(List<DynamicSubBean> dynamicSubBeanList) throws Exception {
                        view.showDynamics(dynamicSubBeanList);
                    }
                });
    }
}
