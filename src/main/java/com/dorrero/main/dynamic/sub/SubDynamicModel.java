/*
 * Fetches one page of dynamics for a user id, query type and page number through the Retrofit
 * DynamicApi service obtained from the repository manager.
 */
package com.dorrero.main.dynamic.sub;

import com.jess.arms.integration.IRepositoryManager;
import app.api.DynamicApi;

import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.net.BaseResponse;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class SubDynamicModel extends BaseModel implements SubDynamicContract.Model {

  @Inject public SubDynamicModel(IRepositoryManager serviceManager) {
    super(serviceManager);
  }

  @Override public Observable<BaseResponse<List<DynamicSubBean>>> getDynamicList(long uid, int type,
      int page) {
    return mRepositoryManager.obtainRetrofitService(DynamicApi.class).getSubDynamicsByTag(uid, type, page);
  }
}
