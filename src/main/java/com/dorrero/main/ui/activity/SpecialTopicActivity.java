/*
 * Hosts a topic page in a JavaScript-enabled web view and turns taps on news links inside it into
 * native detail screens. initData reads the launch extras and creates the topic presenter.
 * initView loads the page, and loadData sends a view statistic and requests the topic detail,
 * whose summary feeds sharing. Link taps that match the news URL pattern start a detail request;
 * when it returns, the saved id and url pick a video or article screen. EventBus events from page
 * scripts open news items and image previews and update the title. Start, stop and successful
 * shares are reported to analytics.
 */
package com.dorrero.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.content.api.statistics.CollectPresenter;
import com.dorrero.main.content.sharetodynamic.ShareToDynamicAct;
import com.dorrero.main.content.specialtopic.SpecialTopicDetailPresenter;
import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.model.content.information.InformationDetailBean;
import com.dorrero.main.model.eventbus.InformationPreviewImageEvent;
import com.dorrero.main.model.eventbus.JumpNewsEvent;
import com.dorrero.main.model.eventbus.UpdateSpecialTopicTitleEvent;
import com.dorrero.main.model.general.ImgBean;
import com.dorrero.main.model.jsbean.CommonJsApi;
import com.dorrero.main.model.jsbean.InformationDetailImageBean;
import com.dorrero.main.model.mine.ShareBean;
import com.dorrero.main.model.specialtopic.SpecialTopicDetailBean;
import com.dorrero.main.presenter.information.InformationDetailPresenter;
import com.dorrero.main.shw.SHWAnalyticsHelper;
import com.dorrero.main.umeng.share.ShareUtil;
import com.libs.kit.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.share.ShareContent;
import share.ShareListenerAdapter;

import app.date.NetworkUtils2;

import app.mine.MinePrefs;

import ui.widget.LoadingDialog;

import contract.InformationContract;
import contract.SpecialTopicContract;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

/**
 * 专题页面
 */
public class SpecialTopicActivity extends BaseActivity implements SpecialTopicContract.SpecialTopicView, InformationContract.InformationDetailView {
    private static final String CLICK_LOG_PREFIX = "测试专题点击->";

