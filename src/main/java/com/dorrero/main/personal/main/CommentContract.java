/*
 * Defines the two sides that CommentPresenter relies on. The view supplies an empty-state View on
 * demand. The model exposes paged comment loading, deleting one comment and clearing all comments,
 * each as an Observable.
 */
package com.dorrero.main.personal.main;

import android.view.View;

import androidx.annotation.NonNull;

import com.dorrero.main.model.mine.CommentAndReplyBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import mvp.base.Destroyable;
import mvp.base.LoadingView;

public interface CommentContract {

    interface View2 extends LoadingView {

        /**
         * Must not return null, because the presenter passes the result straight to the adapter as
         * its empty view.
         */
        @NonNull
        View getEmptyView();
    }

    interface Model extends Destroyable {
        Observable<List<CommentAndReplyBean>> getComments(long uid, int page);

        Observable<BaseResponse<Object>> deleteComment(long cid, int state);

        Observable<BaseResponse<Object>> clearComments(long uid);
    }
}
