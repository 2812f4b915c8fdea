/*
 * Fetches one page of further replies under a parent comment of a dynamic and hands them to the
 * attached view. The request passes through RemoteTransformer, built with the activity, then
 * PresenterTransformer, built with this presenter, before a ToastObserver receives it. Failures go
 * only to the superclass handler, and successes go to view.showMoreComments.
 */
package com.dorrero.main.dynamic.reply;

import android.app.Activity;

import com.dorrero.main.model.comment.MoreCommentBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import mvp.base2.BasePresenter2;

import app.api.DynamicApi;

import rx.PresenterTransformer;

import contract.CommentContract;

import java.util.List;

public class MoreCommentPresenter extends BasePresenter2<CommentContract.CommentMoreView> implements CommentContract.CommentMorePresenterContract {

    /**
     * Set once in the constructor and handed to the transformer and observer of every request.
     */
    private Activity activity;

    public MoreCommentPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMoreComments(long dynamicId, long parentId, int page) {
        RetrofitFactory.createService(DynamicApi.class).getMoreDynamicComments(dynamicId, parentId, page)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<MoreCommentBean>>(activity) {
                    @Override
                    public void onFailure(ErrorException e) {
                        super.onFailure(e);
                    }

                    @Override
                    public void onSuccess(List<MoreCommentBean> data) {
                        // The list is passed to the view as received, with no merging into earlier
                        // pages here.
                        view.showMoreComments(data);
                    }
                });
    }
}
