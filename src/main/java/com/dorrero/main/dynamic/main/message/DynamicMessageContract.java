/*
 * Declares the contracts the presenter joins. Model returns Observables that read message info or
 * set a status, and View2 receives the loaded info or the status that was applied.
 */
package com.dorrero.main.dynamic.main.message;

import com.dorrero.main.model.mine.DynamicMessageInfoBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import mvp.base.Destroyable;
import mvp.base.LoadingView;

public interface DynamicMessageContract {

    interface Model extends Destroyable {
        Observable<BaseResponse<Object>> setMessageStatus(final long uid, final int status);

        Observable<DynamicMessageInfoBean> getMessageInfo(final long messageId);
    }

    interface View2 extends LoadingView {
        void showMessageInfo(final DynamicMessageInfoBean info);

        void onMessageStatusChanged(final int status);
    }
}
