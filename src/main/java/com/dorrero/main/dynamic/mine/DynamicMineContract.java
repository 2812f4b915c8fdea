/*
 * Declares the two sides the presenter talks to: a view that shows loading and supplies an empty
 * view, and a model that returns RxJava observables for listing and deleting posts.
 */
package com.dorrero.main.dynamic.mine;

import android.view.View;

import androidx.annotation.NonNull;

import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import mvp.base.Destroyable;
import mvp.base.LoadingView;

public interface DynamicMineContract {
    interface DynamicMineContractView extends LoadingView {
        @NonNull
        View getEmptyView();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface DynamicMineContractModel extends Destroyable {

        Observable<List<DynamicSubBean>> getDynamicList(long nUserIdTo, int index);

        Observable<BaseResponse<Object>> deleteDynamic(long userIdTo, long dynamicId);
    }
}
