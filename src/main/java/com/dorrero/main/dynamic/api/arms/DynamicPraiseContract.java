/*
 * Pairs a loading-capable view, told the list position and type once a praise succeeds, with a
 * destroyable model that issues the praise request.
 */
package com.dorrero.main.dynamic.api.arms;

import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import mvp.base.Destroyable;
import mvp.base.LoadingView;

public interface DynamicPraiseContract {

    interface DynamicPraiseViewContract extends LoadingView {

        void onPraised(int position, int type);
    }

    interface DynamicPraiseModelContract extends Destroyable {

        Observable<BaseResponse<Object>> praise(long id, long uid, int operate);
    }
}
