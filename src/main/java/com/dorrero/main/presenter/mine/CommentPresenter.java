/*
 * Handles comments through MineApi: paged loading for a given uid, replying to one comment, and a
 * second per-comment call wired to the like callbacks. Each call builds a MineApi service and
 * passes the response through RemoteTransformer with the activity and PresenterTransformer bound
 * to this presenter. A ToastObserver then routes the result to the view. Only replyComment reads
 * the current uid from MinePrefs; the other two send just the ids they are given.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import contract.BindContract;
import app.api.MineApi;
import app.mine.MinePrefs;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import com.dorrero.main.model.mine.CommentAndReplyBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import java.util.List;

public class CommentPresenter extends BasePresenter2<BindContract.CommentView>
        implements BindContract.CommentContract {
    private Activity activity;

    public CommentPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sends editComment with the current uid, the target uid, the comment id and the reply text,
     * in that order. Success calls onReplied. A failed reply gets only the default handling, with
     * no view callback.
     */
    @Override
    public void replyComment(long uid, int commentId, String reply) {
        RetrofitFactory.createService(MineApi.class)
                .editComment(MinePrefs.getUid(),uid,commentId,reply)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                    }

                    @Override
                    public void onSuccess(Object o) throws Exception {
                        view.onReplied();
                    }
                });
    }

    /**
     * Sends deleteComment with id and commentId exactly as given. On success the view gets
     * onLiked; on failure it gets onLikeError after the default handling.
     */
    @Override
    public void likeComment(long id, int commentId) {
        RetrofitFactory.createService(MineApi.class)
                .deleteComment(id,commentId)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                        view.onLikeError();
                    }

                    @Override
                    public void onSuccess(Object o) throws Exception {
                        view.onLiked();
                    }
                });
    }

    /**
     * The uid here is the one passed in rather than the MinePrefs value, so the caller chooses
     * whose comments load. page goes through unchanged. Failure calls onCommentsError after the
     * default handling.
     */
    @Override
    public void loadComments(long uid, int page) {
        RetrofitFactory.createService(MineApi.class)
                .getPersonalComments(uid, page)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<CommentAndReplyBean>>(activity) {
                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                        view.onCommentsError();
                    }

                    @Override
                    public void onSuccess(List<CommentAndReplyBean> commentAndReplyBeans) throws Exception {
                        view.showComments(commentAndReplyBeans);
                    }
                });
    }
}
