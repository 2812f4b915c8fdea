/*
 * Hosts a live page in a web view and bridges it to native screens for comments, sharing and image
 * preview. It also reports entry, exit and share analytics. start2 writes the intent extras that
 * readIntentExtras reads back, initViews configures the web view and loads url, and loadData
 * fetches live details only when a real live id was given. EventBus delivers login, comment-click
 * and image events. The comment screen's result goes back into the page through the bridge's
 * addComment handler, using the index saved at click time. scrollY and reloadOnLogin work together
 * to keep the scroll position across a reload after login.
 */
package com.dorrero.main.content.live.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.content.api.statistics.CollectPresenter;
import com.dorrero.main.content.live.followcomment.LiveFollowCommentAct;
import com.dorrero.main.content.sharetodynamic.ShareToDynamicAct;
import com.dorrero.main.model.eventbus.InformationPreviewImageEvent;
import com.dorrero.main.model.eventbus.LoginEvent;
import com.dorrero.main.model.jsbean.CommonJsApi;
import com.dorrero.main.model.jsbean.InformationDetailImageBean;
import com.dorrero.main.model.mine.ShareBean;
import com.dorrero.main.shw.SHWAnalyticsHelper;
import com.dorrero.main.ui.activity.PreviewInformationImageActivity;
import com.dorrero.main.ui.widget.ScrollChangeWebView;
import com.dorrero.main.umeng.share.ShareUtil;
import com.libs.kit.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.share.ShareContent;
import share.ShareListenerAdapter;

import app.date.NetworkUtils2;
import app.date.ScreenUtils;

import org.greenrobot.eventbus.Subscribe;

import ui.widget.LoadingDialog;

import logging.Logger;

import wendu.dsbridge.OnReturnValue;

import liveapi.Contract;

public class LiveDetailActivity extends BaseActivity implements Contract.LiveDetailView {

    private static final String LIVE_ID_KEY = "KEY_LIVE_ID";
    private static final String CONTENT_ID_KEY = "KEY_CONTENT_ID";
    /**
     * Sentinel for "no live id". readIntentExtras falls back to it, startWithContent passes it,
     * and loadData skips the detail request when it is set.
     */
    private static final int NO_LIVE_ID = -1;
    /**
     * Request code used when opening the comment screen. onActivityResult checks it to recognise
     * that screen's result.
     */
    public static final int REQUEST_COMMENT = 82;

    private int liveId;
    private String contentId;
    /**
     * Loaded into the web view, and also used as the share link, the analytics key and the link
     * passed to the comment screen.
     */
    private String url;
    private String iconUrl;
    private String title;
    /**
     * Set only by onDetailLoaded. It is used as the share description when it is not empty.
     */
    private String introduce;

    private boolean needShowShare;

