/*
 * Fetches the personal center data for a user through the Retrofit MineApi service, unwraps the
 * data field of the response, and stores it with MinePrefs before emitting it, so the store is
 * written on whichever thread the request runs on.
 */
package com.dorrero.main.personal.mine.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import com.dorrero.main.model.mine.MineCenter;
import com.dorrero.main.net.BaseResponse;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BaseModel;

import contract.PersonalContract;

import io.reactivex.Observable;

import app.api.MineApi;

import javax.inject.Inject;

import app.mine.MinePrefs;

@FragmentScope
public class PersonalModel extends BaseModel implements PersonalContract.Model {

    @Inject
    public PersonalModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<MineCenter> fetchMineCenter(long userId) {
        return mRepositoryManager.obtainRetrofitService(MineApi.class)
                .getMineCenter(userId)
                .map(PersonalModel::parseMineCenter);
    }

    /**
     * Used as the map step of fetchMineCenter.
     */
    private static MineCenter parseMineCenter(BaseResponse<MineCenter> response) throws
            Exception {
        MineCenter mineCenter = response.data;
        // Saving happens before the value is emitted; if data is null, RxJava 2's map rejects the
        // null and the stream ends in an error.
        MinePrefs.saveMineCenter(mineCenter);
        return mineCenter;
    }

}
