/*
 * Fetches inner ads through the repository manager's AdApi service and unwraps each BaseResponse
 * to its data list before it leaves the model.
 */
package com.dorrero.main.mvp.ad.arms;

import com.jess.arms.integration.IRepositoryManager;

import app.api.AdApi;

import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.net.BaseResponse;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class AdInnerModel extends BaseModel implements AdInnerContract.Model {
    @Inject
    public AdInnerModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    private static List<AdInnerBean> extractData(BaseResponse<List<AdInnerBean>> response) throws Exception {
        return response.data;
    }

    @Override
    public Observable<List<AdInnerBean>> loadAds(int type, String adType) {
        // The service is asked for on every call, and map passes on only response.data; if that is
        // null, RxJava 2's map rejects it and the stream ends in an error instead of emitting.
        return mRepositoryManager.obtainRetrofitService(AdApi.class)
                .getInnerAds(type, adType)
                .map(AdInnerModel::extractData);
    }
}
