/*
 * Shows one article in a WebView together with a slide-up comment list, collection, sharing, audio
 * playback and a reading-reward countdown. The launch helpers pack the article fields into intent
 * extras. initParams reads them, fills the gaps (building the URL from the id or the id from the
 * URL), creates the presenters and parses the page HTML on a background thread; initData then
 * loads ads, the first comment page, the article detail and the page itself. Presenter callbacks
 * for comments, detail, praise, collection, ads and awards update shared fields such as pageNum,
 * hotComments, collectState and commentCount before refreshing the views. The page talks back
 * through two JavaScript bridges and through scripts injected while it loads, and EventBus
 * subscribers keep audio state, night mode, praise counts and other open detail pages in step.
 */
package com.dorrero.main.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.BindContract;

import butterknife.BindView;
import butterknife.OnClick;

import click.ClickHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.gson.Gson;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseNoneFragAct;
import com.dorrero.main.content.api.collection.CollectionPresenter;
import com.dorrero.main.content.api.collection.ResourceCollectPresenter;
import com.dorrero.main.content.api.comment.CollectPresenter;
import com.dorrero.main.content.api.comment.CommentListPresenter;
import com.dorrero.main.content.api.comment.LocationCollectPresenter;
import com.dorrero.main.content.api.praise.PraisePresenter;
import com.dorrero.main.content.sharetodynamic.ShareToDynamicAct;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.media.HBAudioManager;
import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.model.comment.HotCommentBean;
import com.dorrero.main.model.content.information.InformationDetailBean;
import com.dorrero.main.model.decrease.DecreaseBean;
import com.dorrero.main.model.event.HBAudioInfoChangeEvent;
import com.dorrero.main.model.event.HBAudioStatusChangeEvent;
import com.dorrero.main.model.eventbus.DetailPageCloseEvent;
import com.dorrero.main.model.eventbus.InfoShareEvent;
import com.dorrero.main.model.eventbus.InformationPreviewImageEvent;
import com.dorrero.main.model.eventbus.PraiseEvent;
import com.dorrero.main.model.eventbus.ReadTotalArticleEvent;
import com.dorrero.main.model.eventbus.RefreshMissionStatusEvent;
import com.dorrero.main.model.eventbus.ReplyCommentInCommentActivityEvent;
import com.dorrero.main.model.eventbus.SwitchNighModeEvent;
import com.dorrero.main.model.general.ImgBean;
import com.dorrero.main.model.intent.HBInfoDetailIntentBean;
import com.dorrero.main.model.jsbean.CommonJsApi;
import com.dorrero.main.model.mine.MissionMixBean;
import com.dorrero.main.model.mine.ShareBean;
import com.dorrero.main.model.mine.SignedBean;
import com.dorrero.main.model.webview.HBJsPlayAudioBean;
import com.dorrero.main.mvp.ad.normal.AdInnerPresenterImpl;
import com.dorrero.main.mvp.ad.normal.NormalAdContract;
import com.dorrero.main.mvp.award.AwardContract;
import com.dorrero.main.mvp.award.AwardResultBean;
import com.dorrero.main.mvp.award.AwardResultPresenterImpl;
import com.dorrero.main.presenter.information.InformationDetailPresenter;
import com.dorrero.main.presenter.mine.MissionPresenter;
import com.dorrero.main.shw.SHWAnalyticsHelper;
import com.dorrero.main.ui.adapter.CommentInDetailAdapter;
import com.dorrero.main.ui.widget.DecreaseHintDialog;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.dorrero.main.umeng.share.ShareUtil;
import com.libs.kit.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import contract.CommentContract;
import contract.ContractHelper;
import contract.InformationContract;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import ui.widget.LoadingDialog;

import logging.Logger;

import app.contract.MessageContract;

import night.NightModePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import app.mine.MinePrefs;

import app.share.ShareContent;
import share.ShareListenerAdapter;

import timber.log.Timber;

import app.date.DensityUtils;
import login.LoginChecker;
import app.date.NetworkUtils2;
import app.date.ScreenUtils;

import wendu.dsbridge.DWebView;