    /**
     * A link counts as a news detail link only when it starts with this prefix and ends with
     * urlSuffix; the text in between is taken as the news id.
     */
    private final String urlPrefix = env.ApiUrls.getBaseUrl() + "topic/html/mobile/";
    private final String urlSuffix = ".html";
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.web_special_topic)
    public DWebView webSpecialTopic;
    private static final String EXTRA_URL_KEY = "EXTRA_URL";
    private static final String EXTRA_ID_KEY = "EXTRA_ID";
    private static final String EXTRA_ORIGIN_ID_KEY = "EXTRA_ORIGIN_ID";
    private static final String EXTRA_NAME_KEY = "EXTRA_NAME";
    private static final String EXTRA_IMG_URL_KEY = "EXTRA_IMG_URL";
    /**
     * originId is the numeric key used for the topic detail request and for sharing, and topicId
     * is the string key used for statistics and analytics.
     */
    private int originId;
    private String topicId;
    private String url;
    /**
     * 专题标题
     */
    private String title;
    /**
     * 专题封面图
     */
    private String imgUrl;
    /**
     * 专题摘要
     */
    private String summary;

    private CommonJsApi jsApi;
    private CollectPresenter statisticsPresenter;
    private SpecialTopicDetailPresenter specialTopicPresenter;
    private InformationDetailPresenter informationPresenter;
    /**
     * 是否正在请求新闻详情
     */
    private boolean requesting = false;
    /**
     * 存放跳转新闻详情的id和url
     */
    private String[] pendingIdAndUrl;
    /**
     * Tracks whether the activity is in the foreground, so image preview events are handled only
     * by the visible screen.
     */
    private boolean resumed;
    /**
     * Starts from the last known global value and is refreshed by the background lookup in
     * onStart.
     */
    private String referrer = AppConfig.currentReferrer;


    @Override
    public void onRequestFinished() {
        // Clears the in-flight flag, so the next matching link tap can start a new request.
        requesting = false;
    }

    @Override
    public void initView() {
        // Needs url and jsApi, which initData sets, so initData must run before this.
        loadWebPage();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The statistics presenter is created lazily and shared with the share listener, whichever
        // of the two needs it first.
        if (statisticsPresenter == null) {
            statisticsPresenter = new CollectPresenter();
        }
        statisticsPresenter.sendPraise(topicId, 2, 0);
        // specialTopicPresenter is created in initData, so calling this before initData would
        // throw a NullPointerException.
        specialTopicPresenter.loadDetail(originId);
    }

    private ShareContent shareContent;

    public ShareContent getShareContent() {
        // The content is built once and then cached, so a later title update or summary arrival
        // does not change what is shared after the first call. An empty title uses a generic
        // heading, and an empty summary becomes a single space.
        if (shareContent == null) {
            shareContent = new ShareContent(title, imgUrl, TextUtils.isEmpty(title) ? "【分享海拔新闻精彩专题】" : "分享海拔新闻《" + title + "》",
                    TextUtils.isEmpty(summary) ? " " : summary, url);
        }
        return shareContent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_special_topic_toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the first toolbar action is handled here; any other item falls through to the
            // base class.
            case R.id.toolbar_action1://分享弹窗
                showShareDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showShareDialog() {
        // The dialog's callback receives the chosen ShareBean and passes it to shareByType.
        ShareUtil.showShareDialog(SpecialTopicActivity.this, type -> {
            SpecialTopicActivity.this.shareByType(type);
        }, getShareContent().getShareInfo(), 3);
    }

    private void shareByType(ShareBean shareBean) {
        // Type 6 opens the in-app share screen with the topic's fields; every other type shares
        // the web page through ShareUtil with the listener below.
        if (shareBean.getType() == 6) {
            ShareToDynamicAct.start(this, topicId, originId, title, url, imgUrl, 10);
        } else {
            ShareUtil.shareWebPage(shareBean.getType(), getShareContent(), this, shareListener);
        }
    }


    /**
     * 友盟社交分享回调
     */
    private UMShareListener shareListener = new ShareListenerAdapter() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show("分享成功");

            if (statisticsPresenter == null) {
                statisticsPresenter = new CollectPresenter();
            }
            statisticsPresenter.sendPraise(topicId, 2, 1);
            SHWAnalyticsHelper.reportForward(referrer, topicId, url, 1);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on to the share SDK, so that shares which return through an
        // activity result reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /*--------------------------新闻详情页跳转相关---------------------------*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpNewEvent(JumpNewsEvent jumpNewsEvent) {
        // The event carries the news item as a JSON string, which is parsed here into a
        // ContentItemBean.
        ContentItemBean item = new Gson().fromJson(jumpNewsEvent.getNewString(), ContentItemBean.class);
        String str;
        List<ImgBean> imgList = item.getImgList();
        String firstImgUrl = "";
        // A null image list is sent on as an empty JSON array, "[]", and the first image url stays
        // empty; a non-empty list uses its first image as the cover.
        if (imgList == null) {
            str = new Gson().toJson(new ArrayList());
        } else {
            if (item.getImgList().size() > 0) {
                firstImgUrl = item.getImgList().get(0).getUrl();
            }
            str = new Gson().toJson(item.getImgList());
        }

        // Video items open the video screen with their duration, and all other items open the
        // article screen with the cover image.
        if (item.isVideo()) {
            VideoDetailWithWebViewActivity.start5(this, item.getId(), item.getTitle(),
                    str, item.getDuration(), item.getSource(), item.getUrl());
        } else {
            InformationDetailActivity.launchDetailByUrl(this, item.getId(), item.getUrl(),
                    item.getTitle(), firstImgUrl, str, item.getSource());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so that resumed is true only between the two calls.
        resumed = true;
    }


    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Hides any loading dialog still showing, so it does not stay up while the activity is
        // paused.
        LoadingDialog.dismissLoading(this);
    }

    @Subscribe()
    public void onSelfImgClickEvent(InformationPreviewImageEvent event) {
        // This subscriber has no thread mode, so it runs on the posting thread, and the resumed
        // check limits it to the foreground instance.
        if (resumed) {
            InformationDetailImageBean instance = new Gson().fromJson(event.getBeanString(), InformationDetailImageBean.class);
            //跳图片详情
            PreviewInformationImageActivity.launch(this, instance.getData(), instance.getCurIndex());
        }
    }

    /*----------------------------统计相关------------------------*/

    @Override
    public void onStart() {
        super.onStart();
        // The referrer lookup runs off the main thread. It then writes both this field and the
        // global AppConfig value before reporting the visit.
        new Thread(new Runnable() {
            @Override
            public void run() {
                referrer = NetworkUtils2.getReferrer();
                AppConfig.currentReferrer = referrer;
                SHWAnalyticsHelper.reportComeIn(referrer, topicId, url, 1);
            }
        }).start();
    }

    @Override
    public void onStop() {
        super.onStop();
        SHWAnalyticsHelper.reportComeIn(referrer, topicId, url, 1);
    }

    /**
     * 更新标题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTitleEvent(UpdateSpecialTopicTitleEvent updateSpecialTopicTitleEvent) {
        // Events that arrive while the activity is finishing are dropped, so neither title nor the
        // toolbar text changes.
        if (isFinishing()) {
            return;
        }
        title = updateSpecialTopicTitleEvent.getTitle();
        tvTitle.setText(updateSpecialTopicTitleEvent.getTitle());
    }

    /**
     * 请求新闻详情，返回后跳转详情页
     *
     * @param url 新闻页面的url
     * @param id  从url中取出的新闻id
     */
    private void loadDetail(String url, String id) {
        // The detail presenter is created only on the first link tap and is reused for later ones.
        if (informationPresenter == null) {
            informationPresenter = new InformationDetailPresenter(this);
            informationPresenter.attachView(this);
        }
        if (null == pendingIdAndUrl) {
            pendingIdAndUrl = new String[2];
        }
        // The id and url are saved before the request is sent, because the response handler opens
        // the detail screen with them.
        pendingIdAndUrl[0] = id;
        pendingIdAndUrl[1] = url;
        requesting = true;

        informationPresenter.loadInformationDetail(id, MinePrefs.getUid());
    }


    @Override
    public void onInformationLoaded(InformationDetailBean infoDetailBean) {
        // Clears the flag before navigating, so returning to this page allows new link taps.
        requesting = false;
        String imgListS;
        if (infoDetailBean.getImgList() == null) {
            imgListS = new Gson().toJson(new ArrayList());
        } else {
            imgListS = new Gson().toJson(infoDetailBean.getImgList());
        }
        // When the title is empty, the introduction is used as the screen title instead; this
        // local variable hides the title field.
        String title = TextUtils.isEmpty(infoDetailBean.getTitle()) ? infoDetailBean.getIntroduction() : infoDetailBean.getTitle();
        // Type 3 opens the video screen with a duration of 0, and any other type opens the article
        // screen with its thumbnail.
        if (infoDetailBean.getType() == 3) {
            VideoDetailWithWebViewActivity.start5(this, pendingIdAndUrl[0], title, imgListS,
                    0, infoDetailBean.getOriginName(), pendingIdAndUrl[1]);
        } else {
            InformationDetailActivity.launchDetailByUrl(this, pendingIdAndUrl[0], pendingIdAndUrl[1], title,
                    infoDetailBean.getThumUrl(), imgListS, infoDetailBean.getOriginName());
        }
    }

    private void loadWebPage() {
        WebSettings webSettings = webSpecialTopic.getSettings();
        // 启用javascript
        webSettings.setJavaScriptEnabled(true);
        String userAgent3 = webSettings.getUserAgentString();
        // A fixed marker is appended to the existing user agent rather than replacing it, so the
        // page can recognise the app's web view.
        webSettings.setUserAgentString(userAgent3 + "/hbzx-3.4.3");
        // Mixed-content compatibility mode is set only above API level 21.
        if (android.os.Build.VERSION.SDK_INT > 21) {
            //兼容模式下允许混合内容（图片、媒体等）
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //注入javascript（交互）
        webSpecialTopic.addJavascriptObject(jsApi, null);
        // All in-page navigation is routed through this client.
        webSpecialTopic.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tap is handled only when no request is pending, the url is not empty and it
                // matches both the prefix and the suffix.
                if (!requesting && !TextUtils.isEmpty(url) && url.startsWith(urlPrefix)
                        && url.endsWith(urlSuffix)) {
                    //拦截url点击跳转新闻Detail页
                    String id = url.substring(urlPrefix.length(), url.length() - urlPrefix.length() - 5 + urlPrefix.length());
                    // The substring expression reduces to (urlPrefix.length(), url.length() - 5),
                    // which strips the five-character ".html". For example, prefix + "123.html"
                    // yields the id "123".
                    loadDetail(url, id);
                }
                // Returning true for every url means the web view never navigates on a link tap.
                // Links that do not match are simply ignored.
                return true;
            }
        });

        Logger.debug("webSpecialTopic","loadUrl-"+url+"-id-"+topicId);
        webSpecialTopic.loadUrl(url);
    }

    @Override
    public void initData() {
        summary = "";
        // All extras are optional; missing strings become null and a missing origin id becomes 0.
        url = getIntent().getStringExtra(EXTRA_URL_KEY);
        topicId = getIntent().getStringExtra(EXTRA_ID_KEY);
        originId = getIntent().getIntExtra(EXTRA_ORIGIN_ID_KEY, 0);
        title = getIntent().getStringExtra(EXTRA_NAME_KEY);
        imgUrl = getIntent().getStringExtra(EXTRA_IMG_URL_KEY);

        // The bridge object must exist before loadWebPage registers it with the web view.
        jsApi = new CommonJsApi();

        specialTopicPresenter = new SpecialTopicDetailPresenter(this);
        specialTopicPresenter.attachView(this);
    }

    /**
     * 专题详情，取摘要用于分享
     */
    @Override
    public void onTopicDetailLoaded(SpecialTopicDetailBean topicDetailBean) {
        // A null detail leaves the summary unchanged rather than clearing it.
        if (null != topicDetailBean) {
            summary = topicDetailBean.getSummary();
        }
    }

    @Override
    public void onTopicDetailFailed() {
        // On failure the summary resets to empty, so shared content falls back to a single space.
        summary = "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_topic;
    }


    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    /**
     * 启动专题页
     */
    public static void launch(Context context, String url, String id, int originId, String title1, String imgUrl1) {
        // The extras are written under the same keys that initData reads back, so the two must
        // stay in step.
        Intent intent = new Intent(context, SpecialTopicActivity.class);
        intent.putExtra(EXTRA_URL_KEY, url);
        intent.putExtra(EXTRA_ID_KEY, id);
        intent.putExtra(EXTRA_ORIGIN_ID_KEY, originId);
        intent.putExtra(EXTRA_NAME_KEY, title1);//专题标题
        intent.putExtra(EXTRA_IMG_URL_KEY, imgUrl1);
        context.startActivity(intent);

    }
}
