/*
 * Sends statistics requests for a resource and does not wait on them. Each method turns the type
 * and action ints into strings and sends them through StatisticsApi. It ignores the response body
 * and only logs errors under the class name. Nothing is reported back to the caller or to a view.
 */
package com.dorrero.main.content.api.statistics;

import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ApiObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.statistics.StatisticsApi;

import mvp.base2.BasePresenter2;

import logging.Logger;

public class CollectPresenter extends BasePresenter2
        implements CollectContact.PraiseListener,CollectContact.CollectListener{

    /**
     * getClass() resolves at runtime, so a subclass logs under its own name.
     */
    private String tag=getClass().getSimpleName();

    public CollectPresenter() {
        super();
    }

    @Override
    public void sendPraise(String resId, @CollectContact.ResType int resourceType, @CollectContact.PraiseActionType int action) {
        // The ints become decimal strings by concatenation, e.g. type 2 and action 0 are sent as
        // "2" and "0".
        RetrofitFactory.createService(StatisticsApi.class)
                .collectResource(resId,resourceType+"",action+"")
                .compose(new RemoteTransformer<>())
                .subscribe(new ApiObserver<CollectResultBean>() {
                    @Override
                    public void showMessage(String errorMsg) {
                        Logger.e(tag,"pushToNormal error : "+errorMsg);
                    }

                    @Override
                    public void onData(CollectResultBean resultCommentBeans) throws Exception {
                    }
                });
    }

    @Override
    public void sendCollect(String resId, @CollectContact.ResType int resourceType, @CollectContact.CollectActionType int action) {
        // This method sends through praiseResource; sendPraise is the one that uses
        // collectResource.
        RetrofitFactory.createService(StatisticsApi.class)
                .praiseResource(resId,""+resourceType,action+"")
                .compose(new RemoteTransformer<>())
                .subscribe(new ApiObserver<CollectResultBean>() {
                    @Override
                    public void onData(CollectResultBean commentBeans) throws Exception{
                    }

                    @Override
                    public void showMessage(String errorMsg) {
                        Logger.e(tag,"pushToNormal error : "+errorMsg);
                    }
                });
    }

}
