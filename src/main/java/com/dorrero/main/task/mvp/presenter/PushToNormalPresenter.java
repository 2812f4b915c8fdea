/*
 * Sends a read request for the current user's dynamic task to the task award API each time
 * hideRefresh is called. Errors are only logged under this class's tag, and the success callback
 * leaves the returned award bean untouched.
 */
package com.dorrero.main.task.mvp.presenter;

import com.dorrero.main.mvp.award.AwardResultBean;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ApiObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.TaskAwardApi;
import app.mine.MinePrefs;
import mvp.base2.BasePresenter2;
import task.contract.BaseContract;
import logging.Logger;

public class PushToNormalPresenter extends BasePresenter2
                                   implements BaseContract.BaseView {
    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    private String tag = getClass().getSimpleName();

    @Override
    public void hideRefresh() {
        // The request is keyed by the uid stored in MinePrefs and passes through RemoteTransformer
        // before the observer sees any data or message.
        RetrofitFactory.createService(TaskAwardApi.class).readDynamicTask(MinePrefs.getUid())
                       .compose(new RemoteTransformer<>())
                       .subscribe(new ApiObserver<AwardResultBean>() {
                           @Override
                           public void showMessage(String msg) {
                               // The failure text is logged with a "pushToNormal error : " prefix.
                               Logger.error(tag, "pushToNormal error : " + msg);
                           }

                           @Override
                           public void onData(AwardResultBean bean) throws Exception {

                           }
                       });
    }
}