public class InformationDetailActivity extends BaseNoneFragAct implements CommentContract.CommentListView
        , CommentContract.PraiseView
        , CommentContract.CommentSubmitView
        , CommentContract.InformationDetailView
        , InformationContract.ViewLifecycleListener,
        CommentContract.ViewStatusListener,
        CommentContract.OnPraiseChangeListener, AwardContract.AwardResultView, MessageContract.View2, BindContract.MissionView, NormalAdContract.View2 {

    /**
     * Fallback page prefix. When no URL arrives in the extras, initParams builds contentUrl as
     * this prefix, then contentId, then ".html".
     */
    private static final String mobileBaseUrl = env.ApiUrls.getBaseUrl() + "hb/html/mobile/";

    @BindView(R.id.info_detail_layout)
    public RelativeLayout mLayout;
    @BindView(R.id.web_information)
    public DWebView webInformation;
    @BindView(R.id.rl_detail_bottom)
    public RelativeLayout rlDetailBottom;
    @BindView(R.id.rl_detail_comment_num)
    public RelativeLayout rlDetailCommentNum;
    @BindView(R.id.tv_detail_comment_num)
    public TextView tvDetailCommentNum;
    @BindView(R.id.et_detail_comment)
    public EditText etDetailComment;
    @BindView(R.id.rl_popup_comment)
    public RelativeLayout rlPopupComment;
    @BindView(R.id.rv_popup_comments)
    public RecyclerView rvInformationDetail;
    @BindView(R.id.divider)
    public View divider;
    @BindView(R.id.rl_toolbar)
    public RelativeLayout rlToolbar;
    @BindView(R.id.rl_loading)
    public RelativeLayout rlLoading;
    @BindView(R.id.iv_loading)
    public ImageView ivLoading;
    @BindView(R.id.view_detail_comment_cover)
    public View viewDetailCommentCover;
    @BindView(R.id.tv_article)
    public TextView tvArticle;
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.iv_comment_collection)
    public ImageView ivCommentCollection;
    @BindView(R.id.iv_toolbar_right)
    public View ivToolbarRight;
    @BindView(R.id.ivPlayAnim)
    public ImageView ivPlayAnim;
    @BindView(R.id.ivAudio)
    public View ivAudio;

    /**
     * Footer and empty-state views created in initView and handed to commentAdapter, which shows
     * them below the comments or in place of an empty list.
     */
    private LoadMoreView loadMoreView;
    private View emptyView;
    private Intent intent;

    private String contentId;//正文Id
    private String contentUrl;//正文Url
    private String contentTitle;//正文标题
    private String contentImg;//正文图片
    private String imgList;//正文图片列表
    private String source;//来源
    private boolean isFromSearch;//搜索结果页
    /**
     * Written by parseArticleContent on its background thread. When true, onPageFinished uses the
     * contentBox image script, and onProgressChanged skips the "pswp" removal and the
     * "Unfolded-btn" hook meant for the standard layout.
     */
    private boolean isSpecialLayout;//页面是否含有yzContentId元素

    /**
     * Filled from the detail response. An empty value means the article has no audio, and
     * refreshAudioViews then hides both audio buttons.
     */
    private String audioUrl = "";
    private String audioTitle = "";
    /**
     * Introduction from the detail response. When it is not blank, getShareData prefers it to the
     * summary parsed from the HTML.
     */
    private String introduction;

    /**
     * The value 1 means collected. onCancelCollectSuccess stores 2, and refreshCollectIcon and the
     * click handler treat every value other than 1 as not collected.
     */
    private int collectState;//收藏状态
    private int commentCount;//评论数目

    /**
     * Guards the one-time definition of changeWordSize in the page. The font dialog clears it so
     * that the next progress callback above 25 appends the script again.
     */
    private boolean isStyleInjected = false;// 是否已注入changeWordSize脚本

    /**
     * Next comment page to request. onCommentsLoaded replaces the list when it is 1 and increments
     * it after each page; submissions and reply events set it back to 1.
     */
    private int pageNum = 1;//评论页码
    private int screenHeight;//屏幕高度
    /**
     * Backing list of comments (with any ad rows) shown by the popup. It is cleared and refilled
     * on page 1 and appended to on later pages.
     */
    private List<HotCommentBean> hotComments;
    /**
     * Row whose praise request is in flight. onPraiseSuccess and onPraiseFailed use it to find
     * that row again once the presenter answers.
     */
    private int praisePosition;//点赞Position
    private CommentInDetailAdapter commentAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Built on the first call to getShareData and reused afterwards, so title, image or
     * introduction changes made later do not reach it.
     */
    private ShareContent shareData;//分享参数
    private String articleTitle = "";//文章标题
    private String firstImageUrl = "";//第一张图片
    private List<ImgBean> imgBeans;//图片列表
    /**
     * Compiled in initParams from AppConfig.urlPattern. Links that fully match it open a new
     * detail page instead of an external app.
     */
    private Pattern urlPattern;
    private String publishTime = "";

    /**
     * Index after which an ad row goes, taken from the comment load. It stays -1 until a load
     * reports a position, and both ad paths skip insertion while it is -1.
     */
    private int adInsertPosition = -1;
    /**
     * Ads from the last onAdsLoaded. Only the first entry is ever inserted into the comment list.
     */
    private List<AdInnerBean> adList;

    /**
     * Only the resumed instance reacts to image preview events, so detail pages stacked below the
     * visible one do not also open a preview.
     */
    private boolean isResumed;
    /**
     * Updated when list scrolling settles. The touch listener reads it to decide whether the list
     * is at its top.
     */
    private int firstVisiblePosition;
    /**
     * Y position of the last ACTION_DOWN on the comment list, compared with the ACTION_UP position
     * to detect a downward swipe.
     */
    private float touchDownY;
    /**
     * Network type string passed to the analytics reports. onStart refreshes it on a background
     * thread and writes it back to AppConfig.
     */
    private String referrer = AppConfig.referrer;
    /**
     * One-space default so the share description is never empty when neither an introduction nor a
     * paragraph summary is found.
     */
    private String summaryText = " ";

    /**
     * Milliseconds left on the reading countdown. onTick stores it so onResume can restart from
     * where onPause stopped, and onFinish sets it to 0 so a finished countdown is not restarted.
     */
    private long remainingTime;
    /**
     * Current reading countdown. onPause cancels it but keeps the reference, which is what tells
     * onResume to start it again.
     */
    private CountDownTimer countDownTimer;

    private CollectPresenter replyPresenter;//二级评论和回复提交信息
    private CommentListPresenter commentPresenter;
    private PraisePresenter praisePresenter;
    private ResourceCollectPresenter collectionPresenter;
    private LocationCollectPresenter commentInteractPresenter;//一级评论提交信息
    private InformationDetailPresenter informationPresenter;
    private CollectionPresenter collectionCancelPresenter;
    private AwardResultPresenterImpl awardPresenter;
    /**
     * Created on the first successful share by recordReadStatistics and reused for later shares.
     */
    private com.dorrero.main.content.api.statistics.CollectPresenter statisticsPresenter;
    private boolean fromXinhua;
    private NightModePresenter nightModePresenter;
    private MissionPresenter minePresenter;
    private AdInnerPresenterImpl adPresenter;

    /**
     * Methods exposed to page scripts as window.jsAndroid. The scripts injected in onPageFinished
     * and onProgressChanged call onShowImage and onBtnClick. WebView invokes these methods on its
     * own background thread rather than the UI thread.
     */
    public class JsAndroidBridge {

        /**
         * Only logs its argument. The injected scripts route image clicks to onShowImage instead.
         */
        @JavascriptInterface
        public void openImage(String img) {
            Logger.debug("ccc0415", "str = openImage");
            Logger.debug("ccc0415", "img = " + img);
        }

        /**
         * Receives the JSON built by the injected image scripts: the clicked image's src, its
         * index and the list of every image src on the page. Opens the native preview on that list
         * at that index.
         */
        @JavascriptInterface
        public void onShowImage(String obj) {
            com.dorrero.main.model.jsbean.InformationDetailImageBean imageBean = new Gson().fromJson(obj, com.dorrero.main.model.jsbean.InformationDetailImageBean.class);
            com.dorrero.main.ui.activity.PreviewInformationImageActivity.launch(InformationDetailActivity.this, imageBean.getData(), imageBean.getCurIndex());
            Logger.debug("ccc0611", "obj = " + obj);
        }

        /**
         * Re-enables the swipe-back gesture. It pairs with closeTouch so the page can switch the
         * gesture off and on.
         */
        @JavascriptInterface
        public void openTouch() {
            getSwipeBackLayout().setEnableGesture(true);
            Logger.debug("ccc0415", "str = openTouch");
        }

        @JavascriptInterface
        public void closeTouch() {
            getSwipeBackLayout().setEnableGesture(false);
            Logger.debug("ccc0415", "str = closeTouch");
        }

        /**
         * Bound by the script injected in onProgressChanged to the first "Unfolded-btn" element.
         * For a logged-in user it starts a five-second reading countdown, at the end of which the
         * read award is queried; a new press restarts the countdown from 5000.
         */
        @JavascriptInterface
        public void onBtnClick() {
            if (MinePrefs.isLoggedIn()) {
                startCountDown(5000L);
            }
            Logger.debug("ccc0415", "str = aaaaa");
        }
    }

    /**
     * Click handler for the play button. It resumes playback when this article's audio is already
     * the current track; otherwise it hands the URL and title to HBAudioManager. It returns null
     * as Unit because ClickHelper takes a Kotlin function.
     */
    private Unit toggleAudioPlayback(View view) {
        if (HBAudioManager.isCurrent(audioUrl)) {
            HBAudioManager.play();
        } else {
            HBAudioManager.setAudioInfo(audioUrl, audioTitle);
        }
        return null;
    }

    /**
     * Click handler for the animated button shown while this article's audio plays; it pauses the
     * shared player.
     */
    private static Unit pauseAudioOnClick(View view) {
        com.dorrero.main.media.HBAudioManager.pause();
        return null;
    }

    /**
     * Hides the toolbar and divider until page progress passes 25, and hides the bottom bar and
     * share icon when fromXinhua is set. It then wires the layout manager and adapter created in
     * initParams to the comment list, so initParams must run first.
     */
    @Override
    public void initView() {
        // Attaches the floating audio layout to this activity, bound to its lifecycle so it
        // follows the activity's start and stop.
        new com.dorrero.main.ui.widget.audio.HBFloatAudioLayout(getLifecycle(), this).attachToActivity();
        rlToolbar.setVisibility(View.INVISIBLE);
        divider.setVisibility(View.INVISIBLE);
        rlDetailBottom.setVisibility(fromXinhua ? View.GONE : View.VISIBLE);
        ivToolbarRight.setVisibility(fromXinhua ? View.GONE : View.VISIBLE);
        // Shows the initial count of 0 and the uncollected icon; onDetailLoaded calls both
        // refreshers again with server values.
        updateCommentCount();
        refreshCollectIcon();
        initWebView();
        rvInformationDetail.setLayoutManager(layoutManager);
        rvInformationDetail.setAdapter(commentAdapter);
        loadMoreView = CommonViewFactory.createLoadMoreView();
        emptyView = CommonViewFactory.createEmptyViewWithText(rvInformationDetail, getString(R.string.hb_string_empty_comment));
        commentAdapter.setLoadMoreView(loadMoreView);
        commentAdapter.setEmptyView(emptyView);
    }

    /**
     * Creates every presenter and attaches this activity as its view. initParams calls it, so
     * initData, the click handlers and every callback rely on initParams having run first.
     */
    private void initPresenters() {
        commentPresenter = new CommentListPresenter(this);
        commentPresenter.attachView(this);

        commentInteractPresenter = new LocationCollectPresenter(this);
        commentInteractPresenter.attachView(this);

        replyPresenter = new CollectPresenter(this);
        replyPresenter.attachView(this);

        collectionPresenter = new ResourceCollectPresenter(this);
        collectionPresenter.attachView(this);

        collectionCancelPresenter = new CollectionPresenter(this);
        collectionCancelPresenter.attachView(this);

        praisePresenter = new PraisePresenter(this);
        praisePresenter.attachView(this);

        informationPresenter = new InformationDetailPresenter(this);
        informationPresenter.attachView(this);

        awardPresenter = new AwardResultPresenterImpl(this);
        awardPresenter.attachView(this);

        nightModePresenter = new NightModePresenter(this);
        nightModePresenter.attachView(this);

        minePresenter = new MissionPresenter(this);
        minePresenter.attachView(this);

        adPresenter = new AdInnerPresenterImpl(this);
        adPresenter.attachView(this);

    }

    private void initWebView() {

        WebSettings settings = webInformation.getSettings();
        String userAgent = settings.getUserAgentString();
        // Appends an app marker to the existing user agent, so pages see both the WebView agent
        // and the app marker.
        settings.setUserAgentString(userAgent + "/demoapp-3.4.3");
        // JavaScript and DOM storage are needed by the injected scripts and by both bridges.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Lets HTTPS pages load some HTTP subresources, on SDK levels above 21 only.
        if (Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Two separate channels: the dsbridge object (with no namespace) serves appBroadcastPlay
        // calls, while the classic interface "jsAndroid" serves the injected image and button
        // scripts.
        webInformation.addJavascriptObject(new AudioJsBridge(), null);
        webInformation.addJavascriptInterface(new JsAndroidBridge(), "jsAndroid");
        webInformation.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // onPageStarted can fire more than once per load. The visibility check keeps a
                // running loading animation from being restarted.
                if (rlLoading != null && rlLoading.getVisibility() != View.VISIBLE) {
                    rlLoading.setVisibility(View.VISIBLE);
                    AnimationDrawable ad = (AnimationDrawable) ivLoading.getBackground();
                    ad.start();
                }
                Logger.debug("ccc0415", "start url = " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // For the standard layout, the script removes the first "pswp" element and makes
                // each image inside "section img" figures open the native preview. For the special
                // layout, a second script does the same for images in contentBox, but only when
                // the numeric contentId is below the limit given to isContentIdBelow. Both build,
                // for each image, an object holding its src, its index and the shared list of all
                // srcs, which onShowImage then parses.
                if (!isSpecialLayout) {
                    view.loadUrl("javascript:(function imgClick() {\n" +
                            "        var pswp = document.getElementsByClassName(\"pswp\");\n" +
                            "        if (pswp != null && pswp.length > 0) {\n" +
                            "            pswp[0].remove();\n" +
                            "        } \n" +
                            "        var imgList = document.getElementsByClassName(\"section img\");\n" +
                            "        var dataList = [];\n" +
                            "        var returnList = [];\n" +
                            "        for (var i = 0; i < imgList.length; i++) {\n" +
                            "            dataList[i] = imgList[i].getElementsByClassName(\"img-wrap\")[0].getElementsByTagName(\"img\")[0].src;\n" +
                            "        }\n" +
                            "        for (var i = 0; i < imgList.length; i++) {\n" +
                            "            var imgFig = imgList[i];\n" +
                            "            imgFig.index = i;\n" +
                            "            var imgA = imgFig.getElementsByClassName(\"img-wrap\");\n" +
                            "            imgA[0].href = \"JavaScript：\";\n" +
                            "            var image = imgA[0].getElementsByTagName(\"img\")[0];\n" +
                            "            var j = {};\n" +
                            "            j.curSrc = image.src;\n" +
                            "            j.curIndex = i;\n" +
                            "            j.data = dataList;\n" +
                            "            image.index = i;\n" +
                            "            image.href = \"JavaScript：\";\n" +
                            "            returnList[i] = j;\n" +
                            "            image.onclick = function () {\n" +
                            "                window.jsAndroid.onShowImage(JSON.stringify(returnList[this.index]));\n" +
                            "                return false;\n" +
                            "            };\n" +
                            "        }\n" +
                            "    })()");
                } else if (isContentIdBelow(200000L)) {
                    view.loadUrl("javascript:(function selfImgClick() {\n" +
                            "        var box = document.getElementById(\"contentBox\");\n" +
                            "        if (box == null) {\n" +
                            "            return;\n" +
                            "        }\n" +
                            "        var imgList = box.getElementsByTagName(\"img\");\n" +
                            "        if (imgList == null) {\n" +
                            "            return;\n" +
                            "        } \n" +
                            "        var dataList = [];\n" +
                            "        var returnList = [];\n" +
                            "        for (var i = 0; i < imgList.length; i++) {\n" +
                            "            dataList[i] = imgList[i].src;\n" +
                            "        }\n" +
                            "        for (var i = 0; i < imgList.length; i++) {\n" +
                            "            var j = {};\n" +
                            "            var image = imgList[i];\n" +
                            "            image.index = i;\n" +
                            "            j.curSrc = image.src;\n" +
                            "            j.curIndex = i;\n" +
                            "            j.data = dataList;\n" +
                            "            returnList[i] = j;\n" +
                            "            image.onclick = function () {\n" +
                            "                window.jsAndroid.onShowImage(JSON.stringify(returnList[this.index]));\n" +
                            "            }\n" +
                            "        }\n" +
                            "    })()");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A certificate error of any kind cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //如果跳转链接满足格式，则打开新的详情页
                if (urlPattern.matcher(url).matches()) {
                    // A matching link opens another detail page with only the URL set. That page's
                    // initParams then derives its id from the URL and its title and image from the
                    // parsed HTML.
                    com.dorrero.main.ui.activity.InformationDetailActivity.launchDetailByUrl(com.dorrero.main.ui.activity.InformationDetailActivity.this, "", url, "", "", "", "");
                } else {
                    // Other links go to an external app through ACTION_VIEW. If no app can handle
                    // them, the super call leaves the decision to the WebView; otherwise returning
                    // true stops the WebView from loading the link itself.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        startActivity(intent);
                    }
                }
                return true;
            }
        });

        webInformation.setWebChromeClient(new WebChromeClient() {
            // Holds the fullscreen view supplied by the page and its callback between
            // onShowCustomView and onHideCustomView; null means nothing is shown.
            private View customView;
            private CustomViewCallback customViewCallback;

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.info(TAG, "onConsoleMessage--" + consoleMessage.messageLevel() + "--" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Repeats the "pswp" removal on every progress callback, not only when the page
                // finishes, as long as the standard layout is assumed.
                if (!isSpecialLayout) {
                    if (view != null) {
                        view.loadUrl("javascript:(function imgClick() {\n" +
                                "        var pswp = document.getElementsByClassName(\"pswp\");\n" +
                                "        if (pswp != null && pswp.length > 0) {\n" +
                                "            pswp[0].remove();\n" +
                                "        } \n" +
                                "    })()");
                    }
                }

                // Beyond 25 percent the page is treated as usable. Everything below also runs on
                // each later progress callback, guarded against a finishing activity or a released
                // WebView.
                if (newProgress > 25) {
                    if (isFinishing()) {
                        return;
                    } else if (webInformation == null) {
                        return;
                    }

                    // Defines changeWordSize once per flag cycle by appending a script element to
                    // the head. The function sets the font size of every paragraph in px and skips
                    // paragraphs already at that size.
                    if (!isStyleInjected) {
                        webInformation.loadUrl("javascript:var newscript = document.createElement(\"script\");" +
                                "newscript.text = function changeWordSize(size){" +
                                "var allP = document.getElementsByTagName(\"p\");\n" +
                                "        if (allP != null) {\n" +
                                "            for (var i = 0; i < allP.length; i++) {\n" +
                                "                if (allP[i].style.fontSize === size+\"px\") {\n" +
                                "                    continue;\n" +
                                "                } else {\n" +
                                "                    allP[i].style.fontSize = size+\"px\";\n" +
                                "                }\n" +
                                "            }\n" +
                                "        } };" +
                                "document.head.appendChild(newscript);");
                        isStyleInjected = true;
                    }
                    // Maps the stored word size setting to px: 1 gives 14, 2 gives 16, 3 gives 21,
                    // 4 gives 26, and any other value keeps 16. For example, setting 3 leads to
                    // changeWordSize(21). The call repeats on every callback above 25, so newly
                    // rendered paragraphs also get the size.
                    int fontSize = 16;
                    switch (MinePrefs.getWordSize()) {
                        case 1:
                            fontSize = 14;
                            break;
                        case 2:
                            fontSize = 16;
                            break;
                        case 3:
                            fontSize = 21;
                            break;
                        case 4:
                            fontSize = 26;
                            break;
                    }

                    webInformation.loadUrl("javascript:changeWordSize(" + fontSize + ")");

                    // Hooks the first "Unfolded-btn" element to onBtnClick. On a page without that
                    // element the assignment fails inside the page and does not affect the Java
                    // side.
                    if (!isSpecialLayout) {
                        if (view != null) {
                            view.loadUrl("javascript:(function clk(){" +
                                    "\tdocument.getElementsByClassName(\"Unfolded-btn\")[0].onclick = function(){\n" +
                                    "\t\t window.jsAndroid.onBtnClick();\n" +
                                    "\t}})()");
                        }
                    }

                    // The toolbar and divider hidden by initView appear once the page passes 25
                    // percent.
                    if (rlToolbar != null && divider != null) {
                        if (rlToolbar.getVisibility() != View.VISIBLE) {
                            rlToolbar.setVisibility(View.VISIBLE);
                            divider.setVisibility(View.VISIBLE);
                        }
                    }

                    // Hides the loading overlay and stops the animation started in onPageStarted,
                    // once per load thanks to the visibility check.
                    if (rlLoading != null && rlLoading.getVisibility() != View.GONE) {
                        rlLoading.setVisibility(View.GONE);
                        AnimationDrawable ad = (AnimationDrawable) ivLoading.getBackground();
                        ad.stop();
                    }
                }

                // At 100 percent the page's player controls receive the current audio URL and play
                // state, so they match the native player.
                if (newProgress == 100) {
                    refreshBroadcastState();
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one custom view at a time. A second request is dismissed at once through
                // its own callback, and the first view stays shown.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // Stores the view, switches to fullscreen and hides the WebView, bottom bar,
                // toolbar and divider before adding the custom view over the layout.
                customView = view;
                //去掉平状态栏
                ScreenUtils.setFullScreen(InformationDetailActivity.this);
                webInformation.setVisibility(View.GONE);
                //去掉底部评论栏
                rlDetailBottom.setVisibility(View.GONE);
                //去掉toolbar
                rlToolbar.setVisibility(View.GONE);
                //去掉divider
                divider.setVisibility(View.GONE);
                mLayout.addView(customView);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // Restores the page views before checking for a custom view, so they come back
                // even if none was stored. The bottom bar again follows fromXinhua.
                webInformation.setVisibility(View.VISIBLE);
                rlDetailBottom.setVisibility(fromXinhua ? View.GONE : View.VISIBLE);
                rlToolbar.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                ScreenUtils.cancelFullScreen(InformationDetailActivity.this);
                if (customView == null) {
                    return;
                }
                // Removes the custom view and tells the page it is hidden. Clearing the field
                // allows the next onShowCustomView.
                customView.setVisibility(View.GONE);
                mLayout.removeView(customView);
                customViewCallback.onCustomViewHidden();
                customView = null;
                super.onHideCustomView();
            }
        });
    }

    /**
     * The annotation lists numeric view ids. A click reaches a branch below only when its view id
     * appears both in this list and in a case.
     */
    @OnClick({2131362995, 2131362499, 2131362516, 2131362621, 2131363383, 2131363758, 2131363002, 2131362490,
            2131362496})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_toolbar_right:
                shareToPlatform();
                break;
            case R.id.iv_detail_share:
                shareMenu();
                break;
            case R.id.tv_article:
                hidePopupComment(rlPopupComment);
                break;
            case R.id.rl_detail_comment_num:
                // Opening the comments swaps the comment-count button for the "back to article"
                // text; hidePopupComment swaps them back when its animation ends.
                tvArticle.setVisibility(View.VISIBLE);
                rlDetailCommentNum.setVisibility(View.GONE);
                showCommentPopup();
                break;
            case R.id.view_detail_comment_cover:
                showCommentInput();
                break;
            case R.id.iv_comment_collection:
                // Collection requires login, and guests are sent to LoginActivity. A collected
                // article (state 1) is cancelled by uid and id; any other state adds it with id,
                // images, title, source and URL, and the result arrives in onCollectSuccess or
                // onCancelCollectSuccess.
                if (MinePrefs.isLoggedIn()) {
                    if (collectState == 1) {//已收藏
                        collectionCancelPresenter.cancelCollection(MinePrefs.getUid(), contentId, 1);
                    } else {
                        Logger.info("hhhh", "--" + source);
                        collectionPresenter.addCollection(contentId, 1, 0, imgList, contentTitle, source, contentUrl);
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_close:
                // Every subscribed detail page, including this one, finishes on a close event of
                // type 1, so this button closes the whole chain of open detail pages.
                EventBus.getDefault().post(new DetailPageCloseEvent(1));
                break;
            default:
                break;
        }
    }

    /**
     * JS交互处理
     */
    public class AudioJsBridge extends CommonJsApi {
        /**
         * Private, so the only instance is the one initWebView registers with the page.
         */
        private AudioJsBridge() {
        }

        @android.webkit.JavascriptInterface
        public void appBroadcastPlay(Object url, wendu.dsbridge.CompletionHandler<String> handler) {
            String actualUrl = url.toString();
            runOnMain(() -> {
                try {
                    HBJsPlayAudioBean audioBean = new Gson().fromJson(actualUrl, HBJsPlayAudioBean.class);
                    if (HBAudioManager.isCurrent(audioBean.getUrl())) {
                        if (audioBean.getState() == 1) {
                            HBAudioManager.play();
                        } else {
                            HBAudioManager.pause();
                        }
                    } else {
                        String title = audioBean.getTitle();
                        if (TextUtils.isEmpty(title)) {
                            title = audioTitle;
                        }
                        HBAudioManager.setAudioInfo(audioBean.getUrl(), title);
                    }
                } catch (Exception ignore) {
                }
                return null;
            });
            handler.complete("true");
        }
    }

    /**
     * Used by the toolbar share dialog. Type 6 opens ShareToDynamicAct with this article, type 9
     * opens the settings dialog, and any other type goes to ShareUtil with the cached share data
     * and shareListener.
     */
    private void shareByType(ShareBean shareBean) {
        if (shareBean.getType() == 6) {
            ShareToDynamicAct.start(this, contentId, -1, contentTitle, contentUrl, contentImg, 6);
        } else if (shareBean.getType() == 9) {
            showSettingDialog();
        } else {
            ShareUtil.shareWebPage(shareBean.getType(), getShareData(), this, shareListener);
        }
    }

    /**
     * Used by the bottom share menu. It works like shareByType, except that type 10 opens the
     * complaint screen once LoginChecker confirms a login, and type 9 is shared like any other
     * platform type.
     */
    private void shareWithComplaint(ShareBean shareBean) {
        if (shareBean.getType() == 6) {
            ShareToDynamicAct.start(this, contentId, -1, contentTitle, contentUrl, contentImg, 6);
        } else if (shareBean.getType() == 10) {
            LoginChecker.checkLogin(this, () -> {
                openComplaint();
                return null;
            });
        } else {
            ShareUtil.shareWebPage(shareBean.getType(), getShareData(), this, shareListener);
        }
    }

    /**
     * Returns null as Unit because LoginChecker takes a Kotlin function.
     */
    private Unit openComplaint() {
        ComplaintActivity.start(this, contentId, 1, contentTitle);
        return null;
    }

    /**
     * 刷新评论数目
     */
    private void updateCommentCount() {
        // Counts above 999 are capped: 1234 shows "999+", 57 shows "57" and 0 shows "0".
        if (commentCount == 0) {
            tvDetailCommentNum.setText("0");
        } else if (commentCount > 999) {
            tvDetailCommentNum.setText("999+");
        } else {
            tvDetailCommentNum.setText(commentCount + "");
        }
    }

    /**
     * 刷新收藏标志
     */
    private void refreshCollectIcon() {
        // Only state 1 shows the collected icon. Every other value, including the initial 0 and
        // the 2 set by cancelling, shows the uncollected one.
        if (collectState == 1) {
            ivCommentCollection.setImageResource(R.mipmap.hb_icon_colected);
        } else {
            ivCommentCollection.setImageResource(R.mipmap.hb_icon_uncolected);
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Sends a statistic for this content with the arguments 0, 0 through a fresh presenter;
        // recordReadStatistics later sends 0, 1 after a successful share.
        new com.dorrero.main.content.api.statistics.CollectPresenter().sendPraise(contentId, 0, 0);
        // Requests ads ahead of the comments. Whichever answer arrives second inserts the ad row,
        // through either onAdsLoaded or insertAdIntoComments.
        adPresenter.loadAds(3, AppConfig.getAdSlotId());

        //加载数据
        commentPresenter.loadComments(true, contentId, pageNum);
        informationPresenter.loadInformationDetail(contentId, MinePrefs.getUid());
        Timber.tag(TAG).d("contentUrl=" + contentUrl);
        webInformation.loadUrl(contentUrl);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Records the first visible row only when scrolling settles, which keeps the value stable
        // for the swipe-to-close check in the touch listener.
        rvInformationDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    firstVisiblePosition = ((LinearLayoutManager) rvInformationDetail.getLayoutManager()).findFirstVisibleItemPosition();
                }
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_comment_content_in_detail:
                    case R.id.tv_comment_in_detail_reply:
                        //评论和评论列表中的回复可以回复评论内容
                        HotCommentBean comment = commentAdapter.getData().get(position);
                        showReplyInput(position, comment, null);
                        break;
                    case R.id.ll_like_in_detail://点赞
                        if (MinePrefs.isLoggedIn()) {
                            // isPraisedCanClick works as an in-flight lock. It is cleared here and
                            // restored by onPraiseSuccess or onPraiseFailed, so repeated taps send
                            // a single request. A row already praised (1) sends 2 to undo;
                            // otherwise 1 is sent to praise.
                            if (commentAdapter.getData().get(position).isPraisedCanClick()) {//判断当前是否可以点赞
                                commentAdapter.getData().get(position).setPraisedCanClick(false);
                                praisePosition = position;
                                if (commentAdapter.getData().get(position).getHasPraised() == 1) {
                                    praisePresenter.praise(1, MinePrefs.getUid(), commentAdapter.getData().get(position).getId(), 2, contentId, -1);
                                } else {
                                    praisePresenter.praise(1, MinePrefs.getUid(), commentAdapter.getData().get(position).getId(), 1, contentId, -1);
                                }
                            }
                        } else {
                            openActivity(LoginActivity.class);
                        }
                        break;
                    case R.id.ll_comment_in_detail_more_reply:
                        //点击更多回复
                        HotCommentBean comment2 = commentAdapter.getData().get(position);
                        openCommentActivity(comment2, position);
                        break;
                    case R.id.tv_comment_newest_comment_num_in_detail:
                        HotCommentBean comment3 = commentAdapter.getData().get(position);
                        openCommentActivity(comment3, position);
                        break;
                    case R.id.rl_ad:
                        // Ad rows carry an AdInnerBean, and tapping one opens its link URL in
                        // WebviewActivity.
                        Logger.debug("ccc0529", "资讯评论广告：" + commentAdapter.getData().get(position).getAdInnerBean().getLinkUrl());
                        Intent adIntent = new Intent(InformationDetailActivity.this, WebviewActivity.class);
                        adIntent.putExtra("url", commentAdapter.getData().get(position).getAdInnerBean().getLinkUrl());
                        startActivity(adIntent);
                        break;
                    default:
                        break;
                }
            }
        });
        // Tapping a reply inside a comment row aims the reply dialog at that reply, while keeping
        // the row's comment as the parent.
        commentAdapter.setListener(new CommentInDetailAdapter.ReplyClickListener() {
            @Override
            public void onReplyClick(int position, HotCommentBean.RepliesBean replyBean) {
                HotCommentBean comment = commentAdapter.getData().get(position);
                showReplyInput(position, comment, replyBean);
            }
        });

        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page in pageNum, which onCommentsLoaded already moved past the last
                // page received.
                commentPresenter.loadComments(false, contentId, pageNum);
            }
        }, rvInformationDetail);

        rvInformationDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A downward swipe on the list closes the popup when the finger travels more than
                // a quarter of the screen height and the list is at its top (first visible row 0,
                // or -1 for an empty list). On a 2000 px screen the threshold is 500 px, so a 600
                // px drag from the top closes it. Returning false leaves normal scrolling intact.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float touchUpY = event.getY();
                        if (touchUpY - touchDownY > screenHeight / 4 && (firstVisiblePosition == 0 || firstVisiblePosition == -1)) {
                            hidePopupComment(rlPopupComment);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onPraiseFailed() {
        // Unlocks the row so the user can try again; the praise state and count are left
        // unchanged.
        commentAdapter.getData().get(praisePosition).setPraisedCanClick(true);
    }

    @Override
    public void onPraiseSuccess(int type, int praiseType) {
        commentAdapter.getData().get(praisePosition).setPraisedCanClick(true);
        // praiseType 1 marks the row praised and adds one to its count; any other type stores 2
        // and subtracts one. The row is then redrawn at praisePosition.
        if (praiseType == 1) {
            commentAdapter.getData().get(praisePosition).setHasPraised(1);
            commentAdapter.getData().get(praisePosition).setPraiseNum(commentAdapter.getData().get(praisePosition).getPraiseNum() + 1);
            commentAdapter.getData().get(praisePosition).setPraiseNum(commentAdapter.getData().get(praisePosition).getPraiseNum());
        } else {
            commentAdapter.getData().get(praisePosition).setHasPraised(2);
            commentAdapter.getData().get(praisePosition).setPraiseNum(commentAdapter.getData().get(praisePosition).getPraiseNum() - 1);
            commentAdapter.getData().get(praisePosition).setPraiseNum(commentAdapter.getData().get(praisePosition).getPraiseNum());
        }
        commentAdapter.notifyItemChanged(praisePosition);
    }

    @Override
    public void onCommentSubmitted(long commentNum, String message) {
        // Clears the draft, restarts paging at page 1 and reloads the detail, so both the list and
        // the comment count include the new comment.
        etDetailComment.setText("");
        pageNum = 1;
        loadComments(true, contentId, 1);
        informationPresenter.loadInformationDetail(contentId, MinePrefs.getUid());
    }

    @Override
    public void showList() {

    }

    @Override
    public void onCommentsLoaded(List<HotCommentBean> commentBeans, int adPosition, int listSize) {
        // A server-provided position puts the first loaded ad into this page before it joins the
        // list.
        if (adPosition != -1) {
            adInsertPosition = adPosition;
            insertAdIntoComments(commentBeans);
        }

        // Page 1 replaces the list; later pages append. Fewer than 20 items, as reported by
        // listSize, ends loading more. For example, a first page of 20 sets pageNum to 2 and
        // leaves loading open, while a later page of 7 ends it.
        if (pageNum == 1) {
            hotComments.clear();
        }
        hotComments.addAll(commentBeans);
        commentAdapter.notifyDataSetChanged();

        if (listSize < 20) {
            commentAdapter.loadMoreEnd();
        } else {
            commentAdapter.loadMoreComplete();
        }

        pageNum++;
    }

    /**
     * 插入广告
     *
     * @param commentBeans
     */
    private void insertAdIntoComments(List<HotCommentBean> commentBeans) {
        if (adList.size() > 0) {
            if (adInsertPosition != -1) {
                HotCommentBean ad = new HotCommentBean();
                ad.setAdInnerBean(adList.get(0));
                int position = adInsertPosition;
                if (position > 0 && position < commentBeans.size()) {
                    commentBeans.add(position + 1, ad);
                }
            }
        }
    }

    @Override
    public void onCommentsLoadFailed() {
        // Marks the load-more footer as failed so the user can retry; pageNum is not advanced.
        commentAdapter.loadMoreFail();
    }

    @Override
    public void onDetailLoaded(InformationDetailBean bean) {
        // Takes collection state, comment count, introduction and audio from the server. The
        // thumbnail replaces contentImg only when it is not empty, so an image passed in the
        // extras survives an empty thumbnail.
        collectState = bean.getHasCollected();
        commentCount = bean.getCommentNum();
        introduction = bean.getIntroduction();
        audioUrl = bean.getAudioUrl();
        audioTitle = bean.getAudioTitle();
        if (!TextUtils.isEmpty(bean.getThumUrl())) {
            contentImg = bean.getThumUrl();
        }
        initAudioViews();
        refreshCollectIcon();
        updateCommentCount();
    }

    /**
     * 初始化音频播放按钮
     */
    private void initAudioViews() {
        // Loads the GIF only when there is audio. Both listener methods return false, so Glide
        // still shows the result or handles the failure itself. The click handlers are set on
        // every detail load, replacing the previous ones.
        if (!TextUtils.isEmpty(audioUrl)) {
            Glide.with(this).asGif().load(R.drawable.hb_gif_play_audio)
                    .addListener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target,
                                                    boolean isFirstResource) {
                            return false;
                        }
                    }).into(ivPlayAnim);
        }
        ClickHelper.setOnClick(ivAudio, view -> toggleAudioPlayback(view));
        ClickHelper.setOnClick(ivPlayAnim, view -> pauseAudioOnClick(view));
        refreshAudioViews();
    }

    /**
     * 根据播放状态刷新音频按钮
     */
    private void refreshAudioViews() {
        // Three states. With no audio both buttons are hidden; while this article's audio plays,
        // the animated pause button shows; in every other case (another track current, or paused)
        // the play button shows. The page is synced afterwards.
        if (TextUtils.isEmpty(audioUrl)) {
            ivAudio.setVisibility(View.GONE);
            ivPlayAnim.setVisibility(View.GONE);
        } else if (HBAudioManager.isCurrent(audioUrl) && HBAudioManager.isPlaying()) {
            ivAudio.setVisibility(View.GONE);
            ivPlayAnim.setVisibility(View.VISIBLE);
        } else {
            ivAudio.setVisibility(View.VISIBLE);
            ivPlayAnim.setVisibility(View.GONE);
        }
        refreshBroadcastState();
    }

    /**
     * 显示评论弹窗
     */
    private void showCommentPopup() {
        // Hands the accumulated hotComments to the adapter before sliding the popup in.
        commentAdapter.setNewData(hotComments);
        showPopupComment(rlPopupComment);
    }

    /**
     * 显示回复输入框
     *
     * @param position
     * @param comment
     * @param replyBean
     */
    private void showReplyInput(int position, HotCommentBean comment, HotCommentBean.RepliesBean replyBean) {
        // With no replyBean the reply targets the comment itself: its id is passed as both parent
        // and target, with its author's uid and no nickname. With a replyBean it targets that
        // reply's id, uid and nickname under the same parent comment. Login is checked only when
        // sending, and no draft is kept on dismiss.
        new com.dorrero.main.ui.widget.CommentInputDialog.Builder(this)
                .setSendListener(new com.dorrero.main.ui.widget.CommentInputDialog.OnSendListener() {
                    @Override
                    public void onSend(String inputContent) {
                        if (MinePrefs.isLoggedIn()) {
                            if (replyBean == null) {
                                //二级回复
                                replyPresenter.collect(position, 1, MinePrefs.getUid(), contentId, comment.getId(), comment.getId(), comment.getCommentUid(), null, inputContent, contentTitle, imgList, contentUrl);
                            } else {
                                replyPresenter.collect(position, 1, MinePrefs.getUid(), contentId, comment.getId(), replyBean.getId(), replyBean.getReplyUid(), replyBean.getReplierNickname(), inputContent, contentTitle, imgList, contentUrl);
                            }
                        } else {
                            openActivity(LoginActivity.class);
                        }
                    }
                })
                .setDismissListener(new com.dorrero.main.ui.widget.CommentInputDialog.OnDismissWithTextListener() {
                    @Override
                    public void onDismiss2(DialogInterface dialog, String inputContent) {
                    }
                })
                .create().show();
    }

    /**
     * 显示评论输入框
     */
    private void showCommentInput() {
        // Starts from the trimmed draft in the bottom bar. On dismiss, whatever was typed is
        // written back with the cursor at the end, so an unsent comment survives until
        // onCommentSubmitted clears it.
        new com.dorrero.main.ui.widget.CommentInputDialog.Builder(this)
                .setInitialText(etDetailComment.getText().toString().trim())
                .setSendListener(new com.dorrero.main.ui.widget.CommentInputDialog.OnSendListener() {
                    @Override
                    public void onSend(String inputContent) {
                        if (MinePrefs.isLoggedIn()) {
                            // Top-level comments also carry the location from AppConfig, unlike
                            // replies.
                            commentInteractPresenter.collectWithLocation(1, MinePrefs
                                    .getUid(), contentId, inputContent, contentTitle, imgList, contentUrl, AppConfig.getLocation());
                        } else {
                            openActivity(LoginActivity.class);
                        }

                    }
                })
                .setDismissListener(new com.dorrero.main.ui.widget.CommentInputDialog.OnDismissWithTextListener() {
                    @Override
                    public void onDismiss2(DialogInterface dialog, String inputContent) {
                        etDetailComment.setText(inputContent);
                        etDetailComment.setSelection(inputContent.length());
                    }
                })
                .create().show();
    }

    /**
     * 显示减少推荐的弹窗
     */
    private void showDecreaseDialog() {
        // Lists the article source as the first reason, followed by the configured reasons. The
        // chosen reason is not acted on.
        DecreaseHintDialog.Builder builder = new DecreaseHintDialog.Builder(this);

        List<DecreaseBean> reasons = new ArrayList<>();

        reasons.add(new DecreaseBean("来源：" + source));
        List<DecreaseBean> list = AppConfig.getDecreaseReasons();
        reasons.addAll(list);
        builder.addReasons(reasons)
                .setReasonListener(new DecreaseHintDialog.OnReasonSelectListener() {
                    @Override
                    public void onReasonSelected(String reason) {
                    }
                })
                .create()
                .show();
    }

    private void refreshBroadcastState() {
        // Calls the page handler "broadcastPlay" with the URL currently held by HBAudioManager,
        // which may be another article's, and 1 when playing or 2 otherwise. The returned value is
        // ignored.
        int currentState = HBAudioManager.isPlaying() ? 1 : 2;
        String url = HBAudioManager.Companion.getAudioUrl();
        webInformation.callHandler("broadcastPlay", new Object[]{url, currentState}, new wendu.dsbridge.OnReturnValue<Object>() {
            @Override
            public void onValue(Object value) {

            }
        });
    }

    /**
     * 分享到平台
     */
    private void shareToPlatform() {
        // Toolbar share, where the selected platform goes to shareByType. The last argument
        // differs from shareMenu's (4 versus 5) and is passed to the dialog unchanged.
        ShareUtil.showShareDialog(this, shareTo -> { // 平台标识
            shareByType(shareTo);
        }, getShareData().build(), 4);
    }

    /**
     * 分享菜单点击事件
     */
    private void shareMenu() {
        // Bottom-bar share, where the selected platform goes to shareWithComplaint.
        ShareUtil.showShareDialog(this, shareTo -> { // 平台标识
            shareWithComplaint(shareTo);
        }, getShareData().build(), 5);
    }

    /**
     * 显示设置弹窗
     */
    private void showSettingDialog() {
        // Font choices 0 to 3 store word sizes 1 to 4 and apply 14, 16, 21 or 26 px at once.
        // Clearing isStyleInjected also re-adds the script on the next progress callback above 25.
        // Complaint requires login, dislike opens the reduce-recommendation dialog, and night mode
        // is broadcast, so every subscriber, this page included, switches.
        new com.dorrero.main.ui.widget.InformationDetailSettingDialog
                .Builder(this)
                .setFontSize(MinePrefs.getWordSize())
                .setFontListener(new com.dorrero.main.ui.widget.InformationDetailSettingDialog.OnFontSizeListener() {
                    @Override
                    public void onFontSizeSelected(int position) {
                        isStyleInjected = false;
                        switch (position) {
                            case 0:
                                MinePrefs.setWordSize(1);
                                webInformation.loadUrl("javascript:changeWordSize(14)");
                                break;
                            case 1:
                                MinePrefs.setWordSize(2);
                                webInformation.loadUrl("javascript:changeWordSize(16)");
                                break;
                            case 2:
                                MinePrefs.setWordSize(3);
                                webInformation.loadUrl("javascript:changeWordSize(21)");
                                break;
                            case 3:
                                MinePrefs.setWordSize(4);
                                webInformation.loadUrl("javascript:changeWordSize(26)");
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setComplainListener(new com.dorrero.main.ui.widget.InformationDetailSettingDialog.OnComplainListener() {
                    @Override
                    public void onComplain() {
                        {
                            if (MinePrefs.isLoggedIn()) {
                                ComplaintActivity.start(InformationDetailActivity.this, contentId, 1, contentTitle);
                            } else {
                                openActivity(LoginActivity.class);
                            }
                        }
                    }
                })
                .setDislikeListener(new com.dorrero.main.ui.widget.InformationDetailSettingDialog.OnDislikeListener() {
                    @Override
                    public void onDislike() {
                        showDecreaseDialog();
                    }
                })
                .setNightModeListener(new com.dorrero.main.ui.widget.InformationDetailSettingDialog.OnNightModeListener() {
                    @Override
                    public void onNightModeChanged(boolean isNightModeOn) {
                        SwitchNighModeEvent nighModeEvent = new SwitchNighModeEvent();
                        nighModeEvent.setNight(isNightModeOn);
                        EventBus.getDefault().post(nighModeEvent);
                    }
                })
                .create().show();
    }

    /**
     * 启动InformationDetailActivity
     *
     * @param context     上下文
     * @param intentBean  跳转传递的参数
     */

    public static void launchDetail(Context context, HBInfoDetailIntentBean intentBean) {
        // Copies all launch fields, fromXinhua included, from the bean. Missing strings are
        // replaced in the new page's initParams.
        Intent intent = new Intent();
        intent.putExtra("contentId", intentBean.getContentId());
        intent.putExtra("contentUrl", intentBean.getContentUrl());
        intent.putExtra("contentTitle", intentBean.getContentTitle());
        intent.putExtra("contentImg", intentBean.getContentImg());
        intent.putExtra("imgList", intentBean.getImgList());
        intent.putExtra("source", intentBean.getSource());
        intent.putExtra("isFromSearch", intentBean.isFromSearch());
        intent.putExtra("fromXinhua", intentBean.getFromXinhua());
        intent.setClass(context, InformationDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shared by the string-based launchers, which always pass fromXinhua as false.
     */
    private static void launchDetailIntent(Context context, String contentId, String contentUrl, String contentTitle, String contentImg, String imgList, String source, boolean isFromSearch, boolean fromXinhua) {

        Intent intent = new Intent();
        intent.putExtra("contentId", contentId);
        intent.putExtra("contentUrl", contentUrl);
        intent.putExtra("contentTitle", contentTitle);
        intent.putExtra("contentImg", contentImg);
        intent.putExtra("imgList", imgList);
        intent.putExtra("source", source);
        intent.putExtra("isFromSearch", isFromSearch);
        intent.putExtra("fromXinhua", fromXinhua);
        intent.setClass(context, InformationDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动InformationDetailActivity
     *
     * @param context        上下文
     * @param contentId      contentId
     * @param contentUrl     contentUrl
     * @param contentTitle   contentTitle
     * @param contentImg     contentImg
     * @param imgList        imgList
     * @param source         source
     */
    public static void launchDetailByUrl(Context context, String contentId, String contentUrl, String contentTitle, String contentImg, String imgList, String source) {
        // Used by the WebView for matching links, usually with only the URL set; isFromSearch is
        // false, so the reading countdown's onResumeHook call is skipped.
        launchDetailWithSearch(context, contentId, contentUrl, contentTitle, contentImg, imgList, source, false);
    }

    public static void launchDetailWithSearch(Context context, String contentId, String contentUrl, String contentTitle, String contentImg, String imgList, String source, boolean isFromSearch) {
        launchDetailIntent(context, contentId, contentUrl, contentTitle, contentImg, imgList, source, isFromSearch, false);
    }

    @Override
    public void initParams() {
        // Builds the objects initView and initData depend on: the link pattern, the comment lists,
        // the adapter and its layout manager.
        urlPattern = Pattern.compile(AppConfig.urlPattern);
        hotComments = new ArrayList<>();
        imgBeans = new ArrayList<>();
        adList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        commentAdapter = new CommentInDetailAdapter(this);
        intent = getIntent();
        contentId = intent.getStringExtra("contentId");
        contentUrl = intent.getStringExtra("contentUrl");
        contentTitle = intent.getStringExtra("contentTitle");
        contentImg = intent.getStringExtra("contentImg");
        imgList = intent.getStringExtra("imgList");
        source = intent.getStringExtra("source");
        isFromSearch = intent.getBooleanExtra("isFromSearch", false);
        fromXinhua = intent.getBooleanExtra("fromXinhua", false);
        Logger.info("InfoDetail", "contentUrl - " + contentUrl + " - contentId - " + contentId);
        // Every string read from the extras is made non-null except imgList, which
        // fillMissingArticleInfo fills when empty.
        if (contentId == null) {
            contentId = "";
        }
        if (TextUtils.isEmpty(contentUrl)) {
            // With an id of 12345 and no URL, the page loads mobileBaseUrl followed by
            // "12345.html".
            contentUrl = mobileBaseUrl + contentId + ".html";
        }
        if (contentTitle == null) {
            contentTitle = "";
        }
        if (contentImg == null) {
            contentImg = "";
        }
        if (source == null) {
            source = "";
        }
        // Screen height drives both the popup slide distance and the swipe-to-close threshold.
        screenHeight = ScreenUtils.getRealScreenHeight();

        // contentUrl cannot be empty at this point, so an empty id is always taken from the URL.
        if (TextUtils.isEmpty(contentId)) {
            if (!TextUtils.isEmpty(contentUrl)) {
                contentId = extractContentIdFromUrl();
            }
        }

        initPresenters();

        // Parsing fetches the page over the network, so it runs on a new thread. Its results
        // (title, images, summary, isSpecialLayout) land in fields that the WebView callbacks and
        // sharing read later.
        new Thread(new Runnable() {
            @Override
            public void run() {
                parseArticleContent();
            }
        }).start();

        // Default countdown length; onBtnClick always starts a fresh 5000 ms countdown.
        remainingTime = 5000L;

    }

    @Override
    public void onContractAttach() {
        ContractHelper.attach(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Paired with the report sent from onStart, so each visible stretch of the page is
        // reported as entered and left.
        SHWAnalyticsHelper.reportLeave(referrer, contentId, contentUrl, 1);
    }

    /**
     * 解析文章内容->获取标题和图片
     */
    private void parseArticleContent() {
        if (TextUtils.isEmpty(contentUrl)) {
            return;
        }
        try {
            Element doc = Jsoup.connect(contentUrl).get();
            ArrayList<Element> paragraphs = doc.select("p");
            // The summary is the first non-empty text among the first two paragraphs, cut to 30
            // characters. A 45-character first paragraph yields its first 30 characters; an empty
            // first and a 12-character second paragraph yield those 12. If neither has text,
            // summaryText keeps its earlier value.
            if (paragraphs != null && paragraphs.size() > 0) {//取第一段或第二段的范围
                int number = Math.min(2, paragraphs.size());
                String summary = " ";
                for (int i = 0; i < number; i++) {
                    summary = paragraphs.get(i).text();
                    if (summary.length() > 0) {
                        summaryText = summary.length() > 30 ? summary.substring(0, 30) : summary;
                        break;
                    }
                }
            } else {
                summaryText = " ";
            }

            // A yzContentId element marks the special layout. Without it, the standard layout is
            // read from a "title" header and "section img" figures.
            Element yzContent = doc.getElementById("yzContentId");
            if (yzContent == null) {
                isSpecialLayout = false;
                Element head = doc.getElementById("title");
                if (head != null) {
                    articleTitle = head.getElementsByClass("title").text();
                    String time = head.getElementsByClass("article-src-time").text();
                    // The time text is split on the full-width colon and its last piece kept, so
                    // "label：value" yields "value", and text without that colon is kept whole.
                    String[] times = time.split("：");
                    publishTime = times[times.length - 1];
                }
                ArrayList<Element> list = doc.getElementsByClass("section img");
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        String href = list.get(i).select("img").attr("src");
                        String width = list.get(i).select("img").attr("data-width");
                        String height = list.get(i).select("img").attr("data-height");
                        // Width and height come from data-width and data-height; missing or
                        // non-numeric values become 0 through parseIntOrZero.
                        imgBeans.add(new ImgBean(href, parseIntOrZero(width), parseIntOrZero(height)));
                    }
                }
                // The first parsed image becomes the fallback share and collection image when none
                // was passed in.
                if (imgBeans.size() > 0) {
                    firstImageUrl = imgBeans.get(0).getUrl();
                } else {
                    firstImageUrl = "";
                }
                fillMissingArticleInfo();
            } else {
                // The special layout only fills the title and first image from news_title and
                // contentBox. imgList and source keep their launch values.
                isSpecialLayout = true;
                articleTitle = doc.getElementsByClass("news_title").text();
                Element contentBox = doc.getElementById("contentBox");
                if (contentBox != null) {
                    ArrayList<Element> list = contentBox.select("img");
                    if (list != null && list.size() > 0) {
                        firstImageUrl = list.get(0).attr("src");
                    }

                }
                if (TextUtils.isEmpty(contentImg)) {
                    contentImg = firstImageUrl;
                }
                if (TextUtils.isEmpty(contentTitle)) {
                    contentTitle = articleTitle;
                }
            }
        } catch (Exception e) {
            // A network or parse failure is only printed, and fields keep whatever was set before
            // the failure, including the layout flag's default of false.
            e.printStackTrace();
        }
    }

    /**
     * 拼装文章标题和图片
     */
    private void fillMissingArticleInfo() {
        // Fills only values that are still empty. imgList becomes the JSON of the parsed images
        // (an empty JSON array when none were found), and the source falls back to the publish
        // time.
        if (TextUtils.isEmpty(contentId)) {
            if (!TextUtils.isEmpty(contentUrl)) {
                contentId = extractContentIdFromUrl();
            }
        }
        if (TextUtils.isEmpty(imgList)) {
            Gson gson = new Gson();
            imgList = gson.toJson(imgBeans);
        }
        if (TextUtils.isEmpty(contentImg)) {
            contentImg = firstImageUrl;
        }
        if (TextUtils.isEmpty(contentTitle)) {
            contentTitle = articleTitle;
        }

        if (TextUtils.isEmpty(source)) {
            source = publishTime;
            Logger.info("hhhh", "--" + source);
        }
    }

    /**
     * Ids that are not numeric count as not below the limit, so the contentBox image script is
     * skipped for them.
     */
    private boolean isContentIdBelow(long limit) {
        try {
            return Long.parseLong(contentId) < limit;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Used for the image size attributes, which may be absent; anything that fails to parse
     * becomes 0.
     */
    private static int parseIntOrZero(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Drops the query, keeps the last path segment and cuts it at its first dot. A URL ending in
     * "/news/12345.html?from=app" gives "12345". A segment without a dot gives "-1".
     */
    private String extractContentIdFromUrl() {
        String[] suffix = contentUrl.split("\\?");
        String s = suffix[0].substring(suffix[0].lastIndexOf("/") + 1);
        int j = s.indexOf(".");
        if (j == -1) {
            return "-1";
        }
        return s.substring(0, j);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Widens the swipe-back edge to 20 dp.
        getSwipeBackLayout().setEdgeSize(DensityUtils.dp2px(this, 20.0F));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        // Releases the share API held for this activity before teardown.
        UMShareAPI.get(this).release();
        if (webInformation != null) {
            // Detaches the WebView from its parent before stopping it, turning off JavaScript,
            // clearing its history and content, and destroying it.
            ViewParent parent = webInformation.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webInformation);
            }
            webInformation.stopLoading();
            webInformation.getSettings().setJavaScriptEnabled(false);
            webInformation.clearHistory();
            webInformation.clearView();
            webInformation.removeAllViews();
            webInformation.destroy();
        }
        super.onDestroy();
        // 释放计时器
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks back through the WebView history and only leaves the page once
        // there is nothing left to go back to. Other keys and key-up events pass through
        // unchanged.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webInformation.canGoBack()) {
                webInformation.goBack();
            } else {
                //BACK退出页面
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 友盟分享
     */
    public ShareContent getShareData() {
        // Built once and cached. An empty title uses the fixed fallback text; otherwise the title
        // is wrapped in the app's share text. The description is the introduction when it is not
        // blank, otherwise the parsed summary.
        if (shareData == null) {
            shareData = new ShareContent(contentTitle, contentImg,
                    TextUtils.isEmpty(contentTitle) ? "【分享示例应用精彩资讯】" : "分享示例应用《" + contentTitle + "》", (introduction == null || introduction.trim().equals("")) ? summaryText : introduction, contentUrl);
        }
        return shareData;
    }

    @Override
    public void onBackPressed() {
        // Back order: close the comment popup, then go back in the page history, then leave the
        // activity.
        if (rlPopupComment.getVisibility() == View.VISIBLE) {
            hidePopupComment(rlPopupComment);
        } else if (webInformation.canGoBack()) {
            webInformation.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows a loading dialog while the target app starts. Error and cancel dismiss it, and onPause
     * also dismisses it when the target app comes to the front. A successful share records
     * statistics.
     */
    private UMShareListener shareListener = new ShareListenerAdapter() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LoadingDialog.showLoadingWithMessage(com.dorrero.main.ui.activity.InformationDetailActivity.this, "应用启动中");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            super.onError(platform, t);
            LoadingDialog.dismissLoading(InformationDetailActivity.this);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LoadingDialog.dismissLoading(InformationDetailActivity.this);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            recordReadStatistics();
        }
    };

    /**
     * 分享成功后上报统计
     */
    private void recordReadStatistics() {
        if (statisticsPresenter == null) {
            statisticsPresenter = new com.dorrero.main.content.api.statistics.CollectPresenter();
        }
        // Sends the share statistic for this content (0, 1), triggers the mission presenter's hook
        // for logged-in users only, and reports the forward to analytics.
        statisticsPresenter.sendPraise(contentId, 0, 1);

        if (MinePrefs.isLoggedIn()) {
            minePresenter.onDestroyHook();
        }

        SHWAnalyticsHelper.reportForward(referrer, contentId, contentUrl, 1);
    }

    @Override
    public void onReplySubmitted(int requestType, long commentId, String refNickName, long refUid, String comment) {
        // Like onCommentSubmitted, this restarts from page 1 and reloads the detail, so the new
        // reply and the updated count both appear.
        pageNum = 1;
        loadComments(true, contentId, 1);
        informationPresenter.loadInformationDetail(contentId, MinePrefs.getUid());
    }

    /**
     * 添加回复到评论列表中
     *
     * @param position
     * @param id
     * @param refReplierNickName
     * @param comment
     */
    private void addReplyToComment(int position, long id, String refReplierNickName, long refUid, String comment) {
        // If the comment has no loaded replies, only its reply count goes up; otherwise a local
        // reply with the current user as author is appended. Either way the row is redrawn using
        // the adapter's header offset, and the total comment count goes up by one.
        HotCommentBean newComment = commentAdapter.getData().get(position);
        if (newComment.getReplies() == null) {
            newComment.setReplyNum(newComment.getReplyNum() + 1);
        } else {
            HotCommentBean.RepliesBean newReply = new HotCommentBean.RepliesBean();
            newReply.setId(id);
            newReply.setRefReplierNickname(refReplierNickName);
            newReply.setRefUid(refUid);
            newReply.setReplyUid(MinePrefs.getUid());
            newReply.setReplierNickname(MinePrefs.getNickname());
            newComment.getReplies().add(newReply);
            newReply.setComment(comment);
        }
        commentAdapter.notifyItemChanged(position + commentAdapter.getHeaderLayoutCount());
        commentCount++;
        updateCommentCount();
    }

    @Override
    public void onCollectSuccess() {
        // Updates the local state without a new detail request, so the icon changes at once.
        collectState = 1;
        refreshCollectIcon();
        ToastUtils.show(getResources().getString(R.string.collect_success));
    }

    @Override
    public void onCancelCollectSuccess() {
        // Stores 2 rather than 0; both count as not collected.
        collectState = 2;
        refreshCollectIcon();
        ToastUtils.show(getResources().getString(R.string.cancel_collect_success));
    }

    @Override
    public void onMissionAwardResult(AwardResultBean result) {
        // A non-null award result asks mission screens to refresh their status.
        if (result != null) {
            EventBus.getDefault().post(new RefreshMissionStatusEvent());
        }
    }

    @Override
    public void onReadAwardResult(AwardResultBean result) {
        // Drops the timer reference once the read award has answered, so onResume no longer has a
        // countdown to restart.
        if (countDownTimer != null) {
            countDownTimer = null;
        }
        if (result != null) {
            EventBus.getDefault().post(new RefreshMissionStatusEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareToSocialPlatform(InfoShareEvent infoShareEvent) {
        // Share requests posted from elsewhere use the same cached share data and listener as the
        // in-page share dialogs.
        ShareUtil.shareWebPage(infoShareEvent.getType(), getShareData(), this, shareListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchNightModeEvent(SwitchNighModeEvent switchNighModeEvent) {
        // Handles the event posted by the settings dialog on this or any other page.
        nightModePresenter.switchNightMode(switchNighModeEvent.isNight());
    }

    @Subscribe
    public void onAudioInfoChange(HBAudioInfoChangeEvent event) {
        // Any change to the current track or its play state, made by the page, by the buttons or
        // by other screens, re-evaluates the buttons and resyncs the page.
        refreshAudioViews();
    }

    @Subscribe
    public void onAudioStatusChange(HBAudioStatusChangeEvent event) {
        refreshAudioViews();
    }

    @Subscribe
    public void onDetailPageCloseEvent(DetailPageCloseEvent event) {
        // Every open detail page receives this event, and type 1 makes all of them finish.
        if (event.getType() == 1) {
            finish();
        }
    }

    @Subscribe
    public void onPraiseEvent(PraiseEvent praiseEvent) {
        // Applies a praise change made on another screen (content type 1 only) to the row at the
        // event's position. The praise state is set in both hotComments and the adapter data, the
        // count is adjusted on hotComments, and the row is redrawn using the header offset.
        if (praiseEvent.getContentType() == 1) {
            int position = praiseEvent.getPosition();
            int praiseType = praiseEvent.getPraiseType();
            hotComments.get(position).setHasPraised(praiseType);
            commentAdapter.getData().get(position).setHasPraised(praiseType);
            if (praiseType == 1) {
                hotComments.get(position).setPraiseNum(hotComments.get(position).getPraiseNum() + 1);
            } else {
                hotComments.get(position).setPraiseNum(hotComments.get(position).getPraiseNum() - 1);
            }

            commentAdapter.notifyItemChanged(position + commentAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share API, which needs it to finish some platform share
        // flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showAwardResult(AwardResultBean result) {
        // Reading award answer: drops the timer reference, shows the coins won and posts
        // ReadTotalArticleEvent when there is a result.
        if (countDownTimer != null) {
            countDownTimer = null;
        }
        if (result != null) {
            ToastUtils.show("获得金币" + result.getAwardNumber());
            EventBus.getDefault().post(new ReadTotalArticleEvent());
        }
    }

    /**
     * 加载评论
     */
    private void loadComments(boolean isBottomPullRefresh, String contentId, int pageNum) {
        commentPresenter.loadComments(isBottomPullRefresh, contentId, pageNum);
    }

    /**
     * 打开评论详情
     *
     * @param hotCommentBean
     * @param position
     */
    private void openCommentActivity(HotCommentBean hotCommentBean, int position) {
        // Passes the full article context and the row position so that events coming back from
        // that screen can locate the row here.
        CommentActivity.start(this, 1, hotCommentBean, contentTitle, imgList, contentImg, contentUrl, contentId, position, 0L);
    }

    /**
     * 隐藏评论弹窗
     *
     * @param view
     */
    private void hidePopupComment(View view) {
        // Slides the popup down by the screen height over 500 ms. It is hidden, and the
        // comment-count button restored, only when the animation ends.
        final TranslateAnimation animation = new TranslateAnimation(0, 0, 0, screenHeight);
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlPopupComment.setVisibility(View.GONE);
                tvArticle.setVisibility(View.GONE);
                rlDetailCommentNum.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * 显示评论弹窗
     *
     * @param view
     */
    private void showPopupComment(View view) {
        // Makes the popup visible as the animation starts, so it is drawn while sliding up from
        // one screen height below.
        final TranslateAnimation animation = new TranslateAnimation(0, 0, screenHeight, 0);
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rlPopupComment.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this instance as the foreground one for image preview events.
        isResumed = true;

        // A countdown paused in onPause restarts with the stored remaining time. Nothing restarts
        // when no countdown was ever begun, when it finished (remaining 0), or after an award
        // answer dropped the reference.
        if (countDownTimer != null && remainingTime > 0) {
            startCountDown(remainingTime);
        }

    }

    /**
     * 开启计时器
     *
     * @param time
     */
    private void startCountDown(long time) {
        // Cancels any earlier timer so only one runs, with ticks every second recording the
        // remaining milliseconds. When it finishes, unless the activity is closing, it requests
        // the read award for this content and, for pages opened from search, calls
        // minePresenter.onResumeHook. Example: a countdown started at 5000 and paused after about
        // two seconds holds roughly 3000, and onResume restarts a 3000 ms timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    remainingTime = 0;
                    awardPresenter.queryAward(MinePrefs.getUid(), 1, contentId);
                    if (isFromSearch) {
                        minePresenter.onResumeHook();
                    }
                }
            }
        }.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses a share loading dialog left open while the target app comes to the front.
        LoadingDialog.dismissLoading(this);
        isResumed = false;

        // Cancels without clearing the reference, which is how onResume knows to resume the
        // countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 监听图片预览
     *
     * @param previewEvent 预览事件
     */
    @Subscribe
    public void onSelfImgClickEvent(InformationPreviewImageEvent previewEvent) {
        // Ignored unless this page is resumed, so only the visible detail page opens the preview.
        if (isResumed) {
            com.dorrero.main.model.jsbean.InformationDetailImageBean imageBean = new Gson().fromJson(previewEvent.getBeanString(), com.dorrero.main.model.jsbean.InformationDetailImageBean.class);
            com.dorrero.main.ui.activity.PreviewInformationImageActivity.launch(InformationDetailActivity.this, imageBean.getData(), imageBean.getCurIndex());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reads the network type off the main thread, stores it for later reports and sends the
        // come-in report paired with onStop's leave report.
        new Thread(new Runnable() {
            @Override
            public void run() {
                referrer = NetworkUtils2.getNetworkType();
                AppConfig.referrer = referrer;
                SHWAnalyticsHelper.reportComeIn(referrer, contentId, contentUrl, 1);
            }
        }).start();
    }

    /**
     * 评论增加回复后刷新
     *
     * @param replyNewRefreshEvent
     */
    @Subscribe
    public void onReplyCommentInCommentActivityEvent(ReplyCommentInCommentActivityEvent replyNewRefreshEvent) {
        // Reloads from page 1 and refreshes the detail only when the event's position falls inside
        // the current list; other positions are ignored.
        if (replyNewRefreshEvent.getPosition() >= 0 && replyNewRefreshEvent.getPosition() <= hotComments.size() - 1) {
            pageNum = 1;
            loadComments(true, contentId, 1);
            informationPresenter.loadInformationDetail(contentId, MinePrefs.getUid());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_detail;
    }

    @Override
    public void onRequestComplete() {

    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * 加载广告
     *
     * @param ads
     */
    @Override
    public void onAdsLoaded(List<AdInnerBean> ads, int resourceCode) {
        // Handles ads that arrive after the comments. If a comment load already set
        // adInsertPosition, the first ad goes right after that index in hotComments, under the
        // same rule that the index must be above 0 and below the size. When ads arrive first, they
        // wait in adList for the next onCommentsLoaded.
        adList.clear();
        adList.addAll(ads);
        if (adInsertPosition != -1) {
            if (ads.size() > 0) {
                HotCommentBean ad = new HotCommentBean();
                ad.setAdInnerBean(ads.get(0));
                int position = adInsertPosition;
                if (position > 0 && position < hotComments.size()) {
                    hotComments.add(position + 1, ad);
                    commentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onAdsEmpty() {

    }

    @Override
    public void onMissionMixLoaded(MissionMixBean missionMixBean) {

    }

    @Override
    public void onSignedLoaded(SignedBean signedBean) {

    }

    @Override
    public void onMissionLoadFailed() {

    }
}
