/*
 * Shows a photo gallery one page at a time in a ViewPager, with a caption and a comment panel that
 * slides up over the pager, plus collecting, sharing and liking of comments. initData reads the
 * intent extras and creates the core presenters, initView wires the toolbar and the comment list,
 * and loadData fires the detail, ad and first comment-page requests. The results come back through
 * the view-contract callbacks, which fill the pager, the star icon, the comment count and the
 * comment list. Most of the shared state is mutable fields: page drives comment paging, adPosition
 * and adBeans place an inline ad in the comments, clickedPosition ties a like request to its row,
 * and commentPanelShown decides what Back does. commentList is created in initData and handed to
 * the adapter in initCommentList, so initData must run first or the adapter is built on null.
 */
package com.dorrero.main.content.gallery;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.gson.Gson;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.content.api.collection.CollectionPresenter;
import com.dorrero.main.content.api.collection.ResourceCollectPresenter;
import com.dorrero.main.content.api.comment.CollectPresenter;
import com.dorrero.main.content.api.comment.CommentListPresenter;
import com.dorrero.main.content.api.comment.LocationCollectPresenter;
import com.dorrero.main.content.api.praise.PraisePresenter;
import com.dorrero.main.content.gallery.bean.GalleryAdBean;
import com.dorrero.main.content.gallery.bean.GalleryDetailBean;
import com.dorrero.main.content.gallery.bean.PhotoBean;
import com.dorrero.main.content.gallery.mvp.GalleryPresenter;
import com.dorrero.main.content.readhistory.RecordReadHistoryPresenter;
import com.dorrero.main.content.sharetodynamic.ShareToDynamicAct;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.model.comment.HotCommentBean;
import com.dorrero.main.model.eventbus.PraiseEvent;
import com.dorrero.main.model.eventbus.RefreshMissionStatusEvent;
import com.dorrero.main.model.eventbus.ReplyCommentInCommentActivityEvent;
import com.dorrero.main.model.general.ImgBean;
import com.dorrero.main.model.mine.MissionMixBean;
import com.dorrero.main.model.mine.ShareBean;
import com.dorrero.main.model.mine.SignedBean;
import com.dorrero.main.mvp.ad.normal.AdInnerPresenterImpl;
import com.dorrero.main.mvp.ad.normal.NormalAdContract;
import com.dorrero.main.mvp.award.AwardResultBean;
import com.dorrero.main.presenter.mine.MissionPresenter;
import com.dorrero.main.shw.SHWAnalyticsHelper;
import com.dorrero.main.ui.activity.CommentActivity;
import com.dorrero.main.ui.activity.WebviewActivity;
import com.dorrero.main.ui.adapter.CommentInDetailAdapter;
import com.dorrero.main.ui.widget.CommentInputDialog;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.dorrero.main.umeng.share.ShareUtil;
import com.libs.kit.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import ad.NormalAdUtils;

import contract.CommentContract;

import gallery.view.GalleryView;

import ui.widget.LoadingDialog;

import logging.Logger;

import contract.BindContract;
import mission.BindHelper;

import app.share.ShareContent;
import share.ShareListenerAdapter;

import app.mine.MinePrefs;

import app.date.DensityUtils;
import app.date.NetworkUtils2;
import app.date.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for many presenters at once: each presenter is attached with this activity and
 * reports back through one of the implemented contracts, so most public methods below are
 * presenter callbacks rather than UI entry points.
 */
