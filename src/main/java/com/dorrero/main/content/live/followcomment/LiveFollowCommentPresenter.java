/*
 * Loads and submits comments for one follow id through CommentApi and reports each outcome to the
 * attached view. Each call builds a fresh service from RetrofitFactory and passes the response
 * through RemoteTransformer and then PresenterTransformer bound to this presenter. It subscribes
 * with a ToastObserver tied to the activity given at construction. The view field comes from
 * BasePresenter2, so a view has to be attached before a response arrives.
 */
package com.dorrero.main.content.live.followcomment;

import android.app.Activity;

import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import rx.PresenterTransformer;

import mvp.base2.BasePresenter2;

import liveapi.Contract;
import liveapi.CommentApi;

import java.util.List;

public class LiveFollowCommentPresenter extends BasePresenter2<Contract.FollowCommentView> implements Contract.FollowCommentPresenter {

    private final String tag = "LiveDetailPresenter";

    private Activity activity;

    public LiveFollowCommentPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The list of LiveFollowCommentApiBean is passed to showComments exactly as received, with no
     * filtering or sorting.
     */
    @Override
    public void loadComments(int followId, int limit) {
        RetrofitFactory.createService(CommentApi.class)
                .loadComments(followId, limit)
                .compose(new RemoteTransformer<List<LiveFollowCommentApiBean>>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<LiveFollowCommentApiBean>>(activity) {
                    @Override
                    public void onSuccess(List<LiveFollowCommentApiBean> liveFollowCommentApiBeans) throws Exception {
                        view.showComments(liveFollowCommentApiBeans);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The base observer's own error handling runs first. Only after that does
                        // the view get showLoadError.
                        super.onError(e);
                        view.showLoadError();
                    }
                });
    }

    /**
     * A successful submit passes the decoded LiveSubmitCommentApiBean to onCommentSubmitted. A
     * failure goes only to the base observer's handling and never reaches the view.
     */
    @Override
    public void submitComment(int followId, String comment, String refCommentId, String superCommentId) {
        RetrofitFactory.createService(CommentApi.class)
                .submitComment(followId, comment, refCommentId, superCommentId)
                .compose(new RemoteTransformer<LiveSubmitCommentApiBean>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<LiveSubmitCommentApiBean>(activity) {
                    @Override
                    public void onSuccess(LiveSubmitCommentApiBean liveFollowCommentApiBeans) throws Exception {
                        view.onCommentSubmitted(liveFollowCommentApiBeans);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                    }
                });
    }
}
