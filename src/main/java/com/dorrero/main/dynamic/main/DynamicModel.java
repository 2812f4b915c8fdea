/*
 * Supplies the dynamic screen's data. fetchDynamic obtains the DynamicService Retrofit service
 * from the repository manager on each call and requests dynamics with a fixed argument;
 * FragmentScope ties one instance to a scoped component.
 */
package com.dorrero.main.dynamic.main;

import com.jess.arms.integration.IRepositoryManager;

import api.DynamicService;

import com.dorrero.main.active.web.ActiveResponceBean;
import com.dorrero.main.net.BaseResponse;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class DynamicModel extends BaseModel implements DynamicContract.Model {
    @Inject
    public DynamicModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResponse<ActiveResponceBean>> fetchDynamic() {
        // Nothing is cached here, so every call issues a new request Observable.
        return mRepositoryManager.obtainRetrofitService(DynamicService.class).fetchDynamics("owd");
    }
}
