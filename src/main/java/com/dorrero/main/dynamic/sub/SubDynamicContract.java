/*
 * Declares the view and model contracts the sub-dynamic presenter works against. The view supplies
 * a non-null empty-state view and a type code, and the model fetches a page of dynamic items as an
 * Observable.
 */
package com.dorrero.main.dynamic.sub;

import android.view.View;

import androidx.annotation.NonNull;

import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import mvp.base.Destroyable;
import mvp.base.LoadingView;

public interface SubDynamicContract {
    interface View2 extends LoadingView {
        /**
         * 空视图
         */
        @NonNull
        View getEmptyView();

        /**
         * 类型
         */
        int getType();
    }

    interface Model extends Destroyable {

        Observable<BaseResponse<List<DynamicSubBean>>> getDynamicList(long pullRefreshTimestamp, int type, int size);

    }
}
