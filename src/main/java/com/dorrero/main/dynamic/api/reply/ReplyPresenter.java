/*
 * Sends a reply to a dynamic post as the current user and tells the attached reply view when the
 * server accepts it. postReply builds the DynamicApi service, adds the stored user id, passes the
 * call through the remote transformer and then the presenter transformer, and hands the outcome to
 * a ToastObserver.
 */
package com.dorrero.main.dynamic.api.reply;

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

public class ReplyPresenter extends BasePresenter2<CommentContract.IReplyView>
        implements CommentContract.IReplyPresenter {

    /**
     * Passed to both the remote transformer and the observer on every call.
     */
    private Activity activity;

    public ReplyPresenter(Activity activity) {
        this.activity = activity;
    }

    //发表回复
    @Override
    public void postReply(long id, String content, long replyId, long replyUid,
                          long subReplyId) {

        // The user id goes first, then id and the three reply ids, each unchanged and in this
        // order.
        RetrofitFactory.createService(DynamicApi.class)
                .replyDynamic(MinePrefs.getUid(), id, content, replyId, replyUid, subReplyId)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {

                    @Override
                    public void onSuccess(Object o) {
                        // Success always reports onCommentSent, whatever the response body holds.
                        mView.onCommentSent();
                    }

                    @Override
                    public void onFailure(ErrorException e) {
                        // Failure only defers to ToastObserver's own handling; the view gets no
                        // callback.
                        super.onFailure(e);
                    }
                });
    }
}
