/*
 * Defines the publish screen's contract: the view shows loading and a success or error result, and
 * the model turns post content plus user, channel and location data into one publish request
 * stream.
 */
package com.dorrero.main.dynamic.api.publish;

import com.dorrero.main.model.dynamic.IllustrationsBean;
import com.dorrero.main.model.dynamic.VideoFileBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import mvp.base.Destroyable;
import mvp.base.LoadingView;

public interface PublishDynamicContract {

    interface View2 extends LoadingView {
        void showPublishSuccess();
        void showPublishError();

    }


    interface Model extends Destroyable {
        Observable<BaseResponse<Object>> publish(List<IllustrationsBean> list,VideoFileBean videoFileBean, String txt, long uid, int type, String channel, String topic,String location,String video_id);
    }
}
