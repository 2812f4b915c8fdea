/*
 * Contract between the resubmit screen and its data layer: the view gets one success callback and
 * the model one request that sends the edited comment.
 */
package com.dorrero.main.personal.reject;

import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import mvp.base.Destroyable;
import mvp.base.LoadingView;

/**
 * 评论被退回
 *
 */
public interface CommentRejectContract {

    interface View2 extends LoadingView {
        void onRejectSuccess();
    }

    interface Model extends Destroyable {
        Observable<BaseResponse<Object>> rejectComment(long userId, long id, int consultSource, String content);
    }

}
