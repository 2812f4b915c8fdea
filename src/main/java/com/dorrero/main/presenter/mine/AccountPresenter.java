/*
 * Runs two bulk server actions on the current user's data, each keyed by the uid read from
 * MinePrefs. Each method builds a MineApi service and passes the response through
 * RemoteTransformer (with the stored activity) and then PresenterTransformer (bound to this
 * presenter). A ToastObserver then routes the result to the attached view. Success and failure
 * each map to one view callback, and each failure runs the inherited ToastObserver handling before
 * the view is told.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import contract.BindContract;
import app.api.MineApi;
import app.mine.MinePrefs;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

public class AccountPresenter extends BasePresenter2<BindContract.AccountView>
        implements BindContract.AccountContract {
    /**
     * Set only by the constructor, and handed to RemoteTransformer and to every ToastObserver this
     * presenter creates.
     */
    private Activity activity;

    public AccountPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Calls clearAllReplies for the current uid. On success the view gets onMarkedRead; on failure
     * it gets onReadError after the default handling.
     */
    @Override
    public void markAllRead() {
        RetrofitFactory.createService(MineApi.class)
                .clearAllReplies(MinePrefs.getUid())
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onSuccess(Object o) throws Exception {
                        view.onMarkedRead();
                    }

                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                        view.onReadError();
                    }
                });
    }

    /**
     * Calls clearAllComments for the current uid. Success goes to onCleared; failure goes to
     * onClearError after the default handling.
     */
    @Override
    public void clearHistory() {
        RetrofitFactory.createService(MineApi.class)
                .clearAllComments(MinePrefs.getUid())
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onSuccess(Object o) throws Exception {
                        view.onCleared();
                    }

                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                        view.onClearError();
                    }
                });
    }

}
