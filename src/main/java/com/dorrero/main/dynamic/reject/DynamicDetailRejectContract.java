/*
 * Pairs a model, which returns one DynamicSubBean per user id and dynamic id as an Observable,
 * with a view that can show loading and receives that bean.
 */
package com.dorrero.main.dynamic.reject;

import com.dorrero.main.dynamic.entity.DynamicSubBean;

import io.reactivex.Observable;

import mvp.base.Destroyable;
import mvp.base.LoadingView;

public interface DynamicDetailRejectContract {
    interface Model extends Destroyable {
        Observable<DynamicSubBean> fetchSubBeans(long uid,
                                                 long dynamicId);
    }

    interface View2 extends LoadingView {
        void showSubBeans(DynamicSubBean subBean);
    }
}
