package com.dorrero.main.dynamic.main;

import com.dorrero.main.active.web.ActiveResponceBean;
import com.dorrero.main.model.dynamic.IllustrationsBean;
import com.dorrero.main.model.dynamic.VideoFileBean;
import com.dorrero.main.net.BaseResponse;

import mvp.base.d;

import io.reactivex.Observable;

import java.util.List;

/**
 * Defines the model and the view that DynamicPresenter works with for the dynamic screen.
 */
public interface DynamicContract {

    interface Model extends df.a_2 {
        Observable<BaseResponse<ActiveResponceBean>> fetchDynamic();
    }


    interface View2 extends d {
        void showDynamic(ActiveResponceBean data);

        void showUploadFailure();

        void showLoadFailure();

        void publishDynamic(List<IllustrationsBean> illustrations, VideoFileBean video);

        /**
         * The parameter is primitive, so a null Float progress would throw while unboxing inside
         * the presenter.
         */
        void showProgress(float size);
    }
}
