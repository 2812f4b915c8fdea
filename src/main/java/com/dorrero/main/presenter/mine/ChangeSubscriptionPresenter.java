/*
 * Loads a list of ChangeSubscriptionApiBean entries via getWithdrawSettings and sends an update
 * for a chosen id and channel via withdrawMoney, reporting results to the attached view. Both go
 * through RemoteTransformer with the stored activity. loadSubscriptions ties its stream to this
 * presenter with PresenterTransformer. updateSubscription also sends the uid from MinePrefs and
 * ties its stream to the activity's lifecycle instead.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import contract.BindContract;
import app.api.MineApi;
import app.mine.MinePrefs;
import mvp.base2.BasePresenter2;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.dorrero.main.ui.withdraw.ChangeSubscriptionApiBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import rx.PresenterTransformer;

import java.util.List;

public class ChangeSubscriptionPresenter extends BasePresenter2<BindContract.SubscriptionView>
        implements BindContract.ChangeSubscriptionContract {
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    private Activity activity;

    public ChangeSubscriptionPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity must be a BaseActivity, or the cast throws ClassCastException while the chain
     * is built. RxLifecycle's bindUntilEvent(ActivityEvent.DESTROY) ends the stream when the
     * activity is destroyed, so a reply arriving later never reaches the view. Failure calls
     * onUpdateError after the default handling.
     */
    @Override
    public void updateSubscription(int id, int channelId) {
        RetrofitFactory.createService(MineApi.class)
                .withdrawMoney(MinePrefs.getUid(), id, channelId)
                .compose(new RemoteTransformer<>(activity))
                .compose(((BaseActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                        view.onUpdateError();
                    }

                    @Override
                    public void onSuccess(Object o) throws Exception {
                        view.onSubscriptionUpdated();
                    }
                });
    }

    /**
     * Failures get only the default handling, and the view receives no callback.
     */
    @Override
    public void loadSubscriptions() {
        RetrofitFactory.createService(MineApi.class)
                .getWithdrawSettings()
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<ChangeSubscriptionApiBean>>(activity) {
                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                    }

                    @Override
                    public void onSuccess(List<ChangeSubscriptionApiBean> subscriptionList) throws Exception {
                        view.showSubscriptions(subscriptionList);
                    }
                });
    }
}
