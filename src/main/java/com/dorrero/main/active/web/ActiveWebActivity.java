/*
 * Hosts an H5 activity page in a DSBridge web view and turns the page's bridge calls into native
 * actions. start passes a title and URL as extras. readIntentExtras must run before initViews and
 * loadData, because those methods use the title and URL it stores. initWebView configures the web
 * view and creates the CommonWebJs bridge object. loadData then syncs cookies and loads the URL.
 * Bridge calls arrive as EventBus events that onEvent handles on the main thread: it restyles the
 * bars, opens native screens or child pages, closes the page or starts a share. Share results come
 * back through shareListener, which posts an event so the bridge can answer the page.
 */
package com.dorrero.main.active.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.content.gallery.GalleryAct;
import com.dorrero.main.content.live.main.LiveDetailActivity;
import com.dorrero.main.model.eventbus.InformationPreviewImageEvent;
import com.dorrero.main.model.jsbean.InformationDetailImageBean;
import com.dorrero.main.ui.activity.InformationDetailActivity;
import com.dorrero.main.ui.activity.PreviewInformationImageActivity;
import com.dorrero.main.ui.activity.SpecialTopicActivity;
import com.dorrero.main.ui.activity.VideoDetailWithWebViewActivity;
import com.dorrero.main.umeng.share.ShareUtil;
import com.dorrero.main.utils.KeyboardHeightUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import share.ShareListenerAdapter;
import app.share.ShareContent;

import app.date.NetworkUtils2;
import app.date.ScreenUtils;

import app.glide.GlideHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.widget.LoadingDialog;

import statusbar.StatusBarUtil;

import wendu.dsbridge.DWebView;

import logging.Logger;

import wendu.dsbridge.OnReturnValue;

/**
 * 活动网页容器，通过 js 桥与页面交互。
 */

public class ActiveWebActivity extends BaseActivity {

// ------------------------------ FIELDS ------------------------------

    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;

    @BindView(R.id.v_title)
    public View bgTitle;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.iv)
    public ImageView mIvBack;

    @BindView(R.id.dwv)
    public DWebView mDWebView;

    /**
     * Extra keys shared by start and readIntentExtras; only the URL key is public.
     */
    public static final String urlKey = "KEY_URL";

    private static final String titleKey = "KEY_TITLE";

    private String url;

    private String title;

    private ShareContent shareInfo;

    /**
     * Assigned in initWebView; onCreate and onDestroy use it to register and unregister with
     * EventBus, so it must be set before onCreate reaches register.
     */
    private CommonWebJs commonWebJs;


