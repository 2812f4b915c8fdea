/*
 * Loads the personal center data for a fragment: the model's request is subscribed on the io
 * scheduler, results are delivered on the main thread, and the stream is bound to the view's
 * lifecycle. Errors go to the injected RxErrorHandler through ErrorHandleSubscriber, so the view
 * is told only about success.
 */
package com.dorrero.main.personal.mine.mvp.presenter;

import com.dorrero.main.model.mine.MineCenter;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import contract.PersonalContract;

import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class PersonalPresenter extends BasePresenter<PersonalContract.Model, PersonalContract
        .View> {
    @Inject
    public PersonalPresenter(PersonalContract.Model model, PersonalContract.View rootView) {
        super(model, rootView);
    }

    @Inject
    public RxErrorHandler mErrorHandler;

    /**
     * viewIndex is not used for the request; it is passed back unchanged to showMineCenter
     * together with the result.
     */
    public void loadMineCenter(long userId, int viewIndex) {
        mModel.fetchMineCenter(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<MineCenter>(mErrorHandler) {
                    @Override
                    public void onNext(MineCenter mineCenter) {
                        // Skips the update if the view reference has already been released.
                        if (mRootView == null) return;
                        mRootView.showMineCenter(mineCenter, viewIndex);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
