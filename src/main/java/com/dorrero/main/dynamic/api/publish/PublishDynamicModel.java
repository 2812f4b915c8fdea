/*
 * Builds the publish request. Image and video metadata are turned into JSON with the injected Gson
 * and URL-encoded as UTF-8, then sent with the text and other fields through the repository
 * manager's DynamicApi service.
 */
package com.dorrero.main.dynamic.api.publish;

import com.jess.arms.integration.IRepositoryManager;

import app.api.DynamicApi;

import com.google.gson.Gson;
import com.dorrero.main.model.dynamic.IllustrationsBean;
import com.dorrero.main.model.dynamic.VideoFileBean;
import com.dorrero.main.net.BaseResponse;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

public class PublishDynamicModel extends BaseModel implements PublishDynamicContract.Model {

    @Inject
    public Gson gson;

    @Inject
    public PublishDynamicModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<Object>> publish(List<IllustrationsBean> list, VideoFileBean videoFileBean, String txt, long uid,
                                                    int type, String channel, String topic, String location, String video_id) {
        // A null list sends an empty string, while an encoding failure sends null, so the server
        // can receive either value for the illustrations field.
        String json5 = "";
        try {
            if (list != null) {
                // For example, a list serialized as [{...}] goes out with its brackets and braces
                // escaped as %5B and %7B.
                json5 = URLEncoder.encode(gson.toJson(list), "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            json5 = null;
            e.printStackTrace();
        }

        String json6 = "";
        try {
            if (videoFileBean!=null){
               json6 = URLEncoder.encode(gson.toJson(videoFileBean), "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            json6 = null;
            e.printStackTrace();
        }
        return mRepositoryManager.obtainRetrofitService(DynamicApi.class)
                .releaseDynamicNew(json5, json6,txt,  uid, type, channel, topic,location,video_id);
    }

    @Override
    public void onDestroy() {
        // Gson is cleared here, so publish with a non-null list or video bean must not run after
        // onDestroy.
        super.onDestroy();
        this.gson = null;
    }
}
