/*
 * Fetches one page of comments on a dynamic post and gives the list to the attached hot-comment
 * view. The request carries no user id. page is passed through unchanged, so its base and range
 * are whatever getDynamicComments expects.
 */
package com.dorrero.main.dynamic.detail;

import android.app.Activity;

import app.api.DynamicApi;
import com.dorrero.main.model.comment.HotCommentBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import contract.CommentContract;

import java.util.List;

public class HotCommentPresenter extends BasePresenter2<CommentContract.IHotCommentView>
        implements CommentContract.IHotCommentPresenter {

    private Activity activity;

    public HotCommentPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadHotComments(long dynamicId, int page) {
        // Each load asks RetrofitFactory for a DynamicApi service, then applies the remote
        // transformer and then the presenter transformer.
        RetrofitFactory.createService(DynamicApi.class)
                .getDynamicComments(dynamicId, page)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<HotCommentBean>>(activity) {
                    @Override
                    public void onFailure(ErrorException e) {
                        // Failure only defers to ToastObserver; nothing in the view is updated.
                        super.onFailure(e);
                    }

                    @Override
                    public void onSuccess(List<HotCommentBean> hotCommentBeans) throws Exception {
                        // The list is passed to the view unchanged, including when it is empty.
                        mView.onCommentsLoaded(hotCommentBeans);
                    }
                });
    }
}
