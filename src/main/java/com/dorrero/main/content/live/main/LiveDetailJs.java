/*
 * Lets page JavaScript open comments: gotoComment parses its argument's string form as JSON into a
 * LiveDetailJsBean and posts it on EventBus.
 */
package com.dorrero.main.content.live.main;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

@Keep
public class LiveDetailJs {

    /**
     * 跳转评论区
     *
     */
    @JavascriptInterface
    public void gotoComment(Object bean) {
        EventBus.getDefault().post(new Gson().fromJson(bean.toString(), LiveDetailJsBean.class));
    }
}