// ------------------------------ methods ------------------------------

    @Override
    public void initViews() {
        // With no title extra, the title text, back icon and title background keep their layout
        // visibility; a page can still set the title later through a TitleStyleJsEvent.
        if(title != null) {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.VISIBLE);
            bgTitle.setVisibility(View.VISIBLE);
        }

        initWebView();
    }

    /**
     * Both share branches in onEvent build their content here; the image branch then attaches the
     * downloaded bitmap to the returned object.
     */
    public ShareContent getShareInfo(ShareJsBean shareJsBean) {
        shareInfo = new ShareContent(shareJsBean.getTitle(), shareJsBean.getImage(),
                shareJsBean.getSinaDescription(), shareJsBean.getDescription(), shareJsBean.getUrl());
        return shareInfo;
    }

    @Override
    public void loadData() {
        super.loadData();
        // Keeps persistent cookies for the URL while dropping session cookies: it removes session
        // cookies, then writes back whatever the store still holds for that URL. It then commits
        // the store (sync below Lollipop, flush from Lollipop on) before the page loads, so the
        // first request carries those cookies.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除
        cookieManager.setCookie(url, cookieManager.getCookie(url));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
        mDWebView.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK, which needs it to report back the outcome of a
        // share started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, Color.parseColor("#888888"));
        super.onCreate(savedInstanceState);
        // Registers the bridge object so it can receive ShareResultJsEvent and complete the page's
        // pending share callback.
        commonWebJs.register();
        // Passes the page the keyboard height as a fraction of the usable screen height (real
        // height minus status bar). The cast to float makes the division fractional: height 800
        // with a 2400 screen and an 80 status bar gives 800 / 2320 ≈ 0.345.
        KeyboardHeightUtil.observe(this, new KeyboardHeightUtil.OnKeyboardHeightListener(){
            @Override
            public void onKeyboardHeightChanged(final int height) {
                // 将键盘高度占屏幕可用高度的比例传给页面
                mDWebView.callHandler("setKeyboardHeight", new Object[]{
                        Float.valueOf((float) height / (ScreenUtils.getRealScreenHeight() - StatusBarUtil.getStatusBarHeight()))}, new OnReturnValue<Object>() {
                    @Override
                    public void onValue(Object returnValue) {
                        Logger.info(TAG, "call succeed,return value is " + returnValue);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        // Detaches the web view from its parent before stopping, clearing and destroying it, so
        // the layout no longer holds a destroyed view.
        if (mDWebView != null) {
            ViewParent parent = mDWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mDWebView);
            }

            mDWebView.stopLoading();
            mDWebView.getSettings().setJavaScriptEnabled(false);
            mDWebView.clearHistory();
            mDWebView.clearView();
            mDWebView.removeAllViews();
            mDWebView.destroy();
        }
        super.onDestroy();
        // Also drops the stored share callback, so a share result arriving after this point is not
        // delivered to the page.
        commonWebJs.unregister();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object){
        // The event type picks the action; an event matching none of the checks is ignored.
        if(object instanceof InformationPreviewImageEvent) {
            // 预览富文本图片
            InformationDetailImageBean mBean = new Gson().fromJson(((InformationPreviewImageEvent) object).getBeanString(), InformationDetailImageBean.class);
            PreviewInformationImageActivity.launch(this, mBean.getData(), mBean.getCurIndex());
        } else if(object instanceof TitleStyleJsEvent) {
            TitleStyleJsBean mBean = ((TitleStyleJsEvent) object).mBean;
            mTvTitle.setText(mBean.getTitle());
            // Both colours go through Color.parseColor, so the page must send strings such as
            // "#RRGGBB"; an unparsable value throws an IllegalArgumentException.
            mTvTitle.setTextColor(Color.parseColor(mBean.getTitleFontColor()));
            bgTitle.setBackgroundColor(Color.parseColor(mBean.getTitleBarColor()));
        } else if(object instanceof ShareJsEvent) {
            final ShareJsBean shareJsBean = ((ShareJsEvent) object).mBean;
            // Web-link shares go straight to the share helper. Image shares first download the
            // image as a bitmap through Glide and share once it is ready. A bean that is neither
            // kind does nothing and shows no loading dialog.
            if(shareJsBean.isMediaWeb()) {
                // 网页链接
                LoadingDialog.showLoadingWithMessage(this, "应用启动中");
                ShareUtil.shareWebPage(shareJsBean.getShareType(), getShareInfo(shareJsBean), this, shareListener);
            } else if (shareJsBean.isMediaImage()){
                // 图文分享
                LoadingDialog.showLoadingWithMessage(this, "应用启动中");
                GlideHelper.withFragmentActivity(this).asBitmap().load(shareJsBean.getImage()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ShareContent shareContent = getShareInfo(shareJsBean);
                        shareContent.setBitmap(resource);
                        ShareUtil.shareUMImage(shareJsBean.getShareType(), shareContent, ActiveWebActivity.this, shareListener);
                    }
                });
            }
        } else if(object instanceof ContentJsEvent) {
            ContentJsBean mBean = ((ContentJsEvent) object).mBean;
            // contentType must be a decimal string. 1 opens article detail, 2 video, 3 topic, 4
            // live, 5 gallery; any other number is ignored. Cases 3 to 5 also parse
            // contentOriginId as an int, and case 2 parses videoDuration the same way.
            switch (Integer.valueOf(mBean.getContentType())) {
                case 1: // 图文
                    InformationDetailActivity.launchDetailByUrl(this, mBean.getContentId(), mBean.getContentUrl(), mBean.getContentTitle(), mBean.getContentCover(), mBean.getImgList(), mBean.getSource());
                    break;
                case 2: // 纯视频
                    VideoDetailWithWebViewActivity.start5(this, mBean.getContentId(), mBean.getContentTitle(),
                            mBean.getContentCover(), Integer.valueOf(mBean.getVideoDuration()), mBean.getSource(), mBean.getContentUrl());
                    break;
                case 3: // 专题
                    SpecialTopicActivity.launch(this, mBean.getContentUrl(), mBean.getContentId(), mBean.getContentOriginIdInteger(), mBean.getContentTitle(), mBean.getContentCover());
                    break;
                case 4: // 直播
                    LiveDetailActivity.start2(this, mBean.getContentOriginIdInteger(), mBean.getContentId(), mBean.getContentUrl(), mBean.getContentCover(), mBean.getContentTitle(), true);
                    break;
                case 5: // 图集
                    GalleryAct.launch(this, mBean.getContentOriginIdInteger(), mBean.getContentId(), mBean.getContentTitle(),
                            mBean.getContentCover(), mBean.getSource());
                    break;
                default:
                    break;
            }
        } else if(object instanceof LoadNewWebJsEvent) {
            // 打开子H5
            LoadNewWebJsBean loadNewWebJsBean = ((LoadNewWebJsEvent) object).getLoadNewWebJsBean();
            // A missing bean still opens a new page, with null title and URL; the new page then
            // keeps its title bar hidden, since initViews only shows it when a title is present.
            String title = null;
            if(loadNewWebJsBean != null) {
                title = loadNewWebJsBean.getTitle();
            }
            String url = null;
            if(loadNewWebJsBean != null) {
                url = loadNewWebJsBean.getUrl();
            }
            // Opens a separate instance of this activity for the child page instead of navigating
            // inside the current web view.
            ActiveWebActivity.start(this, title, url);
        } else if(object instanceof CloseWebJsEvent) {
            finish();
        } else if(object instanceof StatusBarJsEvent) {
            StatusBarJsBean statusBarJsBean = ((StatusBarJsEvent) object).getStatusBarJsBean();
            StatusBarUtil.setColor(this, Color.parseColor(statusBarJsBean.getStatusBarColor()));
            // A page asking for dark icons gets light mode off, and the reverse, because the flag
            // is negated before it is passed on.
            StatusBarUtil.setLightMode(this, !statusBarJsBean.isStatusIconDark());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes any share loading dialog once this screen is paused, for example after the share
        // target takes the foreground; the success callback does not dismiss it itself.
        LoadingDialog.dismissLoading(this);
    }

    @Override
    public void readIntentExtras() {
        // Without an intent, title and url stay null.
        if (getIntent() == null) return;
        title = getIntent().getStringExtra(titleKey);
        url = getIntent().getStringExtra(urlKey);
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_active_web;
    }

    @Override
    public boolean requiresLogin() {
        return false;
    }

    /**
     * Cache mode is chosen once, from connectivity at setup. When online, the normal cache policy
     * applies. When offline, cached copies are used even if stale, and the network is tried only
     * when no cached copy exists.
     */
    private void initWebView() {
        WebSettings webSettings = mDWebView.getSettings();

        /***** 基础设置 ******/
        // 是否允许本地存储
        webSettings.setDomStorageEnabled(true);
        // 单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(false);
        // 设置是否支持变焦
        webSettings.setSupportZoom(false);
        // 隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        // 是否允许加载图片
        webSettings.setBlockNetworkImage(false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // https页面只加载http的图片、音视频，不加载http脚本
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if(NetworkUtils2.isNetworkConnected(this)){ // 判断有无网络
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }else{
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 走缓存
        }

        /***** js 桥 ******/
        commonWebJs = new CommonWebJs();
        // Methods on this object are reachable from page JS under the "common" namespace.
        mDWebView.addJavascriptObject(commonWebJs, CommonWebJs.NAME_SPACE);

        /**
         * 非 http(s) 链接不加载
         */
        mDWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL starting with "http" (which includes "https") loads in the web view. Any
                // other scheme is consumed by returning true, so the link does nothing.
                if(!(url.startsWith("http") || url.startsWith("https"))){
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });

        /**
         * 辅助WebView处理控制台输出、全屏视图和加载进度
         */
        mDWebView.setWebChromeClient(new WebChromeClient() {

            // Holds the fullscreen view the page is showing and the callback to release it; null
            // means no fullscreen view is active.
            private View customView;

            private CustomViewCallback customViewCallback;

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.debug(TAG, "onConsoleMessage--" + consoleMessage.messageLevel() + "--" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            /**
             * 全屏状态下在退出全屏时会调用的方法
             */
            @Override
            public void onHideCustomView() {
                // The web view comes back and fullscreen is cancelled even when no custom view is
                // stored; only the removal and the callback depend on one existing.
                mDWebView.setVisibility(View.VISIBLE);
                ScreenUtils.cancelFullScreen(ActiveWebActivity.this);
                if (customView == null) {
                    return;
                }
                customView.setVisibility(View.GONE);
                mClRoot.removeView(customView);
                customViewCallback.onCustomViewHidden();
                customView = null;
                super.onHideCustomView();
            }

            /**
             * 加载进度回调
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (isFinishing()) {
                    return;
                }


            }

            /**
             * 全屏状态下选择视频进行播放时会调用的方法
             */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // 进入全屏
                if (customView != null) {
                    // A second fullscreen request while one is active is refused by telling its
                    // callback it is already hidden.
                    callback.onCustomViewHidden();
                    return;
                }
                // Enters fullscreen by hiding the web view and adding the page-supplied view to
                // the root layout; onHideCustomView undoes these steps.
                customView = view;
                ScreenUtils.setFullScreen(ActiveWebActivity.this);
                mDWebView.setVisibility(View.GONE);
                mClRoot.addView(customView);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }
        });
    }

    /**
     * Entry point for this screen; a null title leaves the title bar hidden.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, ActiveWebActivity.class);
        intent.putExtra(titleKey, title);
        intent.putExtra(urlKey, url);
        context.startActivity(intent);
    }

    /************************************* 分享相关 **************************************/

    private UMShareListener shareListener = new ShareListenerAdapter() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            super.onError(platform, t);
            LoadingDialog.dismissLoading(ActiveWebActivity.this);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LoadingDialog.dismissLoading(ActiveWebActivity.this);
        }

        // Posts the success event that CommonWebJs turns into completing the page's share
        // callback; errors and cancels only dismiss the loading dialog and post nothing.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // 通知js成功
            EventBus.getDefault().post(new ShareResultJsEvent());
        }
    };



}
