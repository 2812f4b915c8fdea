/*
 * Defines the MVP contract for the dynamic screen. The Model fetches dynamics as an Observable of
 * a wrapped response, and View2 receives the loaded data, load and upload failures, upload
 * progress, and the uploaded media to publish.
 */
package com.dorrero.main.dynamic.main;

import com.dorrero.main.active.web.ActiveResponceBean;
import com.dorrero.main.model.dynamic.IllustrationsBean;
import com.dorrero.main.model.dynamic.VideoFileBean;
import com.dorrero.main.net.BaseResponse;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface DynamicContract {

    interface Model extends IModel {
        Observable<BaseResponse<ActiveResponceBean>> fetchDynamic();
    }


    interface View2 extends IView {
        void showDynamic(ActiveResponceBean data);

        void showUploadFailure();

        void showLoadFailure();

        void publishDynamic(List<IllustrationsBean> illustrations, VideoFileBean video);

        /**
         * Receives the raw progress value forwarded from the upload callback, with no scaling by
         * the presenter.
         */
        void showProgress(float size);
    }
}
