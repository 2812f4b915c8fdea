/*
 * Loads one page of replies addressed to the current user and passes them, or an error state, to
 * the view. loadReplies sends the page number and the uid from MinePrefs to
 * MineApi.getRepliesToMe. The response runs through RemoteTransformer and PresenterTransformer,
 * and ToastObserver then delivers either showReplies or showError.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import app.mine.MinePrefs;
import app.api.MineApi;
import contract.BindContract;
import com.dorrero.main.model.mine.ReplyBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

import java.util.List;

public class ReplyListPresenter extends BasePresenter2<BindContract.ReplyView>
        implements BindContract.ReplyPresenter {

    private Activity activity;

    public ReplyListPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadReplies(int page) {
        // The page is passed through as given and no page counter is kept here, so the caller
        // decides which page to request.
        RetrofitFactory.createService(MineApi.class).getRepliesToMe(MinePrefs.getUid(), page)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<ReplyBean>>(activity) {
                    @Override
                    public void onSuccess(List<ReplyBean> data) throws Exception {
                        view.showReplies(data);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        // The view's error state is shown only after the base ToastObserver
                        // handling has run.
                        view.showError();
                    }
                });
    }
}
