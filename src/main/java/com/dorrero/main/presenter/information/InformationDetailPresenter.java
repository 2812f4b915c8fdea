/*
 * Fetches one content detail from ContentApi and reports either the detail bean or a failure to
 * the attached InformationDetailView.
 */
package com.dorrero.main.presenter.information;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.content.information.InformationDetailBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.ContentApi;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import contract.InformationContract;

public class InformationDetailPresenter extends BasePresenter2<InformationContract.InformationDetailView> implements InformationContract.InformationDetailContract {
    private BaseActivity activity;

    public InformationDetailPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadInformationDetail(String detailType, Long detailId) {

        // getContentDetails takes the id first and the type second, which is the reverse of this
        // method's parameter order.
        RetrofitFactory.createService(ContentApi.class)
                .getContentDetails(detailId,detailType)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<InformationDetailBean>(activity) {
                    @Override
                    public void onFailure(ErrorException error) {
                        // super.onFailure runs first, so ToastObserver's own failure handling
                        // still happens before the view shows its failed state.
                        super.onFailure(error);
                        view.onDetailLoadFailed();
                    }

                    @Override
                    public void onSuccess(InformationDetailBean informationDetailBean) throws Exception {
                        // The bean is passed through as received. Success and failure are the only
                        // two outcomes the view is told about.
                        view.showInformationDetail(informationDetailBean);
                    }
                });

    }
}
