/*
 * Supplies the comment screen's data by calling the personal comment endpoints through the
 * repository manager's Retrofit service. getComments fetches one page for a user and keeps only
 * the response's data field, as a list. Delete and clear return the raw response for the presenter
 * to inspect.
 */
package com.dorrero.main.personal.main;

import com.jess.arms.integration.IRepositoryManager;

import com.dorrero.main.model.mine.CommentAndReplyBean;
import com.dorrero.main.net.BaseResponse;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BaseModel;

import app.api.MineApi;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class CommentModel extends BaseModel implements CommentContract.Model {
    @Inject
    public CommentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<List<CommentAndReplyBean>> getComments(long uid, int page) {
        return mRepositoryManager.obtainRetrofitService(MineApi.class)
                .getPersonalComments(uid, page)
                .map(CommentModel::extractData);
    }

    /**
     * The data field is cast to a raw List without any check of its elements, so the element type
     * depends on how the response was parsed.
     */
    private static List extractData(BaseResponse result) throws Exception {
        return (List) result.data;
    }

    @Override
    public Observable<BaseResponse<Object>> deleteComment(long id, int type) {
        return mRepositoryManager.obtainRetrofitService(MineApi.class).deleteComment(id, type);
    }

    @Override
    public Observable<BaseResponse<Object>> clearComments(long kind) {
        // The kind value is passed to the clear endpoint unchanged.
        return mRepositoryManager.obtainRetrofitService(MineApi.class).clearAllComments(kind);
    }
}
