/*
 * Implements the model contract. On each call it asks the repository manager for the DynamicApi
 * Retrofit service and returns that service's observable without subscribing. The presenter then
 * chooses the threads and binds the lifecycle.
 */
package com.dorrero.main.dynamic.mine;

import app.api.DynamicApi;

import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.net.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import com.jess.arms.integration.IRepositoryManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class DynamicMineModel extends BaseModel implements DynamicMineContract.DynamicMineContractModel {

    @Inject
    public DynamicMineModel(IRepositoryManager apiService) {
        super(apiService);
    }

    @Override
    public Observable<List<DynamicSubBean>> getDynamicList(long nUserId, int index) {
        // index is the page number the presenter keeps. The BaseResponse wrapper is removed here,
        // so callers see only the list.
        return mRepositoryManager.obtainRetrofitService(DynamicApi.class)
                .getSubPersonalDynamics(nUserId, index)
                .map(new Function<BaseResponse<List<DynamicSubBean>>, List<DynamicSubBean>>() {
                    @Override
                    public List<DynamicSubBean> apply(BaseResponse<List<DynamicSubBean>> response) throws Exception {
                        // data may be null, which is passed on as an empty page.
                        return response.data != null ? response.data : new ArrayList<DynamicSubBean>();
                    }
                });
    }

    @Override
    public Observable<BaseResponse<Object>> deleteDynamic(long userIdTo, long dynamicId) {
        // Returns the raw response; the presenter only reacts to its arrival and does not read its
        // contents.
        return mRepositoryManager.obtainRetrofitService(DynamicApi.class).deleteDynamic(userIdTo, dynamicId);
    }
}
