/*
 * Shows one video detail screen: a DWebView renders the content page while a worker thread fetches
 * the same URL with Jsoup for the video source, poster, size, title and duration, then posts
 * message 2 to uiHandler so setupPlayer builds the CustomVideo player once. initParams reads the
 * launch extras and creates the presenters that loadData then uses for the detail, the first
 * comment page and an inner ad. Their results return through the view callbacks the class
 * implements. Comments sit in a slide-up paged popup list with praise, replies and one ad row.
 * EventBus events from other screens update praise, reload comments, share or close the page.
 */
package com.dorrero.main.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseNoneFragAct;
import com.dorrero.main.content.api.collection.CollectionPresenter;
import com.dorrero.main.content.api.collection.ResourceCollectPresenter;
import com.dorrero.main.content.api.comment.CollectPresenter;
import com.dorrero.main.content.api.comment.LocationCollectPresenter;
import com.dorrero.main.content.api.comment.ReversedCommentListPresenter;
import com.dorrero.main.content.api.praise.PraisePresenter;
import com.dorrero.main.content.sharetodynamic.ShareToDynamicAct;
import com.dorrero.main.content.video.InformationDetailPresenter;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.model.comment.HotCommentBean;
import com.dorrero.main.model.content.information.InformationDetailBean;
import com.dorrero.main.model.content.video.SelfVideoTitleBean;
import com.dorrero.main.model.content.video.VideoListBean;
import com.dorrero.main.model.eventbus.DetailPageCloseEvent;
import com.dorrero.main.model.eventbus.InfoShareEvent;
import com.dorrero.main.model.eventbus.PraiseEvent;
import com.dorrero.main.model.eventbus.ReadTotalArticleEvent;
import com.dorrero.main.model.eventbus.RefreshMissionStatusEvent;
import com.dorrero.main.model.eventbus.ReplyCommentInCommentActivityEvent;
import com.dorrero.main.model.eventbus.UpdateCommentInVideoListEvent;
import com.dorrero.main.model.jsbean.CommonJsApi;
import com.dorrero.main.model.mine.MissionMixBean;
import com.dorrero.main.model.mine.ShareBean;
import com.dorrero.main.model.mine.SignedBean;
import com.dorrero.main.mvp.ad.normal.AdInnerPresenterImpl;
import com.dorrero.main.mvp.ad.normal.NormalAdContract;
import com.dorrero.main.mvp.award.AwardContract;
import com.dorrero.main.mvp.award.AwardResultBean;
import com.dorrero.main.mvp.award.AwardResultPresenterImpl;
import com.dorrero.main.presenter.mine.MissionPresenter;
import com.dorrero.main.shw.SHWAnalyticsHelper;
import com.dorrero.main.ui.adapter.CommentInDetailAdapter;
import com.dorrero.main.ui.info.video.HBThirdVideoInfoDetailActivity;
import com.dorrero.main.ui.widget.CommentInputDialog;
import com.dorrero.main.ui.widget.CustomVideo;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.dorrero.main.ui.widget.video.HBVideoUtil;
import com.dorrero.main.umeng.share.ShareUtil;
import com.libs.kit.utils.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.mine.MinePrefs;

import contract.CommentContract;
import contract.VideoContract;

import app.date.NetworkUtils2;
import app.date.ScreenUtils;

import ui.widget.LoadingDialog;

import app.glide.GlideHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import logging.Logger;

import contract.BindContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import app.share.ShareContent;
import share.ShareListenerAdapter;

import wendu.dsbridge.DWebView;

/**
 * Every presenter created in initPresenters is attached to this activity, so each network result
 * lands in one of the contract callbacks implemented below. Many of those callbacks, such as
 * showLoading, onSignedLoaded and onAdsEmpty, are left empty.
 */
