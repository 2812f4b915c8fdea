/*
 * Builds Observable network calls through the MineApi Retrofit service that the inherited
 * repository manager supplies. One call sends a status for an id, and the other fetches message
 * info and casts its response payload.
 */
package com.dorrero.main.dynamic.main.message;

import com.jess.arms.integration.IRepositoryManager;

import app.api.MineApi;

import com.dorrero.main.model.mine.DynamicMessageInfoBean;
import com.dorrero.main.net.BaseResponse;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

public class DynamicMessageInfoModel extends BaseModel implements DynamicMessageContract.Model {

    @Inject
    public DynamicMessageInfoModel(final IRepositoryManager apiService) {
        super(apiService);
    }

    @Override
    public Observable<BaseResponse<Object>> setMessageStatus(final long uid, final int status) {
        return mRepositoryManager.obtainRetrofitService(MineApi.class).resetUserMessage(uid, status);
    }

    @Override
    public Observable<DynamicMessageInfoBean> getMessageInfo(final long messageId) {
        // map swaps each BaseResponse for its data field. A payload of another type throws
        // ClassCastException, and a null payload fails under RxJava 2's null rule, so both reach
        // onError instead of onNext.
        return mRepositoryManager.obtainRetrofitService(MineApi.class).getDynamicMessageInfo(messageId).map(DynamicMessageInfoModel::extractBean);
    }

    // Unwraps the payload carried by the response.
    private static DynamicMessageInfoBean extractBean(final BaseResponse response) throws Exception {
        return (DynamicMessageInfoBean) response.data;
    }
}
