/*
 * Sends the edited comment by getting the MineApi Retrofit service from the repository manager and
 * calling its editComment with the four arguments in the same order. The returned Observable is
 * left for the caller to schedule and subscribe.
 */
package com.dorrero.main.personal.reject;

import com.jess.arms.integration.IRepositoryManager;

import app.api.MineApi;

import com.dorrero.main.net.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 评论被退回
 *
 */
@ActivityScope
public class CommentRejectModel extends BaseModel implements CommentRejectContract.Model {

    @Inject
    public CommentRejectModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<Object>> rejectComment(long userId, long id, int consultSource, String content) {
        return mRepositoryManager.obtainRetrofitService(MineApi.class).editComment(userId, id, consultSource, content);
    }
}