public class VideoDetailWithWebViewActivity extends BaseNoneFragAct implements CommentContract.CommentSubmitView, CommentContract.OnPraiseChangeListener,
        CommentContract.ViewStatusListener, CommentContract.ViewLifecycleListener, CommentContract.CommentListView, CommentContract.PraiseView,
        VideoContract.InformationDetailView, BindContract.MissionView, AwardContract.AwardResultView, NormalAdContract.View2 {
    /**
     * Passed as the content type to the collection calls, analytics reports, CommentActivity and
     * DetailPageCloseEvent. onDetailPageCloseEvent also compares against it, so only close events
     * carrying this same type finish the page.
     */
    private final int videoType = 2;
    @BindView(R.id.cv_video)
    public CustomVideo cvVideo;
    @BindView(R.id.web_video)
    public DWebView webVideo;
    @BindView(R.id.et_detail_comment)
    public EditText etDetailComment;
    @BindView(R.id.view_detail_comment_cover)
    public View viewDetailCommentCover;
    @BindView(R.id.rl_detail_comment_num)
    public RelativeLayout rlDetailCommentNum;
    @BindView(R.id.rl_detail_bottom)
    public RelativeLayout rlDetailBottom;
    @BindView(R.id.rl_popup_comment)
    public RelativeLayout rlPopupComment;
    @BindView(R.id.rv_popup_comments)
    public RecyclerView rvVideoComment;
    @BindView(R.id.tv_detail_comment_num)
    public TextView tvDetailCommentNum;
    @BindView(R.id.tv_article)
    public TextView tvArticle;
    @BindView(R.id.iv_comment_collection)
    public ImageView ivCommentCollection;
    /**
     * Comes from the launch extras; when it arrives empty it is cut from the file name in
     * contentUrl by parseVideoIdFromUrl. Every presenter call and analytics report keys on it.
     */
    private String videoId;
    private String videoTitle;
    private String videoCover;
    /**
     * Starts equal to videoCover and is replaced only when fillDefaults builds a cover JSON. It is
     * the image value sent with comments, replies, collection and CommentActivity.
     */
    private String imageListJson;
    private int videoLength;
    private String source;
    /**
     * Set only by parseWebPage from the video element's src attribute. setupPlayer is skipped
     * while it is empty.
     */
    private String videoUrl;
    /**
     * Filled from the detail response thumbnail in onDetailLoaded, or from the page poster in
     * parseWebPage when still empty. It feeds the player thumbnail, the share content and the
     * in-app dynamic share.
     */
    private String coverUrl;
    private String contentUrl;
    /**
     * Read from the page's data-width and data-height attributes. The fullscreen button compares
     * them to decide whether to rotate to landscape.
     */
    private int videoWidth;
    private int videoHeight;
    private Pattern videoUrlPattern;
    private Pattern infoUrlPattern;
    private boolean isSelfHosted;
    /**
     * One-shot guard for setupPlayer, so message 2 and the load timer's onFinish can both reach it
     * without building the player twice.
     */
    private boolean isPlayerInitialized = false;
    /**
     * Becomes true only in the player's onPrepared callback. onDestroy releases the player and
     * onConfigurationChanged forwards the new configuration only after that point.
     */
    private boolean isPlayerPrepared;
    /**
     * The page* fields hold what parseWebPage scraped. fillDefaults copies them into the main
     * fields only where the launch extras left a value empty or zero.
     */
    private String parsedVideoId = "";
    private String pageVideoTitle = "";
    private String pageSource = "";
    private int pageDuration = 0;
    private LinearLayoutManager layoutManager;
    private CommentInDetailAdapter commentAdapter;
    private LoadMoreView loadMoreView;
    private List<HotCommentBean> comments;
    private List<AdInnerBean> adBeans;
    /**
     * The next comment page to request. onCommentListLoaded increments it after each page. Refresh
     * paths reset it to 1 first, so the next result clears the list instead of appending to it.
     */
    private int currentPage = 1;
    /**
     * Index after which the single ad row goes, taken from the comment list response. -1 means the
     * server named no slot, and then no ad is inserted.
     */
    private int adPosition = -1;
    /**
     * The count shown in the bottom bar. It comes from the detail response and is raised locally
     * by addReplyToComment.
     */
    private int commentNum;
    private int commentOffset;
    private View emptyView;
    private int collectStatus;
    private int praisePosition;
    /**
     * Y of the last ACTION_DOWN on the comment list. It is used to measure a downward swipe that
     * closes the popup.
     */
    private float touchStartY;
    private int screenHeight;
    private int screenWidth;
    private int statusBarHeight;
    /**
     * First visible row when scrolling last stopped. It is 0 at the top and -1 when the list has
     * no rows, and the swipe-to-close check accepts both.
     */
    private int scrollPosition;
    /**
     * Height used to offset the popup slide animations, computed in initParams from the screen
     * width.
     */
    private float popupHeight;
    /**
     * True between onPause and onResume. onConfigurationChanged ignores rotation while it is set.
     */
    private boolean isPaused;
    private float scrollRatio;
    public String webTitle;
    private String videoCacheDir;
    private String pendingCover = "";
    private ReversedCommentListPresenter commentListPresenter;
    private CollectPresenter commentActionPresenter;
    /**
     * Created lazily on the first recordPlay. Its package is written out in full because the
     * comment presenter type of the same simple name is imported.
     */
    private com.dorrero.main.content.api.statistics.CollectPresenter statisticsPresenter;
    private ResourceCollectPresenter videoCollectPresenter;
    private CollectionPresenter collectionPresenter;
    private LocationCollectPresenter commentPublishPresenter;
    private InformationDetailPresenter videoDetailPresenter;
    private PraisePresenter praisePresenter;
    private MissionPresenter minePresenter;
    private AwardResultPresenterImpl awardPresenter;
    private OrientationUtils orientationUtils;
    /**
     * Starts from the global AppConfig value and is replaced on every onStart by a worker thread.
     * onStop and recordPlay report with whatever value it holds at that moment.
     */
    private String sourcePage = AppConfig.sourcePage;
    /**
     * Built on the thread that creates the activity, so messages sent from the Jsoup worker thread
     * run here on that thread. Message 0 hides the keyboard, 1 focuses the EditText in obj and
     * shows the keyboard, and 2 reveals the player.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Hides the keyboard using the bottom bar field's window token. Both comment
                    // dialogs send this 50 ms after they are dismissed.
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etDetailComment.getWindowToken(), 2);
                    break;
                case 1:
                    // obj must be the dialog's EditText. The dialog builders post this 50 ms after
                    // show() so the field is on screen when focus and the keyboard are requested.
                    EditText editText = (EditText) msg.obj;
                    editText.requestFocus();
                    InputMethodManager imm1 = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm1.showSoftInput(editText, 0);
                    break;
                case 2:
                    // Message 2 can arrive after the user has left, since the page fetch may
                    // finish late. The checks stop setupPlayer from touching a finishing or
                    // destroyed activity.
                    if (cvVideo != null && !isFinishing() && !isDestroyed()) {
                        cvVideo.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(videoUrl)) {
                            setupPlayer();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Holds the 5-second countdown started by startLoadTimer. Its finish reveals the player the
     * same way message 2 does.
     */
    private CountDownTimer loadTimer;
    private int retryCount;
    private boolean isFromSearch;

    /**
     * Built once on demand by getShareInfo and reused for every later share.
     */
    private ShareContent shareInfo;
    /**
     * Drives the loading dialog around third-party sharing. onStart shows it and onError and
     * onCancel dismiss it. onResult counts the share through recordPlay and does not dismiss it,
     * while onPause always dismisses any loading dialog.
     */
    private UMShareListener shareListener = new ShareListenerAdapter() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LoadingDialog.showLoadingWithMessage(VideoDetailWithWebViewActivity.this, "应用启动中");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            super.onError(platform, t);
            LoadingDialog.dismissLoading(VideoDetailWithWebViewActivity.this);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LoadingDialog.dismissLoading(VideoDetailWithWebViewActivity.this);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            recordPlay();
        }
    };
    private AdInnerPresenterImpl adPresenter;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail_with_web_view;
    }

    /**
     * Must run before loadData and the click handlers, because it reads the intent extras and
     * creates every presenter those use.
     */
    @Override
    public void initParams() {
        isSelfHosted = false;
        videoUrlPattern = Pattern.compile(AppConfig.videoDetailUrlRegex);
        infoUrlPattern = Pattern.compile(AppConfig.infoDetailUrlRegex);
        comments = new ArrayList<>();
        adBeans = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        commentAdapter = new CommentInDetailAdapter(this);

        screenHeight = ScreenUtils.getRealScreenHeight();
        screenWidth = ScreenUtils.getRealScreenWidth();
        statusBarHeight = ScreenUtils.getStatusBarHeight();
        // Scales width by 4.22/7.5. For example, a 1080 px wide screen gives 1080 / 7.5 = 144, and
        // 144 × 4.22 = 607.68 px.
        popupHeight = ((float) screenWidth / 7.5f) * ((float) 4.22);
        Intent intent = getIntent();
        videoId = intent.getStringExtra("videoId");
        videoTitle = intent.getStringExtra("videoTitle");
        videoCover = intent.getStringExtra("videoCover");
        videoLength = intent.getIntExtra("videoLength", 0);
        source = intent.getStringExtra("source");
        contentUrl = intent.getStringExtra("contentUrl");
        // Only startWithPosition puts this extra. Other launches keep -1, and
        // notifyCommentCountChanged then posts nothing.
        listPosition = intent.getIntExtra("positionInList", -1);
        isFromSearch = intent.getBooleanExtra("isFromSearch", false);
        // Until fillDefaults replaces it, comment and collect calls send the cover string exactly
        // as the caller passed it.
        imageListJson = videoCover;
        // The check on contentUrl is needed because parseVideoIdFromUrl splits contentUrl without
        // a null or empty check.
        if (TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(contentUrl)) {
            videoId = parseVideoIdFromUrl();
        }
        initPresenters();
    }

    /**
     * Called only from parseWebPage on the worker thread, just before message 2. It fills only
     * fields the launch extras left empty, or zero for the length, from the scraped page values.
     */
    private void fillDefaults() {
        if (TextUtils.isEmpty(videoId)) {
            videoId = parseVideoIdFromUrl();
        }
        // When no cover JSON was passed, builds a one-element image list holding coverUrl with 0
        // for both numeric fields. It is then serialised with Gson so collection and comments
        // still carry an image value.
        if (TextUtils.isEmpty(videoCover)) {
            List<VideoListBean.ListBean.ImgListBean> imgList = new ArrayList<>();
            imgList.add(new VideoListBean.ListBean.ImgListBean(0, 0, coverUrl));
            videoCover = new Gson().toJson(imgList);
            imageListJson = videoCover;
        }
        if (TextUtils.isEmpty(videoTitle)) {
            videoTitle = pageVideoTitle;
        }
        if (TextUtils.isEmpty(source)) {
            source = pageSource;
        }
        if (videoLength == 0) {
            videoLength = pageDuration;
        }
    }

    /**
     * Counts down 5000 ms in 1000 ms ticks. Ticks do nothing, and only onFinish acts, revealing
     * the player if the page parse has supplied videoUrl by then.
     */
    private void startLoadTimer() {
        loadTimer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The timer can outlive the screen. Returning on isFinishing stops it from
                // building a player for a closing activity.
                if (isFinishing()) {
                    return;
                }
                if (cvVideo != null) {
                    cvVideo.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(videoUrl)) {
                        setupPlayer();
                    }
                }
            }
        }.start();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Tracks the list position only for the swipe-to-close gesture, and loads nothing here.
        rvVideoComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the first visible row is recorded only
                // once a scroll settles.
                if (newState == 0) {
                    scrollPosition = ((LinearLayoutManager) rvVideoComment.getLayoutManager()).findFirstVisibleItemPosition();
                }
            }
        });
        // position here is an index into the adapter's data, so it is used directly with
        // getData().get(position).
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_comment_content_in_detail:
                    case R.id.tv_comment_in_detail_reply:
                        showReplyDialog(position, commentAdapter.getData().get(position), null);
                        break;
                    case R.id.ll_like_in_detail:
                        // Praising needs a login, and a guest is sent to LoginActivity instead.
                        if (MinePrefs.isLoggedIn()) {
                            // isPraisedCanClick works as a per-row lock. It is cleared before the
                            // request and set again in onPraiseSuccess or onPraiseFailed, so
                            // double taps while a request is in flight are ignored.
                            if (commentAdapter.getData().get(position).isPraisedCanClick()) {
                                commentAdapter.getData().get(position).setPraisedCanClick(false);
                                // The praise callbacks carry no row index, so the tapped row is
                                // remembered here. A second row tapped before the first answer
                                // returns would overwrite it.
                                praisePosition = position;
                                if (commentAdapter.getData().get(position).getHasPraised() == 1) {
                                    // 已点赞，点击后取消
                                    praisePresenter.praise(2, MinePrefs.getUid(), commentAdapter.getData().get(position).getId(), 2, videoId, -1);
                                } else {
                                    // A row whose hasPraised is not 1 sends action 1.
                                    // onPraiseSuccess later sets hasPraised to 1 and adds one to
                                    // the count, or sets it to 2 and subtracts one for action 2.
                                    praisePresenter.praise(2, MinePrefs.getUid(), commentAdapter.getData().get(position).getId(), 1, videoId, -1);
                                }
                            }
                        } else {
                            launchActivity(LoginActivity.class);
                        }
                        break;
                    case R.id.ll_comment_in_detail_more_reply:
                    case R.id.tv_comment_newest_comment_num_in_detail:
                        openCommentActivity(commentAdapter.getData().get(position), position);
                        break;
                    // Ad rows are HotCommentBeans wrapping an AdInnerBean. Tapping one opens its
                    // link URL in WebviewActivity.
                    case R.id.rl_ad:
                        Logger.error("ccc0529", "视频评论广告：" + commentAdapter.getData().get(position).getAdInnerBean().getLinkUrl());
                        Intent intent = new Intent(VideoDetailWithWebViewActivity.this, WebviewActivity.class);
                        intent.putExtra("url", commentAdapter.getData().get(position).getAdInnerBean().getLinkUrl());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        // Tapping a single reply inside a comment row opens the reply dialog aimed at that reply
        // rather than at the comment author.
        commentAdapter.setListener(new CommentInDetailAdapter.ReplyClickListener() {
            @Override
            public void onReplyClick(int position, HotCommentBean.RepliesBean reply) {
                showReplyDialog(position, commentAdapter.getData().get(position), reply);
            }
        });
        // Requests the page held in currentPage, which onCommentListLoaded has already moved past
        // the last page it received.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                commentListPresenter.loadComments(false, videoId, currentPage);
            }
        }, rvVideoComment);
        // Closes the popup when the finger is lifted more than a fifth of the screen height below
        // where it went down, but only while the list sits at its top. For example, on a 1920 px
        // screen, 1920 / 5 = 384, so a 400 px downward drag closes it.
        rvVideoComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float currentY = event.getY();
                        float lastTouchOffset = currentY - touchStartY;
                        if (lastTouchOffset > screenHeight / 5) {
                            if (scrollPosition == 0 || scrollPosition == -1) {
                                hidePopupComment(rlPopupComment);
                            }
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // normally under the gesture.
                return false;
            }
        });
    }

    /**
     * When the row has no reply list loaded, only its reply count is bumped. Otherwise a reply
     * authored by the logged-in user is appended locally. Either way the bottom-bar total rises by
     * one.
     */
    private void addReplyToComment(int position, long replyId, String refReplierNickname, long refUid, String content) {
        HotCommentBean comment = commentAdapter.getData().get(position);
        if (comment.getReplies() == null) {
            comment.setReplyNum(comment.getReplyNum() + 1);
        } else {
            HotCommentBean.RepliesBean reply = new HotCommentBean.RepliesBean();
            reply.setId(replyId);
            reply.setRefReplierNickname(refReplierNickname);
            reply.setRefUid(refUid);
            reply.setReplyUid(MinePrefs.getUid());
            reply.setReplierNickname(MinePrefs.getNickname());
            reply.setComment(content);
            comment.getReplies().add(reply);
        }
        // Adapter positions include header views, so the data index is shifted by the header count
        // before notifying.
        commentAdapter.notifyItemChanged(position + commentAdapter.getHeaderLayoutCount());
        commentNum++;
        updateCommentCount();
    }

    /**
     * A null reply means answering the comment itself. The comment's id is then sent twice, with
     * the comment author's uid and no nickname. Otherwise the target reply's id, uid and nickname
     * are sent.
     */
    private void showReplyDialog(final int position,
                                 final HotCommentBean comment,
                                 final HotCommentBean.RepliesBean reply) {
        CommentInputDialog.Builder builder = new CommentInputDialog.Builder(this)
                .setSendListener(new CommentInputDialog.OnSendListener() {
                    @Override
                    public void onSend(String content) {
                        if (MinePrefs.isLoggedIn()) {
                            if (reply == null) {
                                commentActionPresenter.collect(position, 2, MinePrefs.getUid(), videoId,
                                        comment.getId(), comment.getId(), comment.getCommentUid(), null, content, videoTitle,
                                        imageListJson,contentUrl);
                            } else {
                                commentActionPresenter.collect(position, 2, MinePrefs.getUid(), videoId,
                                        comment.getId(), reply.getId(), reply.getReplyUid(), reply.getReplierNickname(), content, videoTitle,
                                        imageListJson,contentUrl);
                            }
                        } else {
                            launchActivity(LoginActivity.class);
                        }
                    }
                })
                .setDismissListener(new CommentInputDialog.OnDismissWithTextListener() {
                    @Override
                    public void onDismiss2(DialogInterface dialog, String text) {
                        uiHandler.sendEmptyMessageDelayed(0, 50);
                    }
                });
        builder.create().show();
        EditText editText = builder.getEditText();
        // Asks uiHandler to focus the dialog's field and raise the keyboard 50 ms after show().
        Message message = new Message();
        message.what = 1;
        message.obj = editText;
        uiHandler.sendMessageDelayed(message, 50);
    }

    /**
     * Opens the new-comment dialog pre-filled with the trimmed draft from the bottom bar. The
     * comment is published with the current location from AppConfig.
     */
    private void showCommentInputDialog() {
        CommentInputDialog.Builder builder = new CommentInputDialog.Builder(this)
                .setInitialText(etDetailComment.getText().toString().trim())
                .setSendListener(new CommentInputDialog.OnSendListener() {
                    @Override
                    public void onSend(String content) {
                        if (MinePrefs.isLoggedIn()) {
                            commentPublishPresenter.collectWithLocation(2, MinePrefs.getUid(), videoId, content, videoTitle, imageListJson, contentUrl, AppConfig.getLocation());
                        } else {
                            launchActivity(LoginActivity.class);
                        }
                    }
                })
                .setDismissListener(new CommentInputDialog.OnDismissWithTextListener() {
                    @Override
                    public void onDismiss2(DialogInterface dialog, String text) {
                        // Copies the dialog text back into the bottom bar and puts the cursor at
                        // its end, so an unsent draft survives closing the dialog.
                        etDetailComment.setText(text);
                        etDetailComment.setSelection(text.length());
                        uiHandler.sendEmptyMessageDelayed(0, 50);
                    }
                });
        builder.create().show();
        EditText editText = builder.getEditText();
        Message message = new Message();
        message.what = 1;
        message.obj = editText;
        uiHandler.sendMessageDelayed(message, 50);
    }


    /**
     * Only status 1 shows the filled icon. The 2 set by onCancelCollectSuccess and the initial 0
     * both show the empty icon.
     */
    private void updateCollectIcon() {
        if (collectStatus == 1) {
            ivCommentCollection.setImageResource(R.mipmap.hb_icon_colected);
        } else {
            ivCommentCollection.setImageResource(R.mipmap.hb_icon_uncolected);
        }
    }

    /**
     * Clamps the label. For example, 0 or a negative count shows "0", 1250 shows "999+", and 42
     * shows "42".
     */
    private void updateCommentCount() {
        if (commentNum <= 0) {
            tvDetailCommentNum.setText("0");
        } else if (commentNum > 999) {
            tvDetailCommentNum.setText("999+");
        } else {
            tvDetailCommentNum.setText(commentNum + "");
        }
    }

    /**
     * Posts the new total together with the originating list row so the list screen can update it.
     * Launches without positionInList post nothing.
     */
    private void notifyCommentCountChanged() {
        if (listPosition == -1) {
            return;
        }
        EventBus.getDefault().post(new UpdateCommentInVideoListEvent(listPosition, videoId, commentNum));
    }

    /**
     * Binds the comments collected so far to the adapter, then slides the popup up.
     */
    private void showCommentPopup() {
        commentAdapter.setNewData(comments);
        animatePopupIn(rlPopupComment);
    }

    /**
     * Slides the view down by screenHeight - popupHeight over 350 ms. The popup, the close label
     * and the count swap visibility only when the animation ends, so the count reappears after the
     * slide.
     */
    private void hidePopupComment(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, screenHeight - popupHeight);
        animation.setDuration(350);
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
     * Starts offset by screenHeight - popupHeight and ends in place. setFillAfter keeps the final
     * position, and the popup is made visible as the animation starts so it does not flash before
     * moving.
     */
    private void animatePopupIn(View view) {
        TranslateAnimation anim = new TranslateAnimation(0, 0, screenHeight - popupHeight, 0);
        anim.setDuration(350);
        anim.setFillAfter(true);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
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
        view.startAnimation(anim);
    }

    private void loadCommentList(boolean isNew, String videoId, int page) {
        commentListPresenter.loadComments(isNew, videoId, page);
    }

    /**
     * Takes the last path segment before any query and keeps the text up to its first dot. For
     * example, a contentUrl ending in /v/abc123.html?p=1 yields abc123. The segment must contain a
     * dot, or substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    private String parseVideoIdFromUrl() {
        String baseUrl = contentUrl.split("\\?")[0];
        String fileName = baseUrl.substring(baseUrl.lastIndexOf("/") + 1);
        parsedVideoId = fileName.substring(0, fileName.indexOf("."));
        return parsedVideoId;
    }

    /**
     * Runs at most once per activity. It builds the thumbnail, wires the close buttons and
     * orientation helper, configures the GSY options and starts playback through playVideo.
     */
    private void setupPlayer() {
        if (isPlayerInitialized) {
            return;
        }
        isPlayerInitialized = true;
        // The default image is shown until Glide finishes loading coverUrl into the same view.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.ic_img_default);
        GlideHelper.withFragmentActivity(this)
                .load(coverUrl)
                .centerCrop()
                .into(imageView);
        setupCloseButtons();
        // Orientation following is switched off until onPrepared, so tilting the phone cannot
        // force fullscreen before the video is ready.
        orientationUtils = new OrientationUtils(this, cvVideo);
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // HBVideoUtil supplies a start position for this URL. A result of 0 is turned into -1
        // before it reaches setSeekOnStart.
        int position = HBVideoUtil.getPosition(videoUrl);
        position = position == 0 ? -1 : position;
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setAutoFullWithSize(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setSeekOnStart(position)
                .setNeedShowWifiTip(true)
                .setSeekRatio(1)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                        isPlayerPrepared = true;

                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        //视频播放完成时调用该处
                        if (MinePrefs.isLoggedIn()) {
                            awardPresenter.queryAward(MinePrefs.getUid(), 2, videoId);
                            if (isFromSearch) {
                                minePresenter.onResumeHook();
                            }
                        }
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        if (cvVideo.getIvClose() != null) {
                            cvVideo.getIvClose().setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                        if (cvVideo.getIvClose() != null) {
                            cvVideo.getIvClose().setVisibility(View.VISIBLE);
                        }
                        if (orientationUtils != null) {
                            // Returns the screen to portrait after leaving fullscreen.
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                    }
                }).build(cvVideo);
        // Replaces the stock fullscreen click. Only videos at least as wide as tall rotate first.
        // For example, 1280×720 turns to landscape, while 720×1280 goes fullscreen in portrait.
        // When no size was parsed, both are 0 and it rotates.
        cvVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                if (videoWidth >= videoHeight) {
                    orientationUtils.resolveByClick();
                }
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                cvVideo.startWindowFullscreen(VideoDetailWithWebViewActivity.this, true, true);
            }
        });
        playVideo();
    }

    /**
     * Back finishes this page. The close icon posts DetailPageCloseEvent with videoType, which
     * this page's own onDetailPageCloseEvent, like any other open instance, answers by finishing.
     */
    private void setupCloseButtons() {
        if (cvVideo != null && cvVideo.getBackButton() != null) {
            cvVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoDetailWithWebViewActivity.this.finish();
                }
            });
        }
        if (cvVideo != null && cvVideo.getIvClose() != null) {
            cvVideo.getIvClose().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new DetailPageCloseEvent(videoType));
                }
            });
        }
    }

    /**
     * Without a network only a toast is shown. On Wi-Fi playback starts at once. On any other
     * connection the user must confirm in a dialog before startPlayLogic runs, and cancelling
     * leaves the player idle.
     */
    private void playVideo() {
        if (cvVideo == null) {
            return;
        }
        if (!NetworkUtils.isAvailable(this)) {
            ToastUtils.showError(getResources().getString(R.string.no_net));
            return;
        }
        boolean wifi = NetworkUtils.isWifiConnected(VideoDetailWithWebViewActivity.this);
        if (wifi) {
            cvVideo.startPlayLogic();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(VideoDetailWithWebViewActivity.this);
            builder.setMessage(getResources().getString(R.string.tips_not_wifi));
            builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    cvVideo.startPlayLogic();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onPause() {
        if (cvVideo != null) {
            getPlayer().onVideoPause();
        }
        super.onPause();
        isPaused = true;
        LoadingDialog.dismissLoading(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onDestroy() {
        // Release happens only after onPrepared. Clearing the handler afterwards drops any pending
        // keyboard or player-reveal message so none runs against a destroyed activity.
        if (isPlayerPrepared && (cvVideo != null)) {
            getPlayer().release();
        }
        super.onDestroy();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        SHWAnalyticsHelper.reportLeave(sourcePage, videoId, contentUrl, videoType);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches the source page off the main thread, stores it both here and in the global
        // AppConfig field, then reports entry with it.
        new Thread(new Runnable() {
                        @Override
                        public void run() {
                            sourcePage = NetworkUtils2.getSourcePage();
                            AppConfig.sourcePage = sourcePage;
                            SHWAnalyticsHelper.reportComeIn(sourcePage, videoId, contentUrl, videoType);
                        }
                    }).start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlayerPrepared && !isPaused) {
            cvVideo.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (rlPopupComment.getVisibility() == View.VISIBLE) {
            hidePopupComment(rlPopupComment);
            return;
        } else if (webVideo.canGoBack()) {
            webVideo.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * While the player is fullscreen a separate window player is active, so pause and release must
     * target it instead of the inline view.
     */
    private GSYVideoPlayer getPlayer() {
        if (cvVideo.getFullWindowPlayer() != null) {
            return cvVideo.getFullWindowPlayer();
        }
        return cvVideo;
    }

    @Override
    public void onDetailLoaded(InformationDetailBean video) {
        commentNum = video.getCommentNum();
        collectStatus = video.getHasCollected();
        if (!TextUtils.isEmpty(video.getThumUrl())) {
            coverUrl = video.getThumUrl();
        }
        updateCollectIcon();
        updateCommentCount();
        if (video.getIsLinks() == 1) {
            startActivity(HBThirdVideoInfoDetailActivity.Companion.createIntent(this, videoId, video.getLinksUrl()));
            finish();
        }

    }

    /**
     * Invoked from the share listener's onResult. It sends the statistic with a final 1, where
     * loadData sends 0 on opening. It then reports the forward and, for a logged-in user, calls
     * onDestroyHook on the mission presenter.
     */
    private void recordPlay() {
        if (statisticsPresenter == null) {
            statisticsPresenter = new com.dorrero.main.content.api.statistics.CollectPresenter();
        }
        statisticsPresenter.sendPraise(videoId, 1, 1);

        SHWAnalyticsHelper.reportForward(sourcePage, videoId, contentUrl, videoType);

        if (MinePrefs.isLoggedIn()) {
            minePresenter.onDestroyHook();
        }
    }

    /**
     * Built on first use and cached, so later changes to videoTitle or coverUrl do not reach
     * shares made afterwards. The description wraps the title in 《》 marks, and a fixed text
     * replaces it when the title is empty.
     */
    public ShareContent getShareInfo() {
        if (shareInfo == null) {
            shareInfo = new ShareContent(videoTitle,
                    coverUrl,
                    TextUtils.isEmpty(videoTitle) ?
                            "【分享示例资讯精彩视频】" : "分享示例资讯《" + videoTitle + "》",
                    "【分享示例资讯精彩视频】",
                    contentUrl);
        }
        return shareInfo;
    }

    /**
     * Each presenter gets this activity both as context and as its attached view, so every result
     * is delivered to the callbacks implemented here.
     */
    private void initPresenters() {
        commentListPresenter = new ReversedCommentListPresenter(this);
        commentListPresenter.attachView(this);

        praisePresenter = new PraisePresenter(this);
        praisePresenter.attachView(this);

        commentPublishPresenter = new LocationCollectPresenter(this);
        commentPublishPresenter.attachView(this);

        commentActionPresenter = new CollectPresenter(this);
        commentActionPresenter.attachView(this);

        videoCollectPresenter = new ResourceCollectPresenter(this);
        videoCollectPresenter.attachView(this);

        collectionPresenter = new CollectionPresenter(this);
        collectionPresenter.attachView(this);

        videoDetailPresenter = new InformationDetailPresenter(this);
        videoDetailPresenter.attachView(this);

        minePresenter = new MissionPresenter(this);
        minePresenter.attachView(this);

        awardPresenter = new AwardResultPresenterImpl(this);
        awardPresenter.attachView(this);

        adPresenter = new AdInnerPresenterImpl(this);
        adPresenter.attachView(this);
    }

    /**
     * Configures the page view: a suffix is appended to the default user agent, JavaScript is
     * enabled and the layout is single-column. A CommonJsApi object is exposed to page scripts
     * with a null namespace.
     */
    private void setupWebView() {
        WebSettings settings = webVideo.getSettings();
        String userAgent = settings.getUserAgentString();
        userAgent += "/hbzx-3.4.3";
        settings.setUserAgentString(userAgent);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The check is strictly greater than 21, so mixed-content compatibility mode is applied
        // from API 22 upward.
        if (Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webVideo.addJavascriptObject(new CommonJsApi(), null);
        webVideo.setWebViewClient(new WebViewClient() {
            // Any certificate error cancels that load instead of proceeding.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不再继续加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (videoUrlPattern.matcher(url).matches()) {
                    start5(VideoDetailWithWebViewActivity.this, "",
                            "", "",
                            0, "", url);
                } else if (infoUrlPattern.matcher(url).matches()) {
                    InformationDetailActivity.launchDetailByUrl(VideoDetailWithWebViewActivity.this, "",
                            url, "", "", "", "");
                } else {
                    startActivity(HBThirdVideoInfoDetailActivity.Companion.createIntent(VideoDetailWithWebViewActivity.this, "", url));
                }
                return true;
            }
        });
        webVideo.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

                Logger.debug(TAG, "onConsoleMessage--" + consoleMessage.messageLevel() + "--" + consoleMessage.message());

                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    @Override
    public void initView() {
        new Thread(new Runnable() {//jsoup解析网页
            @Override
            public void run() {
                parseWebPage();
            }
        }).start();
        updateCommentCount();
        updateCollectIcon();
        setupWebView();
        rvVideoComment.setLayoutManager(layoutManager);
        rvVideoComment.setAdapter(commentAdapter);
        loadMoreView = CommonViewFactory.createLoadMoreView();
        emptyView = CommonViewFactory.createEmptyViewWithText(rvVideoComment, getString(R.string.hb_string_empty_comment));
        commentAdapter.setLoadMoreView(loadMoreView);
        commentAdapter.setEmptyView(emptyView);
    }

    /**
     * Runs on a worker thread started in initView, because Jsoup.connect().get() does network I/O,
     * which Android does not allow on the main thread. Results reach the UI only through message 2
     * on uiHandler. On IOException, or a size attribute that is no integer text, nothing is posted,
     * so the player is never set up from here.
     */
    private void parseWebPage() {
        if (TextUtils.isEmpty(contentUrl)) {
            return;
        }
        try {
            // The page is fetched here independently of webVideo's load of the same URL in
            // loadData.
            Document htmlDoc = Jsoup.connect(contentUrl).get();
            //id为yzVideoId：标记着自有视频，否则为三方视频
            Element videoId = htmlDoc.getElementById("yzVideoId");

            //id为J_video：当前页的视频元素
            Element video = htmlDoc.getElementById("J_video");
            if (videoId != null) {
                isSelfHosted = true;
            } else {
                isSelfHosted = false;
            }
            // Third-party pages carry duration and source as attributes on the video element.
            // data-duration must hold integer text: a missing attribute reads as "" and parseInt
            // then throws NumberFormatException, which ends the parse.
            if ((videoId == null) && (video != null)) {
                pageDuration = Integer.parseInt(video.attr("data-duration"));
                pageSource = video.attr("data-source");
                Elements title = htmlDoc.getElementsByClass("video-title");
                if (title.size() > 0) {
                    pageVideoTitle = title.get(0).text();
                }
            }
            // Self-hosted pages take the title from the mediaTitle field of the JSON in
            // data-config. When that attribute is empty or not valid JSON, the whole body text is
            // used as the title.
            if ((videoId != null) && (video != null)) {
                String dataConfig = video.attr("data-config");
                if (TextUtils.isEmpty(dataConfig)) {
                    pageVideoTitle = htmlDoc.body().text();
                } else {
                    try {
                        pageVideoTitle = new Gson().fromJson(dataConfig, SelfVideoTitleBean.class).getMediaTitle();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        pageVideoTitle = htmlDoc.body().text();
                    }
                }
            }
            if (video != null) {
                videoUrl = "https:" + video.attr("src");
                // The poster is used only when no cover has been set yet. A later onDetailLoaded
                // with a thumbnail still overwrites coverUrl.
                if (TextUtils.isEmpty(coverUrl)) {
                    coverUrl = "https:" + video.attr("poster");
                }
                videoWidth = Integer.parseInt(video.attr("data-width"));
                videoHeight = Integer.parseInt(video.attr("data-height"));
            }
            // Defaults are filled before message 2 is sent, so setupPlayer and later comment or
            // collect calls see the completed fields.
            fillDefaults();
            uiHandler.sendEmptyMessage(2);
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            Logger.error("ccc0623", e.toString());
            parseWebPage();
        }
    }

    @Override
    public void initStatusBar() {
        applyStatusBar();
    }

    @Override
    public void loadData() {
        super.loadData();
        new com.dorrero.main.content.api.statistics.CollectPresenter().sendPraise(videoId, 1, 0);
        adPresenter.loadAds(3, AppConfig.getAdLocation());
        videoDetailPresenter.loadDetail(MinePrefs.getUid(), videoId);
        commentListPresenter.loadComments(true, videoId, 1);
        Logger.debug("webVideo", "contentUrl-" + contentUrl + "-videoId-" + videoId);
        webVideo.loadUrl(contentUrl);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRequestFailed() {

    }

    @Override
    public void onCommentListLoadFailed() {
        commentAdapter.loadMoreFail();
    }

    @Override
    public void onCommentListLoaded(List<HotCommentBean> list, int adPosition, int resultSize) {
        if (adPosition != -1) {
            this.adPosition = adPosition;
            insertAdIntoComments(list);
        }
        if (currentPage == 1) {
            comments.clear();
        }
        comments.addAll(list);
        commentAdapter.notifyDataSetChanged();
        if (resultSize < 20) {
            commentAdapter.loadMoreEnd();
        } else {
            commentAdapter.loadMoreComplete();
        }
        currentPage++;
    }

    /**
     * The ad goes after the item at adPosition, at index adPosition + 1. Position 0 never gets an
     * ad, nor does a slot past the page's last item.
     */
    private void insertAdIntoComments(List<HotCommentBean> comments) {
        if (adBeans.size() > 0) {
            if (adPosition != -1) {
                HotCommentBean hotCommentBean = new HotCommentBean();
                hotCommentBean.setAdInnerBean(adBeans.get(0));
                if (adPosition > 0 && adPosition < comments.size()) {
                    int index = adPosition + 1;
                    comments.add(index, hotCommentBean);
                }
            }
        }
    }

    @Override
    public void onReplySuccess(int detailType, long commentId, String replierNickname, long replyUid, String content) {
        currentPage = 1;
        loadCommentList(true, videoId, currentPage);
        videoDetailPresenter.loadDetail(MinePrefs.getUid(), videoId);
        ToastUtils.showCommentSuccess();
    }

    @Override
    public void onCommentSuccess(long commentId, String content) {
        etDetailComment.setText("");
        currentPage = 1;
        loadCommentList(true, videoId, currentPage);
        videoDetailPresenter.loadDetail(MinePrefs.getUid(), videoId);
        ToastUtils.showCommentSuccess();
    }

    @Override
    public void onPraiseSuccess(int detailType, int praiseType) {
        commentAdapter.getData().get(praisePosition).setPraisedCanClick(true);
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
    public void onPraiseFailed() {
        commentAdapter.getData().get(praisePosition).setPraisedCanClick(true);
    }

    @Override
    public void onCollectSuccess() {
        collectStatus = 1;
        updateCollectIcon();
        ToastUtils.showToast(getResources().getString(R.string.collect_success));
    }

    @Override
    public void onCancelCollectSuccess() {
        // Status 2 shows the empty icon and makes the next tap add the collection again.
        collectStatus = 2;
        updateCollectIcon();
        ToastUtils.showToast(getResources().getString(R.string.cancel_collect_success));
    }

    @Override
    public void onAdsLoaded(List<AdInnerBean> ads, int type) {
        adBeans.clear();
        adBeans.addAll(ads);
        if (adPosition != -1) {
            if (ads.size() > 0) {
                HotCommentBean hotCommentBean = new HotCommentBean();
                hotCommentBean.setAdInnerBean(ads.get(0));
                if (adPosition > 0 && adPosition < commentAdapter.getData().size()) {
                    commentAdapter.addData(adPosition + 1, hotCommentBean);
                }
            }
        }
    }

    @Override
    public void onAdsEmpty() {
    }

    @Override
    public void onAwardResult(AwardResultBean result) {
        if (result != null) {
            EventBus.getDefault().post(new RefreshMissionStatusEvent());
        }
    }

    @Override
    public void onVideoAwardResult(AwardResultBean result) {
        if (result != null) {
            EventBus.getDefault().post(new RefreshMissionStatusEvent());
        }
    }

    @Override
    public void showAwardResult(AwardResultBean result) {
        if (result != null) {
            ToastUtils.showToast("获得金币" + result.getAwardNumber());
            EventBus.getDefault().post(new ReadTotalArticleEvent());
        }
    }

    @Override
    public void onSignedLoaded(SignedBean result) {
    }

    @Override
    public void onMissionLoaded(MissionMixBean bean) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onPraiseEvent(PraiseEvent event) {
        if (event.getContentType() == 2) {
            int position = event.getPosition();
            int praiseType = event.getPraiseType();
            comments.get(position).setHasPraised(praiseType);
            commentAdapter.getData().get(position).setHasPraised(praiseType);
            if (praiseType == 1) {
                comments.get(position).setPraiseNum(comments.get(position).getPraiseNum() + 1);
            } else {
                comments.get(position).setPraiseNum(comments.get(position).getPraiseNum() - 1);
            }
            commentAdapter.notifyItemChanged(position + commentAdapter.getHeaderLayoutCount());
        }
    }

    @Subscribe
    public void onReplyCommentInCommentActivityEvent(ReplyCommentInCommentActivityEvent event) {
        if ((event.getPosition() < 0) || (event.getPosition() > (comments.size() - 1))) {
            return;
        }
        currentPage = 1;
        loadCommentList(true, videoId, currentPage);
        videoDetailPresenter.loadDetail(MinePrefs.getUid(), videoId);
    }

    @OnClick({R.id.view_detail_comment_cover, R.id.rl_detail_comment_num, R.id.iv_detail_share, R.id.tv_article, R.id.iv_comment_collection})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.view_detail_comment_cover: //点击评论框
                showCommentInputDialog();
                break;
            // Swaps the count for the close label before sliding the popup in. hidePopupComment
            // swaps them back when it finishes.
            case R.id.rl_detail_comment_num: //点击评论条数
                tvArticle.setVisibility(View.VISIBLE);
                rlDetailCommentNum.setVisibility(View.GONE);
                showCommentPopup();
                break;
            case R.id.iv_detail_share://点击分享icon
                showShareDialog();
                break;
            case R.id.tv_article://点击评论框的关闭icon
                hidePopupComment(rlPopupComment);
                break;
            case R.id.iv_comment_collection://点击收藏icon
                // Collecting needs a login. Status 1 cancels the collection and any other status
                // adds it with the page's metadata.
                if (MinePrefs.isLoggedIn()) {
                    if (collectStatus == 1) {
                        collectionPresenter.cancelCollection(MinePrefs.getUid(), videoId, videoType);
                    } else {
                        videoCollectPresenter.addCollection(videoId, videoType, videoLength, imageListJson, videoTitle, source, contentUrl);
                    }
                } else {
                    launchActivity(LoginActivity.class);
                }
                break;
        }
    }

    private void showShareDialog() {
        // The share dialog's choice comes back as a ShareBean and is routed by shareVideo.
        ShareUtil.showShareDialog(this, bean -> shareVideo(bean), getShareInfo().getTitle(), 3);
    }

    private void shareVideo(ShareBean bean) {
        // Type 6 opens the in-app dynamic-post share with this video's fields. Every other type is
        // shared as a web page through the platform listener.
        if (bean.getType() == 6) {
            ShareToDynamicAct.start(this,
                    videoId, -1, videoTitle, contentUrl, coverUrl, 7);
        } else {
            ShareUtil.shareWebPage(bean.getType(), getShareInfo(), this, shareListener);
        }
    }

    private void openCommentActivity(HotCommentBean comment, int position) {
        CommentActivity.start(this, videoType, comment,
                videoTitle, imageListJson, coverUrl, contentUrl, videoId, position, 0L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareToSocialPlatform(InfoShareEvent event) {
        ShareUtil.shareWebPage(event.getType(), getShareInfo(), this, shareListener);
    }

    @Subscribe
    public void onDetailPageCloseEvent(DetailPageCloseEvent event) {
        if (event.getType() == videoType) {
            finish();
        }
    }

    /**
     * Puts no positionInList or isFromSearch extra, so initParams falls back to -1 and false.
     * In-page video links use this with only contentUrl filled, and the id is then cut from the
     * URL.
     */
    public static void start5(Context context, String videoId, String videoTitle,
                              String videoCover, int videoLength, String source, String contentUrl) {
        Intent intent = new Intent();
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoTitle", videoTitle);
        intent.putExtra("videoCover", videoCover);
        intent.putExtra("videoLength", videoLength);
        intent.putExtra("source", source);
        intent.putExtra("contentUrl", contentUrl);
        intent.setClass(context, VideoDetailWithWebViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set from the positionInList extra in initParams. It stays -1 unless the page was opened with
     * startWithPosition.
     */
    private int listPosition;

    /**
     * Same extras as start5 plus the list row, which lets notifyCommentCountChanged report the new
     * count back to that row.
     */
    public static void startWithPosition(Context context, String videoId, String videoTitle,
                                         String videoCover, int videoLength, String source, String contentUrl, int position) {
        Intent intent = new Intent();
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoTitle", videoTitle);
        intent.putExtra("videoCover", videoCover);
        intent.putExtra("videoLength", videoLength);
        intent.putExtra("source", source);
        intent.putExtra("contentUrl", contentUrl);
        intent.putExtra("positionInList", position);
        intent.setClass(context, VideoDetailWithWebViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same extras as start5 plus the search flag, which makes play completion also call
     * onResumeHook on the mission presenter.
     */
    public static void startFromSearch(Context context, String videoId, String videoTitle,
                                       String videoCover, int videoLength, String source, String contentUrl, boolean isFromSearch) {
        Intent intent = new Intent();
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoTitle", videoTitle);
        intent.putExtra("videoCover", videoCover);
        intent.putExtra("videoLength", videoLength);
        intent.putExtra("source", source);
        intent.putExtra("contentUrl", contentUrl);
        intent.putExtra("isFromSearch", isFromSearch);
        intent.setClass(context, VideoDetailWithWebViewActivity.class);
        context.startActivity(intent);
    }
}
