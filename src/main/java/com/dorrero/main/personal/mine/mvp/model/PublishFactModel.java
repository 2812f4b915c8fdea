/*
 * Builds the network requests for the publish screen: a verification-code request through LoginApi
 * and two post-release requests through MineApi. Each is returned as an Observable that sends
 * nothing until it is subscribed. The channel id is turned into a string before sending, and both
 * release calls send the fixed value "1" in the same argument position.
 */
package com.dorrero.main.personal.mine.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import com.dorrero.main.net.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import contract.PublishFactContract;

import io.reactivex.Observable;

import app.api.LoginApi;
import app.api.MineApi;

import javax.inject.Inject;

@ActivityScope
public class PublishFactModel extends BaseModel implements PublishFactContract.Model {

    @Inject
    public PublishFactModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public Observable<String> sendVerifyCode(String phone) {
        // Blank strings fill the two extra arguments, and only the data field of the response is
        // emitted.
        return mRepositoryManager.obtainRetrofitService(LoginApi.class)
                .sendVerifyCode(phone, "", "")
                .map(PublishFactModel::parseResultString);
    }

    @Override
    public Observable<BaseResponse<Object>> releaseDisclosureBasic(String title, String details, String imagePath, int channelId, String locationAddr) {
        return mRepositoryManager.obtainRetrofitService(MineApi.class)
                .releaseDisclosureBasic(title, details, imagePath, String.valueOf(channelId), locationAddr, String.valueOf(1));

    }

    @Override
    public Observable<BaseResponse<Object>> releaseDisclosure(String title, String details, String imagePath, int channelId, String locationAddr, int publishType) {
        // Differs from releaseDisclosureBasic only by the API method called and the extra
        // publishType argument.
        return mRepositoryManager.obtainRetrofitService(MineApi.class)
                .releaseDisclosure(title, details, imagePath, String.valueOf(channelId), locationAddr, String.valueOf(1), publishType);
    }

    private static String parseResultString(BaseResponse<String> response) throws Exception {
        return response.data;
    }
}
