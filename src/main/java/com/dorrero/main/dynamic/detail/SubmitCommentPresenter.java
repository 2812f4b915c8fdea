/*
 * Posts a comment on a dynamic post as the current user and reports success to the attached view.
 * The call runs through the same remote and presenter transformers and ToastObserver as the other
 * presenters here.
 */
package com.dorrero.main.dynamic.detail;

import android.app.Activity;

import app.api.DynamicApi;
import app.mine.MinePrefs;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import contract.CommentContract;

public class SubmitCommentPresenter extends BasePresenter2<CommentContract.ISubmitCommentView>
        implements CommentContract.ISubmitCommentPresenter {

    private Activity activity;

    public SubmitCommentPresenter(Activity activity) {
        this.activity = activity;
    }

    //发表评论
    @Override
    public void submitComment(long dynamicId, String content) {

        // Here the dynamic id comes before the user id, the reverse of replyDynamic's order, so
        // the arguments must not be swapped.
        RetrofitFactory.createService(DynamicApi.class)
                .commentDynamic(dynamicId, MinePrefs.getUid(), content)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {

                    @Override
                    public void onSuccess(Object o) {
                        // Success always reports onReplySent, whatever the response body holds.
                        mView.onReplySent();
                    }

                    @Override
                    public void onFailure(ErrorException e) {
                        // Failure only defers to ToastObserver; the view gets no callback.
                        super.onFailure(e);
                    }
                });
    }
}