public class GalleryAct extends BaseActivity implements GalleryView, CommentContract.CommentListView,
        CommentContract.PraiseView, BindContract.MissionView, CommentContract.ViewStatusListener, CommentContract.CommentSubmitView, NormalAdContract.View2, CommentContract.ViewLifecycleListener, CommentContract.OnPraiseChangeListener {

    private static final String EXTRA_GALLERY_ID = "gallery_id";
    private static final String EXTRA_RESOURCE_ID = "resource_id";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SHARE_URL = "share_url";
    /**
     * Delay in milliseconds before the star becomes clickable again after a tap; see onStarClick.
     */
    private static final int STAR_CLICK_DELAY = 300;
    private static final String EXTRA_SOURCE = "source";

    @BindView(R.id.vp)
    public ViewPager mViewPager;

    @BindView(R.id.g_bottom)
    public Group mGBottom;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.iv_star)
    public ImageView mIvStar;

    @BindView(R.id.tv)
    public TextView mTv;

    @BindView(R.id.tv_write)
    public TextView mTvWrite;

    @BindView(R.id.tv_comment)
    public TextView mTvNum;

    @BindView(R.id.iv_comment)
    public ImageView mIvComment;

    @BindView(R.id.clComment)
    public ConstraintLayout clComment;

    @BindView(R.id.tv_show_pic)
    public TextView mTvShowPic;

    @BindView(R.id.rv)
    public RecyclerView mRvComment;

    @BindView(R.id.holder_comment)
    public View vComment;

    /**
     * Created only in initPager, so it stays null until the gallery detail delivers at least one
     * photo.
     */
    private GalleryPagerAdapter pagerAdapter;
    private GalleryPresenter galleryPresenter;
    /**
     * Numeric gallery id used for the detail request and the share-to-dynamic screen; defaults to
     * 0 when the extra is missing.
     */
    private int galleryId;
    /**
     * String id used by comments, collecting, statistics, analytics and read history; null when
     * the extra is missing.
     */
    private String resourceId;
    private String title;
    private String shareUrl;
    private String source;

    /**
     * Decides both the star icon and whether a star tap adds or cancels a collection; it only
     * changes in the detail and collect success callbacks.
     */
    private boolean hasCollected;
    private String imageUrl;
    /**
     * Comment total shown beside the comment icon; the comment and reply success callbacks
     * increment it locally instead of reloading it.
     */
    private int commentNum;
    /**
     * Caption text of the whole gallery, used as the share description when not empty.
     */
    private String introduction = "";
    /**
     * Empty until the detail arrives, then replaced by the detail's photo list, which the pager
     * adapter and setPageInfo both read.
     */
    private List<PhotoBean> photos;
    /**
     * Starts at the default and is overwritten on a background thread in onStart; every analytics
     * report reads it.
     */
    private String pageSource = AppConfig.DEFAULT_SOURCE;
    private ResourceCollectPresenter resourceCollectPresenter;
    private CollectionPresenter collectionPresenter;
    private MissionPresenter missionPresenter;
    /**
     * True only after the show animation has ended and false as soon as hiding starts, so Back
     * pressed during the show animation still leaves the activity.
     */
    private boolean commentPanelShown = false;
    private CollectPresenter replyPresenter;
    private CommentListPresenter commentListPresenter;
    /**
     * Next comment page to request: reset to 1 for a refresh and advanced by one after every
     * loaded page.
     */
    private int page = 1;
    private CommentInDetailAdapter commentAdapter;
    private List<HotCommentBean> commentList;
    /**
     * First visible comment row, refreshed only when scrolling stops; the swipe-down gesture uses
     * it to tell whether the list is at its top.
     */
    private int firstVisiblePosition;
    private AdInnerPresenterImpl adPresenter;
    private List<AdInnerBean> adBeans;
    /**
     * Index returned with the comments for the inline ad; -1 means no position has been given yet.
     */
    private int adPosition = -1;
    private LocationCollectPresenter locationCollectPresenter;
    private CommentContract.Presenter praisePresenter;
    /**
     * Adapter index of the last like tap, read back by onPraiseUpdated and onPraiseFinished when
     * the request ends.
     */
    private int clickedPosition;
    /**
     * Built lazily by getShareContent and then reused for every share.
     */
    private ShareContent shareContent;
    private com.dorrero.main.content.api.statistics.CollectPresenter statisticsPresenter;
    /**
     * Share callbacks: a loading dialog is shown on start and removed on error or cancel, while a
     * successful result sends the analytics and statistics calls and, for a logged-in user, calls
     * the mission presenter's onDestroyHook; the dialog left open after success is removed in
     * onPause.
     */
    private UMShareListener shareListener = new ShareListenerAdapter() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LoadingDialog.showLoading(GalleryAct.this);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            super.onError(platform, t);
            LoadingDialog.dismissLoading(GalleryAct.this);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LoadingDialog.dismissLoading(GalleryAct.this);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (statisticsPresenter == null) {
                statisticsPresenter = new com.dorrero.main.content.api.statistics.CollectPresenter();
            }
            SHWAnalyticsHelper.reportForward(pageSource, resourceId, shareUrl, 1);
            // Same statistics call loadData makes on entry, but with 1 as the last argument
            // instead of 0.
            statisticsPresenter.sendPraise(resourceId, 0, 1);

            if (MinePrefs.isLoggedIn()) {
                // The mission presenter is created on first need and kept, so later shares reuse
                // it.
                if (missionPresenter == null) {
                    missionPresenter = new MissionPresenter(GalleryAct.this);
                    missionPresenter.attachView(GalleryAct.this);
                }
                missionPresenter.onDestroyHook();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_gallery;
    }

    /**
     * Returning false leaves the toolbar to initView, which installs mToolbar as the action bar
     * itself.
     */
    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    /**
     * Reads the launch extras written by launch and creates the lists; missing strings stay null
     * and a missing gallery id becomes 0.
     */
    @Override
    public void initData() {
        galleryPresenter = new GalleryPresenter(this);
        galleryPresenter.attachView(this);

        commentListPresenter = new CommentListPresenter(this);
        commentListPresenter.attachView(this);

        adPresenter = new AdInnerPresenterImpl(GalleryAct.this);
        adPresenter.attachView(this);

        galleryId = getIntent().getIntExtra(EXTRA_GALLERY_ID, 0);
        resourceId = getIntent().getStringExtra(EXTRA_RESOURCE_ID);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        shareUrl = getIntent().getStringExtra(EXTRA_SHARE_URL);
        source = getIntent().getStringExtra(EXTRA_SOURCE);

        photos = new ArrayList<>();
        commentList = new ArrayList<>();
        adBeans = new ArrayList<>();
    }

    @Override
    public void initView() {
        setupStatusBar();
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(this::onBackClick);

        initCommentList();

        // Lets a long caption scroll inside its TextView instead of being cut off.
        mTv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Puts the first loaded ad right after the comment at adPosition. Nothing is inserted when no
     * ad has arrived, when adPosition is -1, when it is 0, or when it is past the list's last
     * comment.
     */
    private void addAdToList(List<HotCommentBean> beanList) {
        if (adBeans.size() > 0 && adPosition != -1) {
            HotCommentBean b = new HotCommentBean();
            b.setAdInnerBean(adBeans.get(0));
            if (adPosition > 0 && adPosition < beanList.size()) {
                // For example, with adPosition 3 and ten comments, the ad lands at index 4,
                // directly below the fourth comment.
                beanList.add(adPosition + 1, b);
            }
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Type 6 opens the in-app share screen with the album data and photo count; any other type
     * goes to the platform share with shareListener attached.
     */
    private void shareByType(ShareBean shareBean) {
        if (shareBean.getType() == 6) {
            ShareToDynamicAct.startWithAlbum(this, resourceId, galleryId, title, shareUrl, imageUrl, photos.size(), 8);
        } else {
            ShareUtil.shareWebPage(shareBean.getType(), getShareContent(), this, shareListener);
        }
    }

    private void enableStarClick() {
        mIvStar.setClickable(true);
    }


    /**
     * Does nothing but open the login screen when logged out; otherwise posts a top-level comment
     * with the location and gallery metadata, and the result arrives in onCommentSuccess.
     */
    private void submitComment(String content) {
        if (checkLoggedIn()) {
            if (locationCollectPresenter == null) {
                locationCollectPresenter = new LocationCollectPresenter(this);
                locationCollectPresenter.attachView(this);
            }

            locationCollectPresenter.collectWithLocation(
                    1,
                    MinePrefs.getUid(),
                    resourceId,
                    content,
                    title,
                    new Gson().toJson(imageUrl),
                    shareUrl,
                    AppConfig.getLocation());
        }
    }

    /**
     * Keeps whatever was typed when the write dialog closes, so showWriteDialog can prefill it
     * next time; onReplySuccess clears it, onCommentSuccess leaves it.
     */
    private void setWriteText(DialogInterface dialog, String text) {
        mTvWrite.setText(text);
    }

    /**
     * Entry point for opening the gallery; every extra read in initData is written here, and
     * FLAG_ACTIVITY_NEW_TASK allows starting it from a context that is not an activity.
     */
    public static void launch(Context context, int galleryId, String resourceId, String title, String shareUrl, String source) {
        Intent intent = new Intent(context, GalleryAct.class);
        intent.putExtra(EXTRA_GALLERY_ID, galleryId);
        intent.putExtra(EXTRA_RESOURCE_ID, resourceId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SHARE_URL, shareUrl);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the login screen as a side effect when logged out, so callers just return on false.
     */
    private boolean checkLoggedIn() {
        boolean isLoggedIn = MinePrefs.isLoggedIn();
        if (!isLoggedIn) {
            openActivity(LoginActivity.class);
        }
        return isLoggedIn;
    }

    private void updateStarIcon() {
        if (hasCollected) {
            mIvStar.setImageResource(R.drawable.ic_star_already);
        } else {
            mIvStar.setImageResource(R.drawable.ic_star_white);
        }
    }

    /**
     * Caps the label at three digits: 0 shows "0", 42 shows "42", and 1000 or more shows "999+".
     */
    private void updateCommentNum() {
        if (commentNum == 0) {
            mTvNum.setText(String.valueOf(0));
        } else if (commentNum > 999) {
            mTvNum.setText("999+");
        } else {
            mTvNum.setText("" + commentNum);
        }
    }


    /**
     * Opens a reply dialog for one comment row. With no repliesBean the reply targets the comment
     * itself, using its id twice and its author uid with no nickname; with a repliesBean it
     * targets that nested reply and its author. Login is checked on send, not on open, and the
     * empty dismiss listener drops any unsent text.
     */
    private void openCommentDialog(int position, HotCommentBean bean, HotCommentBean.RepliesBean repliesBean) {
        CommentInputDialog.Builder builder = new CommentInputDialog.Builder(this)
                .setSendListener(new CommentInputDialog.OnSendListener() {
                    @Override
                    public void onSend(String commentContent) {
                        if (MinePrefs.isLoggedIn()) {
                            if (replyPresenter == null) {
                                replyPresenter = new CollectPresenter(GalleryAct.this);
                                replyPresenter.attachView(GalleryAct.this);
                            }
                            if (repliesBean == null) {
                                replyPresenter.collect(position, 1, MinePrefs.getUid(), resourceId, bean.getId(), bean.getId(), bean.getCommentUid(), null, commentContent, title, new Gson().toJson(imageUrl), shareUrl);
                            } else {
                                replyPresenter.collect(position, 1, MinePrefs.getUid(), resourceId, bean.getId(), repliesBean.getId(), repliesBean.getReplyUid(), repliesBean.getReplierNickname(), commentContent, title, new Gson().toJson(imageUrl), shareUrl);
                            }
                        } else {
                            openActivity(LoginActivity.class);
                        }
                    }
                })
                .setDismissListener(new CommentInputDialog.OnDismissWithTextListener() {
                    @Override
                    public void onDismiss2(DialogInterface dialog, String text) {

                    }
                });

        CommentInputDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Writes "current/total" followed by two spaces and the photo's own introduction, with only
     * the counter enlarged to 18dp. For position 2 of 10 photos the text starts "3/10" and the
     * span covers indexes 0 to 4. position must be a valid index into photos.
     */
    private void setPageInfo(int position) {
        String st = String.valueOf(position + 1);
        String ntText = String.valueOf(photos.size());
        SpannableString ss = new SpannableString(st + "/" + ntText + "  " + photos.get(position).getIntroduction());
        ss.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(this, 18.0F)), 0, st.length() + 1 + ntText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv.setText(ss);
    }

    /**
     * Prefills the dialog with the saved draft, sends through submitComment and saves the text
     * back into mTvWrite on dismiss.
     */
    private void showWriteDialog() {
        CommentInputDialog.Builder builder = new CommentInputDialog.Builder(this)
                .setInitialText(mTvWrite.getText().toString().trim())
                .setSendListener((content) -> submitComment(content))
                .setDismissListener((dialog, text) -> setWriteText(dialog, text));

        CommentInputDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void loadData() {
        super.loadData();

        // A new statistics presenter is made for this one call; the share listener keeps its own
        // instance.
        com.dorrero.main.content.api.statistics.CollectPresenter presenter = new com.dorrero.main.content.api.statistics.CollectPresenter();
        presenter.sendPraise(resourceId, 0, 0);

        // The three requests are independent and may answer in any order, which is why both the ad
        // and the comment callbacks try to place the inline ad.
        galleryPresenter.requestDetail(galleryId);
        adPresenter.loadAds(3, AppConfig.getAdLocation());
        // 评论区相关
        requestComments(true, resourceId, page);
    }

    /**
     * Applies the loaded detail: records read history with type 6, the cover image as a JSON list
     * and the photo count, sets the star state, unlocks star taps and shows the comment total.
     * Pager and gallery ads are only set up when there is at least one photo.
     */
    @Override
    public void showGalleryDetail(GalleryDetailBean galleryDetailBean) {
        List<PhotoBean> photoBeans = galleryDetailBean.getPhotoImgList();
        introduction = galleryDetailBean.getIntroduction();

        List<ImgBean> pics = new ArrayList<>();
        pics.add(new ImgBean(galleryDetailBean.getImgUrl(), 0, 0));
        // 记录阅读历史
        String message = new Gson().toJson(pics);
        // A null photo list is recorded as a count of 0.
        int num = photoBeans == null ? 0 : photoBeans.size();
        new RecordReadHistoryPresenter().recordReadHistory(6, resourceId, galleryId, title, shareUrl, source, message, 0, num);
        hasCollected = galleryDetailBean.getHasCollected() == 1;
        updateStarIcon();
        mIvStar.setClickable(true);


        imageUrl = galleryDetailBean.getImgUrl();
        commentNum = galleryDetailBean.getCommentNum();
        updateCommentNum();

        if (photoBeans != null && photoBeans.size() > 0) {
            photos = photoBeans;
            setPageInfo(0);
            initPager();
            // Gallery ads are requested only after initPager, so showGalleryAds always finds
            // pagerAdapter already created.
            galleryPresenter.requestAdList(resourceId);
        }
    }

    /**
     * The pager adapter takes over placing these ads; onPageSelected asks it back through
     * isAdPosition which pages are ads.
     */
    @Override
    public void showGalleryAds(List<GalleryAdBean> ads) {
        pagerAdapter.setAdData(ads);
    }

    @Override
    public void onCollectSuccess() {
        hasCollected = true;
        updateStarIcon();
        ToastUtils.show(getResources().getString(R.string.collect_success));
    }

    @Override
    public void onCancelCollectSuccess() {
        hasCollected = false;
        updateStarIcon();
        ToastUtils.show(getResources().getString(R.string.cancel_collect_success));
    }

    /**
     * Uses the visibility of mTvShowPic as the panel state, because setCommentPanelVisibility
     * always changes it together with the panel.
     */
    public void onCommentClick(View view) {
        if (mTvShowPic.getVisibility() == View.VISIBLE) {
            hideCommentPanel();
        } else {
            showCommentPanel();
        }
    }

    /**
     * Back first closes an open comment panel, and only leaves the screen when the panel is not
     * marked as shown.
     */
    @Override
    public void onBackPressed() {
        if (commentPanelShown) {
            hideCommentPanel();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reloads the comments from page 1 so the new comment appears, while the count is bumped
     * locally.
     */
    @Override
    public void onCommentSuccess(int type, long commentId, String content, long repliedCommentId, String repliedCommentUid) {
        page = 1;
        requestComments(true, resourceId, page);
        commentNum++;
        updateCommentNum();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The channel lookup runs on a new thread, and pageSource keeps its default until it
        // finishes, so an early onStop reports the default source.
        new Thread(new Runnable() {
            @Override
            public void run() {
                pageSource = NetworkUtils2.getChannel();
                SHWAnalyticsHelper.reportComeIn(pageSource, resourceId, shareUrl, 1);
            }
        }).start();
    }

    @Override
    public void onStop() {
        super.onStop();
        SHWAnalyticsHelper.reportLeave(pageSource, resourceId, shareUrl, 1);
    }

    /**
     * Clears the saved draft, then refreshes the list from page 1 and bumps the count as
     * onCommentSuccess does.
     */
    @Override
    public void onReplySuccess(long commentId, String pubDate) {
        mTvWrite.setText("");
        page = 1;
        requestComments(true, resourceId, page);
        commentNum++;
        updateCommentNum();
    }

    @Override
    public void onSignResult(SignedBean signedBean) {
        BindHelper.showSign(this, signedBean);
    }

    @Override
    public void onMissionEmpty() {
        BindHelper.showEmpty(this);
    }

    /**
     * Stores the ads for addAdToList and, when the comments have already set adPosition, inserts
     * the first ad straight into the adapter's data. This covers ads arriving after the comments;
     * addAdToList covers the reverse order.
     */
    @Override
    public void onAdsLoaded(List<AdInnerBean> adInnerBeanList, int status) {
        adBeans.clear();
        adBeans.addAll(adInnerBeanList);
        if (adPosition != -1 && adInnerBeanList.size() > 0) {
            HotCommentBean b = new HotCommentBean();
            b.setAdInnerBean(adInnerBeanList.get(0));
            // Same bounds as addAdToList: position 0 and positions past the last row insert
            // nothing.
            if (adPosition > 0 && adPosition < commentAdapter.getData().size()) {
                commentAdapter.addData(adPosition + 1, b);
            }
        }
    }

    @Override
    public void onAdsEmpty() {
        NormalAdUtils.bind(this);
    }

    @Override
    public void onAwardResult(AwardResultBean awardResultBean) {
        BindHelper.showAward(this, awardResultBean);
    }

    @Override
    public void onInviteResult() {
        BindHelper.showInvite(this);
    }

    @Override
    public void onSignFailure() {
        BindHelper.showSignFailure(this);
    }

    /**
     * Handles like changes posted on the EventBus for content type 1. Type 1 adds one to the like
     * count and any other type subtracts one, for example 5 becomes 6 or 4. The refresh adds the
     * header count because adapter rows include headers while position indexes the data list.
     */
    @Subscribe
    public void onPraiseEvent(PraiseEvent praiseEvent) {
        if (praiseEvent.getContentType() == 1) {
            int position = praiseEvent.getPosition();
            int type = praiseEvent.getPraiseType();
            commentList.get(position).setHasPraised(type);
            commentAdapter.getData().get(position).setHasPraised(type);
            if (type == 1) {
                commentList.get(position).setPraiseNum(commentList.get(position).getPraiseNum() + 1);
            } else {
                commentList.get(position).setPraiseNum(commentList.get(position).getPraiseNum() - 1);
            }
            commentAdapter.notifyItemChanged(position + commentAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * Refreshes from page 1 only when the event's position points at an existing row; other
     * positions are ignored.
     */
    @Subscribe
    public void onReplyCommentInCommentActivityEvent(ReplyCommentInCommentActivityEvent replyCommentInCommentActivityEvent) {
        int position = replyCommentInCommentActivityEvent.getPosition();
        if (position >= 0 && position <= commentList.size() - 1) {
            page = 1;
            requestComments(true, resourceId, page);
        }
    }

    /**
     * Ends the like request started from the comment list: type 1 marks the row liked (1) and adds
     * one, any other type marks it not liked (2) and subtracts one, e.g. 5 becomes 6 or 4. Clicks
     * on the row are unlocked in both cases.
     */
    @Override
    public void onPraiseUpdated(int contentType, int type) {
        HotCommentBean b = commentAdapter.getData().get(clickedPosition);
        b.setPraisedCanClick(true);
        if (type == 1) {
            b.setHasPraised(1);
            b.setPraiseNum(b.getPraiseNum() + 1);
            b.setPraiseNum(b.getPraiseNum());
        } else {
            b.setHasPraised(2);
            b.setPraiseNum(b.getPraiseNum() - 1);
            b.setPraiseNum(b.getPraiseNum());
        }
        commentAdapter.notifyItemChanged(clickedPosition);
    }

    /**
     * A null award result posts nothing; otherwise listeners are told to refresh mission status.
     */
    @Override
    public void onMissionRefresh(AwardResultBean awardResultBean) {
        if (awardResultBean != null) {
            EventBus.getDefault().post(new RefreshMissionStatusEvent());
        }
    }

    /**
     * Forwards the result so the Umeng share SDK receives the outcome of the share flow it
     * launched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes a loading dialog still up from sharing, including after a successful share, since
     * onResult does not dismiss it.
     */
    @Override
    public void onPause() {
        super.onPause();
        LoadingDialog.dismissLoading(this);
    }

    /**
     * Unlocks the liked row when a like request finishes without onPraiseUpdated, so the button
     * cannot stay disabled.
     */
    @Override
    public void onPraiseFinished() {
        HotCommentBean b = commentAdapter.getData().get(clickedPosition);
        b.setPraisedCanClick(true);
    }

    @Override
    public void onMissionResult(MissionMixBean missionMixBean) {
        BindHelper.showMission(this, missionMixBean);
    }

    /* 评论区 */

    private void initCommentList() {
        mRvComment.setLayoutManager(new LinearLayoutManager(GalleryAct.this));
        commentAdapter = new CommentInDetailAdapter(GalleryAct.this, commentList);
        SimpleItemAnimator animator = (SimpleItemAnimator) mRvComment.getItemAnimator();
        // Disables change animations so notifyItemChanged after a like redraws the row in place
        // without a crossfade.
        animator.setSupportsChangeAnimations(false);
        mRvComment.setAdapter(commentAdapter);
        commentAdapter.setEmptyView(CommonViewFactory.createEmptyViewWithText(mRvComment, getString(R.string.hb_string_empty_comment)));
        mRvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Returns -1 when the list has no rows, which the swipe handler treats like
                    // the top.
                    firstVisiblePosition = ((LinearLayoutManager) mRvComment.getLayoutManager()).findFirstVisibleItemPosition();
                }
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_ad:
                        Logger.info("ccc0529", "资讯评论广告：" + commentAdapter.getData().get(position).getAdInnerBean().getLinkUrl());
                        Intent intent = new Intent(GalleryAct.this, WebviewActivity.class);
                        // The ad's link is opened in the in-app WebView under the "url" extra.
                        intent.putExtra("url", commentAdapter.getData().get(position).getAdInnerBean().getLinkUrl());
                        startActivity(intent);
                        break;
                    case R.id.tv_comment_content_in_detail:
                    case R.id.tv_comment_in_detail_reply:
                        openCommentDialog(position, commentAdapter.getData().get(position), null);
                        break;

                    case R.id.ll_comment_in_detail_more_reply:
                    case R.id.tv_comment_newest_comment_num_in_detail:
                        openCommentDetail(commentAdapter.getData().get(position), position);

                        break;
                    case R.id.ll_like_in_detail:
                        if (MinePrefs.isLoggedIn()) {
                            // The flag blocks a second like request on the same row until
                            // onPraiseUpdated or onPraiseFinished clears it.
                            if (commentAdapter.getData().get(position).isPraisedCanClick()) {
                                commentAdapter.getData().get(position).setPraisedCanClick(false);
                                clickedPosition = position;
                                if (praisePresenter == null) {
                                    praisePresenter = new PraisePresenter(GalleryAct.this);
                                    praisePresenter.attachView(GalleryAct.this);
                                }
                                // A row already liked (1) sends type 2 to undo the like; any other
                                // state sends type 1.
                                if (commentAdapter.getData().get(position).getHasPraised() == 1) {
                                    praisePresenter.praise(1, MinePrefs.getUid(), commentAdapter.getData().get(position).getId(), 2, resourceId, -1);
                                } else {
                                    praisePresenter.praise(1, MinePrefs.getUid(), commentAdapter.getData().get(position).getId(), 1, resourceId, -1);
                                }
                            }
                        } else {
                            openActivity(LoginActivity.class);
                        }
                        break;
                }
            }
        });
        commentAdapter.setListener(new CommentInDetailAdapter.ReplyClickListener() {
            @Override
            public void onReplyClick(int position, HotCommentBean.RepliesBean bean) {
                openCommentDialog(position, commentAdapter.getData().get(position), bean);
            }
        });

        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the page field as advanced by onCommentsLoaded, so a failed load retries
                // the same page.
                commentListPresenter.loadComments(false, resourceId, page);
            }
        }, mRvComment);

        // Closes the panel on a downward swipe longer than a quarter of the screen height while
        // the list is at its top; on a 2000px screen that is more than 500px. Returning false
        // leaves scrolling and clicks to the RecyclerView.
        mRvComment.setOnTouchListener(new View.OnTouchListener() {
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (event.getY() - downY > ScreenUtils.getRealScreenHeight() / 4) {
                            if ((firstVisiblePosition == 0 || firstVisiblePosition == -1)) {
                                hideCommentPanel();
                            }
                        }

                        break;
                }
                return false;
            }
        });

        final LoadMoreView loadMoreView = CommonViewFactory.createLoadMoreView();
        CommonViewFactory.createEmptyView(mRvComment);
        commentAdapter.setLoadMoreView(loadMoreView);
    }

    /**
     * Ends any running item animations before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (mRvComment.isAnimating()) {
            mRvComment.getItemAnimator().endAnimations();
            mRvComment.clearAnimation();
        }
        super.onDestroy();
    }

    /**
     * Builds the pager over photos and switches the overlay per page: photo pages show the caption
     * and bottom bar, ad pages hide them.
     */
    private void initPager() {
        pagerAdapter = new GalleryPagerAdapter(photos, mViewPager);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (!pagerAdapter.isAdPosition(position)) {
                    mTv.setVisibility(View.VISIBLE);
                    setPageInfo(position);
                    // Only restores the bottom views when the group was hidden, which happens
                    // after an ad page.
                    if (mGBottom.getVisibility() == View.GONE) {
                        mGBottom.setVisibility(View.VISIBLE);
                        mTvNum.setVisibility(View.VISIBLE);
                        mIvComment.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTv.setVisibility(View.GONE);
                    mGBottom.setVisibility(View.GONE);
                    mTvNum.setVisibility(View.GONE);
                    mIvComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 隐藏评论区
     */
    private void hideCommentPanel() {
        // Marks the panel closed at once and disables vComment until the slide-out ends. The
        // animation is created on first use and reused, moving the panel down by the full screen
        // height over 500 ms.
        commentPanelShown = false;
        vComment.setEnabled(false);
        setCommentPanelVisibility(false);
        if (hideAnimation == null) {
            hideAnimation = new TranslateAnimation(0f, 0f, 0, ScreenUtils.getRealScreenHeight());
            hideAnimation.setDuration(500);
            hideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    vComment.setEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        clComment.startAnimation(hideAnimation);
    }

    /**
     * Shown state makes the panel and mTvShowPic visible and hides the comment icon and count; the
     * hidden state reverses all four. INVISIBLE keeps each view's layout space.
     */
    private void setCommentPanelVisibility(boolean isCompanyPanelShown) {
        clComment.setVisibility(isCompanyPanelShown ? View.VISIBLE : View.INVISIBLE);
        mTvShowPic.setVisibility(isCompanyPanelShown ? View.VISIBLE : View.INVISIBLE);
        mIvComment.setVisibility(isCompanyPanelShown ? View.INVISIBLE : View.VISIBLE);
        mTvNum.setVisibility(isCompanyPanelShown ? View.INVISIBLE : View.VISIBLE);
    }


    /**
     * The page argument shadows the field; the callers pass the field after resetting it to 1.
     */
    private void requestComments(boolean refresh, String resourceId, int page) {
        commentListPresenter.loadComments(refresh, resourceId, page);
    }

    /**
     * Merges one page of comments. Any status other than -1 is taken as the ad position and the ad
     * is added to the new page before merging. Page 1 replaces the list, later pages append. Fewer
     * than 20 in total ends load-more, otherwise more may load. For example, a first page with
     * total 35 keeps load-more on and leaves page at 2.
     */
    @Override
    public void onCommentsLoaded(List<HotCommentBean> beanList, int status, int total) {
        if (status != -1) {
            adPosition = status;
            addAdToList(beanList);
        }

        if (page == 1) {
            commentList.clear();
        }
        commentList.addAll(beanList);
        commentAdapter.notifyDataSetChanged();
        if (total < 20) {
            commentAdapter.loadMoreEnd();
        } else {
            commentAdapter.loadMoreComplete();
        }
        page++;
    }

    /**
     * Built on the first showCommentPanel call and reused after that.
     */
    private TranslateAnimation showAnimation;

    /**
     * 展示评论区
     */
    private void showCommentPanel() {
        // Disables vComment and only marks the panel shown once the slide-in ends, so Back and
        // taps are held off during the 500 ms animation from the screen bottom.
        vComment.setEnabled(false);
        setCommentPanelVisibility(true);
        if (showAnimation == null) {
            showAnimation = new TranslateAnimation(0f, 0f, ScreenUtils.getRealScreenHeight(), 0);
            showAnimation.setDuration(500);
            showAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    vComment.setEnabled(true);
                    commentPanelShown = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        clComment.startAnimation(showAnimation);
    }

    /**
     * Built on the first hideCommentPanel call and reused after that.
     */
    private TranslateAnimation hideAnimation;

    /**
     * Shows the adapter's retry state; page is not advanced, so the next load-more requests the
     * same page.
     */
    @Override
    public void onLoadMoreFailed() {
        commentAdapter.loadMoreFail();
    }

    /**
     * Passes the image both JSON-encoded and raw, together with the row position, to the comment
     * detail screen.
     */
    private void openCommentDetail(HotCommentBean bean, int clickedPosition) {
        CommentActivity.start(GalleryAct.this, 1, bean, title,
                new Gson().toJson(imageUrl), imageUrl, shareUrl, resourceId, clickedPosition, 0L);
    }

    /**
     * The share dialog reports the chosen option back through shareByType.
     */
    public void onShareClick(View view) {
        ShareUtil.showShareDialog(this, report -> shareByType(report), getShareContent().getThumbUrl(), 3);
    }

    /**
     * Built once from the current title, cover URL, introduction and share URL, with fixed default
     * text when the title or introduction is empty; later changes to those fields are not picked
     * up.
     */
    public ShareContent getShareContent() {
        if (shareContent == null) {
            shareContent = new ShareContent(title, imageUrl, TextUtils.isEmpty(title) ? "【分享示例资讯精彩图集】" : "分享示例资讯《" + title + "》", TextUtils.isEmpty(introduction) ? "【分享示例资讯精彩图集】" : introduction, shareUrl);
        }
        return shareContent;
    }

    /**
     * Locks the star for STAR_CLICK_DELAY ms to absorb repeated taps, then cancels or adds the
     * collection depending on hasCollected. The icon only changes in the success callbacks, not
     * here.
     */
    public void onStarClick(View view) {
        if (checkLoggedIn()) {
            mIvStar.setClickable(false);
            mIvStar.postDelayed(this::enableStarClick, STAR_CLICK_DELAY);
            if (hasCollected) {
                if (collectionPresenter == null) {
                    collectionPresenter = new CollectionPresenter(this);
                    collectionPresenter.attachView(this);
                }
                collectionPresenter.cancelCollection(MinePrefs.getUid(), resourceId, 1);
            } else {
                if (resourceCollectPresenter == null) {
                    resourceCollectPresenter = new ResourceCollectPresenter(this);
                    resourceCollectPresenter.attachView(this);
                }
                resourceCollectPresenter.addCollection(resourceId, 1, 0, new Gson().toJson(imageUrl), title, source, shareUrl);
            }
        }
    }

    /**
     * Opens the write dialog only for a logged-in user; otherwise checkLoggedIn shows the login
     * screen.
     */
    public void onWriteClick(View view) {
        if (checkLoggedIn()) {
            showWriteDialog();
        }
    }
}
