/*
 * Exposes methods that a WebView page calls through the dsbridge JavaScript bridge. Two of them
 * return header and user values as Gson JSON. Three pass the page's raw payload string to EventBus
 * subscribers, one turns its payload into a share event, and one opens the login screen. Channel,
 * token and user data are read from ApkChannelReader and MinePrefs on each call, so nothing is
 * cached here.
 */
package com.dorrero.main.model.jsbean;

import android.app.Application;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.dorrero.main.app.App;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.eventbus.InfoShareEvent;
import com.dorrero.main.model.eventbus.InformationPreviewImageEvent;
import com.dorrero.main.model.eventbus.JumpNewsEvent;
import com.dorrero.main.model.eventbus.UpdateSpecialTopicTitleEvent;

import app.date.AppContextHolder;

import channel.apk.ApkChannelReader;

import java.util.Map;

import app.mine.MinePrefs;

import org.greenrobot.eventbus.EventBus;

import logging.Logger;
import wendu.dsbridge.CompletionHandler;

@Keep
public class CommonJsApi {

    /**
     * Answers asynchronously: the JSON string goes to handler.complete instead of being returned.
     * Source is fixed at 2 and version at 343, and gw_1 is passed as the channel fallback.
     */
    @JavascriptInterface
    public void getHeaderValue(Object data, final CompletionHandler<String> handler) {
        Logger.print("ccc0531", data.toString());
        RequestHeaderJsBean headerJsBean = new RequestHeaderJsBean();
        headerJsBean.setChannel(ApkChannelReader.getChannelOrDefault(App.getInstance().getApplicationContext(), "gw_1"));
        headerJsBean.setToken(MinePrefs.getToken());
        headerJsBean.setSource(2);
        headerJsBean.setVersion(343);
        handler.complete(new Gson().toJson(headerJsBean));
    }

    /**
     * Synchronous twin of getHeaderValue that also adds uid and mobile and returns the JSON
     * straight to the page.
     */
    @JavascriptInterface
    public String getSpecialTopicValue(Object data) {
        Logger.print("ccc0531", data.toString());
        SpecialTopicValueJsBean bean = new SpecialTopicValueJsBean();
        bean.setChannel(ApkChannelReader.getChannelOrDefault(App.getInstance().getApplicationContext(), "gw_1"));
        bean.setToken(MinePrefs.getToken());
        bean.setSource(2);
        bean.setVersion(343);
        bean.setUid(MinePrefs.getUid());
        bean.setMobile(MinePrefs.getMobile());
        return new Gson().toJson(bean);
    }

    @JavascriptInterface
    public void jumpNews(Object data) {
        Logger.print("ccc0530", data.toString());
        EventBus.getDefault().post(new JumpNewsEvent(data.toString()));
    }

    @JavascriptInterface
    public void setNavTitle(Object data) {
        Logger.print("ccc0601", data.toString());
        EventBus.getDefault().post(new UpdateSpecialTopicTitleEvent(data.toString()));
    }

    /**
     * The application context is used, so FLAG_ACTIVITY_NEW_TASK is required, because starting an
     * activity from a non-activity context without it throws; the data argument is ignored.
     */
    @JavascriptInterface
    public void gotoLogin(Object data) {
        Application context = AppContextHolder.getApplication();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void sendImgData(Object data) {
        Logger.print("ccc0612", data.toString());
        EventBus.getDefault().post(new InformationPreviewImageEvent(data.toString()));
    }

    @JavascriptInterface
    public void shareToSocialPlatform(Object data) {
        Logger.log("shareToSocialPlatform", "msg : " + data);
        // Gson turns every JSON number in an untyped Map into a Double, which is why platType is
        // cast to Double; platType must be present and numeric.
        Map<String, Object> msgMap = new Gson().fromJson(data.toString(), Map.class);
        int plat = 0;
        if (null != msgMap) {
            // platType 1 becomes plat 2 and platType 0 becomes plat 1; any other value leaves plat
            // at 0 and no event is posted.
            if ((((Double) msgMap.get("platType")).doubleValue() == 1.0d)) {
                plat = 2;
            } else if ((((Double) msgMap.get("platType")).doubleValue() == 0.d)) {
                plat = 1;
            }
        }
        if (plat != 0) {
            EventBus.getDefault().post(new InfoShareEvent(plat));
        }
    }
}
