/*
 * Asks the injected repository manager for the DynamicApi Retrofit service and returns its
 * praiseDynamic observable, with id, uid and operate passed straight through.
 */
package com.dorrero.main.dynamic.api.arms;

import com.jess.arms.integration.IRepositoryManager;

import app.api.DynamicApi;

import com.dorrero.main.net.BaseResponse;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

public class DynamicPraiseModel extends BaseModel implements DynamicPraiseContract.DynamicPraiseModelContract {

    @Inject
    public DynamicPraiseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<Object>> praise(long id, long uid, int operate) {
        return mRepositoryManager.obtainRetrofitService(DynamicApi.class)
                .praiseDynamic(id, uid, operate);
    }
}
