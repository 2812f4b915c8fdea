/*
 * Fetches one dynamic entry's detail through the DynamicApi Retrofit service obtained from the
 * repository manager, then unwraps the response body. fetchSubBeans passes both ids to
 * getSubDynamicDetail and maps each BaseResponse to its data field cast to DynamicSubBean. A null
 * data passes the cast, but RxJava's map rejects a null result with a NullPointerException. Data
 * of another type fails with ClassCastException. Both reach the subscriber as errors.
 */
package com.dorrero.main.dynamic.reject;

import com.jess.arms.integration.IRepositoryManager;

import app.api.DynamicApi;

import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.net.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class DynamicDetailRejectModel extends BaseModel implements DynamicDetailRejectContract.Model{

  @Inject
  public DynamicDetailRejectModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  private static DynamicSubBean extractData(BaseResponse response) throws Exception {
    return (DynamicSubBean)response.data;
  }

  @Override
  public Observable<DynamicSubBean> fetchSubBeans(long currentUserId, long dynamicId) {
    return mRepositoryManager.obtainRetrofitService(DynamicApi.class)
        .getSubDynamicDetail(currentUserId, dynamicId)
        .map(response -> extractData(response));
  }
}