    @BindView(R.id.web_live)
    public ScrollChangeWebView webLive;
    @BindView(R.id.mRoot)
    public ViewGroup rootView;
    @BindView(R.id.rl_top)
    public View toolbar;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.iv_loading)
    public ImageView ivLoading;
    @BindView(R.id.rl_loading)
    public RelativeLayout rlLoading;
    @BindView(R.id.iv_Refresh)
    public ImageView iv_Refresh;

    /**
     * Set only after onPause has paused the web view, so onResume resumes the view only in that
     * case.
     */
    private boolean webPaused;
    /**
     * True between onResume and onPause. It limits image previews to when this screen is in the
     * foreground.
     */
    private boolean resumed;
    /**
     * Stays true from a login-triggered reload until onPageFinished. While it is true, scroll
     * callbacks do not overwrite scrollY, so the reload cannot wipe out the saved offset.
     */
    private boolean reloadOnLogin;
    /**
     * The last vertical offset reported by the web view. It is restored once after a page finishes
     * loading and then reset to 0.
     */
    private int scrollY;
    /**
     * Index of the page item whose comments were opened. It is sent back to the page along with
     * the new comment count.
     */
    private int commentIndex;

    /**
     * Built on first use by getShareContent and reused afterwards, so it keeps the title and
     * introduce values from that moment.
     */
    private ShareContent shareContent;
    private CollectPresenter statisticsPresenter;

    /**
     * The extra keys written here must match the ones readIntentExtras reads.
     */
    public static void start2(Context activity, int liveId, String id, String url, String iconUrl, String title, boolean needShowShare) {
        Intent intent = new Intent(activity, LiveDetailActivity.class);
        intent.putExtra(LIVE_ID_KEY, liveId);
        intent.putExtra(CONTENT_ID_KEY, id);
        intent.putExtra("url", url);
        intent.putExtra("icon_url", iconUrl);
        intent.putExtra("title", title);
        intent.putExtra("need_show_share", needShowShare);
        activity.startActivity(intent);
    }

    /**
     * Passes NO_LIVE_ID and an empty content id, so loadData sends neither the detail request nor
     * the statistics call.
     */
    public static void startWithContent(Context activity, String url, String iconUrl, String title, boolean needShowShare) {
        start2(activity, NO_LIVE_ID, "", url, iconUrl, title, needShowShare);
    }

    @Override
    public void initViews() {
        WebSettings webSettings = webLive.getSettings();
        String ua = webSettings.getUserAgentString();
        // Appends a fixed suffix to the web view's default user agent string.
        ua = ua + "/hbzx-3.4.3";
        webSettings.setUserAgentString(ua);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Mixed-content compatibility mode is set only on API levels above 21.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // CommonJsApi is registered without a namespace and LiveDetailJs under "live", so the page
        // reaches LiveDetailJs methods through that prefix.
        webLive.addJavascriptObject(new CommonJsApi(), null);
        webLive.addJavascriptObject(new LiveDetailJs(), "live");
        webLive.setOnScrollChangeCallback(new ScrollChangeWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(int l, int t, int oldl, int oldt) {
                // keep the scroll position unless a login-triggered reload is in progress
                if (!reloadOnLogin) {
                    scrollY = t;
                }
            }
        });
        webLive.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Restores the saved offset once per finished load, then clears it so later loads
                // start at the top. Clearing reloadOnLogin lets scroll tracking start again.
                if (scrollY > 0) {
                    webLive.scrollTo(0, scrollY);
                    scrollY = 0;
                }
                reloadOnLogin = false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the loading overlay and starts its animation only if the overlay is not
                // already visible. The cast assumes the overlay image's background is an
                // AnimationDrawable.
                if (rlLoading != null && rlLoading.getVisibility() != View.VISIBLE) {
                    rlLoading.setVisibility(View.VISIBLE);
                    AnimationDrawable animationDrawable = (AnimationDrawable) ivLoading.getBackground();
                    animationDrawable.start();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // http and https links return false and stay inside the web view. Any other scheme
                // returns true, so the web view skips it and this client opens nothing instead.
                return !(s.startsWith("http") || s.startsWith("https"));
            }
        });
        webLive.setWebChromeClient(new WebChromeClient() {
            // customViewCallback and customView hold the fullscreen view the page asked to show,
            // together with its callback, until onHideCustomView releases them.
            private CustomViewCallback customViewCallback;
            //视频播放全屏，退出全屏时使用
            private View customView;

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.log(tag, "onConsoleMessage--" + consoleMessage.messageLevel() + "--" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onHideCustomView() {
                // The toolbar and normal screen mode are restored even when no custom view is
                // showing. In that case the method returns before touching the callback.
                toolbar.setVisibility(View.VISIBLE);
                ScreenUtils.cancelFullScreen(LiveDetailActivity.this);
                if (customView == null) {
                    return;
                }
                customView.setVisibility(View.GONE);
                rootView.removeView(customView);
                // Tells the web view its custom view is gone, then clears the field so a later
                // onShowCustomView is accepted.
                this.customViewCallback.onCustomViewHidden();
                customView = null;
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                // The overlay is hidden once progress reaches 25 instead of waiting for 100. For
                // example, progress 30 hides it while progress 10 leaves it up.
                if (progress >= 25 && rlLoading != null && rlLoading.getVisibility() != View.GONE) {
                    rlLoading.setVisibility(View.GONE);
                    AnimationDrawable animationDrawable = (AnimationDrawable) ivLoading.getBackground();
                    animationDrawable.stop();
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback viewCallback) {
                // While one custom view is already showing, any further request is declined
                // straight away through its own callback.
                if (customView != null) {
                    viewCallback.onCustomViewHidden();
                    return;
                }
                customView = view;
                ScreenUtils.setFullScreen(LiveDetailActivity.this);
                toolbar.setVisibility(View.GONE);
                // The view is added to the root layout, and its callback is saved for
                // onHideCustomView to call.
                rootView.addView(customView);
                this.customViewCallback = viewCallback;
                super.onShowCustomView(view, viewCallback);
            }
        });
        if (needShowShare) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }
        // Loads the url read from the intent.
        webLive.loadUrl(url);
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // The flag is set before the reload so scroll events during the reload leave scrollY
        // alone. onPageFinished then restores the position and clears the flag.
        reloadOnLogin = true;
        webLive.reload();
    }

    @Subscribe
    public void onItemCommentClick(LiveDetailJsBean bean) {
        // The item index is saved before the comment screen opens, so onActivityResult can tell
        // the page which item to update.
        commentIndex = bean.getIndex();
        LiveFollowCommentAct.startForResult(this, bean.getFollowId(), url, REQUEST_COMMENT);
    }

    @OnClick({R.id.iv_back, R.id.iv_close, R.id.iv_share,R.id.iv_Refresh})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_Refresh:
                webLive.reload();
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }

    private void share() {
        // The dialog's chosen ShareBean is routed to shareByType. The share text comes from the
        // cached ShareContent.
        ShareUtil.showShareDialog(this, bean -> shareByType(bean), getShareContent().getDialogInfo(), 3);
    }

    private void shareByType(ShareBean bean) {
        // Type 6 opens the in-app share screen with the content and live ids. Every other type
        // shares the web page through ShareUtil and reports progress to shareListener.
        if (bean.getType() == 6) {
            ShareToDynamicAct.start(LiveDetailActivity.this, contentId, liveId, title, url, iconUrl, 9);
        } else {
            ShareUtil.shareWebPage(bean.getType(), getShareContent(), LiveDetailActivity.this, shareListener);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // A new presenter is created and attached for each call, and its result arrives in
        // onDetailLoaded.
        if (liveId != NO_LIVE_ID) {
            LiveDetailPresenter presenter = new LiveDetailPresenter(this);
            presenter.attachView(this);
            presenter.loadDetail(liveId);
        }
        // Skipped when contentId is null or empty, for example when the screen was opened through
        // startWithContent.
        if (!TextUtils.isEmpty(contentId)) {
            new CollectPresenter().sendPraise(String.valueOf(contentId), 0, 0);
        }
    }

    @Override
    public void readIntentExtras() {
        // Missing extras fall back to NO_LIVE_ID, null strings and false for the share button.
        liveId = getIntent().getIntExtra(LIVE_ID_KEY, NO_LIVE_ID);
        contentId = getIntent().getStringExtra(CONTENT_ID_KEY);
        url = getIntent().getStringExtra("url");
        iconUrl = getIntent().getStringExtra("icon_url");
        title = getIntent().getStringExtra("title");
        needShowShare = getIntent().getBooleanExtra("need_show_share", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_web_view;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDetailLoaded(LiveDetailApiBean bean) {
        // If getShareContent has already run, the cached ShareContent keeps its earlier
        // description and ignores this value.
        introduce = bean.getIntroduce();
    }

    public ShareContent getShareContent() {
        if (shareContent == null) {
            // An empty title gives generic live-sharing text. An empty introduce makes the
            // description reuse the title-based text, so with title "A" and no introduce the third
            // and fourth arguments are identical.
            shareContent = new ShareContent(title, iconUrl, TextUtils.isEmpty(title) ? "【分享海拔新闻精彩直播】" : "分享海拔新闻《" + title + "》", TextUtils.isEmpty(introduce) ? "分享海拔新闻《" + title + "》" : introduce, url);
        }
        return shareContent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the share SDK before the comment result is handled.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMENT && resultCode == RESULT_OK) {
            // When the extra is missing, commentNum falls back to 0. The page's addComment handler
            // receives the saved index and this count, and its return value is only logged.
            int commentCount = data.getIntExtra("commentNum", 0);
            webLive.callHandler("addComment", new Object[]{commentIndex, commentCount}, new OnReturnValue<Integer>() {
                @Override
                public void onValue(Integer obj) {
                    timber.log.Timber.d("jsbridgecall succeed,return value is " + obj);
                }
            });
        }
    }

    /**
     * Shows a loading dialog when sharing starts and dismisses it on error or cancel. On success
     * it does not dismiss the dialog, though onPause always does.
     */
    private UMShareListener shareListener = new ShareListenerAdapter() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LoadingDialog.showLoading(LiveDetailActivity.this);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            super.onError(platform, t);
            LoadingDialog.dismissLoading(LiveDetailActivity.this);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LoadingDialog.dismissLoading(LiveDetailActivity.this);
        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            // Created on the first successful share and reused for every later one.
            if (statisticsPresenter == null) {
                statisticsPresenter = new CollectPresenter();
            }
            // Uses whatever network type the onStart thread last stored in AppConfig.
            SHWAnalyticsHelper.reportForward(AppConfig.networkType, contentId, url, 1);
            statisticsPresenter.sendPraise(contentId, 0, 1);
            ToastUtils.show("分享成功");
        }
    };

    @Override
    public void onBackPressed() {
        // Back first steps through the web view's own history and leaves the screen only when
        // there is nothing to go back to.
        if (webLive.canGoBack()) {
            webLive.goBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
        if (webLive != null) {
            // The web view is detached from its parent, stopped, stripped of JavaScript, cleared
            // and destroyed before the base class is torn down.
            ViewParent parent = webLive.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webLive);
            }
            webLive.stopLoading();
            webLive.getSettings().setJavaScriptEnabled(false);
            webLive.clearHistory();
            webLive.clearView();
            webLive.removeAllViews();
            webLive.destroy();
        }
        super.onDestroy();
        webPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing resumed here stops image previews from opening while the screen is in the
        // background. Exceptions are printed and then swallowed.
        resumed = false;
        try {
            if (webLive != null) {
                webLive.onPause();
                webPaused = true;
            }
            LoadingDialog.dismissLoading(LiveDetailActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        try {
            // Calls onResume on the web view only if onPause actually paused it.
            if (webPaused) {
                if (webLive != null) {
                    webLive.onResume();
                }
                webPaused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void  onSelfImgClickEvent(InformationPreviewImageEvent event) {
        // The event carries a JSON string, which is decoded into the image list and the index of
        // the first image to preview.
        if (resumed) {
            Gson gson = new Gson();
            InformationDetailImageBean bean = gson.fromJson(event.getBeanString(), InformationDetailImageBean.class);
            PreviewInformationImageActivity.launch(this, bean.getData(), bean.getCurIndex());
        }
    }


    @Override
    public void onStart() {
        super.onStart();
       // The network type lookup runs on a background thread. It stores the result in
       // AppConfig.networkType for the later share and leave reports, then reports entry.
       new Thread(new Runnable() {
            @Override
            public void run() {
                String networkType = NetworkUtils2.c();
                AppConfig.networkType = networkType;
                SHWAnalyticsHelper.reportComeIn(networkType, contentId, url, 1);
            }
        }).start();

    }

    @Override
    public void onStop() {
        super.onStop();
        // The leave report reads whatever network type is stored in AppConfig at this moment.
        SHWAnalyticsHelper.reportLeave(AppConfig.networkType, contentId, url, 1);
    }
}
