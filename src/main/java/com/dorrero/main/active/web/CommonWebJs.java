/*
 * Exposes native methods to page JS through DSBridge under the "common" namespace. Most methods
 * parse the JSON string in msg with Gson and post a matching EventBus event that ActiveWebActivity
 * handles on the main thread. Getter methods return JSON built from a fresh bean on every call. A
 * share call stores the page's completion handler until a ShareResultJsEvent arrives, so the
 * object must be registered with EventBus for that reply to reach the page.
 */
package com.dorrero.main.active.web;

import android.app.Application;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.eventbus.InformationPreviewImageEvent;
import com.dorrero.main.ui.activity.BindPhoneActivity;

import app.date.AppContextHolder;

import app.mine.MinePrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.Logger;

import wendu.dsbridge.CompletionHandler;

/**
 * 供页面 js 调用的原生方法
 */
@Keep
public class CommonWebJs {
    private final static String TAG = "CommonWebJs";

    public static final String NAME_SPACE = "common";

    /**
     * Only one pending share callback is kept: a new share replaces it, and unregister clears it.
     */
    private CompletionHandler mShareHandler;

    @JavascriptInterface
    public String getRequestHeaderInfo(Object msg) {
        HeaderInfoJsBean headerInfoJsBean = new HeaderInfoJsBean();
        return new Gson().toJson(headerInfoJsBean);
    }

    /**
     * 预览图片
     */
    @JavascriptInterface
    public void previewImages(Object msg) {
        Logger.info(TAG, msg.toString());
        // Passes the raw JSON through unparsed; ActiveWebActivity parses it into
        // InformationDetailImageBean.
        EventBus.getDefault().post(new InformationPreviewImageEvent(msg.toString()));
    }

    /**
     * 关闭webview
     */
    @JavascriptInterface
    public void closeWeb(Object msg) {
        Logger.info(TAG, msg.toString());
        EventBus.getDefault().post(new CloseWebJsEvent());
    }

    /**
     * 设置标题栏样式
     */
    @JavascriptInterface
    public void setTitleStyle(Object msg) {
        Logger.info(TAG, msg.toString());
        TitleStyleJsBean mTitleStyleJsBean = new Gson().fromJson(msg.toString(), TitleStyleJsBean.class);
        EventBus.getDefault().post(new TitleStyleJsEvent(mTitleStyleJsBean));
    }

    /**
     * 跳转到页面
     */
    @JavascriptInterface
    public void gotoContentDetail(Object msg) {
        Logger.info(TAG, msg.toString());
        ContentJsBean mContentJsBean = new Gson().fromJson(msg.toString(), ContentJsBean.class);
        EventBus.getDefault().post(new ContentJsEvent(mContentJsBean));
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void shareToSocialPlatform(Object msg, CompletionHandler handler) {
        Logger.debug(TAG, "msg : " + msg);
        // A JSON null yields a null bean, and then neither the handler is stored nor an event
        // posted.
        ShareJsBean mShareBean = new Gson().fromJson(msg.toString(), ShareJsBean.class);
        if(mShareBean != null) {
            mShareHandler = handler;
            EventBus.getDefault().post(new ShareJsEvent(mShareBean));
        }
    }

    @JavascriptInterface
    public void loadNewWeb(Object msg) {
        Logger.info(TAG, msg.toString());
        LoadNewWebJsBean loadNewWebJsBean = new Gson().fromJson(msg.toString(), LoadNewWebJsBean.class);
        EventBus.getDefault().post(new LoadNewWebJsEvent(loadNewWebJsBean));
    }

    @JavascriptInterface
    public void gotoLogin(Object msg) {
        Logger.info(TAG, msg.toString());
        // Opens login only while the stored token is empty; otherwise the call does nothing.
        if (!"".equals(MinePrefs.getToken())) {
            return;
        }
        Application app = AppContextHolder.getApplication();
        Intent intentLogin = new Intent(app, LoginActivity.class);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intentLogin);
    }

    @JavascriptInterface
    public void gotoBindPhone(Object msg) {
        Logger.info(TAG, msg.toString());
        // Opens phone binding only while the stored mobile number is empty.
        if (!"".equals(MinePrefs.getMobile())) {
            return;
        }
        Application app = AppContextHolder.getApplication();
        Intent intentLogin = new Intent(app, BindPhoneActivity.class);
        intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intentLogin);
    }

    @JavascriptInterface
    public String getUserInfo(Object msg) {
        UserInfoJsBean userInfoJsBean = new UserInfoJsBean();
        return new Gson().toJson(userInfoJsBean);
    }

    @JavascriptInterface
    public String getAppVersionInfo(Object msg) {
        AppVersionInfoJsBean appVersionInfoJsBean = new AppVersionInfoJsBean();
        return new Gson().toJson(appVersionInfoJsBean);
    }

    @JavascriptInterface
    public void setStatusBarStyle(Object msg) {
        Logger.info(TAG, msg.toString());
        StatusBarJsBean mStatusBarJsBean = new Gson().fromJson(msg.toString(), StatusBarJsBean.class);
        EventBus.getDefault().post(new StatusBarJsEvent(mStatusBarJsBean));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
        // Completes the pending share callback with no value. The handler is kept afterwards, so a
        // later result calls it again unless a new share replaces it.
        if(object instanceof ShareResultJsEvent) {
            if(mShareHandler != null) {
                mShareHandler.complete();
            }
        }
    }

    public void register(){
        EventBus.getDefault().register(this);
    }

    public void unregister(){
        mShareHandler = null;
        EventBus.getDefault().unregister(this);
    }
}
